/*
 * Fills a WalletActivity's sessionVerifier: injectMembers takes one SessionGuard from the provider
 * stored at construction and hands it to the static injectActivity, which does the actual write.
 */
package app.profile;

import com.quavedor.common.SessionGuard;
import com.quavedor.wallet.WalletActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WalletActivityMembersInjector implements MembersInjector<WalletActivity> {
  private final Provider<SessionGuard> activityProvider;

  public WalletActivityMembersInjector(Provider<SessionGuard> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    injectActivity(instance, activityProvider.get());
  }

  // The direct write needs sessionVerifier to be a public, non-final field of WalletActivity.
  public static void injectActivity(WalletActivity instance, SessionGuard activity) {
    instance.sessionVerifier = activity;
  }
}
