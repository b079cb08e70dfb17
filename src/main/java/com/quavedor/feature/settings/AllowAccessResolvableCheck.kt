/*
 * True only when the package manager finds an activity for the view's app-details intent.
 */
package com.quavedor.feature.settings

internal class AllowAccessResolvableCheck(
    private val view: AllowAccessView
) : () -> Boolean {
    override fun invoke(): Boolean =
        view.appDetailsIntent.resolveActivity(view.context.packageManager) != null
}
