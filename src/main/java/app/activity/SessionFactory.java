package app.activity;

import app.analytics.AnalyticsSink;
import app.configuration.CheckoutAccuracyStore;
import app.configuration.ConfigurationRepository;
import app.configuration.ConfigurationSettings;
import app.location2.LocationProvider;
import app.provider.Presenter;
import app.rental.CurrentActivityRepository;
import app.rental.RentalRepository;
import app.extensions.ConnectivityFlow;
import app.service.di.FlavorConfig;
import auth2.UserSessionState;
import account.profile.ProfileRepository;
import appreview.ReviewPromptController;

import hu.e_2;

/**
 * Builds ActivityController from fifteen providers. The fields are kept in the same order as the
 * constructor arguments so that every positional pass stays aligned.
 */
public final class SessionFactory implements e_2<ActivityController> {
  private final zw.a_2<FlavorConfig> firstProvider;

  private final zw.a_2<CheckoutAccuracyStore> secondProvider;

  private final zw.a_2<RentalRepository> thirdProvider;

  private final zw.a_2<Presenter> fourthProvider;

  private final zw.a_2<UserSessionState> fifthProvider;

  private final zw.a_2<SlideDeckLauncher> sixthProvider;

  private final zw.a_2<ProfileRepository> seventhProvider;

  private final zw.a_2<AnalyticsSink> eighthProvider;

  private final zw.a_2<CurrentActivityRepository> ninthProvider;

  private final zw.a_2<ConfigurationSettings> tenthProvider;

  private final zw.a_2<LocationProvider> eleventhProvider;

  private final zw.a_2<ActivityTransitionLogger> twelfthProvider;

  private final zw.a_2<ConnectivityFlow> thirteenthProvider;

  private final zw.a_2<ReviewPromptController> fourteenthProvider;

  private final zw.a_2<ConfigurationRepository> fifteenthProvider;

  /**
   * The parameters are stored unchanged. The numbered names only mark position, so inserting or
   * reordering one here means updating create, get and newInstance in step.
   */
  public SessionFactory(zw.a_2<FlavorConfig> firstProvider,
      zw.a_2<CheckoutAccuracyStore> secondProvider,
      zw.a_2<RentalRepository> thirdProvider,
      zw.a_2<Presenter> fourthProvider,
      zw.a_2<UserSessionState> fifthProvider,
      zw.a_2<SlideDeckLauncher> sixthProvider,
      zw.a_2<ProfileRepository> seventhProvider,
      zw.a_2<AnalyticsSink> eighthProvider,
      zw.a_2<CurrentActivityRepository> ninthProvider,
      zw.a_2<ConfigurationSettings> tenthProvider,
      zw.a_2<LocationProvider> eleventhProvider,
      zw.a_2<ActivityTransitionLogger> twelfthProvider,
      zw.a_2<ConnectivityFlow> thirteenthProvider,
      zw.a_2<ReviewPromptController> fourteenthProvider,
      zw.a_2<ConfigurationRepository> fifteenthProvider) {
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
    // All fifteen providers are resolved eagerly, first to fifteenth, before the controller
    // exists. A failure in any one of them aborts construction.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get(), thirteenthProvider.get(), fourteenthProvider.get(), fifteenthProvider.get());
  }

  /**
   * This is the same as calling the constructor. The argument order is identical.
   */
  public static SessionFactory create(zw.a_2<FlavorConfig> firstProvider,
      zw.a_2<CheckoutAccuracyStore> secondProvider, zw.a_2<RentalRepository> thirdProvider,
      zw.a_2<Presenter> fourthProvider,
      zw.a_2<UserSessionState> fifthProvider,
      zw.a_2<SlideDeckLauncher> sixthProvider,
      zw.a_2<ProfileRepository> seventhProvider,
      zw.a_2<AnalyticsSink> eighthProvider,
      zw.a_2<CurrentActivityRepository> ninthProvider,
      zw.a_2<ConfigurationSettings> tenthProvider,
      zw.a_2<LocationProvider> eleventhProvider,
      zw.a_2<ActivityTransitionLogger> twelfthProvider,
      zw.a_2<ConnectivityFlow> thirteenthProvider,
      zw.a_2<ReviewPromptController> fourteenthProvider,
      zw.a_2<ConfigurationRepository> fifteenthProvider) {
    return new SessionFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider, fourteenthProvider, fifteenthProvider);
  }

  /**
   * Every argument is positional and several types are distinct only by name. Swapping two
   * parameters of different types fails compilation, but the order must still match the
   * ActivityController constructor.
   */
  public static ActivityController newInstance(FlavorConfig firstParam,
      CheckoutAccuracyStore secondParam, RentalRepository thirdParam, Presenter fourthParam,
      UserSessionState fifthParam, SlideDeckLauncher sixthParam,
      ProfileRepository seventhParam, AnalyticsSink eighthParam,
      CurrentActivityRepository ninthParam, ConfigurationSettings tenthParam,
      LocationProvider eleventhParam, ActivityTransitionLogger twelfthParam,
      ConnectivityFlow thirteenthParam, ReviewPromptController fourteenthParam,
      ConfigurationRepository fifteenthParam) {
    return new ActivityController(firstParam, secondParam, thirdParam, fourthParam, fifthParam, sixthParam, seventhParam, eighthParam, ninthParam, tenthParam, eleventhParam, twelfthParam, thirteenthParam, fourteenthParam, fifteenthParam);
  }
}
