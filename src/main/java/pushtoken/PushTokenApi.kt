package pushtoken

import a00.o
import a00.s_2
import pushtoken.model.PushTokenRequest
import ru.b_2

interface PushTokenApi {

    /**
     * The same path is used for registering and removing a token; removal appends the token to the
     * path.
     */
    @o("v1/push_notification_tokens")
    fun registerToken(@a00.a_2 body: PushTokenRequest): b_2

    @a00.b_2("v1/push_notification_tokens/{token}")
    fun unregisterToken(@s_2("token") token: String): b_2
}
