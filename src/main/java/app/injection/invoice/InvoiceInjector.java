package app.injection.invoice;

import com.quavedor.wallet.invoice.InvoiceListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector that sets the fragment's view model provider.
 */
public final class InvoiceInjector implements MembersInjector<InvoiceListFragment> {

    public static void injectViewModelProvider(InvoiceListFragment invoiceListFragment, Provider<InvoiceViewModel> viewModelProvider) {
        // Stores the Provider itself, so the fragment decides when to build each view model.
        invoiceListFragment.viewModelProvider = viewModelProvider;
    }
}
