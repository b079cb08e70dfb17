package app.di.updatepayment;

import com.quavedor.payments.ui.updatepaymentuniversal.PaymentUniversalFragment;

import fu.b_2;

/**
 * Subcomponent for PaymentUniversalFragment, with its builder taken from b_2.a_2.
 */
public interface UpdatePaymentUniversalComponent extends b_2<PaymentUniversalFragment> {
    interface Builder extends b_2.a_2<PaymentUniversalFragment> {}
}
