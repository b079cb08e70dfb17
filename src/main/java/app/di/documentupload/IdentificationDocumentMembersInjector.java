package app.di.documentupload;

import com.quavedor.feature.documentupload.IdentificationDocumentFragment;

import documentupload.di.IdentificationDocumentView;

import dagger.Lazy;
import dagger.MembersInjector;

public final class IdentificationDocumentMembersInjector
    implements MembersInjector<IdentificationDocumentFragment> {
  /**
   * Stores a Lazy, so the view object is only built when the fragment first asks for it.
   */
  public static void injectFragment(IdentificationDocumentFragment fragment,
      Lazy<IdentificationDocumentView> provider) {
    fragment.presenterProvider = provider;
  }
}
