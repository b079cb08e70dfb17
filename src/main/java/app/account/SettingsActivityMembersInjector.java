/*
 * A static helper injects SettingsActivity by writing the given SessionGuard into its
 * sessionVerifier field. The class is abstract, so the helper is called statically.
 */
package app.account;

import com.quavedor.common.SessionGuard;
import com.quavedor.feature.settings.SettingsActivity;

import dagger.MembersInjector;

public abstract class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {

  public static void injectCommon(SettingsActivity instance, SessionGuard sessionVerifier) {
    instance.sessionVerifier = sessionVerifier;
  }
}
