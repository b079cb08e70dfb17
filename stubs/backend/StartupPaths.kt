// Stands in for the app's own backend: the paths start-up calls (app/configuration/ConfigurationApi,
// account/profile/ProfileApi) and the push-token registration (pushtoken/PushTokenApi).
package stubs.backend

import com.google.gson.JsonNull
import com.google.gson.JsonObject

object StartupPaths {

    val table = pathTable {
        mobile("GET", "v2/configuration/{locale}", Access.PUBLIC) { call -> ok(configuration(call.state, call.path("locale"))) }
        mobile("GET", "v2/profile", Access.USER) { call -> ok(Shapes.profile(call.state, call.requireUser())) }
        mobile("PATCH", "v2/profile", Access.USER) { call -> ok(updateProfile(call)) }
        mobile("POST", "v1/push_notification_tokens", Access.USER) { call ->
            val token = call.requireString("registration_token")
            call.state.users.values.forEach { it.pushTokens.remove(token) }
            call.requireUser().pushTokens += token
            noContent()
        }
        // Called after sign-out too (with the public token), so it drops the token from whoever holds it.
        mobile("DELETE", "v1/push_notification_tokens/{token}", Access.PUBLIC) { call ->
            call.state.users.values.forEach { it.pushTokens.remove(call.path("token")) }
            noContent()
        }
    }

    private fun configuration(state: BackendState, locale: String): JsonObject {
        if (!Regex("[a-zA-Z]{2}([-_][a-zA-Z]{2})?").matches(locale)) throw ApiFailure(404, "not_found", "Unknown locale $locale")
        val language = locale.substring(0, 2).lowercase()
        val systems = state.systems.values.map { system ->
            Shapes.system(system).apply { add("name_translations", obj(language to system.name)) }
        }
        val currency = state.systems.values.first().currency
        return obj(
            "min_app_version" to obj("android" to state.minAndroidVersion),
            "systems" to systems,
            "vehicle_models" to state.models.values.map { Shapes.model(it) },
            "refer_a_friend" to obj("referrer_credit" to Money.of(OfferPaths.REFERRAL_CREDIT, currency),
                "referee_credit" to Money.of(OfferPaths.REFERRAL_CREDIT, currency), "referrer_cap" to OfferPaths.REFERRER_CAP),
            "registration_steps" to state.registrationSteps,
            "app_variables" to obj(
                "check_out_location" to obj("freshness_threshold" to 30, "desired_accuracy_timeout" to 10, "desired_accuracy" to 20, "fallback_accuracy" to 100),
                "policy_error_dismissal_attempts" to 2,
            ),
            "public_subscriptions" to state.subscriptions.values.filter { !it.restricted }.map { Shapes.subscription(state, it, "common") },
            "restricted_subscriptions" to state.subscriptions.values.filter { it.restricted }.map { Shapes.subscription(state, it, "restricted") },
            "reservation_period" to state.reservationPeriod,
            "payment_methods" to state.paymentMethods,
            "belsa_nix" to listOf("uabo_ga"),
        )
    }

    /** Takes whichever of the profile's fields the update names (name, birthdate, address or language). */
    private fun updateProfile(call: Call): JsonObject {
        val user = call.requireUser()
        val body = call.json
        fun field(name: String): String? = body.get(name)?.takeUnless { it is JsonNull }?.asString
        val known = listOf("first_name", "middle_name", "last_name", "birthdate", "address_street", "address_city",
            "address_zip", "address_state", "address_country_code", "language")
        if (known.none { body.has(it) }) throw ApiFailure(422, "data_invalid", obj("profile" to listOf("empty")))
        if (body.has("first_name") && field("first_name").isNullOrBlank()) throw ApiFailure(422, "data_invalid", obj("first_name" to listOf("blank")))
        if (body.has("last_name") && field("last_name").isNullOrBlank()) throw ApiFailure(422, "data_invalid", obj("last_name" to listOf("blank")))
        for (name in listOf("address_street", "address_city", "address_zip")) {
            if (body.has(name) && field(name).isNullOrBlank()) throw ApiFailure(422, "data_invalid", obj(name to listOf("cannot_be_blank")))
        }
        field("birthdate")?.let {
            val date = runCatching { java.time.LocalDate.parse(it) }.getOrNull()
                ?: throw ApiFailure(422, "data_invalid", obj("birthdate" to listOf("invalid")))
            if (date.isAfter(java.time.LocalDate.now(call.state.clock).minusYears(16))) {
                throw ApiFailure(422, "data_invalid", obj("birthdate" to listOf("too_young")))
            }
            user.birthdate = it
        }
        if (body.has("first_name")) user.firstName = field("first_name")
        if (body.has("middle_name")) user.middleName = field("middle_name")
        if (body.has("last_name")) user.lastName = field("last_name")
        if (body.has("address_street")) user.addressStreet = field("address_street")
        if (body.has("address_city")) user.addressCity = field("address_city")
        if (body.has("address_zip")) user.addressZip = field("address_zip")
        if (body.has("address_state")) user.addressState = field("address_state")
        if (body.has("address_country_code")) user.addressCountryCode = field("address_country_code")
        field("language")?.let { user.language = it }
        return Shapes.profile(call.state, user)
    }
}
