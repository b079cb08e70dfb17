/*
 * Hosts the benefit card details navigation graph for the one card type passed in the launch
 * intent. start puts the card type in the extras, and onCreate checks the session, inflates the
 * layout and sets the graph on the container's NavHostFragment with that card type as its
 * arguments.
 */
package com.quavedor.belsanix.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import activity.ViewInjectedActivity
import androidx.navigation.fragment.NavHostFragment
import app.resources.card.BenefitCardDetailsFragmentArgs
import belsanix.R
import com.quavedor.common.SessionGuard
import com.quavedor.data.configuration.model.BenefitCardType
import app.extensions.requireExtras
import extensions.requireParcelable
import app.viewbinding.card.BenefitCardDetailsBinding
import kotlin.LazyThreadSafetyMode.NONE

class BenefitCardDetailsActivity : ViewInjectedActivity() {

    /**
     * Must be assigned before onCreate, which calls it first; reading it unset throws.
     */
    lateinit var sessionVerifier: SessionGuard

    /**
     * Read lazily from the extras under the key that start writes.
     */
    private val benefitCardType by lazy {
        intent.requireExtras().requireParcelable<BenefitCardType>("benefitCardType")
    }

    /**
     * NONE skips locking; the binding is first built in onCreate on the main thread.
     */
    private val binding by lazy(NONE) {
        BenefitCardDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionVerifier.ensureActiveSession(this)

        setContentView(binding.root)
        binding.container.getFragment<NavHostFragment>()
            .navController
            .setGraph(R.xml.benefit_cards_navigation_graph, BenefitCardDetailsFragmentArgs(benefitCardType).toBundle())
    }

    companion object {
        fun start(context: Context, benefitCardType: BenefitCardType) {
            Intent(context, BenefitCardDetailsActivity::class.java).apply {
                putExtra("benefitCardType", benefitCardType as Parcelable)
                context.startActivity(this)
            }
        }
    }
}
