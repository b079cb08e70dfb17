package app.map.di

import app.di.booking.AvailabilitySource
import io.reactivex.Observable

class FlagRelay : AvailabilitySource {

    private val subject: io.reactivex.subjects.BehaviorSubject<Boolean> = io.reactivex.subjects.BehaviorSubject.createDefault(false)
    /**
     * Exposed as Observable so observers can read flags but cannot push them.
     */
    private val flags: Observable<Boolean> = subject

    override fun observeAvailable(): Observable<Boolean> {
        return flags
    }

    fun setFlag(flag: Boolean) {
        subject.onNext(flag)
    }
}
