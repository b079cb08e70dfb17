package com.quavedor.data.profile.model

/**
 * Body of the email confirmation call: the token taken from the emailed link.
 */
data class EmailConfirmationRequest(val token: String)
