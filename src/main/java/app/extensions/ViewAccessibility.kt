/*
 * Both functions set only the view's importantForAccessibility flag. applyAccessibility just
 * forwards to applyTo.
 */
package app.extensions

import android.view.View

/**
 * Accessibility set-up of a registration step's form (the name is all the callers tell): the step's root view is
 * marked important for accessibility, so screen readers announce its fields.
 */
object ViewAccessibility {

    fun applyTo(view: View) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    fun applyAccessibility(view: View) = applyTo(view)
}
