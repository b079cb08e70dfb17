/*
 * Hosts the credit packs screen. On creation it checks for an active session through the injected
 * SessionGuard, then sets the view binding's root as its content. launch starts it from any
 * Context.
 */
package com.quavedor.offer.creditpacks

import android.content.Context
import android.content.Intent
import android.os.Bundle

import activity.ViewInjectedActivity
import app.binding.CreditPacksBinding
import com.quavedor.common.SessionGuard
import javax.inject.Inject

class CreditPacksActivity : ViewInjectedActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CreditPacksBinding.inflate(
            layoutInflater
        )
    }

    @Inject lateinit var sessionVerifier: SessionGuard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sessionVerifier is lateinit, so it must be injected before this call or the access
        // throws.
        sessionVerifier.ensureActiveSession(
            activity = this
        )
        setContentView(binding.root)
    }

    companion object {
        fun launch(context: Context) {
            Intent(context, CreditPacksActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }
}
