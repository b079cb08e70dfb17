/*
 * Request body carrying the user's current password. Equality and hashing depend only on that
 * string.
 */
package com.quavedor.data.deleteaccount

class DeleteAccountBody(private val currentPassword: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteAccountBody) return false
        if (currentPassword != other.currentPassword) return false
        return true
    }

    override fun hashCode(): Int = currentPassword.hashCode()
    override fun toString(): String = "DeleteAccountBody(currentPassword=$currentPassword)"
}
