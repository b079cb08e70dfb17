package app.checkout.navigation;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationMembersInjector implements MembersInjector<RegisterProfileFragment> {
  // Assigns the field directly, so it must be accessible from this package.
  public static void injectNavigator(RegisterProfileFragment instance,
      Provider<ProfilePresenter> navigator) {
    // Overwrites any presenter provider already set on the fragment.
    instance.presenter = navigator;
  }
}
