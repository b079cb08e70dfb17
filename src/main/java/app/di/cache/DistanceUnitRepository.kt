package app.di.cache

import h4.d_2
import h4.f_2
import j4.a_2
import ru.q_2
import ru.x_2

class DistanceUnitRepository(private val rxPrefs: a_2<d_2>) {

    private val units: q_2<DistanceUnit>

    fun getUnit(): DistanceUnit = units.j()

    fun getUnits(): q_2<DistanceUnit> = units

    fun setUnit(unit: DistanceUnit?) {
        rxPrefs
            .c {
                x_2.u {
                    it.c().apply {
                        // Stores the enum name; a null unit throws NullPointerException here.
                        j(unitKey, unit!!.name)
                    }
                }
            }
            .e()
    }

    /**
     * Initialized the object.
     */
    init {
        units = rxPrefs
            .b()
            .S(::mapToUnit)
            .A0()
    }

    private companion object {
        private val unitKey by lazy { f_2.f("distance_unit") }
    }

    /**
     * A missing key yields AUTOMATIC; a stored name matching no entry makes valueOf throw
     * IllegalArgumentException.
     */
    private fun mapToUnit(prefs: d_2) = prefs
        .let { it.b(unitKey) }
        ?.let { DistanceUnit.valueOf(it) }
        ?: DistanceUnit.AUTOMATIC
}
