/*
 * Field injector for BelsaNixPreviewFragment. injectMembers pulls a BelsaNixStateHolder from the
 * provider and stores it in the fragment's cardsStateViewModel field through the static
 * injectPresenter.
 */
package belsanix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BelsaNixFragmentInjector implements MembersInjector<BelsaNixPreviewFragment> {
   private final Provider<BelsaNixStateHolder> presenterProvider;

   public BelsaNixFragmentInjector(Provider<BelsaNixStateHolder> presenterProvider) {
      this.presenterProvider = presenterProvider;
   }

   @Override
   public void injectMembers(BelsaNixPreviewFragment instance) {
      // The provider is asked on each injection, not once at construction.
      injectPresenter(instance, presenterProvider.get());
   }

   public static void injectPresenter(BelsaNixPreviewFragment instance, BelsaNixStateHolder presenter) {
      instance.cardsStateViewModel = presenter;
   }
}
