/*
 * A card that shows a message with an icon, coloured by one of two styles; bind takes the
 * background, content colour and icon from the chosen Style.
 */
package com.quavedor.common.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import app.ui.sixdigit.ItemInfoWindowBinding
import app.extensions.getThemeColor
import app.extensions.viewGroupBinding
import app.resources.DrawableIds
import app.resources2.AttrRes

class MapInfoWindow(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    private val binding: ItemInfoWindowBinding by viewGroupBinding { inflater, parent ->
        ItemInfoWindowBinding.inflate(inflater, parent)
    }

    /**
     * Info uses the success colour pair and Notice the notice pair; the content colour is the
     * matching "on" colour, drawn over that background.
     */
    private fun getBackgroundColor(style: Style): Int = when (style) {
        Style.Info -> context.getThemeColor(AttrRes.colorSuccess)
        Style.Notice -> context.getThemeColor(AttrRes.colorNotice)
    }

    private fun getContentColor(style: Style): Int = when (style) {
        Style.Info -> context.getThemeColor(AttrRes.colorOnSuccess)
        Style.Notice -> context.getThemeColor(AttrRes.colorOnNotice)
    }

    private fun getIconRes(style: Style): Int = when (style) {
        Style.Info -> DrawableIds.ic_check
        Style.Notice -> DrawableIds.ic_info
    }

    /**
     * Every styled property is set again on each call, so it can be re-bound with another style
     * without leftovers from the previous one.
     */
    fun bind(text: String, setup: Style) {
        setCardBackgroundColor(getBackgroundColor(setup))
        binding.icon.setColorFilter(getContentColor(setup))
        binding.textView.setTextColor(getContentColor(setup))
        binding.textView.text = text
        binding.icon.setImageResource(getIconRes(setup))
        binding.icon.setColorFilter(getContentColor(setup))
    }

    enum class Style {
        Info, Notice
    }

}
