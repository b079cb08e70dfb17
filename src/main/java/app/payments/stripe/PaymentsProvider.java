/*
 * Supplies the HeadlessFragmentFactory returned by
 * PaymentsFactoryModule.instance.createCardMethodsFactory, and throws NullPointerException if that
 * result is null.
 */
package app.payments.stripe;

import com.quavedor.payments.HeadlessFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentsProvider implements Factory<HeadlessFragmentFactory> {
    @Override  // javax.inject.Provider
    public HeadlessFragmentFactory get() {
        return PaymentsProvider.providePayments();
    }

    public static HeadlessFragmentFactory providePayments() {
        return Preconditions.checkNotNullFromProvides(PaymentsFactoryModule.instance.createCardMethodsFactory());
    }
}
