/*
 * Fills two fields of a PhoneConfirmationFragment through static methods: a phone number
 * formatter, and a presenter source backed by a Lazy.
 */
package app.rental.di2;

import app.extensions.PhoneNumberFormatter;

import dagger.Lazy;
import dagger.MembersInjector;

public final class RentalMembersInjector implements MembersInjector<PhoneConfirmationFragment> {
  // Members are set through the static inject methods only.
  @Override
  public void injectMembers(PhoneConfirmationFragment instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectConfig(PhoneConfirmationFragment instance,
      PhoneNumberFormatter config) {
    instance.phoneNumberFormatter = config;
  }

  public static void injectProvider(PhoneConfirmationFragment instance,
      Lazy<PhoneConfirmationPresenter> provider) {
    // The method reference defers Lazy.get until the fragment first uses presenter, and Lazy then
    // returns the same presenter on later calls.
    instance.presenter = provider::get;
  }
}
