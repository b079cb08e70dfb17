/*
 * Shows the help screen: the toolbar title comes from a string resource and the content is a new
 * HelpFragment.
 */
package com.quavedor.feature.help

import app.extensions.BaseFragmentActivity
import app.di.StringResources

class HelpActivity : BaseFragmentActivity() {
    override val toolbarTitle: String
        get() = getString(StringResources.help__title)

    override fun createFragment(): HelpFragment {
        return HelpFragment.newInstance()
    }
}
