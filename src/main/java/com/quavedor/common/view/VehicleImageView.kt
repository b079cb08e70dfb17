/*
 * Image view that shows a drawable looked up by resource name, loading it through Glide and hiding
 * itself when no such drawable exists.
 */
package com.quavedor.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class VehicleImageView(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs) {
    private var currentImageName: String? = null

    private fun loadDrawable(name: String?) {
        Glide.with(this).clear(this)

        val drawableId = name?.let {
            resources.getIdentifier(
                name,
                "drawable",
                context.packageName
            )
        } ?: 0

        // getIdentifier returns 0 for an unknown name, and a null name also maps to 0, so both
        // cases collapse the view.
        if (drawableId == 0) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            Glide.with(this).load(drawableId).into(this)
        }
    }

    fun setImageName(name: String?) {
        // Skipping an unchanged name avoids clearing and reloading the same image.
        if (currentImageName != name) {
            currentImageName = name
            loadDrawable(name)
        }
    }
}
