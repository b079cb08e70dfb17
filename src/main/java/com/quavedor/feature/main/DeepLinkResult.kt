/*
 * Closed set of link kinds that DeepLinkParser can report, each holding only the id, token or
 * query map taken from the link.
 */
package com.quavedor.feature.main

sealed class DeepLinkResult {
    class VehicleLink(val vehicleId: String) : DeepLinkResult()

    class RentalLink(val rentalId: String) : DeepLinkResult()

    class EmailConfirmationLink(val token: String) : DeepLinkResult()

    class PasswordResetLink(val token: String) : DeepLinkResult()

    class ReserveLink(val queryMap: Map<String, String?>) : DeepLinkResult()
}
