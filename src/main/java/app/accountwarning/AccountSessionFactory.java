/*
 * Supplies Dagger with AccountInfoUiErrorFactory objects built from five injected dependencies.
 * The constructor only stores the five providers. Each get() asks every provider for an instance
 * and hands all five, by position, to newInstance, which calls the AccountInfoUiErrorFactory
 * constructor, so every get() yields a new object. Whether the dependencies themselves are new or
 * shared is up to each provider.
 */
package app.accountwarning;

import app.profile.InvoiceNotifier;

import app.injection.service.CustomerServiceDialer;
import app.injection.service.CustomerServiceSelector;

import account.profile.EmailConfirmationApi;

import app.rental.state.StateCallback;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountSessionFactory implements Factory<AccountInfoUiErrorFactory> {

    /**
     * The field names do not follow the types they supply; this one feeds the
     * CustomerServiceDialer, the first constructor argument, so keep the wiring by position and
     * not by name.
     */
    private final Provider<CustomerServiceDialer> orderProvider;

    private final Provider<CustomerServiceSelector> cardProvider;

    private final Provider<InvoiceNotifier> profileProvider;

    private final Provider<EmailConfirmationApi> walletProvider;

    private final Provider<StateCallback> configProvider;

    public AccountSessionFactory(
            Provider<CustomerServiceDialer> orderProvider,
            Provider<CustomerServiceSelector> cardProvider,
            Provider<InvoiceNotifier> profileProvider,
            Provider<EmailConfirmationApi> walletProvider,
            Provider<StateCallback> configProvider) {
        this.orderProvider = orderProvider;
        this.cardProvider = cardProvider;
        this.profileProvider = profileProvider;
        this.walletProvider = walletProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static entry point that does no more than the constructor; no provider is queried until
     * get() runs.
     */
    public static AccountSessionFactory create(
            Provider<CustomerServiceDialer> orderProvider,
            Provider<CustomerServiceSelector> cardProvider,
            Provider<InvoiceNotifier> profileProvider,
            Provider<EmailConfirmationApi> walletProvider,
            Provider<StateCallback> configProvider) {
        return new AccountSessionFactory(
                orderProvider, cardProvider, profileProvider, walletProvider, configProvider);
    }

    /**
     * Builds the object directly from ready dependencies, bypassing the providers; the argument
     * order must stay in step with the AccountInfoUiErrorFactory constructor.
     */
    public static AccountInfoUiErrorFactory newInstance(
            CustomerServiceDialer customerServiceManager,
            CustomerServiceSelector currentServiceManager,
            InvoiceNotifier profileManager,
            EmailConfirmationApi walletManager,
            StateCallback emailConfirmationManager) {
        return new AccountInfoUiErrorFactory(
                customerServiceManager,
                currentServiceManager,
                profileManager,
                walletManager,
                emailConfirmationManager);
    }

    /**
     * Providers are asked in argument order, so a provider that fails stops the ones after it from
     * being asked.
     */
    @Override public AccountInfoUiErrorFactory get() {
        return newInstance(
                orderProvider.get(),
                cardProvider.get(),
                profileProvider.get(),
                walletProvider.get(),
                configProvider.get());
    }
}
