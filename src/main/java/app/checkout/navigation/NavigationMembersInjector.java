package app.checkout.navigation;

import inject.MembersInjector;
import inject.PresenterProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationMembersInjector implements MembersInjector<RegisterProfileFragment> {
  // Assigns the field directly, so it must be accessible from this package.
  public static void injectNavigator(RegisterProfileFragment instance,
      PresenterProvider<ProfilePresenter> navigator) {
    // Overwrites any presenter provider already set on the fragment.
    instance.presenter = navigator;
  }
}
