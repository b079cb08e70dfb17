package belsanix;

import dagger.MembersInjector;

/**
 * Field injector for the preview fragment; the field it writes must stay non-private.
 */
public final class BelsaNixFragmentInjector implements MembersInjector<BelsaNixPreviewFragment> {

   /**
    * Stores the state holder into cardsStateViewModel, replacing any earlier value on repeat
    * injection.
    */
   public static void injectPresenter(BelsaNixPreviewFragment instance, BelsaNixStateHolder presenter) {
      instance.cardsStateViewModel = presenter;
   }
}
