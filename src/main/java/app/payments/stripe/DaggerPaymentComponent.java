/*
 * Builds the payment dependency graph from four parent objects: a CoreComponent, a
 * RegistrationComponent, a payments component and a ProfileRepository. It uses that graph to fill
 * the fields of payment fragments. builder returns a factory whose create checks the inputs and
 * constructs PaymentComponentImpl, which wires providers that pull context, Retrofit, error
 * mapping, registration state and repositories from the parents. That component injects
 * StripePaymentAuthFragment and PaymentMethodSetupFragment directly. It also hands out builders
 * for two per-fragment subcomponents, PaymentSheetSubcomponent for CreditCardRegisterFragment and
 * CardSubcomponent for CreditCardUpdateFragment, which read the parent's provider fields, so the
 * parent's initialize must run before any subcomponent is built; the constructor order ensures
 * this.
 */
package app.payments.stripe;

import android.content.Context;

import account.profile.ProfileRepository;
import app.di.CoreComponent;
import app.di.feature.RegistrationComponent;
import app.payment.cardupdate.AdditionalInfoMembersInjector;
import app.payment.cardupdate.CardHolderNameSource;
import app.payment.cardupdate.CreditCardUpdateFragment;
import app.payment.cardupdate.CreditCardUpdateInjector;
import app.payment.cardupdate.CreditCardUpdateWindowFactory;
import app.payment.cardupdate.PaymentFactory;
import app.payment.cardupdate.PaymentProvider;
import app.payment.cardupdate.PaymentUpdateViewModel;
import app.provide.services.RegistrationController;
import app.provide.services.RegistrationRepository2;
import cardsetup.CardSetupFragmentMembersInjector;
import cardsetup.PaymentMethodCreator;
import cardsetup.PaymentMethodCreatorFactory;
import cardsetup.PaymentMethodIntentApi;
import cardsetup.PaymentMethodIntentApiFactory;
import cardsetup.PaymentMethodIntentRepository;
import cardsetup.PaymentMethodIntentRepositoryFactory;
import cardsetup.PaymentMethodSetupFragment;
import cardsetup.PaymentMethodSetupFragmentMembersInjector;
import com.quavedor.payments.PaymentErrorMapper;
import com.quavedor.payments.PaymentMethodUpdateRepository;
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver;
import com.stripe.android.Stripe;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import registration.creditcard.CardFragmentCallbacks;
import registration.creditcard.CardHolderNameProvider;
import registration.creditcard.CreditCardRegisterFragment;
import registration.creditcard.RegistrationStepMembersInjector;
import registration.creditcard.PaymentsModule;
import registration.creditcard.FragmentWindowProviderFactory;
import registration.creditcard.PaymentClientSecretRetriever;
import registration.creditcard.UserComponentFactory;
import registration.creditcard.RegistrationStepComponentFactory;
import registration.creditcard.PaymentSetupViewModel;
import registration.creditcard.RegistrationStepFactoryProvider;
import retrofit2.Retrofit;
import ui.screen.ScreenSecurity;
import ui.screen.ValueFactory;
import ui.screen.WindowProvider;

public final class DaggerPaymentComponent {
    /**
     * create rejects any null argument with NullPointerException before wiring anything, so
     * PaymentComponentImpl and its providers can rely on all four parents being present.
     */
    private static final class ComponentBuilder implements PaymentsComponent.ComponentFactory {
        @Override
        public PaymentsComponent create(CoreComponent coreComponent, RegistrationComponent registrationComponent,
                                        com.quavedor.payments.PaymentsComponent paymentsComponent, ProfileRepository profileRepository) {
            Preconditions.checkNotNull(coreComponent);
            Preconditions.checkNotNull(registrationComponent);
            Preconditions.checkNotNull(paymentsComponent);
            Preconditions.checkNotNull(profileRepository);
            return new PaymentComponentImpl(coreComponent, registrationComponent, paymentsComponent, profileRepository);
        }
    }

    private static final class PaymentComponentImpl implements PaymentsComponent {
        /**
         * Shared with both subcomponents, which each wrap a cached PaymentMethodIntentRepository
         * around it together with clientProvider.
         */
        private Provider<PaymentMethodIntentApi> apiProvider;

        private Provider<Context> contextProvider;

        private Provider<PaymentErrorMapper> clientProvider;

        /**
         * Unscoped: each get builds a new StripePaymentsSetup from a freshly fetched context; the
         * subcomponents pass it to StripeFactory.
         */
        private Provider<StripePaymentsSetup> configProvider;

        /**
         * The CoreComponent given at creation. createConfig and createStripeHolder read the
         * context straight from it rather than through contextProvider.
         */
        private final CoreComponent module;

        private Provider<RegistrationController> optionsProvider;

        /**
         * The RegistrationComponent given at creation. PaymentSheetSubcomponent reads registration
         * state from it directly for the card holder name.
         */
        private final RegistrationComponent fragmentArgs;

        /**
         * The ProfileRepository given at creation, used directly by CardSubcomponent for the card
         * holder name source.
         */
        private final ProfileRepository host;

        /**
         * Wraps the same ProfileRepository as host for factories that take a Provider;
         * InstanceFactory.create throws on null, which the builder's checks already rule out.
         */
        private Provider<ProfileRepository> hostProvider;

        /**
         * Passed to the subcomponent builders so each subcomponent can read this component's
         * providers and helper methods.
         */
        private final PaymentComponentImpl self = this;

        private Provider<PaymentMethodUpdateRepository> paymentsProvider;

        private Provider<RegistrationRepository2> stripeConfigProvider;

        /**
         * Wrapped in DoubleCheck, so one StripeStyleSetup is created on first use and reused by
         * every StripeHolder this component builds.
         */
        private Provider<StripeStyleSetup> sessionProvider;

        private Provider<Retrofit> retrofitProvider;

        @Override  // app.payments.stripe.PaymentsComponent
        public CreditCardUpdateInjector.Factory creditCardUpdateInjectorFactory() {
            return new CardSubcomponentBuilder(self);
        }

        @Override  // app.payments.stripe.PaymentsComponent
        public CardFragmentCallbacks.CardFragmentCallbacksFactory cardFragmentCallbacksFactory() {
            return new SheetSubcomponentBuilder(self);
        }

        @Override  // app.payments.stripe.PaymentsComponent
        public void injectAuthenticatorFragment(StripePaymentAuthFragment<Object> session) {
            this.injectFragment(session);
        }

        @Override  // app.payments.stripe.PaymentsComponent
        public void injectSetupFragment(PaymentMethodSetupFragment fragment) {
            this.injectSheet(fragment);
        }

        /**
         * Order matters: retrofitProvider must be set before apiProvider, and contextProvider
         * before configProvider, because the factories store the provider reference they get.
         * Reordering would hand them null providers, which fail only later when get is called.
         */
        private void initialize(CoreComponent coreComponent, RegistrationComponent registrationComponent,
                                com.quavedor.payments.PaymentsComponent paymentsComponent, ProfileRepository profileRepository) {
            // sessionProvider is the only provider cached at this level; the others call through
            // to their source on every get.
            this.sessionProvider = DoubleCheck.provider(SessionFactory.create());
            // The nested providers below capture a parent but call its getter only on get, so a
            // parent whose getter returns null fails at first use rather than here.
            this.paymentsProvider = new PaymentSessionProvider(paymentsComponent);
            this.retrofitProvider = new RetrofitProvider(coreComponent);
            this.apiProvider = PaymentMethodIntentApiFactory.create(this.retrofitProvider);
            this.clientProvider = new PaymentsClientProvider(paymentsComponent);
            this.hostProvider = InstanceFactory.create(profileRepository);
            this.contextProvider = new ContextProvider(coreComponent);
            this.configProvider = ContextConfigFactory.create(this.contextProvider);
            this.stripeConfigProvider = new StripeConfigProvider(registrationComponent);
            this.optionsProvider = new ConfigProvider(registrationComponent);
        }

        /**
         * Each call creates a new StripeHolder, a new StripeErrorMapper and a new
         * StripePaymentsSetup. createConfig is called twice, so the holder gets its own setup
         * object, separate from the one stored by injectConfig; only the StripeStyleSetup inside
         * the holder is shared.
         */
        private StripePaymentAuthFragment<Object> injectFragment(StripePaymentAuthFragment<Object> session) {
            SessionMembersInjector.injectOptions(session, this.createStripeHolder());
            SessionMembersInjector.injectSession(session, new StripeErrorMapper());
            SessionMembersInjector.injectConfig(session, this.createConfig());
            return session;
        }

        /**
         * Sets only the Stripe holder and the error mapper on this fragment, and no
         * StripePaymentsSetup field, unlike injectFragment.
         */
        private PaymentMethodSetupFragment injectSheet(PaymentMethodSetupFragment fragment) {
            PaymentMethodSetupFragmentMembersInjector.injectUiStripeInstanceProvider(fragment, this.createStripeHolder());
            PaymentMethodSetupFragmentMembersInjector.injectStripeExceptionHandler(fragment, new StripeErrorMapper());
            return fragment;
        }

        private StripePaymentsSetup createConfig() {
            // A null context from the CoreComponent throws NullPointerException here, and
            // provideConfig also rejects a null setup, so this never returns null.
            return ContextConfigFactory.provideConfig(Preconditions.checkNotNullFromComponent(this.module.getContext()));
        }

        private StripeHolder createStripeHolder() {
            // Combines the context, a new StripePaymentsSetup and the cached StripeStyleSetup from
            // sessionProvider.
            return new StripeHolder(Preconditions.checkNotNullFromComponent(this.module.getContext()), this.createConfig(),
                    this.sessionProvider.get());
        }

        /**
         * The final fields are set before initialize runs, and initialize is the last step. Every
         * provider field is therefore assigned before the builder returns this object.
         */
        private PaymentComponentImpl(CoreComponent coreComponent, RegistrationComponent registrationComponent,
                                     com.quavedor.payments.PaymentsComponent paymentsComponent, ProfileRepository profileRepository) {
            super();
            this.module = coreComponent;
            this.host = profileRepository;
            this.fragmentArgs = registrationComponent;
            this.initialize(coreComponent, registrationComponent, paymentsComponent, profileRepository);
        }

        /**
         * Defers calling getPaymentMethodUpdateRepository until get, and turns a null result into
         * a NullPointerException. The nested providers below follow the same pattern for their own
         * getter.
         */
        private static final class PaymentSessionProvider implements Provider<PaymentMethodUpdateRepository> {
            private final com.quavedor.payments.PaymentsComponent paymentsComponent;

            PaymentSessionProvider(com.quavedor.payments.PaymentsComponent paymentsComponent) {
                this.paymentsComponent = paymentsComponent;
            }

            @Override
            public PaymentMethodUpdateRepository get() {
                return Preconditions.checkNotNullFromComponent(paymentsComponent.getPaymentMethodUpdateRepository());
            }
        }

        /**
         * Supplies the Retrofit that CoreComponent returns from getSecondaryRetrofit, which
         * apiProvider builds on.
         */
        private static final class RetrofitProvider implements Provider<Retrofit> {
            private final CoreComponent coreComponent;

            RetrofitProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getSecondaryRetrofit());
            }
        }

        private static final class PaymentsClientProvider implements Provider<PaymentErrorMapper> {
            private final com.quavedor.payments.PaymentsComponent paymentsComponent;

            PaymentsClientProvider(com.quavedor.payments.PaymentsComponent paymentsComponent) {
                this.paymentsComponent = paymentsComponent;
            }

            @Override
            public PaymentErrorMapper get() {
                return Preconditions.checkNotNullFromComponent(paymentsComponent.getPaymentApiErrorParser());
            }
        }

        private static final class ContextProvider implements Provider<Context> {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
            }
        }

        /**
         * Supplies the RegistrationRepository2 returned by getRegistrationState; the register-card
         * subcomponent feeds it into UserComponentFactory.
         */
        private static final class StripeConfigProvider implements Provider<RegistrationRepository2> {
            private final RegistrationComponent registrationComponent;

            StripeConfigProvider(RegistrationComponent registrationComponent) {
                this.registrationComponent = registrationComponent;
            }

            @Override
            public RegistrationRepository2 get() {
                return Preconditions.checkNotNullFromComponent(registrationComponent.getRegistrationState());
            }
        }

        /**
         * Supplies the RegistrationController returned by getRegistrationProcessState, one of the
         * inputs of RegistrationStepComponentFactory.
         */
        private static final class ConfigProvider implements Provider<RegistrationController> {
            private final RegistrationComponent registrationComponent;

            ConfigProvider(RegistrationComponent registrationComponent) {
                this.registrationComponent = registrationComponent;
            }

            @Override
            public RegistrationController get() {
                return Preconditions.checkNotNullFromComponent(registrationComponent.getRegistrationProcessState());
            }
        }
    }

    /**
     * Per-fragment graph for one CreditCardRegisterFragment, built by SheetSubcomponentBuilder.
     * Its Stripe client, intent repository and ScreenSecurity are cached for the life of this
     * object, and it reaches the parent's providers through component.
     */
    private static final class PaymentSheetSubcomponent implements CardFragmentCallbacks {
        private final PaymentComponentImpl component;

        private Provider<Stripe> stripeProvider;

        private Provider<ScreenSecurity> screenSecurityProvider;

        private Provider<PaymentSetupViewModel.PaymentSetupViewModelFactory> paymentSetupViewModelFactoryProvider;

        private final FragmentWindowProviderFactory windowProviderFactory;

        private Provider<PaymentClientSecretRetriever> paymentClientSecretRetrieverProvider;

        private Provider<PaymentMethodIntentRepository> paymentMethodIntentRepositoryProvider;

        private Provider<PaymentMethodCreator> paymentMethodCreatorProvider;

        private final PaymentSheetSubcomponent self;

        private final CreditCardRegisterFragment fragment;

        private RegistrationStepComponentFactory paymentSetupDependencies;

        @Override  // registration.creditcard.CardFragmentCallbacks
        public void bind(CreditCardRegisterFragment fragment) {
            this.injectSheet(fragment);
        }

        /**
         * Builds the chain bottom-up. The repository comes before the secret retriever, and Stripe
         * comes before the payment method creator; both must exist before
         * paymentSetupDependencies, which feeds the view model factory provider. DoubleCheck here
         * means one PaymentMethodIntentRepository and one Stripe per subcomponent, shared by
         * everything built on them.
         */
        private void initialize(FragmentWindowProviderFactory windowProviderFactory, CreditCardRegisterFragment fragment) {
            this.screenSecurityProvider = DoubleCheck.provider(ValueFactory.instance());
            this.paymentMethodIntentRepositoryProvider =
                    DoubleCheck.provider(PaymentMethodIntentRepositoryFactory.create(component.apiProvider,
                            component.clientProvider));
            this.paymentClientSecretRetrieverProvider =
                    UserComponentFactory.create(component.stripeConfigProvider,
                            paymentMethodIntentRepositoryProvider);
            this.stripeProvider = DoubleCheck.provider(StripeFactory.create(component.contextProvider,
                    component.configProvider));
            this.paymentMethodCreatorProvider =
                    PaymentMethodCreatorFactory.create(stripeProvider, SessionProviderFactory.create());
            this.paymentSetupDependencies =
                    RegistrationStepComponentFactory.create(paymentClientSecretRetrieverProvider, component.optionsProvider,
                            component.clientProvider, paymentMethodCreatorProvider);
            this.paymentSetupViewModelFactoryProvider =
                    RegistrationStepFactoryProvider.createProvider(paymentSetupDependencies);
        }

        /**
         * Reads the registration state from the parent's RegistrationComponent on every call, and
         * throws NullPointerException if it is null.
         */
        private CardHolderNameProvider cardHolderNameProvider() {
            return new CardHolderNameProvider(Preconditions.checkNotNullFromComponent(component.fragmentArgs.getRegistrationState()));
        }

        /**
         * Each call creates a new observer, but all of them share the cached ScreenSecurity.
         */
        private SecureScreenLifecycleObserver lifecycleObserver() {
            return new SecureScreenLifecycleObserver(this.screenSecurityProvider.get(), this.windowProvider());
        }

        private WindowProvider windowProvider() {
            return PaymentsModule.providePaymentsClient(windowProviderFactory, fragment);
        }

        /**
         * Sets four fields. The view model factory is taken from its provider once, at injection
         * time, so the fragment holds that instance and not the provider.
         */
        private CreditCardRegisterFragment injectSheet(CreditCardRegisterFragment fragment) {
            CardSetupFragmentMembersInjector.injectSecureScreenLifecycleObserver(fragment, this.lifecycleObserver());
            CardSetupFragmentMembersInjector.injectPaymentsSetup(fragment, component.createConfig());
            RegistrationStepMembersInjector.injectStepListener(fragment,
                    this.cardHolderNameProvider());
            RegistrationStepMembersInjector.injectStepFactory(fragment,
                    this.paymentSetupViewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * The fields used by initialize and windowProvider are assigned first; initialize runs
         * last.
         */
        private PaymentSheetSubcomponent(PaymentComponentImpl component, FragmentWindowProviderFactory windowProviderFactory,
                                         CreditCardRegisterFragment fragment) {
            super();
            this.self = this;
            this.component = component;
            this.windowProviderFactory = windowProviderFactory;
            this.fragment = fragment;
            this.initialize(windowProviderFactory, fragment);
        }
    }

    /**
     * Per-fragment graph for one CreditCardUpdateFragment. The Stripe and repository wiring
     * matches PaymentSheetSubcomponent, but the view model comes from PaymentFactory and the card
     * holder name comes from the profile repository instead of registration state.
     */
    private static final class CardSubcomponent implements CreditCardUpdateInjector {
        private final PaymentComponentImpl component;

        private Provider<Stripe> stripeProvider;

        private final CreditCardUpdateWindowFactory creditCardUpdateWindowFactory;

        private Provider<ScreenSecurity> screenSecurityProvider;

        private Provider<PaymentUpdateViewModel> paymentUpdateViewModelProvider;

        private Provider<PaymentMethodIntentRepository> paymentMethodIntentRepositoryProvider;

        private final CreditCardUpdateFragment fragment;

        private Provider<PaymentMethodCreator> paymentMethodCreatorProvider;

        private final CardSubcomponent self;

        private void initialize(CreditCardUpdateWindowFactory creditCardUpdateWindowFactory, CreditCardUpdateFragment fragment) {
            this.screenSecurityProvider = DoubleCheck.provider(ValueFactory.instance());
            this.paymentMethodIntentRepositoryProvider =
                    DoubleCheck.provider(PaymentMethodIntentRepositoryFactory.create(component.apiProvider,
                            component.clientProvider));
            this.stripeProvider = DoubleCheck.provider(StripeFactory.create(component.contextProvider,
                    component.configProvider));
            this.paymentMethodCreatorProvider =
                    PaymentMethodCreatorFactory.create(stripeProvider, SessionProviderFactory.create());
            // Unscoped, so each get creates a new PaymentUpdateViewModel from the parent's update
            // repository, the cached intent repository, the profile repository and a payment
            // method creator.
            this.paymentUpdateViewModelProvider =
                    PaymentFactory.create(component.paymentsProvider, paymentMethodIntentRepositoryProvider,
                            component.hostProvider, paymentMethodCreatorProvider);
        }

        private CardHolderNameSource cardHolderNameSource() {
            return new CardHolderNameSource(component.host);
        }

        private SecureScreenLifecycleObserver lifecycleObserver() {
            return new SecureScreenLifecycleObserver(this.screenSecurityProvider.get(), this.windowProvider());
        }

        private WindowProvider windowProvider() {
            return PaymentProvider.providePayment(creditCardUpdateWindowFactory, fragment);
        }

        private CreditCardUpdateFragment injectCard(CreditCardUpdateFragment fragment) {
            CardSetupFragmentMembersInjector.injectSecureScreenLifecycleObserver(fragment, this.lifecycleObserver());
            CardSetupFragmentMembersInjector.injectPaymentsSetup(fragment, component.createConfig());
            AdditionalInfoMembersInjector.injectCardDetails(fragment, this.cardHolderNameSource());
            // The fragment receives the provider itself rather than an instance, so it chooses
            // when to create view models, and how many.
            AdditionalInfoMembersInjector.injectPaymentProvider(fragment, this.paymentUpdateViewModelProvider);
            return fragment;
        }

        @Override  // app.payment.cardupdate.CreditCardUpdateInjector
        public void inject(CreditCardUpdateFragment fragment) {
            this.injectCard(fragment);
        }

        private CardSubcomponent(PaymentComponentImpl component, CreditCardUpdateWindowFactory creditCardUpdateWindowFactory,
                                 CreditCardUpdateFragment fragment) {
            super();
            this.self = this;
            this.component = component;
            this.creditCardUpdateWindowFactory = creditCardUpdateWindowFactory;
            this.fragment = fragment;
            this.initialize(creditCardUpdateWindowFactory, fragment);
        }
    }

    private static final class SheetSubcomponentBuilder implements CardFragmentCallbacks.CardFragmentCallbacksFactory {
        private final PaymentComponentImpl component;

        @Override  // registration.creditcard.CardFragmentCallbacks$CardFragmentCallbacksFactory
        public CardFragmentCallbacks createCallbacks(CreditCardRegisterFragment fragment) {
            // A null fragment throws at once. Otherwise each call creates a new subcomponent with
            // its own FragmentWindowProviderFactory and its own cached Stripe and repository.
            Preconditions.checkNotNull(fragment);
            return new PaymentSheetSubcomponent(component, new FragmentWindowProviderFactory(), fragment);
        }

        private SheetSubcomponentBuilder(PaymentComponentImpl component) {
            super();
            this.component = component;
        }
    }

    private static final class CardSubcomponentBuilder implements CreditCardUpdateInjector.Factory {
        private final PaymentComponentImpl component;

        @Override  // app.payment.cardupdate.CreditCardUpdateInjector$Factory
        public CreditCardUpdateInjector create(CreditCardUpdateFragment fragment) {
            // A null fragment throws at once. Otherwise each call creates a new CardSubcomponent
            // with a new CreditCardUpdateWindowFactory, so nothing cached is shared between
            // fragments.
            Preconditions.checkNotNull(fragment);
            return new CardSubcomponent(component, new CreditCardUpdateWindowFactory(), fragment);
        }

        private CardSubcomponentBuilder(PaymentComponentImpl component) {
            super();
            this.component = component;
        }
    }

    /**
     * Each call returns a new, stateless ComponentBuilder; the graph is built only when its create
     * runs.
     */
    public static PaymentsComponent.ComponentFactory builder() {
        return new ComponentBuilder();
    }
}
