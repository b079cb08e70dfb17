/*
 * Builds one polymorphic Gson factory for AccountDeletionAction and hands every lookup to it. This
 * is the factory that the sealed class names in its JsonAdapter annotation.
 */
package com.quavedor.data.deleteaccount

import com.quavedor.common.gson.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

internal class AccountDeletionAdapter : TypeAdapterFactory {
    /**
     * Registers the value "deletion_requested" of the "action" field for the requested subtype,
     * and "deleted" for the AccountDeleted instance itself.
     */
    private val actionAdapterFactory = RuntimeTypeAdapterFactory
        .of(AccountDeletionAction::class.java, "action")
        .apply {
            registerSubtype(
                AccountDeletionAction.AccountDeletionRequested::class.java,
                "deletion_requested"
            )
            registerSingletonSubtype(
                AccountDeletionAction.AccountDeleted::class.java,
                AccountDeletionAction.AccountDeleted,
                "deleted"
            )
        }

    /**
     * Returns whatever the inner factory gives for this type, including null when it does not
     * handle it.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return actionAdapterFactory.create(gson, type)
    }
}
