package extensions

import app.api.errors.VehicleStateError
import com.quavedor.data.configuration.model.DismissibleError
import com.quavedor.feature.map.rental.views.rental.policyErrorMessageRes

/**
 * The message of a dismissible policy error: the one its vehicle-state error of the same name shows.
 */
fun DismissibleError.toMessageRes(): Int =
    policyErrorMessageRes(VehicleStateError.entries.firstOrNull { it.name == name })
