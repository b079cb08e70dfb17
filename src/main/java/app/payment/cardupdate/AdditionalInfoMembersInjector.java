/*
 * Sets the dependencies of a CreditCardUpdateFragment by writing its fields directly: one method
 * stores a view model provider and the other stores a cardholder name source.
 */
package app.payment.cardupdate;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AdditionalInfoMembersInjector implements MembersInjector<CreditCardUpdateFragment> {
  // Members are set through the static inject methods only.
  @Override
  public void injectMembers(CreditCardUpdateFragment instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Stores the provider itself, not a view model, so the fragment controls when and how often get
   * is called.
   */
  public static void injectPaymentProvider(CreditCardUpdateFragment instance,
      Provider<PaymentUpdateViewModel> paymentSetupVmProvider) {
    instance.paymentSetupVmProvider = paymentSetupVmProvider;
  }

  public static void injectCardDetails(CreditCardUpdateFragment instance,
      CardHolderNameSource cardDetails) {
    instance.cardHolderNameFromProfileProvider = cardDetails;
  }
}
