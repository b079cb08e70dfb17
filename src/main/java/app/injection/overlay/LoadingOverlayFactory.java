/*
 * Dagger Factory for LoadingOverlayPresenter. get fetches the ActivityController from the provider
 * at call time and hands it to newInstance, which builds a fresh presenter on each call. The field
 * holds the provider rather than its value, so the controller is resolved only when a presenter is
 * requested.
 */
package app.injection.overlay;

import app.activity.ActivityController;

import com.quavedor.feature.map.rental.views.loading.LoadingOverlayPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingOverlayFactory implements Factory<LoadingOverlayPresenter> {
    private final Provider<ActivityController> dependencyProvider;

    public LoadingOverlayFactory(Provider<ActivityController> provider) {
        this.dependencyProvider = provider;
    }

    @Override
    public LoadingOverlayPresenter get() {
        return LoadingOverlayFactory.newInstance(this.dependencyProvider.get());
    }

    public static LoadingOverlayFactory create(Provider<ActivityController> provider) {
        return new LoadingOverlayFactory(provider);
    }

    public static LoadingOverlayPresenter newInstance(ActivityController activityController) {
        return new LoadingOverlayPresenter(activityController);
    }
}
