/*
 * Shows a screen whose content is the inflated binding and whose toolbar becomes the support
 * action bar, linked to the nav controller at the nav host id. The session guard is called before
 * any view is set, and the nav controller is looked up only after setContentView.
 */
package com.quavedor.feature.pelnevel

import activity.ViewInjectedActivity
import android.os.Bundle
import androidx.navigation.Navigation
import app.di.offers.ViewIds
import com.quavedor.common.SessionGuard
import app.binding.PelneVelBinding
import javax.inject.Inject
import navigation.setupActionBar

internal class PelneVelActivity : ViewInjectedActivity() {
    @Inject
    lateinit var sessionVerifier: SessionGuard

    /**
     * Unsynchronized lazy, because it is first read in onCreate on the main thread.
     */
    private val binding: PelneVelBinding by lazy(LazyThreadSafetyMode.NONE) {
        PelneVelBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionVerifier.ensureActiveSession(this)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The lookup needs the content view to be attached already, so this has to follow
        // setContentView.
        binding.toolbar.setupActionBar(Navigation.findNavController(this, ViewIds.navHostFragment)) {
            onSupportNavigateUp()
        }
    }
}
