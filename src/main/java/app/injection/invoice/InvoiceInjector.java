/*
 * Dagger MembersInjector for InvoiceListFragment. It assigns the Provider itself, not a built view
 * model, to the fragment's viewModelProvider field. The fragment therefore decides when, and how
 * often, to call get. The static injectViewModelProvider performs the same assignment without
 * needing an injector instance.
 */
package app.injection.invoice;

import com.quavedor.wallet.invoice.InvoiceListFragment;

import dagger.MembersInjector;

import invoices.InvoiceListViewModel;

import javax.inject.Provider;

public final class InvoiceInjector implements MembersInjector<InvoiceListFragment> {
    private final Provider<InvoiceListViewModel> viewModelProviderProvider;

    public InvoiceInjector(Provider<InvoiceListViewModel> viewModelProviderProvider) {
        this.viewModelProviderProvider = viewModelProviderProvider;
    }

    @Override
    public void injectMembers(InvoiceListFragment instance) {
        injectViewModelProvider(instance, viewModelProviderProvider);
    }

    public static void injectViewModelProvider(InvoiceListFragment invoiceListFragment, Provider<InvoiceListViewModel> viewModelProvider) {
        invoiceListFragment.viewModelProvider = viewModelProvider;
    }
}
