/*
 * Fills three fields of an UpdatePaymentUniversalFragment: its ConfigurationRepository, its
 * ErrorTracker, and a map from PaymentProcessorsKind to functions that create a Fragment.
 * injectMembers reads each provider once and hands the value to the matching static method. Each
 * static method writes the field directly, so those fields must stay visible to this package.
 */
package app.di.updatepayment;

import androidx.fragment.app.Fragment;

import app.configuration.ConfigurationRepository;

import com.quavedor.common.error.ErrorTracker;
import com.quavedor.payments.PaymentProcessorsKind;
import com.quavedor.payments.ui.updatepaymentuniversal.UpdatePaymentUniversalFragment;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class UpdatePaymentFragmentInjector implements MembersInjector<UpdatePaymentUniversalFragment> {
    /**
     * The name says presenter, but this provider's ConfigurationRepository goes to the fragment's
     * configurationRepository field.
     */
    private final Provider<ConfigurationRepository> presenterProvider;

    private final Provider<ErrorTracker> errorHandlerProvider;

    /**
     * Each map value is a Kotlin Function0 that returns a Fragment when invoked, keyed by payment
     * processor kind.
     */
    private final Provider<Map<PaymentProcessorsKind, Function0<Fragment>>> fragmentFactoriesProvider;

    public UpdatePaymentFragmentInjector(Provider<ConfigurationRepository> presenterProvider,
            Provider<ErrorTracker> errorHandlerProvider,
            Provider<Map<PaymentProcessorsKind, Function0<Fragment>>> fragmentFactoriesProvider) {
        this.presenterProvider = presenterProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.fragmentFactoriesProvider = fragmentFactoriesProvider;
    }

    @Override
    public void injectMembers(UpdatePaymentUniversalFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectProcessors(instance, fragmentFactoriesProvider.get());
    }

    /**
     * The parameter named presenter is the fragment being filled, not a presenter.
     */
    public static void injectPresenter(UpdatePaymentUniversalFragment presenter, ConfigurationRepository config){
        presenter.configurationRepository = config;
    }

    public static void injectErrorHandler(
            UpdatePaymentUniversalFragment instance, ErrorTracker errorHandler) {
        instance.errorTracker = errorHandler;
    }

    public static void injectProcessors(UpdatePaymentUniversalFragment instance, Map<PaymentProcessorsKind, Function0<Fragment>> fragmentFactories) {
        instance.fragmentFactories = fragmentFactories;

    }

}
