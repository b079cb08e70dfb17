/*
 * Declares the dagger.android injector type for RegisterPhoneNumberFragment and a nested factory
 * interface that creates it.
 */
package app.register.phone;

import dagger.android.AndroidInjector;

/** Injector for {@link RegisterPhoneNumberFragment}. */
public interface PresenterInjector extends AndroidInjector<RegisterPhoneNumberFragment> {

  interface PresenterInjectorFactory extends AndroidInjector.Factory<RegisterPhoneNumberFragment> {
  }
}
