/*
 * Turns vehicle-state policy errors into string resource ids and converts policy refusals into a
 * list dialog error. policyErrorMessageRes maps one code, toMessageResList maps a list in order,
 * and withPolicyErrorMessages reads the policyErrors of the checkout, hub or vehicle PolicyError
 * and builds a dialog from their messages, returning any other throwable unchanged.
 */
package com.quavedor.feature.map.rental.views.rental

import app.di.StringResources
import app.api.errors.VehicleStateError
import app.rental.CheckoutError
import app.rental.HubError
import app.rental.VehicleError
import com.quavedor.common.error.toSimpleListDialogError

/**
 * Map a VehicleStateError to its user-facing message resource.
 */
fun policyErrorMessageRes(error: VehicleStateError?): Int = when (error) {
    // The when is an expression over the enum plus null, so it must stay exhaustive: a new
    // VehicleStateError constant will not compile until it gets a branch here.
    VehicleStateError.TOP_CASE_MUST_BE_CLOSED ->
        StringResources.policy_error__top_case_must_be_closed

    VehicleStateError.SEAT_MUST_BE_CLOSED ->
        StringResources.policy_error__seat_must_be_closed

    VehicleStateError.KEYFOB_MUST_BE_PRESENT ->
        StringResources.policy_error__keyfob_must_be_present

    VehicleStateError.MUST_BE_INSIDE_GEO_FENCE ->
        StringResources.policy_error__must_be_inside_geo_fence

    VehicleStateError.MUST_BE_LOCKED ->
        StringResources.policy_error__must_be_locked

    VehicleStateError.MUST_BE_ONLINE ->
        StringResources.policy_error__must_be_online

    VehicleStateError.MUST_BE_POWERED_OFF ->
        StringResources.policy_error__must_be_powered_off

    VehicleStateError.NO_GPS_RECEPTION ->
        StringResources.policy_error__no_gps_reception

    VehicleStateError.HANDBRAKE_MUST_BE_APPLIED ->
        StringResources.policy_error__handbrake_must_be_applied

    VehicleStateError.CENTRAL_STAND_MUST_BE_DOWN ->
        StringResources.policy_error__central_stand_must_be_down

    VehicleStateError.DRIVER_LICENSE_NOT_ELIGIBLE ->
        StringResources.policy_error__driver_license_not_eligible

    VehicleStateError.HELMET_MUST_BE_PRESENT ->
        StringResources.policy_error__helmet_must_be_present

    VehicleStateError.MUST_BE_CHARGING ->
        StringResources.policy_error__must_be_charging

    VehicleStateError.RESERVATION_COOLDOWN_ACTIVE ->
        StringResources.policy_error__reservation_cooldown_active

    // This case reuses the hub-too-far alert message instead of a policy_error__ string.
    VehicleStateError.MUST_BE_CLOSER_TO_HUB ->
        StringResources.alert__hub_too_far__message

    VehicleStateError.MUST_BE_AT_HUB ->
        StringResources.policy_error__must_be_at_hub

    VehicleStateError.MUST_BE_AT_HUB_OR_INSIDE_GEO_FENCE ->
        StringResources.policy_error__must_be_at_hub_or_inside_geo_fence

    // A null code still yields a resource, the generic unknown message, so callers always get a
    // displayable id.
    null -> StringResources.policy_error___unknown
}

/**
 * Map a list of VehicleStateErrors to their user-facing message resources.
 */
fun List<VehicleStateError>.toMessageResList(): List<Int> = map { policyErrorMessageRes(it) }

/**
 * A rental action refused for policy errors, shown as the list of their messages; any other error stays as it is.
 */
fun Throwable.withPolicyErrorMessages(): Throwable {
    // Each branch reads that type's policyErrors through a smart cast; the else branch returns
    // from the whole function, so non-policy errors skip the dialog conversion.
    val policyErrors = when (this) {
        is CheckoutError.PolicyError -> policyErrors
        is HubError.PolicyError -> policyErrors
        is VehicleError.PolicyError -> policyErrors
        else -> return this
    }
    // There is one message per policy error, in list order, with duplicates kept; an empty list
    // gives an empty message list under the general error title.
    return toSimpleListDialogError(StringResources.alert__general_error__title, policyErrors.toMessageResList())
}
