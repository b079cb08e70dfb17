/*
 * Static helpers that each place one dependency into a HelpFragment, some by writing a field
 * directly and some through a setter. The method names do not match what they set, so go by each
 * parameter type when wiring them.
 */
package app.help;

import app.injection.service.CustomerServiceDialer;
import app.rental.state.StateCallback;

import com.quavedor.feature.help.HelpFragment;
import com.quavedor.feature.slidedeck.SlideDeckNavigator;

import dagger.Lazy;
import dagger.MembersInjector;

import app.service.di.FlavorConfig;

import app.extensions.StaticMapUrlProvider;

public final class HelpFragment_MembersInjector {
  public static void injectPresenter(HelpFragment instance,
      CustomerServiceDialer customerServiceDialer) {
    instance.customerServiceDialer = customerServiceDialer;
  }

  public static void injectAnalytics(HelpFragment instance, FlavorConfig flavorConfig) {
    instance.flavorConfig = flavorConfig;
  }

  public static void injectViewModel(HelpFragment instance,
      Lazy<HelpPresenter> presenterProvider) {
    // The field receives a method reference to Lazy.get rather than a presenter, so the
    // HelpPresenter is created on the first call and Lazy then returns that same instance on later
    // calls.
    instance.presenter = presenterProvider::get;
  }

  public static void injectDataSource(HelpFragment instance, StateCallback stateCallback) {
    // The StateCallback goes through the fragment's setter rather than a direct field write.
    instance.setChatController(stateCallback);
  }

  public static void injectSlideDeck(HelpFragment instance, SlideDeckNavigator slideDeck) {
    instance.setSlideDeckNavigator(slideDeck);
  }

  public static void injectRouter(HelpFragment instance, StaticMapUrlProvider staticMapUrlProvider) {
    instance.staticMapUrlProvider = staticMapUrlProvider;
  }
}
