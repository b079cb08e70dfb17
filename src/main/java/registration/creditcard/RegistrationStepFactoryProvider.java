/*
 * Adapts RegistrationStepComponentFactory to the PaymentSetupViewModelFactory interface, so code
 * that holds only that interface can create a view model for each step.
 */
package registration.creditcard;

import com.quavedor.data.registration.model.RegistrationStepEnum;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/** Delegates view model creation to {@link RegistrationStepComponentFactory}. */
@SuppressWarnings({
  "cast",
  "TypeParameterUnusedInFormals",
  "rawtypes",
  "unchecked",
  "HardCodedStringLiteral"
})
public final class RegistrationStepFactoryProvider implements PaymentSetupViewModel.PaymentSetupViewModelFactory {
  private final RegistrationStepComponentFactory componentFactory;

  // Package-private; code outside the package gets instances through createProvider.
  RegistrationStepFactoryProvider(RegistrationStepComponentFactory componentFactory) {
    this.componentFactory = componentFactory;
  }

  @Override
  public PaymentSetupViewModel create(RegistrationStepEnum step){
    return componentFactory.createStep(step);
  }

  public static Provider<PaymentSetupViewModel.PaymentSetupViewModelFactory> createProvider(
      RegistrationStepComponentFactory componentFactory) {
    // InstanceFactory wraps this one factory object, so every get() on the returned provider
    // yields the same instance.
    return InstanceFactory.create(new RegistrationStepFactoryProvider(componentFactory));
  }
}
