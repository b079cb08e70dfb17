package app.account.header

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import app.di.ViewIds
import app.extensions.isTransparent
import app.resources2.DimenRes

/**
 * [ViewHolder]-like class for the head of the account screen.
 * @property view a View that contains fixed IDs defined in [ViewIds].
 */
data class LoggedInHeaderViewHolder(private val view: View) {

    /**
     * Each view is looked up on first access, not at construction, and the result is cached for
     * the life of this holder.
     */
    private val nameLazy = lazy { view.findViewById<TextView>(ViewIds.nameText) }
    val nameText: TextView by nameLazy
    private val freeRidesLazy = lazy { view.findViewById<TextView>(ViewIds.freeRidesText) }
    val freeRidesText: TextView by freeRidesLazy
    private val subscriptionNameLazy = lazy { view.findViewById<TextView>(ViewIds.subscriptionNameText) }
    val subscriptionNameText: TextView by subscriptionNameLazy

    init {
        // A transparent color background gets a small bottom padding.
        val background = view.background
        // Only a plain color background is checked; any other drawable leaves the padding
        // untouched.
        if (background is ColorDrawable && background.color.isTransparent) {
            // Only the bottom padding changes; the other three sides keep their current values.
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                view.resources.getDimensionPixelOffset(DimenRes.margin_small)
            )
        }
    }
}
