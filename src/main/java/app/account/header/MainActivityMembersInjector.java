/*
 * Static helpers that write dependencies into a MainActivity, one helper per dependency, mostly by
 * assigning the activity's fields directly; the router helper goes through setNavigationHandler
 * instead. The class is abstract and is never instantiated here, so callers use only the static
 * methods and pass in the activity and the value to store. Because fields are written directly,
 * those fields must remain accessible from this package.
 */
package app.account.header;

import app.activity.SoundEffectPlayer;
import app.analytics.AnalyticsSink;
import app.configuration.ConfigurationRepository;
import app.di.booking.RentalSystemRepository;
import app.profile.InvoiceNotifier;
import app.service.di.FlavorConfig;
import app.service.di.MenuItemHandler;
import com.quavedor.feature.main.DeepLinkParser;
import com.quavedor.feature.main.MainActivity;
import com.quavedor.feature.main.MainPresenter;
import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalUserInputCollector;
import javax.inject.Provider;
import dagger.MembersInjector;

public abstract class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  /**
   * Like the other field helpers here, it stores the value as given, with no null check, and
   * replaces any value already set.
   */
  public static void injectAnalytics(MainActivity instance, AnalyticsSink analytics) {
    instance.analytics = analytics;
  }

  public static void injectRentalRepository(MainActivity instance,
      ConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }

  public static void injectNavigator(MainActivity instance, FlavorConfig flavorConfig) {
    instance.flavorConfig = flavorConfig;
  }

  public static void injectViewState(MainActivity instance,
      DeepLinkParser intentTypeFactory) {
    instance.intentTypeFactory = intentTypeFactory;
  }

  public static void injectPresenterProvider(MainActivity instance,
      Provider<MainPresenter> presenterProvider) {
    // The provider itself is stored rather than a presenter, so the activity decides when a
    // MainPresenter is obtained and can ask for one after injection has finished.
    instance.mainActivityPresenter = presenterProvider;
  }

  public static void injectCoordinator(MainActivity instance,
      PelneVelMenuHandler paymentFlavourMenuHandler) {
    // Assigns PelneVelMenuHandler to the paymentFlavourMenuHandler field.
    instance.paymentFlavourMenuHandler = paymentFlavourMenuHandler;
  }

  // Injected through a setter method rather than a field.
  public static void injectRouter(MainActivity instance,
      MenuItemHandler menuItemHandler) {
    instance.setNavigationHandler(menuItemHandler);
  }

  public static void injectSettings(MainActivity instance,
      SoundEffectPlayer internalFeatureController) {
    instance.soundEffectPlayer = internalFeatureController;
  }

  public static void injectStartRental(MainActivity instance,
      StartRentalUserInputCollector startRentalUserInputCollector) {
    instance.startRentalUserInputCollector = startRentalUserInputCollector;
  }

  public static void injectBookingFlow(MainActivity instance,
      RentalSystemRepository systemsController) {
    instance.systemsController = systemsController;
  }

  public static void injectPreferences(MainActivity instance,
      InvoiceNotifier walletStarter) {
    instance.walletStarter = walletStarter;
  }
}
