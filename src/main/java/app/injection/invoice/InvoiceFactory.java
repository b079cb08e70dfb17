package app.injection.invoice;

import api.InvoiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates an InvoiceViewModel from InvoiceApi.
 */
public final class InvoiceFactory implements Factory<InvoiceViewModel> {
    private final Provider<InvoiceApi> dependencyProvider;

    public InvoiceFactory(Provider<InvoiceApi> provider) {
        this.dependencyProvider = provider;
    }

    @Override
    public InvoiceViewModel get() {
        // Returns a new view model on every call.
        return InvoiceFactory.newInstance(this.dependencyProvider.get());
    }

    public static InvoiceFactory create(Provider<InvoiceApi> provider) {
        return new InvoiceFactory(provider);
    }

    public static InvoiceViewModel newInstance(InvoiceApi invoiceApi) {
        return new InvoiceViewModel(invoiceApi);
    }
}
