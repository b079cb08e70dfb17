/*
 * Custom layout that renders one offer listing in one of two ways: a remote image with a title, or
 * a fallback title group when the listing has no image URL. bindItem is the only entry point and
 * may run again on the same view, so every call sets colours, visibility and text afresh.
 */
package com.quavedor.offer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import com.quavedor.common.view.remoteimageview.RemoteImageView
import com.quavedor.data.offer.OfferListing
import app.binding.OfferListingLayoutBinding
import app.extensions.getThemeColor
import app.extensions.viewGroupBinding
import imagescale.ScaledImageHelper
import app.res.anim.R

class OfferListingGraphicView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: OfferListingLayoutBinding by viewGroupBinding(OfferListingLayoutBinding::inflate)

    fun bindItem(item: OfferListing, spacing: Int? = null) {
        val context = binding.root.context
        binding.offerRemoteImage.reset()
        // Custom colours apply only when both are set; a listing with a text colour but no
        // background colour gets onPrimary text on a colorPrimary background instead.
        if (item.backgroundColor != null && item.textColor != null) {
            item.textColor?.let { textColor ->
                binding.fallbackTitleText.setTextColor(textColor)
                binding.titleText.setTextColor(textColor)
            }
            item.backgroundColor?.let(binding.root::setBackgroundColor)
        } else {
            binding.fallbackTitleText.setTextColor(
                context.getThemeColor(R.attr.colorOnPrimary)
            )
            binding.titleText.setTextColor(context.getThemeColor(R.attr.colorOnPrimary))
            binding.root.setBackgroundColor(context.getThemeColor(R.attr.colorPrimary))
        }
        val url = item.imageUrl

        if (url == null) {
            binding.fallbackTitleText.setText(item.title)
            binding.fallbackContentGroup.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the image's space in the layout while the fallback
            // shows, and clearing titleText stops a previous item's title from lingering.
            binding.offerRemoteImage.visibility = View.INVISIBLE
            binding.titleText.text = null
        } else {
            val scaleX = binding.offerRemoteImage.scaleX
            val scaleY = binding.offerRemoteImage.scaleY
            // A helper factory is passed only when the image view itself is scaled; for example,
            // scaleX 1.2 and scaleY 1.0 give a ScaledImageHelper with those factors, while 1.0 and
            // 1.0 pass null.
            val imageHelperFactory = if (scaleX != 1.0f || scaleY != 1.0f) {
                { imageView: ImageView -> ScaledImageHelper(imageView, scaleX, scaleY) }
            } else {
                null
            }

            binding.offerRemoteImage.loadUrl(
                url = url,
                glideScaleType = RemoteImageView.ScaleType.CENTER_INSIDE_HORIZONTALLY_OR_CROP,
                customRequest = imageHelperFactory
            )

            binding.titleText.setText(item.title)
            binding.fallbackContentGroup.visibility = View.GONE
            binding.offerRemoteImage.visibility = View.VISIBLE
        }

        // Margins change only when spacing is given; a null spacing leaves whatever margins an
        // earlier bind set.
        if (spacing != null) {
            binding.fallbackTitleText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMarginsRelative(
                    start = spacing,
                    end = spacing
                )
            }
        }
    }
}
