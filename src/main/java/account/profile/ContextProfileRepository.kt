/*
 * Reaches the repository through the application context, which must implement
 * ProfileRepositoryProvider.
 */
package account.profile

import android.content.Context

fun Context.getProfileRepository(): ProfileRepository =
    (applicationContext as ProfileRepositoryProvider).getProfileRepository()
