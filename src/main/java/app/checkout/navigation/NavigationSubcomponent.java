/*
 * Declares the injector for RegisterProfileFragment and its Builder factory, neither adding
 * members.
 */
package app.checkout.navigation;

import dagger.android.AndroidInjector;

public interface NavigationSubcomponent extends AndroidInjector<RegisterProfileFragment> {
  interface Builder extends AndroidInjector.Factory<RegisterProfileFragment> {
  }
}
