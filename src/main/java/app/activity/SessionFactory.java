/*
 * Builds ActivityController, which ServiceFactory, ContextFactory, PairFactory, WrapperFactory and
 * ErrorDismissalFactory all take as a dependency. The fifteen providers are held in fixed
 * positions, first to fifteenth. get asks each once in that order and passes the values to
 * newInstance, which forwards them unchanged to the ActivityController constructor. Slots six and
 * twelve take the types built by HolderFactory and DelegateFactory. Position, not name, carries
 * meaning, so adding or reordering a dependency means changing the fields, the constructor, get,
 * create and newInstance together.
 */
package app.activity;

import app.analytics.AnalyticsSink;
import app.configuration.CheckoutAccuracyStore;
import app.configuration.ConfigurationRepository;
import app.configuration.VehicleModelsController;
import app.location2.LocationRepository;
import app.provider.Presenter;
import app.rental.CurrentActivityRepository;
import app.rental.RentalRepository;
import app.extensions.ConnectivityFlow;
import app.service.di.FlavorConfig;
import auth2.UserSessionState;
import account.profile.ProfileRepository;
import appreview.ReviewPromptController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<ActivityController> {
  /**
   * Slot one. FlavorConfig is also what DelegateFactory uses to build the logger in slot twelve.
   */
  private final Provider<FlavorConfig> firstProvider;

  /**
   * CheckoutAccuracyStore is also a RentalSettings dependency in CompositeFactory.
   */
  private final Provider<CheckoutAccuracyStore> secondProvider;

  private final Provider<RentalRepository> thirdProvider;

  private final Provider<Presenter> fourthProvider;

  private final Provider<UserSessionState> fifthProvider;

  /**
   * Slot six takes HolderFactory's output type.
   */
  private final Provider<SlideDeckLauncher> sixthProvider;

  private final Provider<ProfileRepository> seventhProvider;

  private final Provider<AnalyticsSink> eighthProvider;

  private final Provider<CurrentActivityRepository> ninthProvider;

  private final Provider<VehicleModelsController> tenthProvider;

  /**
   * LocationRepository is also a RentalSettings dependency in CompositeFactory.
   */
  private final Provider<LocationRepository> eleventhProvider;

  /**
   * Slot twelve takes DelegateFactory's output type.
   */
  private final Provider<ActivityTransitionLogger> twelfthProvider;

  private final Provider<ConnectivityFlow> thirteenthProvider;

  private final Provider<ReviewPromptController> fourteenthProvider;

  private final Provider<ConfigurationRepository> fifteenthProvider;

  /**
   * Only stores the providers. No provider is called here, so building the factory never builds a
   * dependency.
   */
  public SessionFactory(Provider<FlavorConfig> firstProvider,
      Provider<CheckoutAccuracyStore> secondProvider,
      Provider<RentalRepository> thirdProvider,
      Provider<Presenter> fourthProvider,
      Provider<UserSessionState> fifthProvider,
      Provider<SlideDeckLauncher> sixthProvider,
      Provider<ProfileRepository> seventhProvider,
      Provider<AnalyticsSink> eighthProvider,
      Provider<CurrentActivityRepository> ninthProvider,
      Provider<VehicleModelsController> tenthProvider,
      Provider<LocationRepository> eleventhProvider,
      Provider<ActivityTransitionLogger> twelfthProvider,
      Provider<ConnectivityFlow> thirteenthProvider,
      Provider<ReviewPromptController> fourteenthProvider,
      Provider<ConfigurationRepository> fifteenthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
    this.eleventhProvider = eleventhProvider;
    this.twelfthProvider = twelfthProvider;
    this.thirteenthProvider = thirteenthProvider;
    this.fourteenthProvider = fourteenthProvider;
    this.fifteenthProvider = fifteenthProvider;
  }

  @Override
  public ActivityController get() {
    // Java evaluates the arguments left to right, so the providers are asked first to fifteenth.
    // If one throws, the later providers are never asked and no ActivityController is built. Each
    // call returns a new controller.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get(), thirteenthProvider.get(), fourteenthProvider.get(), fifteenthProvider.get());
  }

  /**
   * Only wraps the constructor, with the same fifteen-slot argument order.
   */
  public static SessionFactory create(Provider<FlavorConfig> firstProvider,
      Provider<CheckoutAccuracyStore> secondProvider, Provider<RentalRepository> thirdProvider,
      Provider<Presenter> fourthProvider,
      Provider<UserSessionState> fifthProvider,
      Provider<SlideDeckLauncher> sixthProvider,
      Provider<ProfileRepository> seventhProvider,
      Provider<AnalyticsSink> eighthProvider,
      Provider<CurrentActivityRepository> ninthProvider,
      Provider<VehicleModelsController> tenthProvider,
      Provider<LocationRepository> eleventhProvider,
      Provider<ActivityTransitionLogger> twelfthProvider,
      Provider<ConnectivityFlow> thirteenthProvider,
      Provider<ReviewPromptController> fourteenthProvider,
      Provider<ConfigurationRepository> fifteenthProvider) {
    return new SessionFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider, fourteenthProvider, fifteenthProvider);
  }

  /**
   * The list is positional, but all fifteen parameter types are distinct. Passing two values in
   * each other's slot, for example the sixth and twelfth, therefore fails to compile instead of
   * swapping silently.
   */
  public static ActivityController newInstance(FlavorConfig firstParam,
      CheckoutAccuracyStore secondParam, RentalRepository thirdParam, Presenter fourthParam,
      UserSessionState fifthParam, SlideDeckLauncher sixthParam,
      ProfileRepository seventhParam, AnalyticsSink eighthParam,
      CurrentActivityRepository ninthParam, VehicleModelsController tenthParam,
      LocationRepository eleventhParam, ActivityTransitionLogger twelfthParam,
      ConnectivityFlow thirteenthParam, ReviewPromptController fourteenthParam,
      ConfigurationRepository fifteenthParam) {
    return new ActivityController(firstParam, secondParam, thirdParam, fourthParam, fifthParam, sixthParam, seventhParam, eighthParam, ninthParam, tenthParam, eleventhParam, twelfthParam, thirteenthParam, fourteenthParam, fifteenthParam);
  }
}
