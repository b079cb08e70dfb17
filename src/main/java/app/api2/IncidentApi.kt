package app.api2

import a00.o
import app.actions.ActionWrapper
import ru.b_2

interface IncidentApi {

    @o("v1/vehicle_action")
    fun postVehicleAction(@a00.a_2 action: ActionWrapper): b_2
}
