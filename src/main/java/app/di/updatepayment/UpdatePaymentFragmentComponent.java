package app.di.updatepayment;

import com.quavedor.payments.ui.updatepaymentuniversal.UpdatePaymentUniversalFragment;

import fu.b_2;

/**
 * Subcomponent for UpdatePaymentUniversalFragment, separate from the PaymentUniversalFragment one.
 */
public interface UpdatePaymentFragmentComponent extends b_2<UpdatePaymentUniversalFragment> {
    interface Builder extends b_2.a_2<UpdatePaymentUniversalFragment> {}
}
