/*
 * Carries a requested email address together with the user's current password.
 */
package com.quavedor.data.profile.model

data class EmailUpdate(val email: String, val currentPassword: String)
