/*
 * Static setters that fill a DeleteAccountFragment's injected fields (analytics sink, sign-out
 * manager and secure-screen lifecycle observer), each written directly with no null check.
 */
package app.deleteaccount;

import com.quavedor.feature.settings.deleteaccount.DeleteAccountFragment;
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver;

import auth2.SignOutManager;

import app.analytics.AnalyticsSink;

import dagger.MembersInjector;

public abstract class DeleteAccountFragmentInjector implements MembersInjector<DeleteAccountFragment> {
  /**
   * Writes the analytics sink into the fragment's analytics field.
   */
  public static void injectNavigator(DeleteAccountFragment fragment,
      AnalyticsSink analytics) {
    fragment.analytics = analytics;
  }

  /**
   * Writes the sign-out manager into the fragment's forceSignOutManager field.
   */
  public static void injectViewModelFactory(DeleteAccountFragment fragment,
      SignOutManager forceSignOutManager) {
    fragment.forceSignOutManager = forceSignOutManager;
  }

  public static void injectSecureScreenObserver(
      DeleteAccountFragment fragment,
      SecureScreenLifecycleObserver secureScreenLifecycleObserver) {
    fragment.secureScreenLifecycleObserver = secureScreenLifecycleObserver;
  }
}
