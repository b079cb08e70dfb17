/*
 * Retrofit endpoint that POSTs the password body and emits one decoded deletion action.
 */
package com.quavedor.data.deleteaccount

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface DeleteAccountApi {

    @POST("v1/account_deletion_request")
    fun requestAccountDeletion(@Body body: DeleteAccountBody): Single<AccountDeletionAction>
}
