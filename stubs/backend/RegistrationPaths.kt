// Stands in for the app's own backend: registration (app/provide/services/RegistrationApi, the identity documents
// of registration2/DocumentUploadApi and the card set-up intent of cardsetup/PaymentMethodIntentApi).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

object RegistrationPaths {

    val table = pathTable {
        mobile("POST", "v1/registration", Access.PUBLIC) { call ->
            val state = call.state
            val language = call.requireString("language")
            val homeSystemId = call.string("home_system_id")
            if (homeSystemId != null && homeSystemId !in state.systems) throw ApiFailure(422, "data_invalid", obj("home_system_id" to listOf("unknown")))
            val registration = Registration(state.nextNumber().toInt(), state.randomToken(), language, homeSystemId, state.registrationSteps.toList())
            state.registrations[registration.token] = registration
            created(process(registration))
        }
        mobile("GET", "v1/registration", Access.REGISTRATION) { call -> ok(process(call.requireRegistration())) }
        mobile("PATCH", "v1/registration", Access.REGISTRATION) { call ->
            val registration = call.requireRegistration()
            val step = call.requireString("step")
            val data = call.json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            if (step !in registration.steps) throw stepInvalid(step, "step", "is_not_required")
            takeStep(call.state, registration, step, data)
            noContent()
        }
        mobile("POST", "v1/registration/finalize", Access.REGISTRATION) { call -> ok(finalize(call.state, call.requireRegistration())) }

        mobile("POST", "v1/selfies", Access.USER) { call ->
            requireUploaded("s3_object_key", call.requireString("s3_object_key"))
            call.requireUser().documents["selfie"] = "pending"
            noContent()
        }
        mobile("POST", "v2/identity_cards", Access.USER) { call -> ok(document(call, "identity_card")) }
        mobile("POST", "v2/driver_licenses", Access.USER) { call -> ok(document(call, "driver_license")) }
        mobile("POST", "v1/payment_method/intent", Access.USER_OR_REGISTRATION) { call ->
            val secret = PaymentPaths.newSetupIntent(call.state, call.registration?.token ?: call.requireUser().id).clientSecret
            call.registration?.setupIntentSecret = secret
            ok(obj("client_secret" to secret))
        }
    }

    fun process(r: Registration) = obj("id" to r.id, "token" to r.token, "steps" to r.steps, "completed_steps" to r.completed)

    /** A step's data refused: data_invalid with the field's error code, as the app's step error mappers read it. */
    @Suppress("UNUSED_PARAMETER")
    private fun stepInvalid(step: String, field: String, problem: String) = ApiFailure(422, "data_invalid", obj(field to listOf(problem)))

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it is JsonNull }?.asString?.takeIf { it.isNotBlank() }

    private fun takeStep(state: BackendState, r: Registration, step: String, data: JsonObject) {
        fun need(name: String): String = data.text(name) ?: throw stepInvalid(step, name, "cannot_be_blank")
        fun uploaded(name: String): String = requireUploaded(name, need(name))
        when (step) {
            "phone" -> {
                val code = data.text("verification_code")
                if (code == null) {
                    val phone = need("phone").replace(" ", "")
                    if (!Regex("\\+?[0-9]{6,15}").matches(phone)) throw stepInvalid(step, "phone", "is_invalid")
                    if (state.users.values.any { it.phone == phone }) throw stepInvalid(step, "phone", "has_already_been_taken")
                    r.phone = phone
                    r.smsCode = state.randomDigits(6)
                    r.completed.remove(step)
                    return
                }
                if (r.smsCode == null || code != r.smsCode) throw stepInvalid(step, "verification_code", "is_invalid")
            }
            "credentials" -> {
                val email = need("email")
                if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw stepInvalid(step, "email", "is_invalid")
                if (state.userByEmail(email) != null) throw stepInvalid(step, "email", "has_already_been_taken")
                if (need("password").length < SessionPaths.MIN_PASSWORD_LENGTH) throw stepInvalid(step, "password", "is_too_short(${SessionPaths.MIN_PASSWORD_LENGTH})")
            }
            "profile" -> {
                need("first_name"); need("last_name"); need("address_street"); need("address_city"); need("address_zip")
                need("address_country_code")
                data.text("birthdate")?.let {
                    val date = runCatching { java.time.LocalDate.parse(it) }.getOrNull() ?: throw stepInvalid(step, "birthdate", "is_invalid")
                    if (date.isAfter(java.time.LocalDate.now(state.clock).minusYears(16))) throw stepInvalid(step, "age", "must_be_greater_than_or_equal_to(16)")
                }
            }
            "payment_method", "any_payment_method" -> PaymentPaths.setupCard(state, need("stripe_id"), r.token) ?: throw stepInvalid(step, "stripe_id", "is_invalid")
            "selfie" -> uploaded("s3_object_key")
            "driver_license", "identity_card" -> { uploaded("front_s3_object_key"); uploaded("back_s3_object_key") }
            // Either document, its keys named after it.
            "driver_license_or_identity_card" -> {
                val picked = pickedDocument(data)
                uploaded("${picked}_front_s3_object_key"); uploaded("${picked}_back_s3_object_key")
            }
            "ixsafen_documents" -> {
                IxsafenPaths.requireApplicant(state, IxsafenPaths.registrationOwner(r), need("ixsafen_applicant_id"))
                need("driver_license_front_ixsafen_id"); need("driver_license_back_ixsafen_id"); need("selfie_ixsafen_id")
            }
            "checkr_motor_vehicle_report" -> need("signature")
        }
        r.data[step] = data
        r.completed += step
    }

    private fun finalize(state: BackendState, r: Registration): JsonObject {
        val missing = r.steps.filter { it !in r.completed }
        if (missing.isNotEmpty()) {
            throw ApiFailure(422, "steps_data_invalid", JsonArray().apply { missing.forEach { add(obj("step" to it, "errors" to obj("step" to listOf("missing")))) } })
        }
        val credentials = r.data["credentials"] ?: throw ApiFailure(422, "steps_data_invalid", JsonArray())
        val profile = r.data["profile"]
        val user = User(
            id = state.nextId("u-"), email = credentials.text("email")!!, password = credentials.text("password")!!,
            firstName = profile?.text("first_name"), middleName = profile?.text("middle_name"), lastName = profile?.text("last_name"),
            phone = r.phone, language = r.language, homeSystemId = r.homeSystemId,
        )
        profile?.let {
            user.birthdate = it.text("birthdate")
            user.addressStreet = it.text("address_street")
            user.addressCity = it.text("address_city")
            user.addressZip = it.text("address_zip")
            user.addressState = it.text("address_state")
            user.addressCountryCode = it.text("address_country_code")
        }
        (r.data["payment_method"] ?: r.data["any_payment_method"])?.text("stripe_id")?.let { stripeId ->
            user.card = PaymentPaths.setupCard(state, stripeId, r.token)
        }
        listOf("selfie", "driver_license", "identity_card").filter { it in r.completed }.forEach { user.documents[it] = "pending" }
        r.data["driver_license_or_identity_card"]?.let { user.documents[pickedDocument(it)] = "pending" }
        user.state = if (user.documents.values.any { it == "pending" }) "unapproved" else "activated"
        state.users[user.id] = user
        state.registrations.remove(r.token)
        return SessionPaths.tokenBody(state, state.issueToken(user))
    }

    /** The document that the combined "licence or ID card" step holds, named by its keys. */
    private fun pickedDocument(data: JsonObject) = if (data.text("driver_license_front_s3_object_key") != null) "driver_license" else "identity_card"

    private fun document(call: Call, kind: String): JsonObject {
        requireUploaded("front_s3_object_key", call.requireString("front_s3_object_key"))
        requireUploaded("back_s3_object_key", call.requireString("back_s3_object_key"))
        val user = call.requireUser()
        user.documents[kind] = "pending"
        return obj("documents" to user.documents.map { (id, docState) -> obj("id" to id, "state" to docState) })
    }
}
