/*
 * Dagger Android injector contract for LoadingOverlayViewGroup, with a nested Callback factory
 * that produces it.
 */
package app.injection.overlay

import com.quavedor.feature.map.rental.views.loading.LoadingOverlayViewGroup
import dagger.android.AndroidInjector

internal interface LoadingOverlayViewContract : AndroidInjector<LoadingOverlayViewGroup> {
    interface Callback : AndroidInjector.Factory<LoadingOverlayViewGroup>
}
