package app.di.updatepayment;

import app.configuration.ConfigurationRepository;

import com.quavedor.common.error.ErrorTracker;
import com.quavedor.payments.FragmentFactory;
import com.quavedor.payments.PaymentProcessorsKind;
import com.quavedor.payments.ui.updatepaymentuniversal.PaymentUniversalFragment;

import dagger.MembersInjector;

import java.util.Map;

public final class UpdatePaymentMembersInjector implements MembersInjector<PaymentUniversalFragment> {

    /**
     * Despite the parameter name, the target is the fragment, and the fields are set without
     * checks.
     */
    public static void injectPresenter(PaymentUniversalFragment presenter, ConfigurationRepository config){
        presenter.configurationRepository = config;
    }

    public static void injectErrorHandler(
            PaymentUniversalFragment instance, ErrorTracker errorHandler) {
        instance.errorTracker = errorHandler;
    }

    /**
     * Keeps the caller's map reference rather than a copy.
     */
    public static void injectProcessors(PaymentUniversalFragment instance, Map<PaymentProcessorsKind, FragmentFactory> fragmentFactories) {
        instance.fragmentFactories = fragmentFactories;

    }

}
