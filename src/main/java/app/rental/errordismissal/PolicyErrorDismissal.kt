/*
 * Dagger injector contract for PolicyErrorDismissalViewGroup, with a nested factory interface that
 * produces that injector.
 */
package app.rental.errordismissal

import com.quavedor.feature.map.rental.views.errordismissal.PolicyErrorDismissalViewGroup
import dagger.android.AndroidInjector

interface PolicyErrorDismissal : AndroidInjector<PolicyErrorDismissalViewGroup> {

    interface PolicyErrorDismissalCallbacks : AndroidInjector.Factory<PolicyErrorDismissalViewGroup>

}
