/*
 * Sets the presenter field of a RegisterProfileFragment to a lazy ProfilePresenter handle;
 * injectMembers wraps the provider with DoubleCheck.lazy, so the presenter is built on the first
 * get() and then reused for that fragment.
 */
package app.checkout.navigation;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationMembersInjector implements MembersInjector<RegisterProfileFragment> {
  private final Provider<ProfilePresenter> navigatorProvider;

  public NavigationMembersInjector(Provider<ProfilePresenter> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(RegisterProfileFragment instance) {
    injectNavigator(instance, DoubleCheck.lazy(navigatorProvider));
  }

  public static void injectNavigator(RegisterProfileFragment instance,
      Lazy<ProfilePresenter> navigator) {
    instance.presenter = navigator;
  }
}
