package app.subscription.injection;

import app.analytics.AnalyticsSink;
import com.quavedor.subscription.details.SubscriptionChangeViewModel;
import com.quavedor.subscription.details.SubscriptionDetailsFragment;
import com.quavedor.subscription.details.SubscriptionDetailsPresenter;
import com.quavedor.subscription.details.SubscriptionDetailsViewModel;

/**
 * Static setters that assign each injectable field of the fragment directly; each overwrites
 * whatever the field held before.
 */
public final class SubscriptionDetailsFragmentInjector implements eu.b_2<SubscriptionDetailsFragment> {
  public static void injectTracker(SubscriptionDetailsFragment instance, AnalyticsSink tracker) {
    instance.analytics = tracker;
  }

  /**
   * The change view model provider is stored in the field named for cancel, so the field name does
   * not match the type it holds.
   */
  public static void injectViewModelProvider(SubscriptionDetailsFragment instance,
      zw.a_2<SubscriptionChangeViewModel> viewModelProvider) {
    instance.subscriptionCancelVMProvider = viewModelProvider;
  }

  /**
   * Presenter providers go into the field named for claim; callers must match by type, not by
   * field name.
   */
  public static void injectPresenterProvider(SubscriptionDetailsFragment instance,
      zw.a_2<SubscriptionDetailsPresenter> presenterProvider) {
    instance.subscriptionClaimVMProvider = presenterProvider;
  }

  public static void injectConfigProvider(SubscriptionDetailsFragment instance,
      zw.a_2<SubscriptionDetailsViewModel> configProvider) {
    instance.subscriptionDetailsVMProvider = configProvider;
  }
}
