/*
 * Hosts the sign-in screen: it builds a LoginFragment from an optional password reset token in the
 * intent extras, and can show a one-off OK dialog whose title and message a caller passed through
 * launch. The launch function writes both texts as parcelable extras, and lazy properties read
 * them back. onCreate injects dependencies, runs the base setup, asks SessionGuard to check the
 * session, and only then shows the dialog.
 */
package com.quavedor.feature.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions.BaseFragmentActivity
import com.quavedor.common.MessageConstructable
import com.quavedor.common.SessionGuard
import dialog.OkDialog
import dialog.replace
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.di.StringResources

class LoginActivity : BaseFragmentActivity() {

    companion object {
        private const val KEY_DIALOG_TITLE = "key:dialog_title"
        private const val KEY_DIALOG_MESSAGE = "key:dialog_msg"

        /**
         * Extras are written only when a pair is given, so a plain launch opens the screen with no
         * dialog.
         */
        fun launch(
            context: Context,
            dialogMessages: Pair<MessageConstructable, MessageConstructable>? = null) {

            context.startActivity(
                Intent(context, LoginActivity::class.java).apply {
                    dialogMessages?.let {
                        putExtra(KEY_DIALOG_TITLE, it.first)
                        putExtra(KEY_DIALOG_MESSAGE, it.second)
                    }
                }
            )
        }
    }

    @Inject
    lateinit var sessionVerifier: SessionGuard

    /**
     * This is null when the intent has no extras or no token key; the value goes unchanged to
     * LoginFragment.newInstance.
     */
    private val passwordResetToken by lazy {
        intent.extras
            ?.let { LoginActivityArgs.fromBundle(it).passwordResetToken }
    }

    private val dialogTitle by lazy {
        intent.getParcelableExtra<MessageConstructable>(KEY_DIALOG_TITLE)
    }

    private val dialogMessage by lazy {
        intent.getParcelableExtra<MessageConstructable>(KEY_DIALOG_MESSAGE)
    }

    override val toolbarTitle
        get() = getString(StringResources.menu__sign_in)

    override fun createFragment() =
        LoginFragment.newInstance(passwordResetToken)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        sessionVerifier.ensureInactiveSession(this)

        // Shows the dialog handed over by the caller, if both texts were given
        val title = dialogTitle
        val msg = dialogMessage
        // A title without a message, or the reverse, shows nothing.
        if (title != null && msg != null) {
            OkDialog.create(title, msg)
                .replace(supportFragmentManager, "login_initial_dialog")
        }
    }
}
