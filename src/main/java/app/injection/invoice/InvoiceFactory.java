/*
 * Dagger Factory for InvoiceListViewModel. Each get call pulls a fresh InvoiceApi from the held
 * provider and passes it to newInstance. Because newInstance always calls the constructor, every
 * get returns a new view model. The static create is equivalent to calling the constructor.
 */
package app.injection.invoice;

import app.invoices.InvoiceApi;
import invoices.InvoiceListViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates an InvoiceListViewModel from InvoiceApi.
 */
public final class InvoiceFactory implements Factory<InvoiceListViewModel> {
    private final Provider<InvoiceApi> dependencyProvider;

    public InvoiceFactory(Provider<InvoiceApi> provider) {
        this.dependencyProvider = provider;
    }

    @Override
    public InvoiceListViewModel get() {
        return InvoiceFactory.newInstance(this.dependencyProvider.get());
    }

    public static InvoiceFactory create(Provider<InvoiceApi> provider) {
        return new InvoiceFactory(provider);
    }

    public static InvoiceListViewModel newInstance(InvoiceApi invoiceApi) {
        return new InvoiceListViewModel(invoiceApi);
    }
}
