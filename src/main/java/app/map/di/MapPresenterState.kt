/*
 * A hot stream of camera requests with no memory. center pushes into a subject, and cameraTargets
 * exposes it read-only.
 */
package app.map.di

import com.quavedor.feature.map.CameraTarget
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Where the map camera is asked to go: the map controllers (e.g. the approach controller once its
 * first route arrives) call center, the map screen follows cameraTargets.
 */
class MapPresenterState {
    /**
     * There is no replay. A target sent while nobody subscribes is dropped, and a late subscriber
     * sees only later targets.
     */
    private val targets = PublishSubject.create<CameraTarget>()

    val cameraTargets: Observable<CameraTarget> = targets

    fun center(target: CameraTarget) {
        targets.onNext(target)
    }
}
