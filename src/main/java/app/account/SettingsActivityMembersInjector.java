package app.account;

import com.quavedor.common.SessionGuard;
import com.quavedor.feature.settings.SettingsActivity;

import eu.b_2;

/**
 * Sets the SessionGuard on a SettingsActivity.
 */
public final class SettingsActivityMembersInjector implements b_2<SettingsActivity> {

  /**
   * The guard is written directly into the field, replacing any value already there.
   */
  public static void injectCommon(SettingsActivity instance, SessionGuard sessionVerifier) {
    instance.sessionVerifier = sessionVerifier;
  }
}
