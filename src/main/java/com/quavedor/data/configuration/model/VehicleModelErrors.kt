/*
 * Extension on the model that turns a rental exception into dismissible errors. It checks them
 * against one of the model's two policies.
 */
package com.quavedor.data.configuration.model

import app.rental.CheckoutError.PolicyError as CheckoutPolicyError
import app.rental.HubError.PolicyError as HubPolicyError
import app.rental.RentalException

fun VehicleModel.errorActions(throwable: RentalException): List<DismissibleError>? {
    // A hub policy error is checked against checkoutPolicy and a checkout policy error against
    // pausePolicy; any other exception gives null.
    val dismissibleErrors = when (throwable) {
        is HubPolicyError -> checkoutPolicy.toDismissibleErrors(throwable.policyErrors)
        is CheckoutPolicyError -> pausePolicy.toDismissibleErrors(throwable.policyErrors)
        else -> null
    }
    return dismissibleErrors
}
