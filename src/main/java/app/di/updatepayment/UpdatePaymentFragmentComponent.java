/*
 * Declares the injector for UpdatePaymentUniversalFragment, with a Builder that is an
 * AndroidInjector.Factory for that fragment.
 */
package app.di.updatepayment;

import com.quavedor.payments.ui.updatepaymentuniversal.UpdatePaymentUniversalFragment;

import dagger.android.AndroidInjector;

public interface UpdatePaymentFragmentComponent extends AndroidInjector<UpdatePaymentUniversalFragment> {
    interface Builder extends AndroidInjector.Factory<UpdatePaymentUniversalFragment> {}
}
