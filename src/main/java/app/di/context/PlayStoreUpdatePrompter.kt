/*
 * Points the update prompt at this app's Play Store details page, built from the context's package
 * name.
 */
package app.di.context

import android.content.Context
import activity.ActivityProvider

class PlayStoreUpdatePrompter(
    context: Context,
    currentActivityProvider: ActivityProvider
) : InAppUpdatePrompter(
    currentActivityProvider,
    "http://play.google.com/store/apps/details?id=${context.packageName}"
) {

    companion object
}
