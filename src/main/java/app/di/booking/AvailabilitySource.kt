package app.di.booking

import ru.q_2

interface AvailabilitySource {
    /**
     * Emits whether booking is currently available.
     */
    fun observeAvailable(): q_2<Boolean>
}
