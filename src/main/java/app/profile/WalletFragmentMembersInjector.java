/*
 * Hands a WalletFragment three view-model providers rather than built view models. injectMembers
 * passes each stored Provider unchanged to a static setter, which assigns it to the matching
 * fragment field. No view model is constructed during injection; the fragment calls get() when it
 * needs one.
 */
package app.profile;

import app.offers.OfferContractsViewModel;

import com.quavedor.wallet.WalletFragment;
import com.quavedor.wallet.WalletViewModel;

import javax.inject.Provider;
import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WalletFragmentMembersInjector implements MembersInjector<WalletFragment> {
  private final Provider<OfferContractsViewModel> firstProvider;

  private final Provider<ProfileViewModel> secondProvider;

  private final Provider<WalletViewModel> thirdProvider;

  public WalletFragmentMembersInjector(Provider<OfferContractsViewModel> firstProvider,
      Provider<ProfileViewModel> secondProvider,
      Provider<WalletViewModel> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public void injectMembers(WalletFragment instance) {
    // The three setters write separate fields, so their order has no effect.
    injectFirstProvider(instance, firstProvider);
    injectSecondProvider(instance, secondProvider);
    injectThirdProvider(instance, thirdProvider);
  }

  public static void injectFirstProvider(WalletFragment instance,
      Provider<OfferContractsViewModel> first) {
    instance.offerContractsViewModelProvider = first;
  }

  // The ProfileViewModel provider goes into the field named rideCreditsViewModelProvider.
  public static void injectSecondProvider(WalletFragment instance,
      Provider<ProfileViewModel> second) {
    instance.rideCreditsViewModelProvider = second;
  }

  public static void injectThirdProvider(WalletFragment instance,
      Provider<WalletViewModel> third) {
    instance.walletViewModelProvider = third;
  }
}
