package app.map.di

import com.quavedor.feature.map.CameraTarget
import ru.q_2
import xw.c_2

class MapTargetRelay {

    private val subject: c_2<CameraTarget> = c_2.C1()

    /**
     * Callers see updates only as q_2; values enter only through emitUpdate.
     */
    val updates: q_2<CameraTarget> = subject

    fun emitUpdate(mapTargetUpdate: CameraTarget) {
        subject.b(mapTargetUpdate)
    }
}
