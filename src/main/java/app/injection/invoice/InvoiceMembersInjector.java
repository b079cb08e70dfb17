/*
 * AndroidInjector contract for InvoiceListFragment, with a nested Factory that extends
 * AndroidInjector.Factory for the same fragment type.
 */
package app.injection.invoice;

import com.quavedor.wallet.invoice.InvoiceListFragment;

import dagger.android.AndroidInjector;

public interface InvoiceMembersInjector extends AndroidInjector<InvoiceListFragment> {

    interface Factory extends AndroidInjector.Factory<InvoiceListFragment> { }


}
