/*
 * An androidx.startup initializer that builds a review dialog from the subclass's factory,
 * registers that factory and returns the dialog.
 */
package com.quavedor.appreview

import android.content.Context
import androidx.startup.Initializer
import appreview.ReviewDialog
import appreview.ReviewTypeFactory
import appreview.ReviewTypeRegistry

abstract class AbstractInitProvider : Initializer<ReviewDialog> {
    abstract val factory: ReviewTypeFactory

    override fun create(context: Context): ReviewDialog {
        val reviewer = factory.create(context)
        ReviewTypeRegistry.register(factory)
        return reviewer
    }

    /**
     * No other initializers need to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
