/*
 * Models the two replies a deletion request can return. The attached adapter picks the subtype
 * from the JSON "action" field, so callers can match on them exhaustively.
 */
package com.quavedor.data.deleteaccount

import com.quavedor.data.profile.model.UserProfile
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(AccountDeletionAdapter::class)
sealed class AccountDeletionAction {
    /**
     * Carries the profile from the reply's "result" field; only the private setter can assign it.
     */
    class AccountDeletionRequested protected constructor() : AccountDeletionAction() {
        @SerializedName("result")
        lateinit var updatedProfile: UserProfile
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountDeletionRequested) return false
            if (updatedProfile != other.updatedProfile) return false
            return true
        }

        /**
         * Reading updatedProfile before it has been set throws, so hashing, equals and toString
         * all need it assigned first.
         */
        override fun hashCode(): Int = updatedProfile.hashCode()

        override fun toString(): String = "AccountDeletionRequested(updatedProfile=$updatedProfile)"
    }

    /**
     * Single shared instance with no payload, so any AccountDeleted equals every other and hashes
     * to one fixed value.
     */
    object AccountDeleted : AccountDeletionAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountDeleted) return false
            return true
        }

        override fun hashCode(): Int = 1387148724

        override fun toString(): String = "AccountDeleted"
    }
}
