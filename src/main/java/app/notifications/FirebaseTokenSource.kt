package app.notifications

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleEmitter

class FirebaseTokenSource {

    /**
     * The task fires exactly one listener, so the emitter gets the token or the failure, never
     * both.
     */
    private fun fetchToken(emitter: SingleEmitter<String>) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener(emitter::onSuccess)
            .addOnFailureListener(emitter::onError)
    }

    /**
     * The token lookup runs inside fetchToken, which is handed to Single.create.
     */
    fun observeToken(): Single<String> = Single.create(::fetchToken)
}
