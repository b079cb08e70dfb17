/*
 * Static helpers that write dependencies into a TripDetailsFragment, through field assignments
 * except injectNavigator, which calls a setter; injectPresenter fills flavorConfig and
 * injectAnalytics fills staticMapUrlProvider.
 */
package trip.details;

import app.extensions.StaticMapUrlProvider;
import app.rental.state.StateCallback;
import app.service.di.FlavorConfig;
import com.quavedor.feature.trips.tripdetails.TripDetailsFragment;
import com.quavedor.feature.trips.tripdetails.TripDetailsPresenter;
import dagger.Lazy;
import dagger.MembersInjector;

public final class TripDetailsFragmentInjector {
  public static void injectPresenter(
      TripDetailsFragment instance, FlavorConfig presenter) {
    instance.flavorConfig = presenter;
  }

  public static void injectPresenterProvider(
      TripDetailsFragment instance,
      Lazy<TripDetailsPresenter> presenterProvider) {
    // Stores a method reference rather than the presenter, so the Lazy is first resolved when the
    // fragment calls it; Dagger's Lazy then returns the same instance on later calls.
    instance.presenter = presenterProvider::get;
  }

  /**
   * Goes through setChatController instead of a field write, so whatever that setter does also runs
   * here.
   */
  public static void injectNavigator(
      TripDetailsFragment instance, StateCallback navigator) {
    instance.setChatController(navigator);
  }

  public static void injectAnalytics(
      TripDetailsFragment instance, StaticMapUrlProvider analytics) {
    instance.staticMapUrlProvider = analytics;
  }
}
