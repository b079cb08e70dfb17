/*
 * Dagger Android injector contract for BelsaNixPreviewFragment, created through its nested
 * Builder.
 */
package belsanix;

import dagger.android.AndroidInjector;

public interface BelsaNixFragmentComponent extends AndroidInjector<BelsaNixPreviewFragment> {

   interface Builder extends AndroidInjector.Factory<BelsaNixPreviewFragment> {}
}
