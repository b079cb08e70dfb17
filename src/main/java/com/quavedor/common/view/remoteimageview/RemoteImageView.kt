/*
 * Loads a Uri or URL string through Glide into an inner ImageView, showing a progress bar until
 * the image is ready and hiding the children if loading fails. loadUri and loadUrl wrap the source
 * in an ImageRequest and pass a Glide builder to loadRequest. loadRequest skips repeats, maps the
 * ScaleType to a transformation and attaches a listener that changes visibility.
 */
package com.quavedor.common.view.remoteimageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.quavedor.common.view.databinding.RemoteImageViewBinding
import logging.Logger
import app.extensions.viewGroupBinding

/**
 * To show remote uri or url via glide. There is also option to provide own target
 * (`customRequest`) to introduce custom options.
 */
class RemoteImageView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
  /**
   * Null means no load is remembered; data-class equality makes two requests for the same source
   * compare equal.
   */
  private var currentRequest: ImageRequest? = null
  private val binding: RemoteImageViewBinding by viewGroupBinding(RemoteImageViewBinding::inflate)

  private sealed class ImageRequest {
    data class UrlRequest(val url: String) : ImageRequest()
    data class UriRequest(val uri: Uri) : ImageRequest()
  }

  /**
   * Imitate glide ImageView scaleType, intended only for some options.
   */
  enum class ScaleType {
    FIT_CENTER,
    CENTER_INSIDE,
    CENTER_CROP,
    /**
     * These three use CenterInsideOrCrop, which keeps the image whole when it fits on the chosen
     * axes and center-crops it otherwise.
     */
    CENTER_INSIDE_OR_CROP,
    CENTER_INSIDE_VERTICALLY_OR_CROP,
    CENTER_INSIDE_HORIZONTALLY_OR_CROP;
  }

  fun loadUri(
    uri: Uri,
    glideScaleType: ScaleType = ScaleType.FIT_CENTER,
    customRequest: ((ImageView) -> ViewTarget<ImageView, Drawable>)? = null,
  ) {
    val imageRequest = ImageRequest.UriRequest(uri)
    val requestBuilder = Glide.with(this).load(uri)
    loadRequest(
      request = imageRequest,
      requestBuilder = requestBuilder,
      scaleType = glideScaleType,
      target = customRequest
    )
  }

  fun loadUrl(
    url: String,
    glideScaleType: ScaleType = ScaleType.FIT_CENTER,
    customRequest: ((ImageView) -> ViewTarget<ImageView, Drawable>)? = null,
  ) {
    val imageRequest = ImageRequest.UrlRequest(url)
    val requestBuilder = Glide.with(this).load(url)
    loadRequest(
      request = imageRequest,
      requestBuilder = requestBuilder,
      scaleType = glideScaleType,
      target = customRequest
    )
  }

  /**
   * A repeated request returns early unless every child is GONE, as the failure listener leaves
   * them. For example, after loadUrl of an address fails, the same call passes the check, resets
   * and retries. A different request always proceeds.
   */
  private fun loadRequest(
    request: ImageRequest,
    requestBuilder: RequestBuilder<Drawable>,
    scaleType: ScaleType,
    target: ((ImageView) -> ViewTarget<ImageView, Drawable>)?,
  ) {
    // the same request again is skipped unless this view is hidden
    if (currentRequest == request && !isSameRequestShown(request)) return

    // clear the previous request before starting a new one
    if (currentRequest != null) {
      // Cancels the old load and restores visibility before the new request starts.
      reset()
    }
    currentRequest = request

    val glideRequest = when (scaleType) {
      ScaleType.FIT_CENTER -> requestBuilder.fitCenter()
      ScaleType.CENTER_INSIDE -> requestBuilder.centerInside()
      ScaleType.CENTER_CROP -> requestBuilder.centerCrop()
      ScaleType.CENTER_INSIDE_OR_CROP -> requestBuilder.transform(
        CenterInsideOrCrop()
      )
      ScaleType.CENTER_INSIDE_VERTICALLY_OR_CROP -> requestBuilder.transform(
        CenterInsideOrCrop(CenterInsideOrCrop.CenterBehaviour.CENTER_VERTICALLY)
      )
      ScaleType.CENTER_INSIDE_HORIZONTALLY_OR_CROP -> requestBuilder.transform(
        CenterInsideOrCrop(CenterInsideOrCrop.CenterBehaviour.CENTER_HORIZONTALLY)
      )
    }
      .listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: Target<Drawable>?,
          isFirstResource: Boolean,
        ): Boolean {
          Logger.e(e, "Loading image for $request failed")
          children.forEach { it.visibility = GONE }
          // Returning false lets Glide continue with the target's own failure handling.
          return false
        }

        override fun onResourceReady(
          resource: Drawable?,
          model: Any?,
          target: Target<Drawable>?,
          dataSource: DataSource?,
          isFirstResource: Boolean,
        ): Boolean {
          // Only the progress bar hides; the image view stays visible to show the drawable.
          binding.progressBar.visibility = GONE
          return false
        }
      })
    // A custom target factory receives the inner ImageView, and the transformation and listener
    // still apply.
    if (target != null) glideRequest.into(target(binding.remoteImage))
    else glideRequest.into(binding.remoteImage)
  }

  /**
   * Visibility for all layouts, but not for [FrameLayout] itself!
   */
  private fun showViews() {
    with(binding) {
      remoteImage.visibility = VISIBLE
      progressBar.visibility = VISIBLE
    }
  }

  /**
   * Is currently shown request matching the [request] while this view is hidden?
   *
   * @return `true` if it matches and this view is hidden
   */
  private fun isSameRequestShown(request: ImageRequest): Boolean {
    return currentRequest == request && children.all { it.visibility == GONE }
  }

  fun clearImage() {
    // currentRequest is kept, so the same request stays skipped while the children are visible.
    Glide.with(this).clear(binding.remoteImage)
  }

  fun reset() {
    clearImage()
    showViews()
    // Forgetting the request lets the next load of the same source start again.
    currentRequest = null
  }
}
