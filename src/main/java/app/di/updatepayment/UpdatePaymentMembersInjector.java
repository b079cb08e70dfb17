/*
 * Fills three fields of a PaymentUniversalFragment: configurationRepository, errorTracker, and a
 * map from PaymentProcessorsKind to FragmentFactory. injectMembers pulls one value from each
 * provider, in that order, and passes it to the matching static method, which assigns the field
 * directly. The static methods let a component inject without building this class.
 */
package app.di.updatepayment;

import app.configuration.ConfigurationRepository;

import com.quavedor.common.error.ErrorTracker;
import com.quavedor.payments.FragmentFactory;
import com.quavedor.payments.PaymentProcessorsKind;
import com.quavedor.payments.ui.updatepaymentuniversal.PaymentUniversalFragment;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class UpdatePaymentMembersInjector implements MembersInjector<PaymentUniversalFragment> {
    /**
     * The name says presenter, but this provider supplies the ConfigurationRepository.
     */
    private final Provider<ConfigurationRepository> presenterProvider;

    private final Provider<ErrorTracker> errorHandlerProvider;

    /**
     * Unlike the Function0 map used for UpdatePaymentUniversalFragment, this map's values are
     * FragmentFactory objects.
     */
    private final Provider<Map<PaymentProcessorsKind, FragmentFactory>> fragmentFactoriesProvider;

    public UpdatePaymentMembersInjector(Provider<ConfigurationRepository> presenterProvider,
            Provider<ErrorTracker> errorHandlerProvider,
            Provider<Map<PaymentProcessorsKind, FragmentFactory>> fragmentFactoriesProvider) {
        this.presenterProvider = presenterProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.fragmentFactoriesProvider = fragmentFactoriesProvider;
    }

    @Override
    public void injectMembers(PaymentUniversalFragment instance) {
        // Each injection asks the providers anew, so unscoped bindings give every fragment its own
        // objects.
        injectPresenter(instance, presenterProvider.get());
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectProcessors(instance, fragmentFactoriesProvider.get());
    }

    public static void injectPresenter(PaymentUniversalFragment presenter, ConfigurationRepository config){
        presenter.configurationRepository = config;
    }

    public static void injectErrorHandler(
            PaymentUniversalFragment instance, ErrorTracker errorHandler) {
        instance.errorTracker = errorHandler;
    }

    public static void injectProcessors(PaymentUniversalFragment instance, Map<PaymentProcessorsKind, FragmentFactory> fragmentFactories) {
        instance.fragmentFactories = fragmentFactories;

    }

}
