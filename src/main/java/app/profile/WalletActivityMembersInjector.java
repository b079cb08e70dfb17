package app.profile;

import com.quavedor.common.SessionGuard;
import com.quavedor.wallet.WalletActivity;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WalletActivityMembersInjector implements MembersInjector<WalletActivity> {
  // Writes the field straight on the instance, so it must be visible from this package and is not
  // set until this runs.
  public static void injectActivity(WalletActivity instance, SessionGuard activity) {
    instance.sessionVerifier = activity;
  }
}
