// Stands in for the app's own backend: what it would have sent by SMS or mail (the registration's phone code, the
// password-reset and email-confirmation tokens), readable under <base>/standin/ for manual checks with curl.
// Not part of the app's API; tests in the same JVM read the same through BackendStandIn.state.
package stubs.backend

object InboxPaths {

    val table = pathTable {
        standin("GET", "sms/{phone}") { call ->
            val code = call.state.smsCodeFor(call.path("phone")) ?: throw ApiFailure(404, "not_found", "No SMS to ${call.path("phone")}")
            ok(obj("phone" to call.path("phone"), "verification_code" to code))
        }
        standin("GET", "mail/{email}") { call ->
            val email = call.path("email")
            ok(obj(
                "email" to email, "password_reset_token" to call.state.passwordResetTokenFor(email),
                "email_confirmation_token" to call.state.emailConfirmationTokenFor(email),
            ))
        }
    }
}
