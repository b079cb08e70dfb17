/*
 * Shows a slide deck whose type comes from a deep-link path or, failing that, an intent extra. For
 * HowItWorks, onCreate opens a custom tab and finishes; createFragment builds a SlideDeckFragment
 * for the resolved type. The companion launchers write the same extra key the lazy property reads.
 */
package com.quavedor.feature.slidedeck

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.R
import customtabs.CloseIconType
import customtabs.openCustomTab
import app.extensions.BaseFragmentActivity
import app.extensions.extractSerializable
import app.extensions.requireExtras
import app.extensions.setEdgeToEdge
import app.service.di.BrandFlavorConfig

class SlideDeckActivity : BaseFragmentActivity() {

    private val type: SlideDeckType by lazy {
        // A path listed in how_it_works_paths maps to HowItWorks and one in onboarding_paths maps
        // to Onboarding; any other path, or no data URI, falls back to the key:slide_deck extra.
        intent?.data
            ?.path
            ?.let { path ->
                when {
                    path in resources.getStringArray(R.array.how_it_works_paths) -> SlideDeckType.HowItWorks
                    path in resources.getStringArray(R.array.onboarding_paths) -> SlideDeckType.Onboarding
                    else -> null
                }
            }
            ?: intent.requireExtras().extractSerializable("key:slide_deck")
    }

    override val toolbarEnabled: Boolean
        get() = false
    override val toolbarTitle: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireNotNull((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0))
            .setEdgeToEdge()

        if (type == SlideDeckType.HowItWorks) {
            // If BrandFlavorConfig.minVersion is null, the elvis return leaves onCreate early, so
            // no tab opens and the activity is not finished.
            openCustomTab(getString(BrandFlavorConfig.minVersion ?: return), CloseIconType.X)
            finish()
        }
    }

    override fun createFragment(): SlideDeckFragment {
        return SlideDeckFragment.newInstance(type)
    }

    companion object {

        private fun launch(context: Context, type: SlideDeckType) {
            val intent = Intent(context, SlideDeckActivity::class.java)
            intent.putExtra("key:slide_deck", type)
            context.startActivity(intent)
        }

        fun launchHowItWorks(context: Context) = launch(context, SlideDeckType.HowItWorks)

        fun launchOnboarding(context: Context) = launch(context, SlideDeckType.Onboarding)
    }
}
