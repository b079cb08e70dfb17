package app.injection.overlay

import com.quavedor.feature.map.rental.views.loading.LoadingOverlayViewGroup
import injector.MembersInjector

/**
 * Injects dependencies into a LoadingOverlayViewGroup; Callback is the factory that creates this
 * injector.
 */
interface LoadingOverlayViewContract : MembersInjector<LoadingOverlayViewGroup> {
    interface Callback : MembersInjector.Factory<LoadingOverlayViewGroup>
}
