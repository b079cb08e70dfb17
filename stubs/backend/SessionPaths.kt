// Stands in for the app's own backend: sign-in and session (login/LoginApi and auth2/TokenApi under <base>/oauth/,
// an OAuth2 token revocation for sign-out, app/di/providers/PasswordResetApi, account/profile/EmailConfirmationApi).
package stubs.backend

object SessionPaths {

    const val MIN_PASSWORD_LENGTH = 8

    val table = pathTable {
        oauth("POST", "token", Access.PUBLIC) { call ->
            when (call.form("grant_type")) {
                "password" -> signIn(call)
                "refresh_token" -> refresh(call)
                else -> throw ApiFailure(400, "unsupported_grant_type", "grant_type must be password or refresh_token")
            }
        }
        // Sign-out: the token (access or refresh) stops working at once.
        oauth("POST", "revoke", Access.PUBLIC) { call ->
            val token = call.form("token") ?: call.header("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
            call.state.revoke(token)
            noContent()
        }
        mobile("POST", "v1/password_reset", Access.PUBLIC) { call ->
            val email = call.requireString("email")
            if (!email.contains('@')) throw ApiFailure(422, "data_invalid", obj("email" to listOf("invalid")))
            // Like a real backend it does not tell whether the address is known; a known one gets a token "by mail".
            call.state.userByEmail(email)?.let { call.state.passwordResetTokens[call.state.randomToken()] = it.id }
            noContent()
        }
        mobile("GET", "v1/password_reset", Access.PUBLIC) { call ->
            if (call.requireQuery("token") !in call.state.passwordResetTokens) throw ApiFailure(404, "not_found", "Unknown or used reset token")
            noContent()
        }
        mobile("PATCH", "v1/password_reset", Access.PUBLIC) { call ->
            val userId = call.state.passwordResetTokens[call.requireString("token")]
                ?: throw ApiFailure(404, "not_found", "Unknown or used reset token")
            val newPassword = validNewPassword(call)
            call.state.passwordResetTokens.values.removeAll { it == userId }
            call.state.users.getValue(userId).password = newPassword
            call.state.tokens.values.removeAll { it.userId == userId }
            noContent()
        }
        mobile("POST", "v1/email_confirmation", Access.USER) { call ->
            val user = call.requireUser()
            if (user.unconfirmedEmail == null) throw ApiFailure(422, "invalid_action", "The email is already confirmed")
            user.emailConfirmationToken = call.state.randomToken()
            noContent()
        }
        mobile("PATCH", "v1/email_confirmation", Access.PUBLIC) { call ->
            val token = call.requireString("token")
            val user = call.state.users.values.firstOrNull { it.emailConfirmationToken == token }
                ?: throw ApiFailure(404, "not_found", "Unknown confirmation token")
            user.email = user.unconfirmedEmail ?: user.email
            user.unconfirmedEmail = null
            user.emailConfirmationToken = null
            ok(obj("email" to user.email))
        }
    }

    private fun signIn(call: Call): Reply {
        val user = call.state.userByEmail(call.requireForm("username"))
        if (user == null || user.password != call.requireForm("password")) {
            throw ApiFailure(400, "invalid_grant", "The email or password is wrong")
        }
        return ok(tokenBody(call.state, call.state.issueToken(user)))
    }

    private fun refresh(call: Call): Reply {
        val old = call.state.grantForRefreshToken(call.requireForm("refresh_token"))
            ?: throw ApiFailure(400, "invalid_grant", "Unknown refresh token")
        call.state.tokens.remove(old.accessToken)
        return ok(tokenBody(call.state, call.state.issueToken(call.state.users.getValue(old.userId))))
    }

    fun tokenBody(state: BackendState, grant: TokenGrant) = obj(
        "access_token" to grant.accessToken, "refresh_token" to grant.refreshToken, "token_type" to "Bearer",
        "expires_in" to java.time.Duration.between(state.now(), grant.expiresAt).seconds.coerceAtLeast(0),
        "owner_id" to grant.userId,
    )

    fun validNewPassword(call: Call): String {
        val newPassword = call.string("new_password").orEmpty()
        if (newPassword.length < MIN_PASSWORD_LENGTH) throw ApiFailure(422, "data_invalid", obj("new_password" to listOf("is_too_short($MIN_PASSWORD_LENGTH)")))
        return newPassword
    }
}
