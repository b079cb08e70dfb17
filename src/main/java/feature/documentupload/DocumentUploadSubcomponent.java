/*
 * Declares the AndroidInjector for SelfieFragment together with its nested factory interface.
 */
package feature.documentupload;

import dagger.android.AndroidInjector;

public interface DocumentUploadSubcomponent extends AndroidInjector<SelfieFragment> {
  interface DocumentUploadSubcomponentBuilder
      extends AndroidInjector.Factory<SelfieFragment> {
  }
}
