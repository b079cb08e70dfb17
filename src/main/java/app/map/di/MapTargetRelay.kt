package app.map.di

import com.quavedor.feature.map.CameraTarget
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class MapTargetRelay {

    private val subject: PublishSubject<CameraTarget> = PublishSubject.create()

    /**
     * Callers see updates only as Observable; values enter only through emitUpdate.
     */
    val updates: Observable<CameraTarget> = subject

    fun emitUpdate(mapTargetUpdate: CameraTarget) {
        subject.onNext(mapTargetUpdate)
    }
}
