/*
 * Holds the set of errors that a policy lets the rider dismiss.
 */
package com.quavedor.data.configuration.model

data class Policy(
    val dismissibleErrors: Set<DismissibleError>
)
