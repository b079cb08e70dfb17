/*
 * Combines a rental's details with a start address, end address and vehicle model supplied
 * separately, in one immutable value. The companion factory copies the rental fields one to one,
 * takes the license plate from the vehicle info, and splits subscription title and fleet name so
 * that at most one of them is set.
 */
package com.quavedor.feature.trips.tripdetails

import com.quavedor.common.model.Money
import com.quavedor.data.configuration.model.VehicleModel
import licenseplate.LicensePlate
import discounts.Discount
import rental.pricing.RentalDetails
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * Most fields are nullable, so callers must handle a missing price, discounts, addresses or
 * vehicle; only id, systemId, duration and startedAt are always present.
 */
data class TripDetailsWithAddresses(
    val id: String,
    val systemId: String,
    val duration: Duration,
    val price: Money?,
    val pricePerMinute: Money?,
    val basePrice: Money?,
    val discountBreakdown: List<Discount>?,
    val billableDuration: Duration?,
    val startedAt: ZonedDateTime,
    val startAddress: String?,
    val endAddress: String?,
    val licensePlate: LicensePlate?,
    val vehicleModel: VehicleModel?,
    val subscriptionTitle: String?,
    val privateFleetName: String?,
    val pricingDescription: String?
) {
    companion object {
        /**
         * Addresses and vehicle model default to null. With no fleet, fleet?.isPrivate is null,
         * which is not true, so the subscription title is kept and privateFleetName stays null.
         */
        fun fromTripDetails(
            tripDetails: RentalDetails,
            startAddress: String? = null,
            endAddress: String? = null,
            vehicleModel: VehicleModel? = null
        ) = TripDetailsWithAddresses(
            id = tripDetails.id,
            systemId = tripDetails.systemId,
            duration = tripDetails.duration,
            price = tripDetails.price,
            pricePerMinute = tripDetails.pricePerMinute,
            basePrice = tripDetails.basePrice,
            discountBreakdown = tripDetails.discountBreakdown,
            billableDuration = tripDetails.billableDuration,
            startedAt = tripDetails.startedAt,
            licensePlate = tripDetails.vehicleInfo,
            startAddress = startAddress,
            endAddress = endAddress,
            vehicleModel = vehicleModel,
            // Trips in a private fleet show the fleet name instead of a subscription title
            subscriptionTitle = tripDetails.subscription?.title?.takeIf { tripDetails.fleet?.isPrivate != true },
            privateFleetName = tripDetails.fleet?.takeIf { it.isPrivate }?.name,
            pricingDescription = tripDetails.pricingDescription
        )
    }
}
