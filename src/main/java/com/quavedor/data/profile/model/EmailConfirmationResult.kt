package com.quavedor.data.profile.model

/**
 * Answer of a confirmed email: the address that is now confirmed.
 */
data class EmailConfirmationResult(val email: String)
