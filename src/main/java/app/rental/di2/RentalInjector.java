/*
 * Declares an Android injector for PhoneConfirmationFragment, together with a factory type that
 * builds it.
 */
package app.rental.di2;

import dagger.android.AndroidInjector;

public interface RentalInjector extends AndroidInjector<PhoneConfirmationFragment> {
  public interface Builder extends AndroidInjector.Factory<PhoneConfirmationFragment> {
  }
}
