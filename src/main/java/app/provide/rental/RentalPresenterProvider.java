/*
 * Dagger factory for EndRentalCheckoutAction. It keeps providers for ActivityController,
 * IncentiveZoneMonitor and FlavorConfig, and on every get() it resolves all three and constructs a
 * new action. create and the constructor only store the providers; nothing is resolved until get()
 * runs.
 */
package app.provide.rental;

import app.activity.ActivityController;
import app.activity.IncentiveZoneMonitor;
import app.service.di.FlavorConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalPresenterProvider implements Factory<EndRentalCheckoutAction> {
  private final Provider<ActivityController> firstProvider;

  private final Provider<IncentiveZoneMonitor> secondProvider;

  private final Provider<FlavorConfig> thirdProvider;

  public RentalPresenterProvider(Provider<ActivityController> firstProvider,
      Provider<IncentiveZoneMonitor> secondProvider, Provider<FlavorConfig> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public EndRentalCheckoutAction get() {
    // Evaluated left to right: controller, then zone monitor, then flavor config. A throwing
    // provider stops the later ones and no action is built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static RentalPresenterProvider create(Provider<ActivityController> firstProvider,
      Provider<IncentiveZoneMonitor> secondProvider, Provider<FlavorConfig> thirdProvider) {
    return new RentalPresenterProvider(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The parameter order here must match the EndRentalCheckoutAction constructor exactly, because
   * the three types differ and a swap would not compile.
   */
  public static EndRentalCheckoutAction newInstance(ActivityController activityController,
      IncentiveZoneMonitor incentiveZoneMonitor, FlavorConfig flavorConfig) {
    return new EndRentalCheckoutAction(activityController, incentiveZoneMonitor, flavorConfig);
  }
}
