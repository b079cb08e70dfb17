/*
 * Hosts the settings navigation graph under a toolbar. The session is checked first, then the
 * toolbar is bound to the nav controller. On each destination change the toolbar's navigation icon
 * is picked again.
 */
package com.quavedor.feature.settings

import activity.ViewInjectedActivity
import android.os.Bundle
import androidx.navigation.findNavController
import app.di.ViewIds
import app.extensions.resolveThemeResourceId
import app.res.anim.ThemeAttrs
import app.resources2.DrawableRes
import com.quavedor.common.SessionGuard
import app.binding2.SettingsBinding
import javax.inject.Inject
import navigation.setupActionBar

class SettingsActivity : ViewInjectedActivity() {

    @Inject lateinit var sessionVerifier: SessionGuard

    /**
     * LazyThreadSafetyMode.NONE skips locking, since the binding is only touched from activity
     * callbacks.
     */
    private val toolbarBinding: SettingsBinding by lazy(LazyThreadSafetyMode.NONE) { SettingsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session check runs before any content view is set or inflated.
        sessionVerifier.ensureActiveSession(this)

        setContentView(toolbarBinding.root)
        setSupportActionBar(toolbarBinding.toolbar)

        val navController = findNavController(ViewIds.navHostFragment)
        toolbarBinding.toolbar.setupActionBar(navController) { onSupportNavigateUp() }

        // Both password destinations get a close icon. Every other destination gets the theme's
        // homeAsUpIndicator resource.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val icon = when (destination.id) {
                ViewIds.currentPasswordFragment,
                ViewIds.newPasswordFragment -> DrawableRes.ic_toolbar_close
                else -> resolveThemeResourceId(ThemeAttrs.homeAsUpIndicator)
            }
            toolbarBinding.toolbar.setNavigationIcon(icon)
        }
    }
}
