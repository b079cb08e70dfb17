package app.di.updatepayment;

import com.quavedor.payments.ui.updatepaymentuniversal.PaymentUniversalFragment;

import dagger.android.AndroidInjector;

/**
 * Subcomponent for PaymentUniversalFragment, with its builder taken from AndroidInjector.Factory.
 */
public interface UpdatePaymentUniversalComponent extends AndroidInjector<PaymentUniversalFragment> {
    interface Builder extends AndroidInjector.Factory<PaymentUniversalFragment> {}
}
