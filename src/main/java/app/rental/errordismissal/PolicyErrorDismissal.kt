package app.rental.errordismissal

import com.quavedor.feature.map.rental.views.errordismissal.PolicyErrorDismissalViewGroup
import fu.b_2

interface PolicyErrorDismissal : b_2<PolicyErrorDismissalViewGroup> {

    interface PolicyErrorDismissalCallbacks : b_2.a_2<PolicyErrorDismissalViewGroup>

}
