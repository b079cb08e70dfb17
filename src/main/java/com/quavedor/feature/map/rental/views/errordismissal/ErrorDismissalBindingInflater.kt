/*
 * Exposes the binding factory as a plain function object, so it can be passed wherever a
 * (LayoutInflater, ViewGroup) to binding lambda is expected.
 */
package com.quavedor.feature.map.rental.views.errordismissal

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.PolicyErrorDismissalBinding

// Inflates the merge-rooted binding directly into the given parent.
internal object ErrorDismissalBindingInflater : (LayoutInflater, ViewGroup) -> PolicyErrorDismissalBinding {
    /**
     * Delegates to the generated binding's two-argument inflate, passing the parent through.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): PolicyErrorDismissalBinding {
        return PolicyErrorDismissalBinding.inflate(inflater, parent)
    }
}
