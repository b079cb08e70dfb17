package app.payment.viewmodel

import a00.f_2
import a00.t_2
import ru.x_2

interface FleetsApi {
    /**
     * Lists the fleets of one system, which is sent as the system_id query parameter.
     */
    @f_2("v1/fleets") fun listFleets(@t_2("system_id") systemId: String): x_2<List<Fleet>>
}
