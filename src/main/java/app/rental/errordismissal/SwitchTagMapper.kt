/*
 * Converts between SwitchTag and DismissibleError by enum constant name; toConfigModel throws
 * IllegalArgumentException when a tag matches no constant.
 */
package app.rental.errordismissal

import com.quavedor.common.model.SwitchTag
import com.quavedor.data.configuration.model.DismissibleError
import extensions.toMessageRes

object SwitchTagMapper {
    fun toConfigModel(switchTag: SwitchTag): DismissibleError =
        DismissibleError.valueOf(switchTag.tag)

    fun toSwitchTag(dismissibleError: DismissibleError) =
        SwitchTag(tag = dismissibleError.name, tagStringRes = dismissibleError.toMessageRes())

    fun toSwitchMap(configs: List<DismissibleError>): Map<SwitchTag, Boolean> {
        // Every error starts switched off, so two distinct errors give two entries, both mapped to
        // false.
        return configs.associate { toSwitchTag(it) to false }
    }

}
