/*
 * A row that opens a hub info URL in a custom tab. setupForUrl hides the row when there is no URL.
 * Otherwise it gives the row the theme's selectable background and a click listener. onLinkClicked
 * briefly disables clicks so a quick double tap opens one tab.
 */
package com.quavedor.feature.map.rental.views.hubselected

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.R
import app.di.LayoutIds
import customtabs.CloseIconType
import customtabs.openCustomTab
import app.extensions.resolveThemeResourceId

class HubInfoItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    init {
        inflate(context, LayoutIds.item_hub_info, this)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    private fun onLinkClicked(url: String, view: View) {
        isClickable = false
        context.openCustomTab(url, CloseIconType.X)
        // Re-enable clicks shortly after to avoid opening the link twice
        postDelayed({ isClickable = true }, 100)
    }

    fun setupForUrl(url: String?) {
        if (url == null) {
            // Clearing the background removes the ripple while the row is hidden.
            if (background != null) background = null
            visibility = GONE
        } else {
            // The theme background is resolved only when none is set, so repeated calls keep the
            // existing drawable.
            if (background == null) {
                val backgroundDrawable = context.resolveThemeResourceId(R.attr.selectableItemBackground)
                setBackgroundResource(backgroundDrawable)
            }
            visibility = VISIBLE
            // Each call replaces the listener, so clicks always open the most recently supplied
            // URL.
            setOnClickListener { onLinkClicked(url, it) }
        }
    }

}
