package app.di.updatepayment;

import androidx.fragment.app.Fragment;

import app.configuration.ConfigurationRepository;

import com.quavedor.common.error.ErrorTracker;
import com.quavedor.payments.PaymentProcessorsKind;
import com.quavedor.payments.ui.updatepaymentuniversal.UpdatePaymentUniversalFragment;

import dagger.MembersInjector;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class UpdatePaymentFragmentInjector implements MembersInjector<UpdatePaymentUniversalFragment> {

    public static void injectPresenter(UpdatePaymentUniversalFragment presenter, ConfigurationRepository config){
        presenter.configurationRepository = config;
    }

    public static void injectErrorHandler(
            UpdatePaymentUniversalFragment instance, ErrorTracker errorHandler) {
        instance.errorTracker = errorHandler;
    }

    /**
     * Here the map values are Function0 suppliers of Fragment, not FragmentFactory; the two
     * injectors are not interchangeable.
     */
    public static void injectProcessors(UpdatePaymentUniversalFragment instance, Map<PaymentProcessorsKind, Function0<Fragment>> fragmentFactories) {
        instance.fragmentFactories = fragmentFactories;

    }

}
