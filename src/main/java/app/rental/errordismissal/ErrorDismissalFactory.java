package app.rental.errordismissal;

import app.activity.ActivityController;

import com.quavedor.feature.map.rental.views.errordismissal.ErrorDismissalPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ErrorDismissalPresenter from the ActivityController obtained from its provider.
 */
public final class ErrorDismissalFactory implements Factory<ErrorDismissalPresenter> {
  private final Provider<ActivityController> provider;

  public ErrorDismissalFactory(Provider<ActivityController> provider) {
    this.provider = provider;
  }

  @Override
  public ErrorDismissalPresenter get() {
    // Each call creates a new presenter, so any sharing of the presenter must come from the scope
    // of whoever calls this factory.
    return newInstance(provider.get());
  }

  public static ErrorDismissalFactory create(Provider<ActivityController> provider) {
    return new ErrorDismissalFactory(provider);
  }

  public static ErrorDismissalPresenter newInstance(ActivityController activityController) {
    return new ErrorDismissalPresenter(activityController);
  }
}
