package app.checkout.navigation;

import injector.Injector;

/**
 * Injects RegisterProfileFragment instances; Builder supplies the factory that creates it.
 */
public interface NavigationSubcomponent extends Injector<RegisterProfileFragment> {
  interface Builder extends Injector.Factory<RegisterProfileFragment> {
  }
}
