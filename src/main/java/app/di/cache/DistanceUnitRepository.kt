/*
 * Keeps the chosen DistanceUnit as its enum name under the key "distance_unit". Reads flow from
 * the DataStore's data stream through mapToUnit into an Observable. getUnit takes the first value
 * synchronously, and setUnit waits for the write to finish.
 */
package app.di.cache

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.rxjava2.RxDataStore
import io.reactivex.Observable
import io.reactivex.Single

class DistanceUnitRepository(private val rxPrefs: RxDataStore<Preferences>) {

    private val units: Observable<DistanceUnit>

    fun getUnit(): DistanceUnit = units.blockingFirst()

    fun getUnits(): Observable<DistanceUnit> = units

    /**
     * A null unit fails at the non-null assertion inside the update, so nothing is written.
     */
    fun setUnit(unit: DistanceUnit?) {
        rxPrefs
            .updateDataAsync {
                Single.fromCallable {
                    it.toMutablePreferences().apply {
                        set(unitKey, unit!!.name)
                    }
                }
            }
            .blockingGet()
    }

    /**
     * Initialized the object.
     */
    init {
        units = rxPrefs
            .data()
            .map(::mapToUnit)
            .toObservable()
    }

    private companion object {
        private val unitKey by lazy { stringPreferencesKey("distance_unit") }
    }

    /**
     * A missing key yields AUTOMATIC; a stored name that matches no constant makes valueOf throw.
     */
    private fun mapToUnit(prefs: Preferences) = prefs
        .let { it.get(unitKey) }
        ?.let { DistanceUnit.valueOf(it) }
        ?: DistanceUnit.AUTOMATIC
}
