// Stands in for the app's own backend: account settings (app/password/PasswordApi, account/profile/EmailUpdateApi,
// com/quavedor/data/deleteaccount/DeleteAccountApi).
package stubs.backend

object SettingsPaths {

    val table = pathTable {
        mobile("POST", "v1/password_validation", Access.USER) { call ->
            checkPassword(call, call.requireUser())
            noContent()
        }
        mobile("POST", "v1/password_update", Access.USER) { call ->
            val user = call.requireUser()
            checkPassword(call, user)
            val newPassword = SessionPaths.validNewPassword(call)
            if (newPassword == user.password) throw ApiFailure(422, "data_invalid", obj("new_password" to listOf("unchanged")))
            user.password = newPassword
            noContent()
        }
        mobile("POST", "v1/email_update", Access.USER) { call ->
            val user = call.requireUser()
            checkPassword(call, user)
            val email = call.requireString("email").trim()
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiFailure(422, "data_invalid", obj("email" to listOf("is_invalid")))
            if (call.state.userByEmail(email)?.let { it !== user } == true) throw ApiFailure(422, "data_invalid", obj("email" to listOf("has_already_been_taken")))
            user.unconfirmedEmail = email
            user.emailConfirmationToken = call.state.randomToken()
            ok(Shapes.profile(call.state, user))
        }
        mobile("POST", "v1/account_deletion_request", Access.USER) { call ->
            val state = call.state
            val user = call.requireUser()
            checkPassword(call, user)
            val outstanding = state.activeRentalOf(user) != null || state.invoices.values.any { it.userId == user.id && it.state != "paid" }
            if (outstanding) {
                user.deletionRequestedAt = state.now()
                ok(obj("action" to "deletion_requested", "result" to Shapes.profile(state, user)))
            } else {
                state.reservationOf(user)?.let { state.releaseReservation(it) }
                state.users.remove(user.id)
                state.tokens.values.removeAll { it.userId == user.id }
                ok(obj("action" to "deleted"))
            }
        }
    }

    private fun checkPassword(call: Call, user: User) {
        if (call.string("current_password") != user.password) {
            throw ApiFailure(422, "data_invalid", obj("current_password" to listOf("is_invalid")))
        }
    }
}
