/*
 * Fills the presenter field of an IdentificationDocumentFragment with a Lazy wrapper around the
 * IdentificationDocumentView provider, so the view is not built until the fragment first asks for
 * it.
 */
package app.di.documentupload;

import com.quavedor.feature.documentupload.IdentificationDocumentFragment;

import documentupload.di.IdentificationDocumentView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class IdentificationDocumentMembersInjector
    implements MembersInjector<IdentificationDocumentFragment> {
  private final Provider<IdentificationDocumentView> providerProvider;

  public IdentificationDocumentMembersInjector(Provider<IdentificationDocumentView> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(IdentificationDocumentFragment instance) {
    // DoubleCheck.lazy memoizes, so the provider is called at most once through this Lazy and
    // later get calls return that first result. Each injectMembers call creates a separate Lazy.
    injectFragment(instance, DoubleCheck.lazy(providerProvider));
  }

  public static void injectFragment(IdentificationDocumentFragment fragment,
      Lazy<IdentificationDocumentView> provider) {
    fragment.presenter = provider;
  }
}
