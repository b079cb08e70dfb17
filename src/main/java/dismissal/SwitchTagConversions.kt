/*
 * Thin extension wrappers, so callers write tag.toDismissibleError() or errors.toSwitchMap()
 * without naming SwitchTagMapper; every conversion rule lives in the mapper.
 */
package dismissal

import app.rental.errordismissal.SwitchTagMapper
import com.quavedor.common.model.SwitchTag
import com.quavedor.data.configuration.model.DismissibleError

/** The policy-warning dismissal's switches and the configuration's dismissible errors, through [SwitchTagMapper]. */
fun SwitchTag.toDismissibleError(): DismissibleError = SwitchTagMapper.toConfigModel(this)

fun DismissibleError.toSwitchTag(): SwitchTag = SwitchTagMapper.toSwitchTag(this)

fun List<DismissibleError>.toSwitchMap(): Map<SwitchTag, Boolean> = SwitchTagMapper.toSwitchMap(this)
