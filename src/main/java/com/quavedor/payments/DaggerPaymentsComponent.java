/*
 * Builds the payments Dagger component on top of a CoreComponent. builder returns a factory whose
 * create checks the core component for null, then builds the implementation. The implementation's
 * constructor stores the core component before initialize sets up a cached error-mapper provider,
 * and every getter relies on both. The repository getter builds a new API and a new repository on
 * each call, but hands them the shared error mapper and the core component's Gson.
 */
package com.quavedor.payments;

import app.di.CoreComponent;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

public final class DaggerPaymentsComponent {
    /**
     * Returns a new factory each call; the component is only built when create is called on it.
     */
    public static PaymentsComponent.PaymentsComponentFactory builder() {
        return new ComponentBuilderImpl();
    }

    private static final class ComponentBuilderImpl implements PaymentsComponent.PaymentsComponentFactory {
        @Override
        public PaymentsComponent create(CoreComponent coreComponent) {
            // Fails fast with a NullPointerException so no component exists without its core
            // dependency.
            Preconditions.checkNotNull(coreComponent);
            return new PaymentsComponentImpl(coreComponent);
        }
    }

    private static final class PaymentsComponentImpl implements PaymentsComponent {
        /**
         * Set once in initialize; the getters assume initialization has already run.
         */
        private javax.inject.Provider<PaymentErrorMapper> handlerProvider;
        private final PaymentsComponentImpl component = this;
        private final CoreComponent dependency;

        private void initialize(CoreComponent coreComponent) {
            // One error mapper instance per component
            handlerProvider = DoubleCheck.provider(PaymentsHandlerFactory.getInstance());
        }

        private PaymentMethodUpdateApi createApi() {
            // Reads the secondary Retrofit from the core component and fails with a
            // NullPointerException if it is null, then turns it into the payment API.
            return PaymentsApiFactory.providePaymentsApi(Preconditions.checkNotNullFromComponent(dependency.getSecondaryRetrofit()));
        }

        @Override
        public PaymentMethodUpdateRepository getPaymentMethodUpdateRepository() {
            // Each call gives a new repository with a freshly created API. The error mapper is the
            // component-wide cached one, and Gson must be non-null.
            return new PaymentMethodUpdateRepository(createApi(), handlerProvider.get(), Preconditions.checkNotNullFromComponent(dependency.getGson()));
        }

        @Override
        public PaymentErrorMapper getPaymentApiErrorParser() {
            // Returns the same cached mapper that the repository getter uses.
            return handlerProvider.get();
        }

        /**
         * The dependency must be stored before initialize runs, so that it is in place before any
         * getter can use it.
         */
        private PaymentsComponentImpl(CoreComponent coreComponent) {
            this.dependency = coreComponent;
            initialize(coreComponent);
        }
    }
}
