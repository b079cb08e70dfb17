/*
 * Supplies the FragmentFactory returned by
 * PaymentsFactoryModule.instance.createPaymentFragmentFactory, and throws NullPointerException if
 * that result is null.
 */
package app.payments.stripe;

import com.quavedor.payments.FragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentOptionsFactory implements Factory<FragmentFactory> {
    @Override  // javax.inject.Provider
    public FragmentFactory get() {
        return PaymentOptionsFactory.provideOptions();
    }

    public static FragmentFactory provideOptions() {
        return Preconditions.checkNotNullFromProvides(PaymentsFactoryModule.instance.createPaymentFragmentFactory());
    }
}
