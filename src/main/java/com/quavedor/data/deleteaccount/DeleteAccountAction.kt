/*
 * The result callers see, and toString gives the same labels the reply uses in its "action" field.
 */
package com.quavedor.data.deleteaccount

enum class DeleteAccountAction {
    ACCOUNT_DELETED,
    ACCOUNT_DELETION_REQUESTED;

    override fun toString(): String {
        return when(this) {
            ACCOUNT_DELETED -> "deleted"
            ACCOUNT_DELETION_REQUESTED -> "deletion_requested"
        }
    }
}
