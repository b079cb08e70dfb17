package app.notifications

import com.google.firebase.messaging.FirebaseMessaging
import ru.x_2
import ru.y_2

class FirebaseTokenSource {

    /**
     * The task fires exactly one listener, so the emitter gets the token or the failure, never
     * both.
     */
    private fun fetchToken(emitter: y_2<String>) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener(emitter::onSuccess)
            .addOnFailureListener(emitter::onError)
    }

    /**
     * The token lookup runs inside fetchToken, which is handed to x_2.g.
     */
    fun observeToken(): x_2<String> = x_2.g(::fetchToken)
}
