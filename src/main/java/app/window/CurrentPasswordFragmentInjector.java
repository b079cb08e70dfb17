/*
 * Static setter that assigns the secure-screen observer straight into CurrentPasswordFragment. The
 * fragment's field must be visible from this package, and the class keeps no state or providers.
 */
package app.window;

import com.quavedor.feature.settings.editprofile.password.current.CurrentPasswordFragment;
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver;

import dagger.MembersInjector;

public abstract class CurrentPasswordFragmentInjector implements MembersInjector<CurrentPasswordFragment> {
  public static void injectSecureScreenObserver(CurrentPasswordFragment instance,
      SecureScreenLifecycleObserver secureScreenObserver) {
    instance.secureScreenLifecycleObserver = secureScreenObserver;
  }
}
