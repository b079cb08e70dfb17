package com.quavedor.data.configuration.model

import app.extensions.noNullsOrNull
import app.api.errors.VehicleStateError

// Null unless every error maps to a dismissible error that this policy allows.
fun Policy.toDismissibleErrors(errors: List<VehicleStateError>): List<DismissibleError>? {
    // A single unmappable code makes the whole list null.
    val dismissibleErrors = errors.map { DismissibleError.fromErrorCode(it) }.noNullsOrNull()

    // An empty error list passes both checks and returns an empty list.
    if (dismissibleErrors == null || !this.dismissibleErrors.containsAll(dismissibleErrors)) {
        return null
    }

    return dismissibleErrors
}
