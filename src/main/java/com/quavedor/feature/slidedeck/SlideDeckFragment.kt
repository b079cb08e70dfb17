/*
 * Shows a paged slide deck from the injected SlideDeckSetup, plus a close button that finishes the
 * host activity. The deck type travels in the fragment arguments under "key:slide_deck":
 * newInstance writes it, and the lazy slideDeckType property reads it. onViewCreated configures
 * the buttons first and then fills the pager from the setup's image source. When the setup is
 * animated, register and sign-in buttons launch their activities; otherwise both buttons are
 * hidden. Each time an onboarding deck starts, the fragment requires that no session is active.
 */
package com.quavedor.feature.slidedeck

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import activity.InjectedBase
import com.quavedor.common.SessionGuard
import app.binding2.OnboardingBinding
import com.quavedor.feature.login.LoginActivity
import com.quavedor.feature.register.RegisterActivity
import app.extensions.fragmentViewBinding
import app.extensions.getColorCompat
import app.extensions.getParcelableCompat
import javax.inject.Inject
import resources.R
import slideshow.SlideDeckPagerAdapter
import slideshow.SlideDeckSetup
import app.spans.appendSpan

class SlideDeckFragment : InjectedBase() {


    @Inject
    lateinit var slideDeckSetup: SlideDeckSetup

    @Inject
    lateinit var sessionVerifier: SessionGuard

    /**
     * Read on first access only. requireArguments throws if the fragment was built without
     * arguments, so instances should come from newInstance. The property is public because
     * SlideDeckFactory.create reads it to choose the setup.
     */
    val slideDeckType by lazy {
        requireArguments().getParcelableCompat<SlideDeckType>("key:slide_deck")
    }

    /**
     * Binds to the view inflated in onCreateView, so it is only usable between onViewCreated and
     * view destruction.
     */
    private val binding by fragmentViewBinding(OnboardingBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_slide_deck, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Only the onboarding deck verifies the session
        if (slideDeckType == SlideDeckType.Onboarding) {
            // Because this sits in onStart, the check repeats every time the fragment becomes
            // visible again, not just on creation.
            sessionVerifier.ensureInactiveSession(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        setupPager()
    }

    // -- Sign in button -----------------------------------------------

    private fun showSignInLink() {
        val outerLabel = getString(R.string.onboarding__button__login__outer)
        val innerLabel = getString(R.string.onboarding__button__login__inner)
        // Position of the inner label inside the outer text. For example, an inner label of length
        // 6 found at index 12 makes characters 12 to 18 the colored range.
        val linkStart = outerLabel.indexOf(innerLabel)

        val textView = binding.signInButton

        // The inner label inside the outer text gets the link color
        val spanText = SpannableStringBuilder(outerLabel).apply {
            // The range is replaced with a colored copy of the same inner text, so the visible
            // wording is unchanged and only its color differs.
            replace(
                linkStart,
                linkStart + innerLabel.length,
                SpannableStringBuilder().appendSpan(
                    getString(R.string.onboarding__button__login__inner),
                    ForegroundColorSpan(
                        requireContext().getColorCompat(
                            R.color.onboarding_sign_in_link
                        )
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ))
        }

        textView.text = spanText
    }

    // -- Slide deck pager ---------------------------------------------------

    private fun setupPager() {
        // The setup is different between Onboarding and HowItWorks
        val slideDeck = slideDeckSetup.onboardingSlidedeckSource

        binding.viewPager.adapter =
            SlideDeckPagerAdapter(slideDeck.getImages(), true, childFragmentManager)
        // Keeps two pages on each side of the current one alive, so nearby slides are not rebuilt
        // while swiping.
        binding.viewPager.offscreenPageLimit = 2

        binding.pagingIndicator.setViewPager(binding.viewPager)
    }

    // -- Buttons navigation -------------------------------------------------

    private fun openLogin() {
        LoginActivity.launch(requireContext())
    }

    private fun openRegister() {
        RegisterActivity.start(requireContext())
    }

    // -- Setup -------------------------------------------------------------

    private fun setupButtons() = when {
        slideDeckSetup.isAnimated -> {
            showSignInLink()

            with(binding) {
                registerButton.setOnClickListener { openRegister() }
                signInButton.setOnClickListener { openLogin() }
            }
        }
        else -> with(binding) {
            registerButton.visibility = View.GONE
            signInButton.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Stores the type under the same key that slideDeckType reads back.
         */
        fun newInstance(slideDeckType: SlideDeckType): SlideDeckFragment {
            return SlideDeckFragment().apply {
                arguments = bundleOf(
                    "key:slide_deck" to slideDeckType
                )
            }
        }
    }
}
