/*
 * Throwable carrying one password validation status, whose equality and hashing depend only on
 * that status.
 */
package app.password

import password.PasswordValidationStatus

class CurrentPasswordException internal constructor(
    val currentPasswordError: PasswordValidationStatus,
) : Throwable() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CurrentPasswordException)
            return false

        // Compares the statuses by reference identity, not by equals().
        return currentPasswordError === other.currentPasswordError
    }

    override fun hashCode(): Int {
        return currentPasswordError.hashCode()
    }

    override fun toString(): String {
        return "CurrentPasswordThrowable(currentPasswordError=$currentPasswordError)"
    }
}
