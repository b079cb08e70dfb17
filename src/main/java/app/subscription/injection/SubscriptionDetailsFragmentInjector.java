/*
 * Static setters that each store one injected dependency in a field of a
 * SubscriptionDetailsFragment. None of them checks for null. Providers are stored rather than
 * instances, so the fragment decides when to call get.
 */
package app.subscription.injection;

import app.analytics.AnalyticsSink;
import com.quavedor.subscription.details.SubscriptionChangeViewModel;
import com.quavedor.subscription.details.SubscriptionDetailsFragment;
import com.quavedor.subscription.details.SubscriptionDetailsPresenter;
import com.quavedor.subscription.details.SubscriptionDetailsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public abstract class SubscriptionDetailsFragmentInjector implements MembersInjector<SubscriptionDetailsFragment> {
  public static void injectTracker(SubscriptionDetailsFragment instance, AnalyticsSink tracker) {
    instance.analytics = tracker;
  }

  public static void injectViewModelProvider(SubscriptionDetailsFragment instance,
      Provider<SubscriptionChangeViewModel> viewModelProvider) {
    // The SubscriptionChangeViewModel provider goes into subscriptionCancelVMProvider.
    instance.subscriptionCancelVMProvider = viewModelProvider;
  }

  public static void injectPresenterProvider(SubscriptionDetailsFragment instance,
      Provider<SubscriptionDetailsPresenter> presenterProvider) {
    // The SubscriptionDetailsPresenter provider goes into subscriptionClaimVMProvider.
    instance.subscriptionClaimVMProvider = presenterProvider;
  }

  public static void injectConfigProvider(SubscriptionDetailsFragment instance,
      Provider<SubscriptionDetailsViewModel> configProvider) {
    // The SubscriptionDetailsViewModel provider, which SubscriptionDetailsConfigFactory can
    // supply, goes here.
    instance.subscriptionDetailsVMProvider = configProvider;
  }
}
