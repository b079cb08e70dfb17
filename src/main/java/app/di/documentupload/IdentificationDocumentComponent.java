/*
 * Dagger subcomponent contract for injecting an IdentificationDocumentFragment. Its nested Builder
 * is the AndroidInjector.Factory that creates the injector for a given fragment.
 */
package app.di.documentupload;

import com.quavedor.feature.documentupload.IdentificationDocumentFragment;

import dagger.android.AndroidInjector;

public interface IdentificationDocumentComponent extends AndroidInjector<IdentificationDocumentFragment> {
  public static interface Builder extends AndroidInjector.Factory<IdentificationDocumentFragment> {}
}
