/*
 * Hosts EmailConfirmationFragment and titles the toolbar from a string resource.
 */
package com.quavedor.feature.emailconfirmation

import app.extensions.BaseFragmentActivity
import androidx.navigation.NavArgsLazy
import common.R
import navargs.EmailConfirmationArgs

class EmailConfirmationActivity  : BaseFragmentActivity() {

    // Arguments are read from the extras of the launching intent
    private val viewModel by NavArgsLazy(EmailConfirmationArgs::class) {
        // The delegate runs on first access and throws IllegalStateException when the intent or
        // its extras are null.
        intent?.let {
            it.extras ?: throw IllegalStateException("Activity $this has null extras in $it")
        } ?: throw IllegalStateException("Activity $this has a null Intent")
    }

    override val toolbarTitle: String
        get() = getString(R.string.email_confirmation__verifying__title)

    override fun createFragment(): EmailConfirmationFragment {
        // This is the first read of viewModel, so missing extras fail here.
        return EmailConfirmationFragment.newInstance(viewModel.data)
    }


}
