/*
 * Sets the fragment's presenter field to a Lazy around the presenter Provider, so the presenter is
 * built on the first get() and then reused by that Lazy.
 */
package app.register.phone;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/** Injects the lazily created presenter into {@link RegisterPhoneNumberFragment}. */
public final class PresenterMembersInjector implements MembersInjector<RegisterPhoneNumberFragment> {
  private final Provider<PhoneNumberPresenter> presenterProvider;

  public PresenterMembersInjector(Provider<PhoneNumberPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterPhoneNumberFragment instance) {
    // DoubleCheck.lazy keeps the first provider result; each injectMembers call creates a new
    // wrapper.
    injectUpdater(instance, DoubleCheck.lazy(presenterProvider));
  }

  /**
   * Assigns the given Lazy as it is, with no null check; the fragment field must be visible to
   * this package for the direct write.
   */
  public static void injectUpdater(RegisterPhoneNumberFragment instance,
      Lazy<PhoneNumberPresenter> updater) {
    instance.presenter = updater;
  }
}
