/*
 * Wires the application's object graph by hand on top of CoreComponent. The constructor runs
 * initialize(), which sets up Provider fields for app-wide objects; most are wrapped in
 * DoubleCheck, so each is built once on its first get. A few more singletons are created lazily in
 * synchronized accessors: the profile, the registration graph, the vehicle conditions, uploads,
 * promo codes and token sync. Every other accessor builds a new object per call on top of those
 * shared ones. androidInjector() and viewInjector() build dagger-android dispatchers from
 * class-keyed maps whose entries first run injectBase and then set each screen's own fields.
 */
package app.di;

import activity.ActivityProvider;
import android.app.Application;
import android.content.Context;
import account.profile.EmailUpdateApi;
import account.profile.ProfileApi;
import account.profile.ProfileRepository;
import account.profile.ProfileStepErrorParser;
import account.profile.UpdateErrorConverter;
import app.activity.ActivityController;
import app.activity.ActivityTransitionLogger;
import app.activity.SessionFactory;
import app.activity.SlideDeckLauncher;
import app.api.RxVersionedJsonStore;
import retrofit2.Retrofit;
import app.di2.AppMembersInjector;
import app.di2.QrCheckoutInteractorFactory;
import app.di2.QrVehicleScanInteractorFactory;
import app.service.di.MapboxSetupFactory;
import app.configuration.CheckoutAccuracyStore;
import app.configuration.ConfigWithTimestamp;
import app.configuration.ConfigurationApi;
import app.configuration.ConfigurationRepository;
import app.configuration.HiddenVehicleFilter;
import app.configuration.VehicleModelsController;
import app.di.context.PlayStoreUpdatePrompter;
import app.di2.ActivityTracker;
import app.extensions.ConnectivityFlow;
import app.extensions.Optional;
import app.location2.LocationPermissionChecker;
import app.location2.LocationRepository;
import app.provider.Presenter;
import app.provider.Session;
import app.rental.ApiErrorMapper;
import app.rental.CheckoutErrorParser;
import app.rental.CurrentActivityRepository;
import app.rental.HubErrorMapper;
import app.rental.RentalApi;
import app.rental.RentalErrorMapper;
import app.rental.RentalRepository;
import app.rental.ReserveErrorParser;
import app.service.di.CheckOutLocationAccuracySetup;
import app.service.di.FlavorConfig;
import com.quavedor.data.configuration.model.RemoteAppVariables;
import app.service.di.FlavorConfigProvider;
import app.zones.ZoneFeatureConfig;
import appreview.PreferencesProvider;
import appreview.ResourcesProvider;
import appreview.ReviewConfig;
import appreview.ReviewCounters;
import appreview.ReviewDialogLocator;
import appreview.ReviewLauncher;
import appreview.ReviewPromptController;
import com.google.gson.reflect.TypeToken;
import com.quavedor.data.profile.model.UserProfile;
import com.quavedor.data.rental.model.CurrentActivity;
import dagger.internal.DoubleCheck;
import java.util.Set;
import activity.InjectedBottomSheet;
import activity.InjectedMviActivity;
import activity.InjectedMviFragment;
import activity.InjectedMvpActivity;
import activity.InjectedMvpFragment;
import activity.ObjectFieldInjector;
import activity.PresenterInjector;
import activity.PresenterObjectInjector;
import activity.PresenterViewInjector;
import activity.ViewFieldInjector;
import activity.ViewInjectedActivity;
import activity.ViewPresenterInjector;
import android.content.Intent;
import android.view.View;
import androidx.lifecycle.ViewModel;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactoryProvider;
import app.di2.AppInitializer;
import app.di2.ErrorHandlerFactory;
import com.quavedor.common.error.ErrorTracker;
import com.quavedor.application.App;
import com.quavedor.common.SessionGuard;
import com.quavedor.feature.login.LoginViewModel;
import com.quavedor.feature.trips.TripsActivity;
import com.quavedor.feature.trips.TripsListFragment;
import com.quavedor.feature.trips.TripsPagingSource;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import app.extensions.StaticMapUrlProvider;
import app.service.di.MapboxSetup;
import history.HistoryApi;
import login.LoginApi;
import account.profile.EmailConfirmationApi;
import account.profile.ProfileViewModelFactory;
import account.profile.UserRepositoryFactory;
import app.di2.LanguageSyncController;
import app.password.GsonStoreFactory;
import app.password.GsonTokenFactory;
import app.password.PasswordApi;
import app.password.PasswordService;
import app.password.SessionCacheFactory;
import app.settings.di.NewPasswordFragment_MembersInjector;
import app.settings.di.NewPasswordNavigatorFactory;
import app.settings.di.NewPasswordViewModelFactory;
import app.window.CurrentPasswordFragmentInjector;
import app.window.CurrentPasswordNavigatorFactory;
import app.window.CurrentPasswordViewModelFactory;
import com.quavedor.feature.settings.editprofile.password.current.ChangePasswordViewModel;
import com.quavedor.feature.settings.editprofile.password.current.CurrentPasswordFragment;
import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordFragment;
import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordViewModel;
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver;
import ui.screen.ValueFactory;
import app.deleteaccount.DeleteAccountFragmentInjector;
import app.deleteaccount.DeleteAccountFragmentModule;
import app.deleteaccount.DeleteAccountViewModelFactory;
import com.quavedor.data.deleteaccount.DeleteAccountApi;
import com.quavedor.data.deleteaccount.DeleteAccountFactory;
import com.quavedor.feature.settings.deleteaccount.DeleteAccountFragment;
import com.quavedor.feature.settings.deleteaccount.DeleteAccountViewModel;
import com.quavedor.feature.emailconfirmation.EmailConfirmationViewModel;
import emailconfirmation.EmailConfirmationPresenter_Factory;
import app.account.SignOutUseCase;
// map
import app.payment.viewmodel.Fleet;
import app.payment.viewmodel.FleetRepository;
import app.payment.viewmodel.FleetsApi;
import java.util.List;
import com.quavedor.location.gms.SettingsChecker;
import android.graphics.drawable.Drawable;
import app.map.marker.MapMarkers;
import app.map.vehiclefilter.VehicleImageDrawableIdProvider;
import app.map.vehiclefilter.VehicleModelFilterFragment;
import app.map.vehiclefilter.VehicleModelFilterPresenter;
import app.map.vehiclefilter.VehicleModelIconProvider;
import icons.ColoredIconManager;
import com.quavedor.wallet.WalletActivity;
import com.quavedor.wallet.WalletNavigator;
import com.quavedor.wallet.invoice.InvoiceListFragment;
import app.injection.invoice.InvoiceFactory;
import app.invoices.InvoiceApi;
import com.quavedor.payments.ui.current.CurrentPaymentMethodFragment;
import feature.payments.current.CurrentPaymentMethodFragmentInjector;
import feature.payments.current.CurrentPaymentMethodProvider;
import com.quavedor.payments.PaymentMethodsFormatter;
import com.quavedor.payments.PaymentMethodsImageSetupProvider;
import com.quavedor.payments.UnknownPaymentMethodFormatter;
import com.quavedor.payments.UnknownPaymentMethodImageLoader;
import app.payments.stripe.StripeCardMethodFormatter;
import app.payments.stripe.StripeCardImageProvider;
import java.util.Arrays;
import java.util.HashSet;
import app.di.feature.RegistrationComponent;
import app.extensions.PhoneNumberFormatter;
import app.injection.TermsFragment;
import app.injection.TermsPresenter;
import app.provide.services.RegistrationController;
import app.provide.services.RegistrationTokenProvider;
import app.register.email.EmailPasswordPresenter;
import app.register.email.RegisterEmailPasswordFragment;
import app.register.email.WindowProviderFactory;
import app.register.phone.PhoneNumberPresenter;
import app.register.phone.RegisterPhoneNumberFragment;
import app.rental.di2.PhoneConfirmationFragment;
import app.rental.di2.PhoneConfirmationPresenter;
import app.rental.di2.PhoneEntryController;
import app.rental.di2.ResendTicker;
import app.rental.di2.VerificationCodeProcessor;
import app.ui.ErrorComponentFactory;
import creditcard.state.MotorVehicleReportFragment;
import creditcard.state.MotorVehicleReportPresenter;
import io.reactivex.Observable;
import kotlin.LazyKt;
import register.welcome.WelcomeFragment;
import register.welcome.WelcomePresenter;
import app.di.documentupload.IdentificationDocumentUploader;
import app.upload.AwsConfig;
import app.di2.UploadConfigFactory;
import app.upload.UploadModule;
import app.upload.UploadComponent;
import registration2.DocumentUploadApi;
// offers
import app.offers.ContractsApi;
import app.offers.OfferContractViewModel;
import app.benefit.di.UserReferralStateSource;
import com.quavedor.feature.pelnevel.PelneVelActivity;
import com.quavedor.feature.pelnevel.PelneVelFragment;
import com.quavedor.feature.pelnevel.ReferralLinkGenerator;
import com.quavedor.offer.OffersActivity;
import com.quavedor.offer.contract.OfferContractFragment;
import pelnevel.DynamicLinkProvider;
import pelnevel.FirebaseDeepLinkConfiguration;
import pelnevel.ReferralDeepLinkFactory;
import pelnevel.ReferralShareController;
import com.quavedor.feature.pelnevel.PelneVelPresenter;
import app.subscription.SubscriptionRepository;
import com.quavedor.subscription.SubscriptionActivity;
import app.subscription.SubscriptionActivityMembersInjector;
import app.subscription.injection.FragmentTagFactory;
import app.subscription.injection.SubscriptionApiFactory2;
import app.subscription.injection.SubscriptionDetailsConfigFactory;
import app.subscription.injection.SubscriptionDetailsFragmentInjector;
import app.subscription.injection.SubscriptionDetailsInteractorFactory;
import app.subscription.injection.SubscriptionDetailsPresenterFactory;
import app.subscription.injection.SubscriptionDetailsViewModelFactory;
import com.quavedor.subscription.details.SubscriptionDetailsFragment;
import com.quavedor.subscription.details.SubscriptionDetailsInteractor;
import subscriptionlist.SubscriptionViewModel;
import app.account.SettingsActivityMembersInjector;
import app.account.SettingsFactory;
import app.account.SettingsFragmentMembersInjector;
import com.quavedor.feature.settings.SettingsActivity;
import com.quavedor.feature.settings.SettingsFragment;
import com.quavedor.feature.settings.editprofile.name.EditNameFragment;
import feature.editprofile.name.EditNameFragment_MembersInjector;
import feature.editprofile.name.EditNamePresenter_Factory;
// platform
import androidx.datastore.preferences.rxjava2.RxPreferenceDataStoreBuilder;
import app.di2.ProviderFactory;
import app.notifications.DefaultFactory;
import app.notifications.DependencyInjector;
import app.notifications.MessagingServiceInjectorImpl;
import app.notifications.NotificationPermissionHelper;
import app.notifications.NotificationTokenSyncController;
import app.notifications.RefreshHandler;
import app.notifications.ServiceFactory;
import com.quavedor.feature.notifications.QuavedorMessagingService;
import pushtoken.PushTokenApi;
import pushtoken.PushTokenSyncStore;
// start
import app.account.header.CoordinatorProvider;
import app.account.header.MainActivityMembersInjector;
import app.account.header.MainPresenterProvider;
import app.activity.RentalSettings;
import app.activity.ReservationFlowController;
import app.activity.SoundEffectPlayer;
import app.activity.SystemTimeDeltaProvider;
import app.di.booking.RentalSystemRepository;
import app.map.di.RentalFlowController;
import app.rental.di.ReservationPreChecksController;
import app.rental.di.ReserveButtonDialogContentProvider;
import app.vehicles.VehicleDataRepository;
import app.vehicles.VehicleDataRetrieveErrorParser;
import app.vehicles.VehiclesApi;
import com.quavedor.feature.main.DeepLinkParser;
import com.quavedor.feature.main.ExternalCheckoutHandler;
import com.quavedor.feature.main.ExternalRentalHandler;
import com.quavedor.feature.main.MainActivity;
import com.quavedor.feature.main.MainPresenter;
import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalUserInputCollector;
import emailconfirmation.EmailConfirmationTokenExtractor;
import passwordreset.ResetLinkParser;
import app.factories.ContextFactory;
import app.factories.CreatorFactory;
import app.factories.ErrorReporterCreatorFactory;
import app.factories.ErrorReporterFactory;
import app.factories.PairCreatorFactory;
import app.factories.PairFactory;
import app.factories.PrefixesBasedSlideDeckSource;
import app.factories.PrimaryFactory;
import com.quavedor.feature.slidedeck.SlideDeckFactory;
import com.quavedor.feature.slidedeck.SlideDeckFragment;
import app.di.providers.PasswordResetApi;
import app.di.providers.PasswordResetErrorParser;
import app.di.providers.PasswordResetRepository;
import com.quavedor.feature.login.LoginActivity;
import com.quavedor.feature.login.LoginFragment;
import com.quavedor.feature.login.PasswordResetViewModel;
import credentials.LoginWindowProvider;
import passwordreset.ResetPasswordFragment;
import passwordreset.ResetPasswordPresenter;
import app.linking.injection.LinkHandlerInjectorImpl;
import com.quavedor.feature.linking.LinkHandlerActivity;
import app.di.offers.BestSystemSelector;
import app.di.offers.OfferApi;
import app.di.offers.OffersViewModel;
import app.offers.OfferContractsViewModel;
import app.profile.ProfileViewModel;
import app.profile.WalletServiceFactory;
import com.quavedor.offer.passes.OfferPassesFragment;
import com.quavedor.wallet.WalletFragment;
import belsanix.BelsaNixPreviewFragment;
import belsanix.BelsaNixStateHolder;
import com.quavedor.feature.settings.editprofile.mail.EditMailFragment;
import app.inject.mail.EditMailInjector;
import app.inject.mail.MailFormProvider;
import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDateFragment;
import app.di.birthdate.EditBirthDateFragmentMembersInjector;
import app.di.birthdate.EditBirthDatePresenterFactory;
import app.checkout.navigation.ProfilePresenter;
import app.checkout.navigation.RegisterProfileFragment;
import app.injection.service.CustomerServiceDialer;
import app.injection.service.CustomerServiceSelector;
import android.location.Geocoder;
import app.di.rental2.VehicleConditionsStore;
import app.di.rental2.VehicleDetailsLoader;
import app.geocoding.ReverseGeocoder;
import app.map.contracts.RentalPaymentSource;
import app.map.di.FlagRelay;
import app.route.RouteRepository;
import directions.DirectionsRouteFetcher;
import com.quavedor.offer.coupon.CouponFragment;
import com.quavedor.offer.coupon.CouponRedemptionViewModel;
import com.quavedor.offer.coupon.CouponRepository;
import com.quavedor.offer.detail.OfferDetailFragment;
import com.quavedor.offer.detail.OfferDetailViewModel;
import com.quavedor.payments.PaymentErrorMapper;
import offer.claim.PaymentMethodsFactory;
import offer.claim.PaymentSessionFactory;
import offer.coupon.di.CouponApi;
import offer.coupon.di.CouponFragmentMembersInjector;
import offer.coupon.di.PromoCodeErrorParser;
import android.os.Parcelable;
import app.payments.stripe.PaymentCompleteAdapter;
import app.payments.stripe.PaymentIntentApi;
import paymentsheet.PaymentSheetCallback;
import paymentsheet.PaymentSheetDialogFragment;
import paymentsheet.PaymentVm;
import com.quavedor.payments.TypedRequestApi;
import com.quavedor.payments.PaymentAuthenticatorUniversalHeadlessFragment;
import com.quavedor.payments.PaymentProcessorsKind;
import com.quavedor.payments.PaymentsCoreComponentExtension;
import app.payments.stripe.PaymentsFactoryModule;
import com.quavedor.wallet.invoice.failed.FailedInvoiceFragment;
import com.quavedor.wallet.invoice.failed.FailedInvoiceViewModel;
import com.quavedor.wallet.invoice.failed.InvoiceChargeApi;
import com.quavedor.wallet.invoice.failed.InvoiceChargeViewModel;
import com.quavedor.wallet.invoice.failed.InvoiceController;
import com.quavedor.payments.ui.updatepaymentuniversal.UpdatePaymentUniversalFragment;
import feature.documentupload.SelfieFragment;
import feature.documentupload.SelfiePresenterFactory;
import feature.documentupload.SelfieUploadPresenter;
import feature.documentupload.UpdateSelfieUploadPresenter;
import com.quavedor.feature.documentupload.DocumentUploadPresenterFactory;
import com.quavedor.feature.documentupload.DocumentUploadReducer;
import com.quavedor.feature.documentupload.DocumentUploadTransformer;
import com.quavedor.feature.documentupload.IdentificationDocumentFragment;
import com.quavedor.feature.documentupload.service.DocumentUploadService;
import com.quavedor.feature.documentupload.service.DocumentsUploadService;
import app.di.documentupload.IdentificationDocumentPresenterFactory;
import documentupload.di.IdentificationDocumentUploadPresenter;
import documentupload.di.ServiceDocumentUploadPresenter;
import app.provide.upload.DocumentsUploadServiceInjector;
import app.provide.upload.IdentificationUploadPresenter;
import app.analytics.NoOpTracker;
import register.di.IxsafenApplicantApi;
import register.di.IxsafenApplicantIdController;
import register.di.RegisterIxsafenFactory;
import register.ixsafen.IxsafenAuthorisationFragment;
import register.ixsafen.IxsafenPresenterFactory;
import register.ixsafen.IxsafenPresenterSetup;
import app.help.HelpFragment_MembersInjector;
import app.help.HelpPresenterFactory;
import app.help.HelpStateFactory;
import app.di.reportproblem.ReportProblemFactory;
import app.di.reportproblem.ReportProblemMembersInjector;
import app.provide.core.DamageReportApi;
import app.provide.core.ProblemReportErrorParser;
import app.provide.core.ProblemReportRepository;
import app.upload.ImageUploader;
import com.quavedor.feature.help.HelpFragment;
import com.quavedor.feature.reportproblem.ReportProblemFragment;
import systems.SystemsFragment;
import systems.SystemsPresenter;
import com.quavedor.feature.register.RegisterActivity;
import com.quavedor.feature.register.RegisterPresenter;
import registration.StepFragmentFactory;
import app.registration.outcome.RegisterFinalizeFragment;
import app.registration.outcome.RegisterFinalizePresenter;
import app.camera.CameraCacheCleaner;
import app.benefit.di.BenefitViewModelFactory;
import app.benefit.di.PromoCodeRepository;
import app.api2.IncidentApi;
import services.VehicleActionErrorMapper;
import services.VehicleActionRepository;
import services.VehicleActionsViewModel;
import com.quavedor.offer.creditpacks.CreditPacksActivity;
import com.quavedor.offer.creditpacks.OfferCreditPacksFragment;
import com.quavedor.feature.settings.editprofile.address.EditAddressFragment;
import app.di.settings.AddressPresenterFactory;

import app.activity.IncentiveZoneMonitor;
import app.activity.RentalVehicleStream;
import app.di.reportdata.LockedVehicleSharedViewLogic;
import app.di.reportdata.UserLocationErrors;
import app.di.reportdata.ReportDataFactory;
import app.di.afterrental.AfterRentalViewGroupMembersInjector;
import app.di.booking.BookingFlowProvider;
import app.di.rental2.RentalFactory_Factory;
import app.rental.di2.RentalMembersInjector;
import app.activity.AggregateFactory;
import app.activity.CompositeFactory;
import services.ConfigFactory;
import services.ServiceGraphFactory;
import app.incentive.map.HubIncentiveController;
import app.incentive.map.HubIncentiveDataProvider;
import app.incentive.map.IncentiveZoneStateSource;
import app.incentive.map.ZoneIncentiveController;

import com.quavedor.data.registration.model.RegistrationStepEnum;
import app.payments.stripe.FragmentFunctionFactory;

import app.accountwarning.AccountInfoUiErrorFactory;
import app.accountwarning.AccountWarningViewModel;
import com.quavedor.feature.trips.tripdetails.TripDetailsFragment;
import trip.details.TripDetailsPresenterFactory;
import trip.details.TripDetailsFragmentInjector;
import app.rental.state.StateCallback;
import app.state.ClientInitializer;
import app.state.ClientRegistry;

import app.provide.rental.EndActiveRentalButtonInjector;
import app.provide.rental.RentalPresenterProvider;
import app.rental.errordismissal.ErrorDismissalFactory;
import app.rental.errordismissal.PolicyErrorDismissalInjector;
import com.quavedor.feature.map.rental.views.errordismissal.PolicyErrorDismissalViewGroup;
import com.quavedor.feature.map.rental.views.rental.endrental.EndActiveRentalButton;
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonMembersInjector;
import app.di.afterrental.AfterRentalPresenterFactory;
import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalViewGroup;
// The rental action buttons of the map screen's vehicle pane
import app.di.rental.EndPauseRentalButtonMembersInjector;
import app.di.rental.EndPauseRentalPresenterFactory;
import app.rental.di.RentalScreenFactory;
import app.rental.di.RentalViewModelFactory;
import app.rental.di.ReserveButton_MembersInjector;
import com.quavedor.feature.map.rental.views.pause.endrental.EndPauseRentalButton;
import com.quavedor.feature.map.rental.views.pause.resumerental.ResumeRentalButton;
import com.quavedor.feature.map.rental.views.pause.resumerental.ResumeRentalButtonMembersInjector;
import com.quavedor.feature.map.rental.views.pause.resumerental.ResumeRentalFactory;
import com.quavedor.feature.map.rental.views.rental.pauserental.PauseRentalButton;
import com.quavedor.feature.map.rental.views.rental.pauserental.PauseRentalButtonMembersInjector;
import com.quavedor.feature.map.rental.views.rental.pauserental.PauseRentalFactory;
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButton;
import com.quavedor.feature.map.rental.views.reservation.cancel.CancelReservationButton;
import com.quavedor.feature.map.rental.views.reservation.cancel.CancelReservationButtonMembersInjector;
import com.quavedor.feature.map.rental.views.reservation.cancel.CancelReservationFactory;
import com.quavedor.feature.map.rental.views.reservation.directcheckin.CurrentSelectionSystemProvider;
import com.quavedor.feature.map.rental.views.reservation.directcheckin.DirectCheckInButton;
import com.quavedor.feature.map.rental.views.reservation.directcheckin.DirectCheckInButtonMembersInjector;
import com.quavedor.feature.map.rental.views.reservation.directcheckin.DirectCheckInFactory;
import com.quavedor.feature.map.rental.views.reservation.startrental.ActiveReservationSystemProvider;
import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalActionFactory;
import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalButton;
import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalButtonMembersInjector;
import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalViewModelFactory;
import com.quavedor.feature.map.rental.views.vehicleselected.startreservation.ReserveButton;
import com.quavedor.feature.map.rental.views.vehicleselected.PricingRowItem;
import app.di.rental2.PricingRowItem_MembersInjector;
import app.injection.overlay.LoadingOverlayFactory;
import app.injection.overlay.LoadingOverlayInjector;
import com.quavedor.feature.map.rental.views.loading.LoadingOverlayViewGroup;

import app.linking.injection.LinkHandlerProvider;
import app.linking.injection.RedeemPromoCodeInjectorImpl;
import com.quavedor.feature.linking.RedeemPromoCodeFromLinkActivity;
import jf.ContractsBottomSheetFragment;
import app.resources.card.BenefitCardDetailsActivityMembersInjector;
import app.resources.card.BenefitCardDetailsRepository;
import app.resources.card.BenefitCardService;
import app.resources.card.BenefitCardViewState;
import com.quavedor.belsanix.details.BenefitCardConnectViewModel;
import com.quavedor.belsanix.details.BenefitCardDetailsActivity;
import com.quavedor.belsanix.details.BenefitCardDetailsFragment;
import com.quavedor.belsanix.details.BenefitCardDetailsViewModel;
import com.quavedor.belsanix.details.backup.BenefitCardBackupFlowFragment;
import com.quavedor.belsanix.details.backup.BenefitCardBackupNumberFragment;
import app.inject.backup.BenefitCardBackupFlowInjector;
import app.inject.backup.BenefitCardBackupNumberInjector;

/**
 * The application component, hand-written in the style of the checked-in generated code: it
 * takes the core component, injects App, and serves each Activity, Fragment, Service and View its
 * members through dagger-android's DispatchingAndroidInjector, from the map built in
 * {@link #injectorFactories()} (one entry a class, each calling that class's checked-in
 * *MembersInjector).
 */
public final class AppComponent implements AndroidInjector<App>, PaymentsCoreComponentExtension {

  /**
   * The parent graph. Almost every object here takes its context, Gson, Retrofit instances,
   * session manager, analytics or config provider from it.
   */
  private final CoreComponent coreComponent;

  /**
   * Shared by every object that is handed activityProvider.get(): the update prompter, slide-deck
   * launchers, the review launcher, the referral share controller and the customer-service dialer.
   */
  private Provider<ActivityProvider> activityProvider;

  /**
   * Read once from FlavorConfigProvider. The zone config, app config, menu handler, switch tags
   * and map setup are all derived from this value.
   */
  private Provider<FlavorConfig> flavorConfig;

  /**
   * One configuration repository for the app. The hidden-vehicle filter, the activity controller,
   * MainActivity, the config-refresh callbacks and most screens read this instance.
   */
  private Provider<ConfigurationRepository> configurationRepository;

  /**
   * Built by SessionFactory from about fifteen providers. The rental buttons, stores, presenters
   * and sign-out all share this one instance through activityController.get().
   */
  private Provider<ActivityController> activityController;

  // map
  private Provider<FleetRepository> fleetRepository;
  /**
   * One filter for the app. Every VehicleModelsController, the filter screen, the filter button
   * and trip details all read the same hidden set.
   */
  private Provider<HiddenVehicleFilter> hiddenVehicleFilter;

  /**
   * Read out of locationComponent, so the repository handed to App, the map and the rental code is
   * the component's own.
   */
  private Provider<LocationRepository> locationRepository;
  private Provider<app.location2.LocationComponent> locationComponent;

  /** The last browsed system and fleet, one store for the app (its file takes a single DataStore). */
  private Provider<app.melroro.FleetIncentiveStore> lastBrowsedStore;

  /**
   * The known rental systems, shared by the map, booking, help, problem reports, trip details,
   * offers and registration.
   */
  private Provider<RentalSystemRepository> rentalSystemRepository;

  /**
   * One player for the app. Building it also builds the activity controller if nothing has
   * requested the controller yet.
   */
  private Provider<SoundEffectPlayer> soundEffectPlayer;

  /**
   * The network and storage module (app/di/network): the APIs on the authenticated Retrofit, and AppStorage's stores,
   * each seeded with its shared-preferences migration.
   */
  private final app.di.network.ApiServiceFactory apiServiceFactory = new app.di.network.ApiServiceFactory();
  /**
   * A plain module object like apiServiceFactory. Its factories are combined with
   * secondaryRetrofit to create the service interfaces.
   */
  private final app.di.network.RentalServiceFactory rentalServiceFactory = new app.di.network.RentalServiceFactory();
  /**
   * Returns the core component's secondary Retrofit on every get, with no caching at this level.
   * Every API in this class except LoginViewModel's auth service is created on it.
   */
  private Provider<Retrofit> secondaryRetrofit;
  /**
   * Factory for the versioned JSON stores. It is built once, from the app context, the shared
   * logger and the core Gson.
   */
  private Provider<RxVersionedJsonStore.Factory> jsonStores;
  /**
   * Passed alongside jsonStores into the store factories for rental detail, rental builder, rental
   * list and user profile. The ItemList and CategoryMap stores are built without it.
   */
  private Provider<app.di.network.SharedPrefsDelegates> prefsMigrations;

  /**
   * Private, so create() is the only way in. Every Provider field stays null until initialize()
   * has run, which is why the constructor calls it before anything else can.
   */
  private AppComponent(CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
    initialize();
  }

  /**
   * The app-wide objects of the rental activity, each built once on first use: the stores are app/di/network/AppStorage's,
   * the APIs come from its ApiServiceFactory and RentalServiceFactory on the authenticated Retrofit, and
   * ActivityController is made by its factory (app/activity/SessionFactory).
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // The provider lambdas below capture this context, so any object built later still receives
    // the core component's context.
    Context context = coreComponent.getContext();
    // getApplicationContext() is cast to Application, which is the type ActivityTracker takes.
    this.activityProvider = DoubleCheck.provider(() -> new ActivityTracker((Application) context.getApplicationContext()));
    // DoubleCheck.provider memoizes: the lambda runs under a lock on the first get() only, and
    // every later get() returns that object. Providers that are not wrapped this way run their
    // lambda again on every get().
    this.flavorConfig = DoubleCheck.provider(FlavorConfigProvider.INSTANCE::getFlavorConfig);
    // Derived from the flavour config, so it forces flavorConfig's first get. It stays a local,
    // reachable only through the providers that capture it.
    Provider<ZoneFeatureConfig> zoneFeatureConfig = DoubleCheck.provider(() -> FlavorConfigProvider.INSTANCE.getAppConfig(flavorConfig.get()));
    this.jsonStores = DoubleCheck.provider(() -> new RxVersionedJsonStore.Factory(context, ErrorTracker.LoggerHolder.getLogger(), coreComponent.getGson()));
    // A method reference, not DoubleCheck: each get() asks the core component again.
    this.secondaryRetrofit = coreComponent::getSecondaryRetrofit;
    // The migrations receive the context, Gson and logger as providers, so nothing is read from
    // the core component until a store asks for them.
    this.prefsMigrations = app.di.network.SessionHolderProvider.create(app.prefs.migration.ErrorReporterFactory.create(
        () -> context, coreComponent::getGson, ErrorTracker.LoggerHolder::getLogger));
    // One connectivity monitor shared by configuration, the activity controller and fleets. The
    // map's vehicle search in mapPresenter builds its own.
    Provider<ConnectivityFlow> connectivity = DoubleCheck.provider(() -> new ConnectivityFlow(context));
    Optional<Object> none = (Optional<Object>) (Optional<?>) Optional.None.INSTANCE;
    // Every argument is resolved inside the lambda. The detail store, vehicle service, update
    // prompter, zone config and clock are therefore only touched when the repository is first
    // requested.
    this.configurationRepository = DoubleCheck.provider(() -> new ConfigurationRepository(
        app.di.network.RentalDetailFactory.create(jsonStores, prefsMigrations).get(),
        app.di.network.VehicleServiceProvider.create(rentalServiceFactory, secondaryRetrofit).get(),
        connectivity.get(),
        new PlayStoreUpdatePrompter(context, activityProvider.get()),
        coreComponent.getGson(),
        zoneFeatureConfig.get(),
        coreComponent.getClock(),
        ContextBoundProvider.provideContextService(context)));
    // The repository factory receives each error parser as a provider. The parsers that need Gson
    // read it from the core component when they are created, and DoubleCheck keeps the one
    // repository.
    Provider<RentalRepository> rentalRepository = DoubleCheck.provider(app.di.network.RepositoryFactory.create(apiServiceFactory, secondaryRetrofit,
        () -> new ReserveErrorParser(coreComponent.getGson()),
        () -> new RentalErrorMapper(coreComponent.getGson()),
        CheckoutErrorParser::new,
        ApiErrorMapper::new,
        () -> new HubErrorMapper(coreComponent.getGson()),
        coreComponent::getEventTracker));
    // Routes to the synchronized lazy accessor below, so every consumer given this provider shares
    // the single profile repository.
    Provider<ProfileRepository> profileRepository = this::profileRepository;
    // Built once, from the configuration repository, a store from RentalBuilderProvider and the
    // zone config.
    this.hiddenVehicleFilter = DoubleCheck.provider(() -> new HiddenVehicleFilter(
        configurationRepository.get(),
        app.di.network.RentalBuilderProvider.create(jsonStores, prefsMigrations).get(),
        zoneFeatureConfig.get()));
    // The activity controller receives this one instance. Other call sites create their own
    // controllers over the same filter, and those behave identically because every member only
    // delegates to the filter.
    Provider<VehicleModelsController> vehicleModelsController = DoubleCheck.provider(() -> new VehicleModelsController(hiddenVehicleFilter.get()));
    // The counters, launcher and config each take the application context. The launcher also takes
    // the current activity and the dialog found by ReviewDialogLocator.
    Provider<ReviewPromptController> reviewPromptController = DoubleCheck.provider(() -> new ReviewPromptController(
        new ReviewCounters(PreferencesProvider.INSTANCE.preferencesFrom(context)),
        new ReviewLauncher(activityProvider.get(), ReviewDialogLocator.INSTANCE.findDialog(context)),
        new ReviewConfig(ResourcesProvider.INSTANCE.resourcesFrom(context))));
    // the Play-services location-settings check
    // the location component: its repository, and the engine factory it binds into LocationFragment
    this.locationComponent = DoubleCheck.provider(() -> app.location2.LocationComponent.Companion.getFactory()
        .create(coreComponent, ErrorTracker.LoggerHolder::getLogger));
    // Depends on locationComponent, so the component is built on the first use of either provider.
    this.locationRepository = DoubleCheck.provider(() -> locationComponent.get().getRepository());
    // Every dependency is passed as a provider. DoubleCheck calls the factory's get() once, on the
    // first request, and profileRepository goes through the lazy accessor.
    this.activityController = DoubleCheck.provider(SessionFactory.create(
        flavorConfig,
        app.di2.RepositoryFactory.create(flavorConfig, configurationRepository),
        rentalRepository,
        () -> new Presenter(new Session()),
        coreComponent::getSessionManager,
        () -> new SlideDeckLauncher(activityProvider.get()),
        profileRepository,
        coreComponent::getAnalytics,
        () -> new CurrentActivityRepository(app.di.network.RentalListFactory.create(jsonStores, prefsMigrations).get()),
        vehicleModelsController,
        locationRepository,
        () -> new ActivityTransitionLogger(flavorConfig.get()),
        connectivity,
        reviewPromptController,
        configurationRepository));
    // map: the fleets of a system, refreshed from the backend and kept in AppStorage's store
    this.fleetRepository = DoubleCheck.provider(() -> app.payment.viewmodel.PaymentViewModelFactory.newInstance(
        app.di.network.ServiceDFactory.create(apiServiceFactory, secondaryRetrofit).get(),
        coreComponent.getSessionManager(),
        connectivity.get(),
        app.di.network.CategoryMapFactory.create(jsonStores).get()));
    // Built once. The profile comes from the lazy accessor, so building this may also create the
    // profile repository.
    this.rentalSystemRepository = DoubleCheck.provider(() -> BookingFlowProvider.provideBookingFlow(
        configurationRepository.get(), locationRepository.get(), profileRepository(), coreComponent.getAnalytics()));
    // The player takes the activity controller, so creating the player also creates the controller
    // if needed.
    this.soundEffectPlayer = DoubleCheck.provider(() -> new SoundEffectPlayer(context, activityController.get()));
    // One last-browsed store, built on an ItemListFactory JSON store without a prefs migration.
    this.lastBrowsedStore = DoubleCheck.provider(() -> app.melroro.FleetIncentiveStoreFactory.provide(app.di.network.ItemListFactory.create(jsonStores).get()));
  }

  /** The current rental activity and its transitions (reserve, start, pause, resume, end), one for the app. */
  public ActivityController activityController() {
    return activityController.get();
  }

  // where the device is, as the location updates post it (the rental start's system, the check-out position)
  public LocationRepository locationRepository() {
    return locationRepository.get();
  }

  /** The location component (App hands it to LocationFragment through Context.locationComponent). */
  public app.location2.LocationComponent locationComponent() {
    return locationComponent.get();
  }

  public ConfigurationRepository configurationRepository() {
    return configurationRepository.get();
  }

  public FlavorConfig flavorConfig() {
    return flavorConfig.get();
  }

  // map
  /** app/di2/AppModule's IconLoader: the vehicle marker icon of a model, drawn in the model's colour. */
  private VehicleModelIconProvider vehicleModelIconProvider() {
    // Returns a new provider object on every call. The context is read through a method reference
    // when the icon provider is built.
    return app.di2.VehicleModelIconProviderFactory.create(coreComponent::getContext).get();
  }

  /** The fleets of each rental system, for the map and its fleet switch. */
  public FleetRepository fleetRepository() {
    return fleetRepository.get();
  }

  /**
   * Created lazily by the synchronized accessor below, and null until it is first requested.
   */
  private VehicleConditionsStore vehicleConditionsStore;

  /** Whether the map is on screen (MainMapFragment sets it while started); the vehicle conditions refresh when it comes back. */
  private final FlagRelay mapVisibility = new FlagRelay();

  public RentalSystemRepository rentalSystemRepository() {
    return rentalSystemRepository.get();
  }

  /** The conditions (incentives, contracts, pricing text) of the selected vehicle or hub's vehicles, one store for the app. */
  public synchronized VehicleConditionsStore vehicleConditionsStore() {
    // The check runs under the method's lock, so concurrent first calls still build only one
    // store. Every pane and incentive controller then sees the same conditions.
    if (vehicleConditionsStore == null) {
      // The vehicle data repository made here belongs to the store. mapPresenter and mainPresenter
      // build separate repositories over the same reservation service.
      vehicleConditionsStore = new VehicleConditionsStore(
          new VehicleDataRepository(app.di.network.ReservationServiceProvider.create(apiServiceFactory, secondaryRetrofit).get(), new VehicleDataRetrieveErrorParser()),
          coreComponent.getSessionManager(), activityController.get(), mapVisibility);
    }
    return vehicleConditionsStore;
  }

  /** The vehicle pane's details of a selected vehicle: address, walking route, pricing, conditions and model. */
  public VehicleDetailsLoader vehicleDetailsLoader() {
    // Builds a new loader on each call. The conditions store inside it is the shared one, passed
    // twice: directly and through RentalPaymentSource.
    return RentalFactory_Factory.newInstance(
        reverseGeocoder(),
        locationRepository.get(),
        routeRepository(),
        new RentalPaymentSource(flavorConfig.get(), profileRepository(), new SubscriptionRepository(configurationRepository.get(), profileRepository()),
            fleetRepository.get(), activityController.get(), vehicleConditionsStore()),
        vehicleConditionsStore(),
        new VehicleModelsController(hiddenVehicleFilter.get()));
  }

  /**
   * The map screen's presenter (MainMapFragment's injector hands it to the fragment): one camera-request holder
   * (MapPresenterState) shared by the presenter and its approach controllers, one last-browsed fleet store shared by
   * the initial camera target and the browsing controller.
   */
  public com.quavedor.feature.map.MapPresenter mapPresenter() {
    // Each call builds a complete new presenter graph, apart from the DoubleCheck-backed objects
    // and the lazy singletons.
    Context context = coreComponent.getContext();
    // A fresh holder for each presenter. The Bundle factory captures it through a lambda and it is
    // also passed directly, so both sides use the same object.
    app.map.di.MapPresenterState cameraRequests = app.map.di.MapPresenterStateFactory.newInstance();
    // lastBrowsedStore is backed by DoubleCheck, so this is the app's single store and not one per
    // presenter.
    app.melroro.FleetIncentiveStore lastBrowsed = lastBrowsedStore.get();
    // Not memoized: each get() makes a new controller, but every one of them wraps the single
    // hidden-vehicle filter.
    Provider<VehicleModelsController> vehicleModels = () -> new VehicleModelsController(hiddenVehicleFilter.get());
    // The vehicle search takes providers, so its repository, service, connectivity monitor and
    // session manager are only built when it uses them. mapVisibility is the same relay that
    // MainMapFragment receives through injectRouter.
    Provider<app.melroro.VehicleMatchRepository> vehicles = app.melroro.ServiceFactory.create(
        () -> new VehicleDataRepository(app.di.network.ReservationServiceProvider.create(apiServiceFactory, secondaryRetrofit).get(), new VehicleDataRetrieveErrorParser()),
        vehicleModels, () -> mapVisibility, () -> app.di.network.ServiceEFactory.create(apiServiceFactory, secondaryRetrofit).get(),
        () -> new ConnectivityFlow(context), coreComponent::getSessionManager, configurationRepository);
    // The method references to incentiveZoneStateSource, routeRepository and
    // hubIncentiveDataProvider build new objects per get(). The conditions store inside each of
    // them is still the shared one.
    return app.map.di.MapScreenFactory.newInstance(
        activityController.get(),
        new com.quavedor.feature.map.CameraTargetResolver(rentalSystemRepository.get(), locationRepository.get(), lastBrowsed, fleetRepository.get()),
        locationRepository.get(),
        app.melroro.RootBuilderProvider.create(app.melroro.RootFactory.create(rentalSystemRepository, fleetRepository, activityController,
            locationRepository, vehicles, vehicleModels, configurationRepository, this::incentiveZoneStateSource, () -> lastBrowsed)).get(),
        app.melroro.BundleBuilderFactory.create(app.melroro.BundleFactory.create(locationRepository, this::routeRepository,
            rentalSystemRepository, fleetRepository, () -> cameraRequests, this::hubIncentiveDataProvider, this::incentiveZoneStateSource)).get(),
        app.melroro.SessionBuilderProvider.create(app.melroro.SessionBuilderFactory.create(rentalSystemRepository, fleetRepository,
            this::hubIncentiveDataProvider, this::incentiveZoneStateSource)).get(),
        rentalSystemRepository.get(),
        cameraRequests,
        vehicleModels.get(),
        accountWarningViewModel(),
        app.melroro.ContextFactory.provide(context),
        app.map.di.MapPresenterModelFactory.newInstance(reverseGeocoder(),
            flavorConfig.get(), new AppLanguageApiCodeProvider(context)));
  }

  /** Addresses for places (none when the device has no geocoder): the map's hub pane, its presenter, a trip's details. */
  private ReverseGeocoder reverseGeocoder() {
    // The device geocoder comes from GeocoderFactory, with the context read on demand. Each call
    // wraps it in a new ReverseGeocoder.
    return new ReverseGeocoder(app.di2.GeocoderFactory.create(coreComponent::getContext).get());
  }

  /** The map's selection (vehicle or hub pane, rental mode, booking overlay), for MainMapFragment. */
  public com.quavedor.feature.map.MapViewModel mapViewModel() {
    // Passes method references, so a vehicle details loader, reverse geocoder or route repository
    // is created every time the view model's factories ask for one.
    return app.map.di.MapPresenterFactory.create(activityController, this::vehicleDetailsLoader,
        app.account2.AccountSessionFactory.create(this::reverseGeocoder, locationRepository,
            app.account2.AccountFactory.create(this::vehicleConditionsStore), this::routeRepository),
        configurationRepository, fleetRepository).get();
  }

  public static AppComponent create(CoreComponent coreComponent) {
    // A null core component throws NullPointerException here, before any wiring starts.
    return new AppComponent(Preconditions.checkNotNull(coreComponent));
  }

  public CoreComponent getCoreComponent() {
    return coreComponent;
  }

  /**
   * The injector map. An area adds its screen with one entry, for example
   * {@code .put(MainActivity.class, injector((MainActivity a) -> MainActivityMembersInjector.injectAnalytics(a, coreComponent.getAnalytics())))}.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    // A new map, with new injector wrappers, on every call. The keys are exact classes, so a
    // subclass needs its own entry, and a second put for the same class would replace the first.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32)
        .put(DeleteAccountFragment.class, injector((DeleteAccountFragment f) -> {
          // The observer is built per injection from a new ValueFactory value and the helper that
          // DeleteAccountFragmentModule derives from this fragment.
          DeleteAccountFragmentInjector.injectSecureScreenObserver(f,
              new SecureScreenLifecycleObserver(ValueFactory.newInstance(), DeleteAccountFragmentModule.provideFragmentHelper(f)));
          DeleteAccountFragmentInjector.injectViewModelFactory(f, coreComponent.getSignOutManager());
          DeleteAccountFragmentInjector.injectNavigator(f, coreComponent.getAnalytics());
        }))
        .put(CurrentPasswordFragment.class, injector((CurrentPasswordFragment f) -> CurrentPasswordFragmentInjector.injectSecureScreenObserver(f,
            new SecureScreenLifecycleObserver(ValueFactory.newInstance(), CurrentPasswordNavigatorFactory.provideNavigator(f)))))
        .put(NewPasswordFragment.class, injector((NewPasswordFragment f) -> NewPasswordFragment_MembersInjector.injectSecureScreenObserver(f,
            new SecureScreenLifecycleObserver(ValueFactory.newInstance(), NewPasswordNavigatorFactory.navigator(f)))))
        .put(TripsActivity.class, injector((TripsActivity a) -> {
          // Screens built on the dagger-android base classes receive androidInjector(), so their
          // child fragments are injected from this same map.
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(a, androidInjector());
          // A new SessionGuard for this activity, holding the core repository and an intent aimed
          // at MainActivity, the same pair that sessionGuard() builds.
          a.setSessionVerifier(new SessionGuard(
              coreComponent.getRepository(), new Intent(coreComponent.getContext(), MainActivity.class)));
        }))
        .put(TripsListFragment.class, injector((TripsListFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // Each paging source is created on demand, with a new profile service made on the
          // secondary Retrofit.
          f.setViewModelProvider$app(() -> new TripsPagingSource(app.di.network.ProfileServiceProvider.create(apiServiceFactory, secondaryRetrofit).get()));
          // A new static-map URL provider per injection, built from the flavour's MapboxSetup.
          f.setMapUrlProvider$app(staticMapUrlProvider());
        }))
        // map
        .put(VehicleModelFilterFragment.class, injector((VehicleModelFilterFragment f) -> {
          app.di.presenter.PresenterMembersInjector.injectField(f, androidInjector());
          f.setVehicleModelIconProvider(vehicleModelIconProvider());
          // Every presenter receives the single hidden-vehicle filter. A model hidden in this
          // screen is therefore seen by the map's filter button and by every
          // VehicleModelsController.
          f.setPresenter(() -> new VehicleModelFilterPresenter(hiddenVehicleFilter.get(), new VehicleImageDrawableIdProvider(coreComponent.getContext())));
        }))
        // payments
        .put(WalletActivity.class, injector((WalletActivity a) -> {
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(a, androidInjector());
          // The guard is passed as a provider, so the injector builds it when it sets the field.
          new app.profile.WalletActivityMembersInjector(() -> new SessionGuard(
              coreComponent.getRepository(), new Intent(coreComponent.getContext(), MainActivity.class))).injectMembers(a);
        }))
        .put(InvoiceListFragment.class, injector((InvoiceListFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // The invoice list's data source is made only when the injector asks, on a service from
          // rentalServiceFactory.
          new app.injection.invoice.InvoiceInjector(() -> InvoiceFactory.newInstance(app.di.network.LocationServiceProvider.create(rentalServiceFactory, secondaryRetrofit).get())).injectMembers(f);
        }))
        .put(CurrentPaymentMethodFragment.class, injector((CurrentPaymentMethodFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // The view-model factory is passed as a lambda and calls profileRepository() when it
          // runs, so it always reaches the shared instance.
          CurrentPaymentMethodFragmentInjector.injectViewModelFactory(f, () -> CurrentPaymentMethodProvider.newInstance(profileRepository()));
          // The formatter and image setup are built fresh per injection, each as a set of two
          // handlers: the Stripe card handler and the unknown-method handler.
          CurrentPaymentMethodFragmentInjector.injectNavigator(f, paymentMethodsFormatter());
          CurrentPaymentMethodFragmentInjector.injectCoordinator(f, paymentMethodsImageSetupProvider());
        }))
        // regdocs: the registration steps, each with its presenter over the app's one RegistrationController
        .put(WelcomeFragment.class, injector((WelcomeFragment f) -> f.presenter = () -> new WelcomePresenter(registrationController())))
        .put(TermsFragment.class, injector((TermsFragment f) -> new app.injection.ProviderFieldInjector(() -> new TermsPresenter(registrationController())).injectMembers(f)))
        .put(RegisterEmailPasswordFragment.class, injector((RegisterEmailPasswordFragment f) -> new app.register.email.SecureFragmentMembersInjector(
            app.register.email.SecureScreenManagerFactory.create(this::registrationController),
            () -> new SecureScreenLifecycleObserver(ValueFactory.newInstance(), new app.register.email.SecureProvidesFactory(() -> f).get())).injectMembers(f)))
        .put(RegisterPhoneNumberFragment.class, injector((RegisterPhoneNumberFragment f) -> new app.register.phone.PresenterMembersInjector(
            app.register.phone.PresenterProvider.create(this::registrationController)).injectMembers(f)))
        .put(PhoneConfirmationFragment.class, injector((PhoneConfirmationFragment f) -> {
          RentalMembersInjector.injectConfig(f, new PhoneNumberFormatter(coreComponent.getContext()));
          // The tree holds no values for the resend countdown and the wait after a failed resend: 30 s and 5 s.
          RentalMembersInjector.injectProvider(f, () -> new PhoneConfirmationPresenter(
              new PhoneEntryController(registrationController(), 30L, 5L, new ResendTicker()), new VerificationCodeProcessor(registrationController())));
        }))
        .put(MotorVehicleReportFragment.class, injector((MotorVehicleReportFragment f) -> f.presenter = () -> new MotorVehicleReportPresenter(registrationController())))
        // the profile step
        .put(RegisterProfileFragment.class, injector((RegisterProfileFragment f) -> new app.checkout.navigation.NavigationMembersInjector(
            () -> new ProfilePresenter(registrationController())).injectMembers(f)))
        // the registration activity (its step routing and presenter) and the finalize screen (the upload service it waits for: docs8)
        .put(RegisterActivity.class, injector((RegisterActivity a) -> {
          // RegisterActivity takes plain field assignments instead of a members injector. Both
          // dispatchers are new per injection.
          a.androidInjector = androidInjector();
          // The view dispatcher lets views inflated inside the activity reach
          // viewInjectorFactories.
          a.viewInjector = viewInjector();
          // the card step (PAYMENT_METHOD) is built by the payments module's step provider
          a.registerStepsNavigator = new StepFragmentFactory(Collections.singletonMap(RegistrationStepEnum.PAYMENT_METHOD,
              FragmentFunctionFactory.provideFragmentFunction()), coreComponent.getAnalytics());
          // Each presenter shares the app's registration controller and registration state with
          // the step screens. The document upload service is new for each presenter.
          a.registerPresenter = () -> new RegisterPresenter(registrationController(), coreComponent.getAnalytics(),
              registrationComponent().getRegistrationState(), new DocumentUploadService(coreComponent.getContext()));
          // A new guard per injection, the same as every other signed-in screen.
          a.sessionVerifier = sessionGuard();
          a.analytics = coreComponent.getAnalytics();
        }))
        .put(RegisterFinalizeFragment.class, injector((RegisterFinalizeFragment f) -> f.presenter = () -> new RegisterFinalizePresenter(registrationController(),
            new DocumentUploadService(coreComponent.getContext()), promoCodeRepository(), new CameraCacheCleaner(coreComponent.getContext()))))
        // offers
        .put(OffersActivity.class, injector((OffersActivity a) -> {
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(a, androidInjector());
          // sessionGuard is passed as a method reference, so a new guard is built whenever the
          // injector asks.
          new app.di.offers.OffersActivityMembersInjectorImpl(this::sessionGuard).injectMembers(a);
        }))
        .put(OfferContractFragment.class, injector((OfferContractFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // Each view model creates a new contracts API proxy on the secondary Retrofit.
          f.setViewModelProvider(() -> new OfferContractViewModel(contractsApi()));
          // The app config is derived from the flavour config again on every injection.
          f.setFlavorConfig(FlavorConfigProvider.INSTANCE.getAppConfig(flavorConfig()));
          f.setAnalytics(coreComponent.getAnalytics());
        }))
        .put(PelneVelActivity.class, injector((PelneVelActivity a) -> {
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(a, androidInjector());
          // The same guard shape as the other signed-in activities.
          a.setSessionVerifier(sessionGuard());
        }))
        .put(PelneVelFragment.class, injector((PelneVelFragment f) -> new pelnevel.PelneVelFragmentInjector(coreComponent::getAnalytics,
            () -> new PelneVelPresenter(
              new ReferralLinkGenerator(new UserReferralStateSource(profileRepository()),
                  new DynamicLinkProvider(new ReferralDeepLinkFactory(dynamicLinkConfiguration())),
                  configurationRepository(), ErrorTracker.LoggerHolder.getLogger()),
              new ReferralShareController(coreComponent.getAnalytics(), activityProvider.get()))).injectMembers(f)))
        .put(SubscriptionActivity.class, injector((SubscriptionActivity a) -> {
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(a, androidInjector());
          // SubscriptionActivity's guard goes in through SubscriptionActivityMembersInjector
          // instead of a setter.
          SubscriptionActivityMembersInjector.injectDependency(a, sessionGuard());
        }))
        // a subscription's details (from the list), subscribing (free, or paid through the payment sheet) and
        // ending the renewal; the claim and the cancel view models share one interactor
        .put(SubscriptionDetailsFragment.class, injector((SubscriptionDetailsFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // The interactor is created before either factory, and both factory lambdas close over
          // it. A second injection of the fragment gets a new interactor.
          SubscriptionDetailsInteractor interactor = SubscriptionDetailsInteractorFactory.provideSubscriptionDetailsInteractor(
              SubscriptionApiFactory2.provideSubscriptionApi(coreComponent.getSecondaryRetrofit()), new PaymentErrorMapper(), profileRepository());
          SubscriptionDetailsFragmentInjector.injectTracker(f, coreComponent.getAnalytics());
          // The tag factory reads from the fragment itself through a lambda, and the subscription
          // repository is built on demand over the shared configuration and profile.
          SubscriptionDetailsFragmentInjector.injectConfigProvider(f, SubscriptionDetailsConfigFactory.create(
              FragmentTagFactory.create(() -> f), () -> new SubscriptionRepository(configurationRepository(), profileRepository())));
          SubscriptionDetailsFragmentInjector.injectPresenterProvider(f, SubscriptionDetailsPresenterFactory.create(() -> interactor));
          SubscriptionDetailsFragmentInjector.injectViewModelProvider(f, SubscriptionDetailsViewModelFactory.create(() -> interactor));
        }))
        // the passes on sale and the wallet (credit balance, passes summary, credit packs)
        .put(OfferPassesFragment.class, injector((OfferPassesFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // The listing presenter's factory receives offerApi and bestSystemSelector as method
          // references, so a new API proxy and selector are made whenever it builds a presenter.
          f.offersViewModel = app.di.offers.OfferListingPresenterFactory.create(app.di.offers.OfferListingPresenter_Factory.create(this::offerApi, this::bestSystemSelector)).get();
          f.offerContractsViewModelProvider = () -> new OfferContractsViewModel(contractsApi());
          f.analytics = coreComponent.getAnalytics();
        }))
        .put(WalletFragment.class, injector((WalletFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // Three providers, each building its object on demand: the contracts view model, the
          // profile view model over the shared profile, and the wallet service over offers, system
          // selection and configuration.
          new app.profile.WalletFragmentMembersInjector(
              () -> new OfferContractsViewModel(contractsApi()),
              () -> new ProfileViewModel(profileRepository()),
              () -> WalletServiceFactory.newInstance(offerApi(), bestSystemSelector(), configurationRepository())).injectMembers(f);
        }))
        .put(BelsaNixPreviewFragment.class, injector((BelsaNixPreviewFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // The state holder is built on demand over the shared configuration and profile
          // repositories.
          new belsanix.BelsaNixFragmentInjector(() -> new BelsaNixStateHolder(configurationRepository(), profileRepository())).injectMembers(f);
        }))
        // accounttrips
        .put(SettingsActivity.class, injector((SettingsActivity a) -> {
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(a, androidInjector());
          // The same guard shape, passed through SettingsActivityMembersInjector.
          SettingsActivityMembersInjector.injectCommon(a, new SessionGuard(
              coreComponent.getRepository(), new Intent(coreComponent.getContext(), MainActivity.class)));
        }))
        .put(SettingsFragment.class, injector((SettingsFragment f) -> {
          // The provider runs only when the fragment asks for its settings, and reads every
          // dependency at that moment.
          SettingsFragmentMembersInjector.injectSettingsProvider(f, () -> {
            // The application context is cast to App to reach its distance-unit and theme-chooser
            // components, which do not belong to this graph.
            App app = (App) coreComponent.getContext().getApplicationContext();
            return SettingsFactory.newInstance(signOutUseCase(), profileRepository(), configurationRepository(),
                app.getDistanceUnitComponent().getDistanceUnitRepository(), app.getThemeChooserComponent().getRepository());
          });
          // The fragment receives the flavour config itself.
          SettingsFragmentMembersInjector.injectFragmentDependency(f, flavorConfig());
        }))
        .put(EditNameFragment.class, injector((EditNameFragment f) -> EditNameFragment_MembersInjector.injectPresenter(f,
            () -> EditNamePresenter_Factory.newInstance(profileRepository()))))
        .put(EditMailFragment.class, injector((EditMailFragment f) -> EditMailInjector.injectMailFormProvider(f,
            () -> MailFormProvider.newInstance(profileRepository()))))
        .put(EditBirthDateFragment.class, injector((EditBirthDateFragment f) -> EditBirthDateFragmentMembersInjector.injectDependencies(f,
            () -> EditBirthDatePresenterFactory.provideInstance(profileRepository()))))
        // platform
        .put(NotificationPermissionHelper.class, injector((NotificationPermissionHelper f) ->
            DependencyInjector.injectDependency(f, coreComponent.getSessionManager())))
        .put(QuavedorMessagingService.class, injector((QuavedorMessagingService s) -> {
          // Analytics comes straight from the core component.
          MessagingServiceInjectorImpl.injectTracker(s, coreComponent.getAnalytics());
          // The app's single token sync controller, the same object that inject(App) hands to App.
          MessagingServiceInjectorImpl.injectHelper(s, notificationTokenSyncController());
          // RefreshHandler gets the shared profile, configuration, activity controller and fleet
          // instances, so a refresh started from a push updates the objects the screens observe.
          MessagingServiceInjectorImpl.injectSettings(s, new RefreshHandler(
              profileRepository(), configurationRepository(), activityController(), fleetRepository()));
        }))
        // start
        // the main screen's map
        .put(com.quavedor.feature.map.MainMapFragment.class, injector((com.quavedor.feature.map.MainMapFragment f) -> {
          // The same relay object that the conditions store and mapPresenter's vehicle search were
          // given.
          app.map.di.MainMapFragmentMembersInjector.injectRouter(f, mapVisibility);
          // The presenter is passed as a method reference and is built only when the fragment
          // asks, with new collaborators per call.
          app.map.di.MainMapFragmentMembersInjector.injectViewStateLazy(f, this::mapPresenter);
          // The route layers are built lazily from the context.
          app.map.di.MainMapFragmentMembersInjector.injectRepositoryLazy(f, () -> new app.map.RouteLayersProvider(coreComponent.getContext()));
          app.map.di.MainMapFragmentMembersInjector.injectNavigator(f, flavorConfig.get());
          // The flavour's MapboxSetup, read from the shared flavour config.
          app.map.di.MainMapFragmentMembersInjector.injectMapState(f, flavorConfig.get().getMapboxSetup());
          app.map.di.MainMapFragmentMembersInjector.injectAnalytics(f, checkout.qr.HubQrCheckout.INSTANCE);
          app.map.di.MainMapFragmentMembersInjector.injectLocationProvider(f, vehiclescan.VehicleQrScan.INSTANCE);
          // The map view model also comes through a method reference, so mapViewModel() runs when
          // the fragment asks for it.
          app.map.di.MainMapFragmentMembersInjector.injectPresenterProvider(f, this::mapViewModel);
          // Looks up the VehicleActionsViewModel entry in a freshly built view-model map and casts
          // its result. That entry builds a new view model on each get().
          app.map.di.MainMapFragmentMembersInjector.injectEventBusProvider(f, () -> (VehicleActionsViewModel) viewModelProviders().get(VehicleActionsViewModel.class).get());
          app.map.di.MainMapFragmentMembersInjector.injectSettings(f, new AppLanguageApiCodeProvider(coreComponent.getContext()));
        }))
        .put(MainActivity.class, injector((MainActivity a) -> {
          MainActivityMembersInjector.injectAnalytics(a, coreComponent.getAnalytics());
          // The shared configuration repository.
          MainActivityMembersInjector.injectRentalRepository(a, configurationRepository.get());
          MainActivityMembersInjector.injectNavigator(a, flavorConfig.get());
          // Email-confirmation and password-reset links are parsed against the core component's
          // API config.
          MainActivityMembersInjector.injectViewState(a, new DeepLinkParser(new EmailConfirmationTokenExtractor(coreComponent.getApiConfig()),
              new ResetLinkParser(coreComponent.getApiConfig()), flavorConfig.get()));
          // mainPresenter() builds a whole new presenter graph each time the provider is called.
          MainActivityMembersInjector.injectPresenterProvider(a, this::mainPresenter);
          MainActivityMembersInjector.injectCoordinator(a, CoordinatorProvider.provideCoordinator());
          MainActivityMembersInjector.injectRouter(a, FlavorConfigProvider.INSTANCE.getMenuHandler(flavorConfig.get()));
          // The app-wide player, built on first use.
          MainActivityMembersInjector.injectSettings(a, soundEffectPlayer.get());
          // A new collector, with a new notice facade, per activity injection. The rental buttons
          // get theirs from startRentalUserInputCollector() instead.
          MainActivityMembersInjector.injectStartRental(a, new StartRentalUserInputCollector(new RentalNoticeFacadeImpl(), flavorConfig.get(), ErrorTracker.LoggerHolder.getLogger()));
          // The app-wide rental systems repository.
          MainActivityMembersInjector.injectBookingFlow(a, rentalSystemRepository.get());
          MainActivityMembersInjector.injectPreferences(a, app.di2.ChannelFactory.provideInvoiceNotifier());
        }))
        .put(SlideDeckFragment.class, injector((SlideDeckFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // One slide source, created before the deck and handed both to the pair factory and
          // directly to SlideDeckFactory, so both read the same slides.
          PrefixesBasedSlideDeckSource.Factory slides = CreatorFactory.createProvider(ContextFactory.create(coreComponent::getContext)).get();
          // The primary factory's lambda reads the shared activity controller and rental systems
          // only when the deck asks.
          f.setSlideDeckSetup(new SlideDeckFactory().create(f,
              PairCreatorFactory.createProvider(PairFactory.create(
                  () -> PrimaryFactory.newInstance(activityController.get(), rentalSystemRepository.get()), () -> slides)).get(),
              slides,
              ErrorReporterCreatorFactory.createProvider(ErrorReporterFactory.create(ErrorTracker.LoggerHolder::getLogger)).get()));
          // A guard with the same shape as sessionGuard()'s.
          f.setSessionVerifier(new SessionGuard(coreComponent.getRepository(), new Intent(coreComponent.getContext(), MainActivity.class)));
        }))
        .put(LoginActivity.class, injector((LoginActivity a) -> a.setSessionVerifier(new SessionGuard(
            coreComponent.getRepository(), new Intent(coreComponent.getContext(), MainActivity.class)))))
        .put(LoginFragment.class, injector((LoginFragment f) -> f.setSecureScreenLifecycleObserver(
            new SecureScreenLifecycleObserver(ValueFactory.newInstance(), LoginWindowProvider.INSTANCE.provideWindow(f)))))
        .put(ResetPasswordFragment.class, injector((ResetPasswordFragment f) -> f.setPresenter(() -> new ResetPasswordPresenter(passwordResetRepository()))))
        // an offer's details and its claim (free, or paid through the payment sheet); a code redeemed
        .put(OfferDetailFragment.class, injector((OfferDetailFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // The detail view model and the claim view model each create a new offer API proxy
          // through offerApi().
          f.setOfferDetailViewModelProvider$app(() -> new OfferDetailViewModel(offerApi(), bestSystemSelector()));
          // The claim's payment session pairs the offer API with the shared profile repository and
          // a new PaymentErrorMapper.
          f.setOfferClaimViewModelProvider(() -> PaymentMethodsFactory.newInstance(
              PaymentSessionFactory.newInstance(offerApi(), profileRepository(), new PaymentErrorMapper())));
          f.setAnalytics(coreComponent.getAnalytics());
        }))
        .put(CouponFragment.class, injector((CouponFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // The coupon fragment gets only analytics here. Its view model comes from the
          // CouponRedemptionViewModel entry of viewModelProviders().
          CouponFragmentMembersInjector.injectAnalytics(f, coreComponent.getAnalytics());
        }))
        .put(LinkHandlerActivity.class, injector((LinkHandlerActivity a) -> {
          // The link handler receives the shared logger.
          LinkHandlerInjectorImpl.injectErrorHandler(a, ErrorTracker.LoggerHolder.getLogger());
          // A new guard per injection.
          LinkHandlerInjectorImpl.injectFactory(a, sessionGuard());
        }))
        // a failed invoice paid again (its 3-D Secure step through the payment authenticators below)
        .put(FailedInvoiceFragment.class, injector((FailedInvoiceFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // Each charge view model creates its InvoiceChargeApi directly on the secondary
          // Retrofit.
          f.invoiceAuthViewModelProvider = () -> new InvoiceChargeViewModel(new InvoiceController(
              coreComponent.getSecondaryRetrofit().create(InvoiceChargeApi.class), new PaymentErrorMapper()), profileRepository());
          // Built over the shared profile repository, on demand.
          f.paymentIssueVMProvider = () -> new FailedInvoiceViewModel(profileRepository());
          // The same invoice notifier source that MainActivity's injectPreferences and the account
          // warning's error factory use.
          f.walletStarter = app.di2.ChannelFactory.provideInvoiceNotifier();
        }))
        // the card update the wallet's payment method opens (one processor: the Stripe card form)
        .put(UpdatePaymentUniversalFragment.class, injector((UpdatePaymentUniversalFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // A singleton map with one processor kind, so any other PaymentProcessorsKind finds no
          // entry.
          new app.di.updatepayment.UpdatePaymentFragmentInjector(this::configurationRepository, ErrorTracker.LoggerHolder::getLogger,
              () -> Collections.singletonMap(PaymentProcessorsKind.StripeCreditCard,
              PaymentsFactoryModule.INSTANCE.createCardBrandProvider())).injectMembers(f);
        }))
        // the registration's card step when any processor may be chosen (ANY_PAYMENT_METHOD: the Stripe card form)
        .put(com.quavedor.payments.ui.updatepaymentuniversal.PaymentUniversalFragment.class,
            injector((com.quavedor.payments.ui.updatepaymentuniversal.PaymentUniversalFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // Built like the update fragment's map, but the single Stripe entry holds a payment
          // fragment factory instead of a card brand provider.
          new app.di.updatepayment.UpdatePaymentMembersInjector(this::configurationRepository, ErrorTracker.LoggerHolder::getLogger,
              () -> Collections.singletonMap(PaymentProcessorsKind.StripeCreditCard,
              PaymentsFactoryModule.INSTANCE.createPaymentFragmentFactory())).injectMembers(f);
        }))
        // the selfie and identity-document steps (registration and the settings' updates), their upload
        // service, and the ID-capture step (registration and the settings' update) over the applicant API
        .put(SelfieFragment.class, injector((SelfieFragment f) -> new feature.documentupload.DocumentUploadInjector(() -> new SelfiePresenterFactory().createPresenter(f,
            () -> new SelfieUploadPresenter(new DocumentUploadService(coreComponent.getContext()), registrationComponent().getRegistrationState()),
            () -> new UpdateSelfieUploadPresenter(identificationDocumentUploader()))).injectMembers(f)))
        .put(IdentificationDocumentFragment.class, injector((IdentificationDocumentFragment f) -> new app.di.documentupload.IdentificationDocumentMembersInjector(
            () -> IdentificationDocumentPresenterFactory.createPresenter(new DocumentUploadPresenterFactory(), f,
                () -> actions -> new ServiceDocumentUploadPresenter(new DocumentUploadService(coreComponent.getContext()),
                    new DocumentUploadTransformer(), new DocumentUploadReducer(), registrationComponent().getRegistrationState(), actions),
                () -> type -> new IdentificationDocumentUploadPresenter(identificationDocumentUploader(),
                    new DocumentUploadTransformer(), new DocumentUploadReducer(), type))).injectMembers(f)))
        .put(DocumentsUploadService.class, injector((DocumentsUploadService s) ->
            DocumentsUploadServiceInjector.injectUploader(s, new IdentificationUploadPresenter(identificationDocumentUploader()))))
        .put(IxsafenAuthorisationFragment.class, injector((IxsafenAuthorisationFragment f) -> {
          // Fields are assigned directly; analytics comes from the core component.
          f.analytics = coreComponent.getAnalytics();
          // One applicant API proxy per injection, shared by the controller and the
          // ApplicantApiSetup.
          IxsafenApplicantApi api = coreComponent.getSecondaryRetrofit().create(IxsafenApplicantApi.class);
          // The controller is built once per injection with the registration state and a no-op
          // tracker. Both setup lambdas below close over this same controller.
          IxsafenApplicantIdController controller = RegisterIxsafenFactory.newInstance(api, registrationComponent().getRegistrationState(), NoOpTracker.INSTANCE);
          // The presenter factory receives the fragment and both setups as providers, so neither
          // setup is built until the factory asks.
          f.presenter = () -> new IxsafenPresenterFactory().providePresenter(f,
              () -> new IxsafenPresenterSetup.RegistrationSetup(controller, registrationController()),
              () -> new IxsafenPresenterSetup.ApplicantApiSetup(controller, api));
        }))
        // the help centre, its other-cities list and the problem report
        .put(HelpFragment.class, injector((HelpFragment f) -> {
          // The help state is built on demand from the customer-service selector, a help presenter
          // over the shared controller and profile, and the rental systems.
          HelpFragment_MembersInjector.injectViewModel(f, () -> HelpStateFactory.newInstance(customerServiceSelector(),
              HelpPresenterFactory.newInstance(activityController(), profileRepository()), rentalSystemRepository.get()));
          // A new dialer, wrapping a new selector and the shared activity provider.
          HelpFragment_MembersInjector.injectPresenter(f, customerServiceDialer());
          HelpFragment_MembersInjector.injectAnalytics(f, flavorConfig.get());
          HelpFragment_MembersInjector.injectRouter(f, staticMapUrlProvider());
          // chatController() is evaluated at injection time, so the help screen gets whatever
          // ClientRegistry holds at that moment, null included.
          HelpFragment_MembersInjector.injectDataSource(f, chatController());
        }))
        .put(SystemsFragment.class, injector((SystemsFragment f) -> {
          // The presenter shares the rental systems repository and gets a new phone formatter.
          f.presenter = () -> new SystemsPresenter(rentalSystemRepository.get(), new PhoneNumberFormatter(coreComponent.getContext()));
          f.staticMapUrlProvider = staticMapUrlProvider();
        }))
        .put(ReportProblemFragment.class, injector((ReportProblemFragment f) -> {
          // The report's photos go through a new S3 upload component, built by
          // problemPhotoUploader() each time the listener is made.
          ReportProblemMembersInjector.injectListener(f, () -> ReportProblemFactory.newInstance(problemPhotoUploader(),
              new ProblemReportRepository(app.di.network.ServiceHFactory.create(apiServiceFactory, secondaryRetrofit).get(), new ProblemReportErrorParser()),
              coreComponent.getAnalytics(), rentalSystemRepository.get(), new PhoneNumberFormatter(coreComponent.getContext())));
          // The switch tags are derived from the flavour config.
          ReportProblemMembersInjector.injectSwitchTags(f, FlavorConfigProvider.INSTANCE.getSwitchTags(flavorConfig.get()));
          // Like the help screen, this takes the chat controller as it stands when the fragment is
          // injected.
          ReportProblemMembersInjector.injectSelection(f, chatController());
        }))
        // the credit packs on sale (the side menu's credit opens them) and the rider's credit
        .put(CreditPacksActivity.class, injector((CreditPacksActivity a) -> {
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(a, androidInjector());
          // The same guard as the other signed-in activities.
          a.setSessionVerifier(sessionGuard());
        }))
        .put(OfferCreditPacksFragment.class, injector((OfferCreditPacksFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // Built like OfferPassesFragment's listing view model, so the two screens get separate
          // view models over new API proxies.
          f.offersViewModel = app.di.offers.OfferListingPresenterFactory.create(app.di.offers.OfferListingPresenter_Factory.create(this::offerApi, this::bestSystemSelector)).get();
          // The ride credits come from a profile view model over the shared repository.
          f.rideCreditsViewModelProvider = () -> new ProfileViewModel(profileRepository());
          f.analytics = coreComponent.getAnalytics();
        }))
        // the settings' address form over the profile repository
        .put(EditAddressFragment.class, injector((EditAddressFragment f) ->
            new app.di.settings.EditAddressMembersInjector(() -> AddressPresenterFactory.createPresenter(profileRepository())).injectMembers(f)))
        // a trip's details, opened from the trip history; chat14: its chat button opens the registered chat
        .put(TripDetailsFragment.class, injector((TripDetailsFragment f) -> {
          f.androidInjector = androidInjector();
          // Trip details get a new profile service, geocoder and phone formatter per presenter,
          // together with the shared rental systems and hidden-vehicle filter.
          f.presenter = () -> TripDetailsPresenterFactory.newInstance(app.di.network.ProfileServiceProvider.create(apiServiceFactory, secondaryRetrofit).get(),
              staticMapUrlProvider(), reverseGeocoder(),
              rentalSystemRepository.get(), new PhoneNumberFormatter(coreComponent.getContext()), hiddenVehicleFilter.get());
          // The flavour config is assigned directly to the field.
          f.flavorConfig = flavorConfig.get();
          f.staticMapUrlProvider = staticMapUrlProvider();
          // The chat controller is resolved at injection time and may be null.
          TripDetailsFragmentInjector.injectNavigator(f, chatController());
        }))
        // a promo-code link, the active-passes sheet the map's chip opens
        .put(RedeemPromoCodeFromLinkActivity.class, injector((RedeemPromoCodeFromLinkActivity a) -> RedeemPromoCodeInjectorImpl.injectFactory(a,
            DoubleCheck.lazy(LinkHandlerProvider.create(coreComponent::getSessionManager, this::promoCodeRepository)))))
        .put(ContractsBottomSheetFragment.class, injector((ContractsBottomSheetFragment f) -> {
          // Analytics and the app config are set directly; the config is derived from the flavour
          // again.
          f.setAnalytics(coreComponent.getAnalytics());
          f.setFlavorConfig(FlavorConfigProvider.INSTANCE.getAppConfig(flavorConfig()));
        }))
        // a benefit card linked from the side menu's card item (details, then its number when needed)
        .put(BenefitCardDetailsActivity.class, injector((BenefitCardDetailsActivity a) -> {
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(a, androidInjector());
          // The same guard shape, passed through BenefitCardDetailsActivityMembersInjector.
          BenefitCardDetailsActivityMembersInjector.injectCommon(a, sessionGuard());
        }))
        .put(BenefitCardDetailsFragment.class, injector((BenefitCardDetailsFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // One card-type provider reads from the fragment, and both the arguments factory and the
          // view-model factory use it.
          Provider<com.quavedor.data.configuration.model.BenefitCardType> cardType = app.resources.card.BenefitCardTypeFactory.create(() -> f);
          // The presenter factory calls benefitCardDetailsRepository through a method reference,
          // so each presenter gets a new link state.
          new app.resources.card.BenefitCardDetailsFragmentMembersInjector(
              app.resources.card.BenefitCardDetailsPresenterFactory.create(this::benefitCardDetailsRepository),
              app.resources.card.BenefitCardDetailsArgumentsFactory.create(cardType, this::profileRepository),
              app.resources.card.BenefitCardDetailsViewModelFactory.create(cardType,
                  () -> new SubscriptionRepository(configurationRepository(), profileRepository()))).injectMembers(f);
        }))
        .put(BenefitCardBackupFlowFragment.class, injector((BenefitCardBackupFlowFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // The core component's config provider goes into both backup screens.
          BenefitCardBackupFlowInjector.injectPresenter(f, coreComponent.getConfigProvider());
        }))
        .put(BenefitCardBackupNumberFragment.class, injector((BenefitCardBackupNumberFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          // The connect view model gets a new benefit card repository, with its own link state.
          BenefitCardBackupNumberInjector.injectViewModelProvider(f, () -> new BenefitCardConnectViewModel(benefitCardDetailsRepository()));
          BenefitCardBackupNumberInjector.injectNavigator(f, coreComponent.getConfigProvider());
        }))
        .build();
  }

  // the payment authenticators of a universal authenticator fragment, one a processor kind (Stripe cards)
  @Override
  public void registerFragment(PaymentAuthenticatorUniversalHeadlessFragment<Object> fragment) {
    // Called by the payments module through PaymentsCoreComponentExtension. Each fragment gets a
    // new injector and a one-entry processor map holding the Stripe card methods factory.
    new com.quavedor.payments.PaymentProcessorsMembersInjector<Object>(() -> Collections.singletonMap(PaymentProcessorsKind.StripeCreditCard,
        PaymentsFactoryModule.INSTANCE.createCardMethodsFactory())).injectMembers(fragment);
  }

  // offers
  /** The session check of the signed-in screens: signed out, the screen closes and the main screen opens. */
  private SessionGuard sessionGuard() {
    // A new guard per call. Screens use it as their session verifier, and it holds an intent aimed
    // at MainActivity.
    return new SessionGuard(coreComponent.getRepository(),
        new Intent(coreComponent.getContext(), MainActivity.class));
  }

  /** The payment sheet's view model: a paid intent is completed through the backend (Stripe cards). */
  public PaymentSheetCallback paymentSheetCallback() {
    // Returns a new anonymous callback on each call. The factory it sets on the fragment builds
    // one PaymentVm per token, each with a new payment service and error mapper on the secondary
    // Retrofit.
    return new PaymentSheetCallback() {
      @Override
      public void onResult(PaymentSheetDialogFragment<Parcelable, Object> fragment) {
        fragment.setPaymentVmFactory(token -> new PaymentVm<>(Collections.<PaymentProcessorsKind, TypedRequestApi>singletonMap(PaymentProcessorsKind.StripeCreditCard,
            app.payments.stripe.PaymentsClientFactory.provideClient(app.payments.stripe.PaymentServiceFactory.newInstance(
                app.payments.stripe.RetrofitServiceFactory.provideService(coreComponent.getSecondaryRetrofit()), new PaymentErrorMapper(), coreComponent.getGson()))), token));
      }
    };
  }

  private OfferApi offerApi() {
    // Retrofit's create returns a new proxy for the interface on each call; all the proxies share
    // that Retrofit's client.
    return coreComponent.getSecondaryRetrofit().create(OfferApi.class);
  }

  // the rider's bought passes (contracts), for the pass screens and the wallet
  private ContractsApi contractsApi() {
    // Same pattern as offerApi(): a new proxy on each call.
    return coreComponent.getSecondaryRetrofit().create(ContractsApi.class);
  }

  /** The system whose offers are shown: the closest, else the profile's home system, else the first known one. */
  private BestSystemSelector bestSystemSelector() {
    // A new selector per call, over the shared rental systems and profile.
    return app.di.offers.OfferRepository_Factory.newInstance(rentalSystemRepository.get(), profileRepository());
  }

  /** As app/di2/AppModule.provideDynamicLinkConfig: the referral links' placeholder domain, iOS bundle and store id. */
  private static FirebaseDeepLinkConfiguration dynamicLinkConfiguration() {
    // A static delegation; the result does not depend on any state of this component.
    return app.di2.ClientFactory.provideDeepLinkConfiguration();
  }

  /** The main screen's presenter: the session, profile and subscription for the side menu, and rentals started from links. */
  private MainPresenter mainPresenter() {
    // A new presenter graph per call. The rental flow controller gets its own vehicle data
    // repository, presenter, session and slide-deck launcher, while the activity controller,
    // profile, fleets and configuration are the shared instances.
    return MainPresenterProvider.provideMainPresenter(coreComponent.getSessionManager(), profileRepository(), activityController.get(),
        new RentalFlowController(activityController.get(),
            new VehicleDataRepository(app.di.network.ReservationServiceProvider.create(apiServiceFactory, secondaryRetrofit).get(), new VehicleDataRetrieveErrorParser()),
            new Presenter(new Session()), coreComponent.getSessionManager(), new SlideDeckLauncher(activityProvider.get()),
            new ReservationFlowController(activityController.get(), new ReservationPreChecksController(coreComponent.getSessionManager(),
                new ReserveButtonDialogContentProvider(coreComponent.getContext()), rentalSystemRepository.get(),
                new AppLanguageApiCodeProvider(coreComponent.getContext()), profileRepository()))),
        new ExternalRentalHandler(activityController.get(), fleetRepository(), coreComponent.getGson()),
        new ExternalCheckoutHandler(activityController.get(), CompositeFactory.newInstance(app.activity.SingletonFactory.newInstance(), locationRepository.get(),
            app.di2.RepositoryFactory.provideRepository(flavorConfig.get(), configurationRepository.get()))),
        new SubscriptionRepository(configurationRepository.get(), profileRepository()));
  }

  /** Views inflated inside injected activities (ViewInjectorProvider) get theirs from this map. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> viewInjectorFactories() {
    // The same scheme as injectorFactories, for View classes. viewInjector() dispatches on each
    // view's exact class, and a new map is built per call.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(10)
        // the end-rental button (checkout at the incentive zone the device stands in) and the policy-warning dismissal
        .put(EndActiveRentalButton.class, injector((EndActiveRentalButton b) -> {
          // These are the same session-manager and slide-deck fields that injectRentalActionButton
          // sets on the other buttons.
          RentalActionButtonMembersInjector.injectFormatter(b, coreComponent.getSessionManager());
          RentalActionButtonMembersInjector.injectPresenter(b, () -> new SlideDeckLauncher(activityProvider.get()));
          // Each end-rental presenter gets a new incentive zone monitor, built over the shared
          // activity controller.
          EndActiveRentalButtonInjector.injectListener(b, () -> RentalPresenterProvider.newInstance(activityController.get(), incentiveZoneMonitor(), flavorConfig.get()));
        }))
        .put(PolicyErrorDismissalViewGroup.class, injector((PolicyErrorDismissalViewGroup v) ->
            PolicyErrorDismissalInjector.injectDismissal(v, () -> ErrorDismissalFactory.newInstance(activityController.get()))))
        // the map's vehicle filter button (its icon follows the hidden models)
        .put(com.quavedor.map.vehiclemodelfilter.VehicleFilterFab.class, injector((com.quavedor.map.vehiclemodelfilter.VehicleFilterFab f) ->
            f.setVehicleModelController(hiddenVehicleFilter.get())))
        // the summary after the rental (its price breakdown, the vehicle's private fleet)
        .put(AfterRentalViewGroup.class, injector((AfterRentalViewGroup v) ->
            new AfterRentalViewGroupMembersInjector(() -> AfterRentalPresenterFactory.provideInstance(activityController.get(), fleetRepository())).injectMembers(v)))
        // the vehicle pane's buttons: reserve and direct check-in (browsing), cancel and start (reserved),
        // pause (riding), resume and end (paused)
        .put(ReserveButton.class, injector((ReserveButton b) -> ReserveButton_MembersInjector.injectViewModel(b,
            () -> RentalViewModelFactory.newInstance(activityController.get(), RentalScreenFactory.newInstance(coreComponent.getSessionManager(),
                new ReserveButtonDialogContentProvider(coreComponent.getContext()), rentalSystemRepository.get(),
                new AppLanguageApiCodeProvider(coreComponent.getContext()), profileRepository())))))
        .put(DirectCheckInButton.class, injector((DirectCheckInButton b) -> {
          // Each rental button first receives the common fields and then its own label, presenter
          // or listener.
          injectRentalActionButton(b);
          // The label reads the current selection's system from the shared activity controller.
          DirectCheckInButtonMembersInjector.injectLabel(b, new CurrentSelectionSystemProvider(activityController.get()));
          // DirectCheckIn, StartRental and ResumeRental also take lockedVehicleSharedViewLogic(),
          // which is a new proximity check for each presenter.
          DirectCheckInButtonMembersInjector.injectPresenter(b, () -> DirectCheckInFactory.newInstance(activityController.get(), lockedVehicleSharedViewLogic()));
          // Each button gets a new collector from startRentalUserInputCollector().
          DirectCheckInButtonMembersInjector.injectListener(b, startRentalUserInputCollector());
        }))
        .put(CancelReservationButton.class, injector((CancelReservationButton b) -> {
          injectRentalActionButton(b);
          // The cancel presenter needs only the shared activity controller.
          CancelReservationButtonMembersInjector.injectPresenter(b, () -> CancelReservationFactory.newInstance(activityController.get()));
        }))
        .put(StartRentalButton.class, injector((StartRentalButton b) -> {
          injectRentalActionButton(b);
          // The label reads the active reservation's system from the shared activity controller.
          StartRentalButtonMembersInjector.injectLabel(b, new ActiveReservationSystemProvider(activityController.get()));
          StartRentalButtonMembersInjector.injectPresenter(b, () -> StartRentalActionFactory.newInstance(activityController.get(), lockedVehicleSharedViewLogic()));
          StartRentalButtonMembersInjector.injectListener(b, startRentalUserInputCollector());
        }))
        .put(PauseRentalButton.class, injector((PauseRentalButton b) -> {
          injectRentalActionButton(b);
          // Like cancel, pausing needs only the activity controller.
          PauseRentalButtonMembersInjector.injectPresenter(b, () -> PauseRentalFactory.newInstance(activityController.get()));
        }))
        .put(ResumeRentalButton.class, injector((ResumeRentalButton b) -> {
          injectRentalActionButton(b);
          ResumeRentalButtonMembersInjector.injectPresenter(b, () -> ResumeRentalFactory.newInstance(activityController.get(), lockedVehicleSharedViewLogic()));
        }))
        .put(EndPauseRentalButton.class, injector((EndPauseRentalButton b) -> {
          injectRentalActionButton(b);
          // Ending a paused rental also takes a new incentive zone monitor, as the active
          // end-rental button does.
          EndPauseRentalButtonMembersInjector.injectButton(b, () -> EndPauseRentalPresenterFactory.createPresenter(activityController.get(), incentiveZoneMonitor()));
        }))
        // the vehicle pane's pricing row (the payment method's title and image)
        .put(PricingRowItem.class, injector((PricingRowItem r) -> {
          // The same formatter and image setup as the current-payment screen, built anew for each
          // row.
          PricingRowItem_MembersInjector.injectPaymentMethod(r, paymentMethodsFormatter());
          PricingRowItem_MembersInjector.injectPaymentPlan(r, paymentMethodsImageSetupProvider());
        }))
        // the map's loading overlay while a reservation or rental step is pending
        .put(LoadingOverlayViewGroup.class, injector((LoadingOverlayViewGroup v) ->
            LoadingOverlayInjector.injectPresenterProvider(v, DoubleCheck.lazy(LoadingOverlayFactory.create(activityController)))))
        .build();
  }

  /** The card (Stripe) and unknown payment methods' titles and images. */
  private PaymentMethodsFormatter paymentMethodsFormatter() {
    // A new HashSet of two handlers on every call: the Stripe card formatter, built from the
    // context's service config, and the fallback for unknown methods.
    return new PaymentMethodsFormatter(new HashSet<>(Arrays.asList(
        app.payments.stripe.OptionsFactory.provideOptions(app.payments.stripe.ServiceConfigFactory.provideServiceConfig(coreComponent.getContext())),
        com.quavedor.payments.PaymentsServiceFactory.newInstance(new UnknownPaymentMethodFormatter()))));
  }

  private PaymentMethodsImageSetupProvider paymentMethodsImageSetupProvider() {
    // Built the same way as the formatter set: a Stripe image provider plus the loader for unknown
    // methods, new on every call.
    return new PaymentMethodsImageSetupProvider(new HashSet<>(Arrays.asList(
        app.payments.stripe.ProviderFactory.provideProvider(app.payments.stripe.ConfigSessionFactory.newConfig()),
        com.quavedor.payments.PaymentProcessorFactory.newInstance(new UnknownPaymentMethodImageLoader()))));
  }

  /** what every rental action button takes (the session, and the slide deck shown before a first rental). */
  private void injectRentalActionButton(RentalActionButton<?> b) {
    RentalActionButtonMembersInjector.injectFormatter(b, coreComponent.getSessionManager());
    // The slide-deck launcher is a provider lambda, so it reads the current activity when the
    // launcher is made.
    RentalActionButtonMembersInjector.injectPresenter(b, () -> new SlideDeckLauncher(activityProvider.get()));
  }

  /** The rider count and the system's notice asked before a rental starts. */
  private StartRentalUserInputCollector startRentalUserInputCollector() {
    // Unlike MainActivity's collector, this one wraps the notice facade through
    // WrappedServiceFactory.
    return StartRentalViewModelFactory.newInstance(WrappedServiceFactory.provideWrapped(new RentalNoticeFacadeImpl()), flavorConfig.get(), ErrorTracker.LoggerHolder.getLogger());
  }

  /**
   * The ViewModels that screens take through the application's ViewModelFactoryProvider; an area
   * adds its ViewModel with one entry, e.g. {@code .put(DeleteAccountViewModel.class, () -> new DeleteAccountViewModel(...))}.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
    // A new map on every call; viewModelFactory() and MainMapFragment's event-bus provider each
    // build one. Only the LoginViewModel entry creates its API on the core component's getRetrofit
    // instead of the secondary Retrofit.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
        // start: the sign-in screens
        .put(PasswordResetViewModel.class, () -> new PasswordResetViewModel(passwordResetRepository()))
        .put(DeleteAccountViewModel.class, () -> DeleteAccountViewModelFactory.provide(DeleteAccountFactory.newInstance(
            app.di.network.DeleteAccountFactory.create(apiServiceFactory, secondaryRetrofit).get(), GsonTokenFactory.provide(coreComponent.getGson()), profileRepository())))
        .put(ChangePasswordViewModel.class, () -> CurrentPasswordViewModelFactory.newInstance(passwordService()))
        .put(NewPasswordViewModel.class, () -> NewPasswordViewModelFactory.newInstance(passwordService()))
        .put(EmailConfirmationViewModel.class, () -> EmailConfirmationPresenter_Factory.newInstance(
            app.di.network.ServiceBFactory.create(apiServiceFactory, secondaryRetrofit).get(), profileRepository()))
        .put(LoginViewModel.class, () -> new LoginViewModel(app.di.network.AuthServiceProvider.create(apiServiceFactory, coreComponent::getRetrofit).get(), coreComponent.getConfigProvider(), coreComponent.getAnalytics()))
        // offers
        .put(SubscriptionViewModel.class, () -> new SubscriptionViewModel(new SubscriptionRepository(configurationRepository(), profileRepository())))
        .put(CouponRedemptionViewModel.class, () -> new CouponRedemptionViewModel(new CouponRepository(
            coreComponent.getSecondaryRetrofit().create(CouponApi.class), profileRepository(), new PromoCodeErrorParser(coreComponent.getGson()))))
        // the vehicle actions (nudge, seat, top case, chain lock) of the current reservation or rental
        .put(VehicleActionsViewModel.class, () -> ConfigFactory.newInstance(ServiceGraphFactory.newInstance(activityController(),
            new VehicleModelsController(hiddenVehicleFilter.get()), app.di.network.PaymentServiceProvider.create(apiServiceFactory, secondaryRetrofit).get(), services.ServiceFactory.create())))
        .build();
  }

  private PasswordResetRepository passwordResetRepository() {
    // A new repository on every call, so the reset view model and the reset fragment's presenter
    // do not share any state.
    return new PasswordResetRepository(app.di.network.ServiceGFactory.create(apiServiceFactory, secondaryRetrofit).get(), new PasswordResetErrorParser());
  }

  private PasswordService passwordService() {
    // New on every call, with new Gson-based store and token helpers over the core component's
    // Gson.
    return SessionCacheFactory.provide(app.di.network.ServiceFFactory.create(apiServiceFactory, secondaryRetrofit).get(),
        GsonStoreFactory.provide(coreComponent.getGson()), GsonTokenFactory.provide(coreComponent.getGson()));
  }

  /**
   * Written only inside the synchronized accessor below. Read it through profileRepository(),
   * never directly.
   */
  private ProfileRepository profileRepository;

  /** One profile repository for the app: the profile API, its error parsers and the stored profile. */
  public synchronized ProfileRepository profileRepository() {
    // Runs while holding this component's lock. Every caller, the Provider set up in initialize
    // included, therefore waits for and shares one instance.
    if (profileRepository == null) {
      // Built from services made by ServiceIFactory and ServiceCFactory, the Gson-based user
      // repository, an UpdateErrorConverter, analytics, the UserProfileFactory store with its
      // migration, and the session manager.
      profileRepository = ProfileViewModelFactory.newInstance(
          app.di.network.ServiceIFactory.create(apiServiceFactory, secondaryRetrofit).get(),
          UserRepositoryFactory.newInstance(coreComponent.getGson()),
          app.di.network.ServiceCFactory.create(apiServiceFactory, secondaryRetrofit).get(),
          new UpdateErrorConverter(coreComponent.getGson()),
          coreComponent.getAnalytics(),
          app.di.network.UserProfileFactory.create(jsonStores, prefsMigrations).get(),
          coreComponent.getSessionManager());
    }
    return profileRepository;
  }

  // regdocs
  private RegistrationComponent registrationComponent;

  /** The registration graph of app/di/feature (the local registration store and RegistrationController), one for the app. */
  public synchronized RegistrationComponent registrationComponent() {
    // Created once under the lock. registrationController() and the identity-document uploader
    // both pass through here.
    if (registrationComponent == null) {
      // The home system: the closest system the user was seen in (app/di2/AppModule's SystemStatusSource).
      RegistrationTokenProvider homeSystem = app.di2.SystemStatusSourceFactory.provideSystemStatusSource(rentalSystemRepository.get());
      // The profile repository and the home system reach the factory as Kotlin lazies, but
      // homeSystem itself is computed just above, which already forces
      // rentalSystemRepository.get().
      registrationComponent = RegistrationComponent.ComponentHolder.getFactory().create(coreComponent,
          ErrorComponentFactory.createFactory().create(), LazyKt.lazy(this::profileRepository), LazyKt.lazy(() -> homeSystem));
    }
    return registrationComponent;
  }

  public RegistrationController registrationController() {
    // Goes through registrationComponent(), so the first call builds the registration graph.
    return registrationComponent().getRegistrationProcessState();
  }

  // links and unlinks the rider's benefit cards (a new link state for each screen)
  private BenefitCardDetailsRepository benefitCardDetailsRepository() {
    // A new repository and a new link state on every call, over the shared profile and a card
    // service on the secondary Retrofit.
    return app.resources.card.BenefitCardDetailsRepositoryFactory.newInstance(app.resources.card.BenefitCardServiceFactory.provideService(coreComponent.getSecondaryRetrofit()),
        profileRepository(), app.resources.card.BenefitCardViewStateFactory.newBenefitCardState());
  }

  private PromoCodeRepository promoCodeRepository;

  /** The promo code kept for after registration, in app/di/network/AppStorage's store (one store per file). */
  public synchronized PromoCodeRepository promoCodeRepository() {
    // Created once under the lock, from the settings storage for the context.
    if (promoCodeRepository == null) {
      promoCodeRepository = BenefitViewModelFactory.newInstance(app.di.network.SettingsStorageFactory.provideSettingsStorage(coreComponent.getContext()));
    }
    return promoCodeRepository;
  }

  private IdentificationDocumentUploader identificationDocumentUploader;

  /**
   * Identity documents and selfies: the photos go to S3 (app/upload), their keys to the registration step or to the
   * account's document API. The S3 configuration is the app's upload config (app/di2/UploadConfigFactory).
   */
  public synchronized IdentificationDocumentUploader identificationDocumentUploader() {
    if (identificationDocumentUploader == null) {
      // The upload config is read once, when the uploader is first built.
      AwsConfig awsConfig = UploadConfigFactory.INSTANCE.createUploadConfig();
      // registrationController() and registrationComponent() are synchronized on this same
      // component. Java monitors are re-entrant, so calling them from inside this synchronized
      // method does not block.
      identificationDocumentUploader = new IdentificationDocumentUploader(
          UploadModule.INSTANCE.createUploadComponent(coreComponent.getContext(), ErrorComponentFactory.createFactory().create(), awsConfig).getUploader(),
          registrationController(),
          app.di.network.PricingServiceProvider.create(rentalServiceFactory, secondaryRetrofit).get(),
          registrationComponent().getRegistrationState(),
          profileRepository());
    }
    return identificationDocumentUploader;
  }

  /** Signing out from the settings screen: refused while a rental is active. */
  public SignOutUseCase signOutUseCase() {
    // New on every call. It takes the shared activity controller and the core component's
    // DataStore and analytics.
    return new SignOutUseCase(activityController(), coreComponent.getDataStore(), coreComponent.getAnalytics());
  }

  // platform: the push token kept in step with the session, the configuration refresh on each activity start, the fleets
  private NotificationTokenSyncController notificationTokenSyncController;

  /** One token sync for the app (App and the messaging service share it): its store is app/di/network/AppStorage's. */
  public synchronized NotificationTokenSyncController notificationTokenSyncController() {
    // Checked under the lock, so App and the messaging service receive the same controller
    // whichever of them asks first.
    if (notificationTokenSyncController == null) {
      // The token store is built on the account storage for the context, together with the invoice
      // service, session manager and default settings.
      notificationTokenSyncController = ServiceFactory.newInstance(
          app.di.network.InvoiceServiceProvider.create(apiServiceFactory, secondaryRetrofit).get(),
          new PushTokenSyncStore(app.di.network.AccountStorageFactory.provideAccountStorage(coreComponent.getContext())),
          coreComponent.getSessionManager(),
          DefaultFactory.newInstance());
    }
    return notificationTokenSyncController;
  }

  public Application.ActivityLifecycleCallbacks configRefreshLifecycleCallbacks() {
    // Each call wraps the shared configuration provider in a new callbacks object; inject(App)
    // builds its own the same way.
    return ProviderFactory.create(configurationRepository).get();
  }

  // the customer-service numbers of the help centre (app/injection/service) over the known rental systems.
  public CustomerServiceSelector customerServiceSelector() {
    // A new selector per call, over the shared rental systems, with a new phone formatter and
    // language code provider.
    return new CustomerServiceSelector(rentalSystemRepository.get(), new PhoneNumberFormatter(coreComponent.getContext()),
        new AppLanguageApiCodeProvider(coreComponent.getContext()));
  }

  // the parking photo after a rental (altelio) goes to S3 as the identity documents' do (the app's upload config);
  // App hands this component to AlteLioModule.initialize.
  public UploadComponent parkingPhotoUploadComponent() {
    // A new upload component per call, built from the same upload config that identity documents
    // use.
    return UploadModule.INSTANCE.createUploadComponent(coreComponent.getContext(), ErrorComponentFactory.createFactory().create(),
        UploadConfigFactory.INSTANCE.createUploadConfig());
  }

  // the problem report's photos go to S3 as the identity documents' do (the app's upload config).
  private ImageUploader problemPhotoUploader() {
    // A complete upload component is created per call, and only its uploader is kept.
    return UploadModule.INSTANCE.createUploadComponent(coreComponent.getContext(), ErrorComponentFactory.createFactory().create(),
        UploadConfigFactory.INSTANCE.createUploadConfig()).getUploader();
  }

  public CustomerServiceDialer customerServiceDialer() {
    // The dialer gets a new selector and the shared activity provider.
    return new CustomerServiceDialer(customerServiceSelector(), activityProvider.get());
  }

  /**
   * The walking route to a vehicle (the pane's route and the one drawn on the map): Mapbox Directions at the
   * settings R.string.directions_base_url / directions_access_token (the flavour's token is blank in the code).
   */
  public RouteRepository routeRepository() {
    Context context = coreComponent.getContext();
    // Both strings are read from resources on every call, and the rental systems repository is the
    // shared one.
    return new RouteRepository(rentalSystemRepository.get(), new DirectionsRouteFetcher(FlavorConfigProvider.INSTANCE.getAppConfig(flavorConfig.get()),
        context.getString(R.string.directions_base_url), context.getString(R.string.directions_access_token)));
  }

  /** The incentive zones of the selected vehicle, and the one the user is in or near (the map's zone layer). */
  public IncentiveZoneStateSource incentiveZoneStateSource() {
    // The state source and its zone controller each call vehicleConditionsStore(), so both see the
    // one shared store.
    return new IncentiveZoneStateSource(vehicleConditionsStore(), zoneIncentiveController());
  }

  private ZoneIncentiveController zoneIncentiveController() {
    // Each call makes a new controller, and all of them read the shared conditions store and
    // location repository.
    return new ZoneIncentiveController(vehicleConditionsStore(), locationRepository.get(), FlavorConfigProvider.INSTANCE.getAppConfig(flavorConfig.get()));
  }

  /** The incentive zone a rental's check-out location lies in (ending a rental in a zone earns its discount). */
  public IncentiveZoneMonitor incentiveZoneMonitor() {
    // Combines a new zone controller, a provider that wraps the activity controller in a new
    // RentalVehicleStream, and a composite over location and the flavour's repository.
    return AggregateFactory.newInstance(zoneIncentiveController(), () -> new RentalVehicleStream(activityController.get()),
        CompositeFactory.newInstance(app.activity.SingletonFactory.newInstance(), locationRepository.get(), app.di2.RepositoryFactory.provideRepository(flavorConfig.get(), configurationRepository.get())));
  }

  /** The discounted hubs for the selected vehicle, and the one the user is near. */
  public HubIncentiveDataProvider hubIncentiveDataProvider() {
    // A new provider and controller per call, over the shared conditions store and location.
    return new HubIncentiveDataProvider(new HubIncentiveController(vehicleConditionsStore(), locationRepository.get(),
        FlavorConfigProvider.INSTANCE.getAppConfig(flavorConfig.get())));
  }

  /** Whether the user stands near the vehicle (resuming a paused rental, a direct check-in). */
  public LockedVehicleSharedViewLogic lockedVehicleSharedViewLogic() {
    // A new proximity check per call, over the shared location repository, a new permission
    // checker and the flavour config.
    return ReportDataFactory.newInstance(locationRepository.get(), new LocationPermissionChecker(coreComponent.getContext()),
        app.di.reportdata.SingletonFactory.newInstance(), flavorConfig.get());
  }

  // the account warning banner (the map screen shows it) for the signed-in profile's alert; its support action opens the chat
  public AccountWarningViewModel accountWarningViewModel() {
    // Built per call. Its error factory gets the dialer, the selector, the invoice notifier, a
    // ServiceBFactory service and the chat controller, which may be null.
    return new AccountWarningViewModel(profileRepository(), new AccountInfoUiErrorFactory(customerServiceDialer(), customerServiceSelector(),
        app.di2.ChannelFactory.provideInvoiceNotifier(), app.di.network.ServiceBFactory.create(apiServiceFactory, secondaryRetrofit).get(), chatController()), activityController());
  }

  /**
   * the customer-service chat of the chat SDK registered at start-up (ClientRegistry); null when none is,
   * and the screens then hide their chat button.
   */
  private StateCallback chatController() {
    // ClientRegistry is consulted on every call, so a chat client registered later reaches the
    // screens injected after that point.
    return ClientRegistry.INSTANCE.getClient() == null ? null : app.di2.PresenterFactory.create(coreComponent::getContext,
        coreComponent::getConfigProvider, this::profileRepository).get();
  }

  /** Static map images in the flavour's map style (its MapboxSetup; BrandFlavorConfig's style URLs are blank). */
  private StaticMapUrlProvider staticMapUrlProvider() {
    // A new URL provider per call; MapboxSetupFactory reads the flavour config through its
    // provider.
    return new StaticMapUrlProvider(MapboxSetupFactory.create(flavorConfig).get());
  }

  public ViewModelFactory viewModelFactory() {
    // A factory over a freshly built view-model map.
    return ViewModelFactoryProvider.newInstance(viewModelProviders());
  }

  public DispatchingAndroidInjector<Object> androidInjector() {
    // Each call builds a new dispatcher over a new injectorFactories() map. The empty second map
    // is for entries keyed by class name, and none are used.
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
  }

  public DispatchingAndroidInjector<View> viewInjector() {
    // The same construction for views, over viewInjectorFactories().
    return DispatchingAndroidInjector_Factory.newInstance(viewInjectorFactories(), Collections.emptyMap());
  }

  /**
   * One map entry: a factory that first fills the fields of the injected base class (activity/)
   * with this component's injectors, then hands the instance to the given members injection.
   */
  private <T> Provider<AndroidInjector.Factory<?>> injector(AndroidInjector<T> membersInjection) {
    // The instance is filled in two passes: the base-class injectors first, then the entry's own
    // fields. A field set by both keeps the entry's value.
    AndroidInjector<T> injector = instance -> {
      injectBase(instance);
      membersInjection.inject(instance);
    };
    // The factory ignores the instance it is given and always returns the same injector, on which
    // dagger-android then calls inject.
    AndroidInjector.Factory<T> factory = instance -> injector;
    // The Provider returns that one factory on every get.
    return () -> factory;
  }

  /**
   * The checks are ordered and exclusive. An instance matching several base types gets only the
   * first matching branch, and an instance matching none gets nothing from here.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private void injectBase(Object instance) {
    if (instance instanceof InjectedMviActivity) {
      // MVI activities receive both dispatchers: the fragment dispatcher and the view dispatcher.
      ViewPresenterInjector.injectPresenter((InjectedMviActivity) instance, androidInjector());
      ViewPresenterInjector.injectView((InjectedMviActivity) instance, viewInjector());
    } else if (instance instanceof InjectedMvpActivity) {
      // MVP activities receive the same pair through PresenterViewInjector.
      PresenterViewInjector.injectPresenter((InjectedMvpActivity) instance, androidInjector());
      PresenterViewInjector.injectView((InjectedMvpActivity) instance, viewInjector());
    } else if (instance instanceof ViewInjectedActivity) {
      // These activities receive only the view dispatcher.
      ViewFieldInjector.injectView((ViewInjectedActivity) instance, viewInjector());
    } else if (instance instanceof InjectedMviFragment) {
      // Fragments and bottom sheets receive only the fragment dispatcher.
      PresenterObjectInjector.injectPresenter((InjectedMviFragment) instance, androidInjector());
    } else if (instance instanceof InjectedMvpFragment) {
      PresenterInjector.injectPresenter((InjectedMvpFragment) instance, androidInjector());
    } else if (instance instanceof InjectedBottomSheet) {
      ObjectFieldInjector.injectObject((InjectedBottomSheet) instance, androidInjector());
    }
  }

  @Override
  public void inject(App app) {
    // Each App field is filled once, in this order, when the application calls inject.
    AppMembersInjector.injectAnalytics(app, coreComponent.getAnalytics());
    AppMembersInjector.injectDebugMetricsHelper(app, new AppInitializer());
    // Sets app.errorTracker, which the RxJava error handler below reads. That call must therefore
    // stay after this one.
    AppMembersInjector.injectErrorTracker(app, ErrorTracker.LoggerHolder.getLogger());
    // Calling get() here builds the location component if nothing has built it yet.
    AppMembersInjector.injectGeolocationRepository(app, locationRepository.get());
    // These are the same kind of callbacks that configRefreshLifecycleCallbacks() returns: a new
    // object over the shared configuration provider.
    AppMembersInjector.injectLifecycleBasedEventsLauncher(app, ProviderFactory.create(configurationRepository).get());
    AppMembersInjector.injectMapboxSetup(app, MapboxSetupFactory.create(flavorConfig).get());
    // platform
    AppMembersInjector.injectNotificationTokenSyncController(app, notificationTokenSyncController());
    // The QR checkout and QR vehicle scan interactors each come from a new factory's get().
    AppMembersInjector.injectQrCheckoutModule(app, QrCheckoutInteractorFactory.create().get());
    AppMembersInjector.injectQrVehicleScanModule(app, QrVehicleScanInteractorFactory.create().get());
    // Reads the error tracker that injectErrorTracker assigned above.
    AppMembersInjector.injectRxJavaErrorHandler(app, ErrorHandlerFactory.provideRxErrorHandler(app.errorTracker));
    // The theme repository comes from App's own component, not from this graph.
    AppMembersInjector.injectThemeChooserRepository(app, app.getThemeChooserComponent().getRepository());
    // The core component's config provider.
    AppMembersInjector.injectTokenRepository(app, coreComponent.getConfigProvider());
    // Language sync gets the shared profile repository, so injecting App also creates that
    // repository on the first call.
    AppMembersInjector.injectUserLanguageSynchronizer(app, new LanguageSyncController(profileRepository(),
        new AppLanguageApiCodeProvider(coreComponent.getContext()), coreComponent.getConfigurationStream()));
  }
}
