/*
 * Static helper that stores a dagger Lazy presenter in LoadingOverlayViewGroup.presenter. The
 * presenter is created only when the view first calls get on it.
 */
package app.injection.overlay;

import com.quavedor.feature.map.rental.views.loading.LoadingOverlayPresenter;
import com.quavedor.feature.map.rental.views.loading.LoadingOverlayViewGroup;

import dagger.Lazy;
import dagger.MembersInjector;

public final class LoadingOverlayInjector {

    public static void injectPresenterProvider(LoadingOverlayViewGroup group, Lazy<LoadingOverlayPresenter> presenter) {
        group.presenter = presenter;
    }
}
