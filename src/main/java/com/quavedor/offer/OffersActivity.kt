/*
 * Activity hosting the offers screen, launched through start; it checks for an active session
 * before inflating and showing its layout.
 */
package com.quavedor.offer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import activity.ViewInjectedActivity
import com.quavedor.common.SessionGuard
import app.binding.OffersBinding
import javax.inject.Inject

class OffersActivity : ViewInjectedActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, OffersActivity::class.java)
            )
        }
    }

    @Inject
    lateinit var sessionVerifier: SessionGuard

    /**
     * Unsynchronised lazy is enough because the binding is first touched in onCreate on the main
     * thread.
     */
    private val binding: OffersBinding by lazy(LazyThreadSafetyMode.NONE) {
        OffersBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionVerifier.ensureActiveSession(this)
        setContentView(binding.root)
    }
}
