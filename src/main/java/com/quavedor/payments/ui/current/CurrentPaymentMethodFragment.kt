/*
 * Shows the user's current payment method, or an empty state, by observing
 * viewModel.paymentMethods for the lifetime of the view. Each emission is resolved to a nullable
 * method: null shows the empty container, and a method fills in the title, subtitle, warning and
 * image. The formatter and the image setup provider both pick their delegate by the method's
 * runtime class, so each method type shown needs both a formatter and an image setter registered.
 */
package com.quavedor.payments.ui.current

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import activity.InjectedBase
import app.extensions.fragmentViewBinding
import app.extensions.getColorCompat
import app.extensions.getThemeColor
import app.payment.resources.PaymentLayoutIds
import app.res.anim.ColorIds
import app.di.StringResources
import app.extensions.viewModelFromProvider
import com.quavedor.data.payment.model.UserPaymentMethod
import com.quavedor.payments.PaymentMethodsFormatter
import com.quavedor.payments.PaymentMethodsImageSetupProvider
import com.quavedor.payments.ui.databinding.FragmentCurrentPaymentMethodBinding
import feature.payments.current.PaymentMethodViewModel
import javax.inject.Inject
import javax.inject.Provider

internal class CurrentPaymentMethodFragment : InjectedBase(PaymentLayoutIds.fragment_current_payment_method) {

    @Inject
    lateinit var currentPaymentMethodVmProvider: Provider<PaymentMethodViewModel>

    @Inject
    lateinit var paymentMethodsIdFormatter: PaymentMethodsFormatter

    @Inject
    lateinit var paymentMethodsImageSetupProvider: PaymentMethodsImageSetupProvider

    private val binding by fragmentViewBinding(FragmentCurrentPaymentMethodBinding::bind)

    private val viewModel by viewModelFromProvider { currentPaymentMethodVmProvider }

    private fun showNoPaymentMethod() {
        binding.paymentMethodPreviewContainer.isVisible = false
        binding.paymentMethodNullContainer.isVisible = true
    }

    private fun showPaymentMethod(paymentMethod: UserPaymentMethod) {
        binding.paymentMethodPreviewContainer.isVisible = true
        binding.paymentMethodNullContainer.isVisible = false
        binding.paymentMethodId.text = paymentMethodsIdFormatter.formatTitle(paymentMethod)

        val paymentSubtitle: TextView = binding.paymentMethodSubtitle

        // A null issue gives a null kind and takes the normal branch; only EXPIRED uses the error
        // colour and wraps the id in the expired string.
        if (paymentMethod.issue?.kind == UserPaymentMethod.PaymentMethodIssue.IssueKind.EXPIRED) {
            paymentSubtitle.setTextColor(requireContext().getColorCompat(ColorIds.colorError))
            paymentSubtitle.text = getString(StringResources.payment__section__expired, paymentMethodsIdFormatter.formatId(paymentMethod))
        } else {
            paymentSubtitle.setTextColor(requireContext().getThemeColor(android.R.attr.textColorSecondary))
            paymentSubtitle.text = paymentMethodsIdFormatter.formatId(paymentMethod)
        }

        // Set apart from the subtitle branch: an expired method can also show this warning when
        // its kind counts as permanent.
        binding.invalidPaymentMethodWarningText.isVisible = PaymentMethodIssueCheck.isPermanentIssue(paymentMethod.issue?.kind)

        paymentMethodsImageSetupProvider.setupImageView(binding.paymentMethodPreviewImage, paymentMethod)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so no updates arrive after the view is destroyed and binding
        // is not read then.
        viewModel.paymentMethods.observe(viewLifecycleOwner) { paymentMethodOptional ->
            val paymentMethod = paymentMethodOptional.resolve()

            if (paymentMethod == null) {
                showNoPaymentMethod()
            } else {
                showPaymentMethod(paymentMethod)
            }
        }
    }
}
