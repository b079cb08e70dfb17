package app.di.cache

import android.content.Context
import app.prefs.migration.withSharedPreferencesMigration
import dagger.Module
import dagger.Provides
import g4.g_2
import h4.d_2
import i4.a_2

@Module
object DistanceUnitPreferences {
    @Provides
    fun providePreferences(context: Context): j4.a_2<d_2> {
        return a_2(context, STORE_NAME)
            .withSharedPreferencesMigration(g_2.b(context, STORE_NAME, null, 4, null))
            .b()
    }

    /**
     * Passed to both the new store and its migration source, so the two stay tied to one name.
     */
    private const val STORE_NAME = "distance_unit_prefs"
}
