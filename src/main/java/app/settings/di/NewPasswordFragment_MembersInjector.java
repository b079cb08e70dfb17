/*
 * Writes the SecureScreenLifecycleObserver straight into the fragment's field. The class is
 * abstract and offers only this static helper, so callers use the method without creating an
 * instance.
 */
package app.settings.di;

import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordFragment;

import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver;

import dagger.MembersInjector;

public abstract class NewPasswordFragment_MembersInjector implements MembersInjector<NewPasswordFragment> {
  public static void injectSecureScreenObserver(NewPasswordFragment instance,
      SecureScreenLifecycleObserver secureScreenLifecycleObserver) {
    instance.secureScreenLifecycleObserver = secureScreenLifecycleObserver;
  }
}
