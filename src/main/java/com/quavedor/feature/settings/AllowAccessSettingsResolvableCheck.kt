/*
 * True only when the package manager resolves an activity for the view's notification intent.
 */
package com.quavedor.feature.settings

internal class AllowAccessSettingsResolvableCheck(
    private val view: AllowAccessView
) : () -> Boolean {
    override fun invoke(): Boolean =
        view.notificationIntent.resolveActivity(view.context.packageManager) != null
}
