/*
 * Wraps one NudgeType action in a private field and exposes nothing further.
 */
package app.actions

import com.quavedor.data.configuration.model.NudgeType

class ActionWrapper(private val action: NudgeType)
