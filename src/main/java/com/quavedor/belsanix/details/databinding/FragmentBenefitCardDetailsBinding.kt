/*
 * Binds the benefit card details layout in one pass: bind resolves every id under the given root
 * once and keeps the views as properties, so screens reach them without further lookups; getRoot
 * returns that root itself.
 */
package com.quavedor.belsanix.details.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.quavedor.belsanix.details.R

/**
 * View binding of fragment_benefit_card_details (the benefit card details screen); every view is required.
 */
class FragmentBenefitCardDetailsBinding private constructor(
    private val rootView: CoordinatorLayout,
    val toolbar: MaterialToolbar,
    val unapprovedNoticeText: TextView,
    val aboutText: TextView,
    val subscriptionsRecyclerView: RecyclerView,
    val cardImage: ImageView,
    val cardDescription: TextView,
    val connectButton: MaterialButton,
    val unapprovedNoticeCard: MaterialCardView,
    val subscriptionsHeader: TextView,
    val disconnectText: TextView,
    val subscriptionsFootnote: TextView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentBenefitCardDetailsBinding {
            // Searches only below the given root; a null result becomes a NullPointerException
            // naming the id's resource, so a layout lacking any of these views fails at bind time.
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The cast throws ClassCastException if the root is not a CoordinatorLayout. Each find
            // takes its type from the parameter at its position, so a view of a different class
            // also throws ClassCastException.
            return FragmentBenefitCardDetailsBinding(
                view as CoordinatorLayout, find(R.id.toolbar), find(R.id.unapprovedNoticeText), find(R.id.aboutText),
                find(R.id.subscriptionsRecyclerView), find(R.id.cardImage), find(R.id.cardDescription),
                find(R.id.connectButton), find(R.id.unapprovedNoticeCard), find(R.id.subscriptionsHeader),
                find(R.id.disconnectText), find(R.id.subscriptionsFootnote),
            )
        }
    }
}
