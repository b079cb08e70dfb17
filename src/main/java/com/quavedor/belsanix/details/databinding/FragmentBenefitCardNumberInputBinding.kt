/*
 * Binds the card number input layout the same way as the details binding, except that the toolbar
 * may be absent: it alone is looked up without the required check.
 */
package com.quavedor.belsanix.details.databinding

import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.belsanix.details.R

/**
 * View binding of fragment_benefit_card_number_input (typing a benefit card's number); the toolbar is optional.
 */
class FragmentBenefitCardNumberInputBinding private constructor(
    private val rootView: CoordinatorLayout,
    val toolbar: MaterialToolbar?,
    val cardImage: ImageView,
    val doneButton: MaterialButton,
    val cardNumberInput: TextInputLayout,
    val cardNumberEditText: TextInputEditText,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentBenefitCardNumberInputBinding {
            // Required views: a null from findViewById becomes an exception naming the resource,
            // raised during bind.
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentBenefitCardNumberInputBinding(
                view as CoordinatorLayout, view.findViewById(R.id.toolbar), find(R.id.cardImage), find(R.id.doneButton),
                find(R.id.cardNumberInput), find(R.id.cardNumberEditText),
            )
        }
    }
}
