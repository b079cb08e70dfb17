package app.profile;

import app.offers.OfferContractsViewModel;

import com.quavedor.wallet.WalletFragment;
import com.quavedor.wallet.WalletViewModel;

import zw.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WalletFragmentMembersInjector implements eu.b_2<WalletFragment> {
  public static void injectFirstProvider(WalletFragment instance,
      a_2<OfferContractsViewModel> first) {
    instance.offerContractsViewModelProvider = first;
  }

  // A ProfileViewModel provider goes into the field named for ride credits.
  public static void injectSecondProvider(WalletFragment instance,
      a_2<ProfileViewModel> second) {
    instance.rideCreditsViewModelProvider = second;
  }

  public static void injectThirdProvider(WalletFragment instance,
      a_2<WalletViewModel> third) {
    instance.walletViewModelProvider = third;
  }
}
