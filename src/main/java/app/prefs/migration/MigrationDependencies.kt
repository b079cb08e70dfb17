package app.prefs.migration

import android.content.Context
import com.quavedor.common.error.ErrorTracker
import com.google.gson.Gson

/**
 * List of dependencies that are needed for preferences migrations.
 */
class MigrationDependencies(
    val context: Context,
    val gson: Gson,
    val errorTracker: ErrorTracker,
)
