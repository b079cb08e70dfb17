/*
 * Shows the screen that follows a finished registration and decides where the user goes next. With
 * a promo code in its arguments, continuing slides in a coupon screen built by
 * CouponFragmentFactory; without one, it closes the host activity. The promo button appears only
 * when coupons are enabled.
 */
package app.registration.outcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import coupon.CouponFragmentFactory
import app.di.LayoutIds
import app.di.StringResources
import app.di.ViewIds
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import app.extensions.replaceFragmentSlideIn
import app.binding2.RegistrationSuccessBinding

class RegisterFinalizeConfirmationFragment : androidx.fragment.app.Fragment() {

    private val binding by fragmentViewBinding(RegistrationSuccessBinding::bind)

    /**
     * Read lazily from the arguments, so it is only valid once newInstance has set them. It is
     * null when no promo code was passed.
     */
    private val promoCode by lazy {
        requireArguments().getString(ARG_PROMO_CODE)
    }

    /**
     * If promoCode is "X", this calls openNextStep. If promoCode is null, the activity finishes at
     * once and the factory is never asked.
     */
    private fun proceedOrExit() {
        if (promoCode != null) {
            openNextStep()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * The factory may return null for the given code. In that case there is no next screen, so the
     * activity finishes and the flow ends.
     */
    private fun openNextStep() {
        val couponFragment = CouponFragmentFactory.createCouponFragment(promoCode)
        if (couponFragment != null) {
            replaceFragmentSlideIn(
                    containerViewId = ViewIds.fragmentContainer,
                    fragment = couponFragment
            )
        } else {
            requireActivity().finish()
        }
    }

    private fun onContinueClick(view: View) {
        proceedOrExit()
    }

    /**
     * Unlike the continue button, this skips the null check, so a null promo code still goes to
     * the factory.
     */
    private fun onPromoClick(view: View) {
        openNextStep()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_register_finalize_confirmation, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, so the title is set again each time the fragment starts. The
        // null-checked calls leave the title unset if the host is not an AppCompat activity or has
        // no action bar.
        asAppCompatActivity()?.supportActionBar?.setTitle(StringResources.menu__register)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.setOnClickListener(::onContinueClick)
        // The promo button is made visible and given a listener only when coupons are enabled.
        // Otherwise its layout visibility stays as it is and it has no click handler.
        if (CouponFragmentFactory.isCouponEnabled()) {
            binding.promoCodeButton.visibility = View.VISIBLE
            binding.promoCodeButton.setOnClickListener(::onPromoClick)
        }
    }

    companion object Factory {

        private const val ARG_PROMO_CODE = "key:promo_code"

        /**
         * Puts the code, which may be null, into the arguments bundle so that it survives fragment
         * re-creation.
         */
        fun newInstance(promoCode: String?): RegisterFinalizeConfirmationFragment {
            return RegisterFinalizeConfirmationFragment().apply {
                arguments = bundleOf(ARG_PROMO_CODE to promoCode)
            }
        }
    }
}
