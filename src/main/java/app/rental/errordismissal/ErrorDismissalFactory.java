/*
 * Supplies the presenter that PolicyErrorDismissalInjector stores as a Lazy in its view group.
 * When this factory backs that Lazy, get runs only once the view group first reads the presenter.
 */
package app.rental.errordismissal;

import app.activity.ActivityController;

import com.quavedor.feature.map.rental.views.errordismissal.PolicyErrorDismissalPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds PolicyErrorDismissalPresenter from the ActivityController obtained from its provider.
 */
public final class ErrorDismissalFactory implements Factory<PolicyErrorDismissalPresenter> {
  private final Provider<ActivityController> provider;

  public ErrorDismissalFactory(Provider<ActivityController> provider) {
    this.provider = provider;
  }

  @Override
  public PolicyErrorDismissalPresenter get() {
    // Each call asks the provider for an ActivityController and constructs a new presenter. This
    // factory keeps no presenter between calls.
    return newInstance(provider.get());
  }

  public static ErrorDismissalFactory create(Provider<ActivityController> provider) {
    return new ErrorDismissalFactory(provider);
  }

  public static PolicyErrorDismissalPresenter newInstance(ActivityController activityController) {
    return new PolicyErrorDismissalPresenter(activityController);
  }
}
