// Stands in for the app's own backend: the applicants of the third-party identity check (register/di/IxsafenApplicantApi).
// An applicant (id and SDK token) is created for a registration or for the signed-in user; the captured document ids
// come back as the registration's "ixsafen_documents" step or, for the user, as an update that puts the licence and
// selfie back to "pending" review.
package stubs.backend

import java.util.WeakHashMap

class IxsafenApplicant(val id: String, val sdkToken: String, val owner: String) {
    /** The ids of the captured licence front/back, licence country and selfie, once sent. */
    var captured: Map<String, String>? = null
}

object IxsafenPaths {

    private val byState = WeakHashMap<BackendState, LinkedHashMap<String, IxsafenApplicant>>()

    /** The applicants of [state] by id. */
    fun applicants(state: BackendState): LinkedHashMap<String, IxsafenApplicant> =
        synchronized(byState) { byState.getOrPut(state) { LinkedHashMap() } }

    fun registrationOwner(r: Registration) = "registration:" + r.token

    fun userOwner(u: User) = "user:" + u.id

    /** The applicant [id] when [owner] created it; otherwise the step's data is refused. */
    fun requireApplicant(state: BackendState, owner: String, id: String?): IxsafenApplicant =
        applicants(state)[id]?.takeIf { it.owner == owner }
            ?: throw ApiFailure(422, "data_invalid", obj("ixsafen_applicant_id" to listOf("is_invalid")))

    private fun create(state: BackendState, owner: String): Reply {
        val applicant = IxsafenApplicant(state.nextId("applicant-"), state.randomToken(), owner)
        applicants(state)[applicant.id] = applicant
        return created(obj("ixsafen_applicant_id" to applicant.id, "sdk_token" to applicant.sdkToken))
    }

    val table = pathTable {
        mobile("POST", "v1/registration/ixsafen_applicant", Access.REGISTRATION) { call ->
            create(call.state, registrationOwner(call.requireRegistration()))
        }
        mobile("POST", "v1/ixsafen_applicant", Access.USER) { call -> create(call.state, userOwner(call.requireUser())) }
        mobile("PATCH", "v1/ixsafen_applicant", Access.USER) { call ->
            val user = call.requireUser()
            val applicant = applicants(call.state).values.lastOrNull { it.owner == userOwner(user) }
                ?: throw ApiFailure(404, "not_found", "No identity check started")
            applicant.captured = listOf(
                "driver_license_country_code", "driver_license_front_ixsafen_id", "driver_license_back_ixsafen_id", "selfie_ixsafen_id",
            ).associateWith { call.requireString(it) }
            user.documents["driver_license"] = "pending"
            user.documents["selfie"] = "pending"
            noContent()
        }
    }
}
