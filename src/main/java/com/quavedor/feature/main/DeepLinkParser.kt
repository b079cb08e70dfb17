/*
 * Turns an incoming link into one DeepLinkResult by running every known extractor over the link's
 * string form and taking the first match in a fixed priority order. A null result means no
 * extractor matched and the reserve case did not apply.
 */
package com.quavedor.feature.main

import android.net.Uri
import app.extensions.queryParametersMap
import app.service.di.FlavorConfig
import emailconfirmation.EmailConfirmationTokenExtractor
import logging.Logger
import passwordreset.ResetLinkParser

class DeepLinkParser(
    private val emailConfirmationTokenExtractor: EmailConfirmationTokenExtractor,
    private val passwordResetTokenExtractor: ResetLinkParser,
    private val flavorConfig: FlavorConfig,
) {
    fun parse(uri: Uri): DeepLinkResult? {
        val data = uri.toString()
        // Only the host is logged; the full link may carry confirmation or reset tokens.
        Logger.log("Intent: Data host : " + uri.host)
        // All four extractors run on every link, even after an earlier one has matched; only the
        // when below decides which result wins.
        val vehicleId: String? = flavorConfig.qrLinkResolver.idExtractorPattern.invoke(data)
        val reservationId: String? = flavorConfig.hubQrLinkResolver.idExtractor.invoke(data)
        val emailConfirmationToken: String? = emailConfirmationTokenExtractor.extractToken(data)
        val passwordResetToken: String? = passwordResetTokenExtractor.extractEditToken(data)
        return when {
            vehicleId != null -> DeepLinkResult.VehicleLink(vehicleId)
            reservationId != null -> DeepLinkResult.RentalLink(reservationId)
            emailConfirmationToken != null -> DeepLinkResult.EmailConfirmationLink(emailConfirmationToken)
            passwordResetToken != null -> DeepLinkResult.PasswordResetLink(passwordResetToken)
            // Reserve links are accepted only in flavors with QR scanning turned off, and only
            // when the host is exactly "reserve"; the link's query parameters are passed on as a
            // map.
            !flavorConfig.isQrScanEnabled && uri.host == "reserve" -> DeepLinkResult.ReserveLink(uri.queryParametersMap())
            else -> null
        }
    }
}
