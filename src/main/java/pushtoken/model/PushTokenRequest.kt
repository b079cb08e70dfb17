package pushtoken.model

/**
 * Body of the push token registration: the device's Firebase messaging token.
 */
data class PushTokenRequest(val registrationToken: String)
