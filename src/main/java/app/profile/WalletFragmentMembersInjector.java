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
  public static void injectFirstProvider(WalletFragment instance,
      Provider<OfferContractsViewModel> first) {
    instance.offerContractsViewModelProvider = first;
  }

  // A ProfileViewModel provider goes into the field named for ride credits.
  public static void injectSecondProvider(WalletFragment instance,
      Provider<ProfileViewModel> second) {
    instance.rideCreditsViewModelProvider = second;
  }

  public static void injectThirdProvider(WalletFragment instance,
      Provider<WalletViewModel> third) {
    instance.walletViewModelProvider = third;
  }
}
