package app.map.di

import app.di.booking.AvailabilitySource
import ru.q_2

class FlagRelay : AvailabilitySource {

    private val subject: xw.a_2<Boolean> = xw.a_2.D1(false)
    /**
     * Exposed as q_2 so observers can read flags but cannot push them.
     */
    private val flags: q_2<Boolean> = subject

    override fun observeAvailable(): q_2<Boolean> {
        return flags
    }

    fun setFlag(flag: Boolean) {
        subject.b(flag)
    }
}
