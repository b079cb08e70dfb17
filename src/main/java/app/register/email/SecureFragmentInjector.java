/*
 * Dagger-android injector contract for RegisterEmailPasswordFragment, with a nested Factory
 * interface that creates the injector.
 */
package app.register.email;

import dagger.android.AndroidInjector;

public interface SecureFragmentInjector extends AndroidInjector<RegisterEmailPasswordFragment> {
    public interface Factory extends AndroidInjector.Factory<RegisterEmailPasswordFragment> {
    }
}
