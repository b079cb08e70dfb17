package com.quavedor.common.view.remoteimageview

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Centers the image inside the target when it fits along the [CenterBehaviour] axes, otherwise
 * center-crops it.
 */
class CenterInsideOrCrop(private val centerBehaviour: CenterBehaviour = CenterBehaviour.CENTER) :
  BitmapTransformation() {
  enum class CenterBehaviour {
    CENTER_VERTICALLY,
    CENTER_HORIZONTALLY,
    CENTER,
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    val shouldCenterInside = when (centerBehaviour) {
      // Only the width is compared. For example, a 300x2000 bitmap into a 400x400 target is
      // centered inside because 300 ≤ 400.
      CenterBehaviour.CENTER_VERTICALLY -> toTransform.width <= outWidth
      // Only the height is compared. For example, 2000x300 into 400x400 is centered inside.
      CenterBehaviour.CENTER_HORIZONTALLY -> toTransform.height <= outHeight
      // Both sides must fit. For example, 300x500 into 400x400 fails on the height and is
      // center-cropped.
      CenterBehaviour.CENTER -> toTransform.width <= outWidth && toTransform.height <= outHeight
    }

    return when {
      shouldCenterInside -> TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight)
      else -> TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
    }
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(ID_BYTES)
    messageDigest.update(centerBehaviour.name.toByteArray(Key.CHARSET))
  }

  override fun equals(other: Any?): Boolean {
    // Instances compare equal when their centerBehaviour matches.
    return other is CenterInsideOrCrop && other.centerBehaviour == centerBehaviour
  }

  override fun hashCode(): Int {
    // This combines the ID with centerBehaviour so that it stays consistent with equals.
    return 31 * ID.hashCode() + centerBehaviour.ordinal
  }

  companion object {
    private val ID = "com.quavedor.common.view.remoteimageview.CenterInsideOrCrop"
    /**
     * These bytes, followed by the centerBehaviour name, form the disk cache key.
     */
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)
  }
}
