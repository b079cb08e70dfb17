/*
 * Request payload holding an optional list of dismissible errors, null by default.
 */
package com.quavedor.data.rental.model

import com.quavedor.data.configuration.model.DismissibleError

data class PauseRequestBody(
    val dismiss: List<DismissibleError>? = null
)
