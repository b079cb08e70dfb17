/*
 * Holds the details of one rental, with Gson annotations mapping JSON names onto fields:
 * identifiers, durations, distance, prices, discounts, positions, subscription and fleet. Required
 * fields are lateinit and get their values after construction, while optional ones default to
 * null. toString, equals and hashCode all cover the same seventeen stored fields. vehicleInfo
 * derives a license-plate object from three of those fields each time it is read.
 */
package rental.pricing

import app.di.network.createLink
import com.quavedor.common.model.Money
import discounts.Discount
import com.quavedor.data.common.gsontypeadapters.DurationSecondsTypeAdapter
import com.quavedor.data.rentals.model.SimpleFleet
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import licenseplate.LicensePlate
import subscription.SubscriptionSimplified
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

class RentalDetails {
    lateinit var id: String
    lateinit var systemId: String

    /**
     * Read from the JSON key license_plate, and null when absent.
     */
    @SerializedName("license_plate")
    var licensePlateNumber: String? = null

    /**
     * Stays 0 when the JSON gives no value, because the default constructor sets it. It is passed
     * to createLink together with the plate and systemId.
     */
    var modelId = 0

    /**
     * Converted by DurationSecondsTypeAdapter instead of Gson's default handling, and reading it
     * before it is set throws.
     */
    @JsonAdapter(DurationSecondsTypeAdapter::class)
    lateinit var duration: Duration

    /**
     * Read from the JSON key distance, and null when absent.
     */
    @SerializedName("distance")
    var distanceInMeters: Int? = null

    var price: Money? = null
    var pricePerMinute: Money? = null

    /**
     * Mapped from the JSON key price_before_discount.
     */
    @SerializedName("price_before_discount")
    var basePrice: Money? = null

    /**
     * Null when absent. List equality depends on order, so the same discounts in a different order
     * make two details unequal.
     */
    var discountBreakdown: List<Discount>? = null

    lateinit var startedAt: ZonedDateTime

    /**
     * Uses the same adapter as duration but may be null.
     */
    @JsonAdapter(DurationSecondsTypeAdapter::class)
    var billableDuration: Duration? = null

    var firstPosition: Point? = null
    var lastPosition: Point? = null

    var subscription: SubscriptionSimplified? = null

    var fleet: SimpleFleet? = null

    var pricingDescription: String? = null

    override fun toString() =
        "RentalDetails(id=$id, systemId=$systemId, duration=$duration, distanceInMeters=$distanceInMeters, price=$price, pricePerMinute=$pricePerMinute, basePrice=$basePrice, discountBreakdown=$discountBreakdown, billableDuration=$billableDuration, startedAt=$startedAt, firstPosition=$firstPosition, lastPosition=$lastPosition, licensePlateNumber=$licensePlateNumber, modelId=$modelId, subscription=$subscription, fleet=$fleet, pricingDescription=$pricingDescription)"

    /**
     * Recomputed by createLink on every access, never cached. Reading it before systemId is set
     * throws, because systemId is read as an argument.
     */
    val vehicleInfo: LicensePlate? get() = createLink(licensePlateNumber, modelId, systemId)
    // region: data class-style equals/hashCode
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentalDetails) return false
        if (id != other.id) return false
        if (systemId != other.systemId) return false
        if (duration != other.duration) return false
        if (distanceInMeters != other.distanceInMeters) return false
        if (price != other.price) return false
        if (pricePerMinute != other.pricePerMinute) return false
        if (basePrice != other.basePrice) return false
        if (discountBreakdown != other.discountBreakdown) return false
        if (billableDuration != other.billableDuration) return false
        if (startedAt != other.startedAt) return false
        if (firstPosition != other.firstPosition) return false
        if (lastPosition != other.lastPosition) return false
        if (licensePlateNumber != other.licensePlateNumber) return false
        if (modelId != other.modelId) return false
        if (subscription != other.subscription) return false
        if (fleet != other.fleet) return false
        if (pricingDescription != other.pricingDescription) return false
        return true
    }
    /**
     * Builds the hash like a data class: start from id's hash, then for each field multiply by 31
     * and add its hash, with 0 for null. For example, id hash 1 and systemId hash 2 give 31*1+2 =
     * 33 after two steps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + systemId.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (distanceInMeters?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (pricePerMinute?.hashCode() ?: 0)
        result = 31 * result + (basePrice?.hashCode() ?: 0)
        result = 31 * result + (discountBreakdown?.hashCode() ?: 0)
        result = 31 * result + (billableDuration?.hashCode() ?: 0)
        result = 31 * result + startedAt.hashCode()
        result = 31 * result + (firstPosition?.hashCode() ?: 0)
        result = 31 * result + (lastPosition?.hashCode() ?: 0)
        result = 31 * result + (licensePlateNumber?.hashCode() ?: 0)
        result = 31 * result + modelId.hashCode()
        result = 31 * result + (subscription?.hashCode() ?: 0)
        result = 31 * result + (fleet?.hashCode() ?: 0)
        result = 31 * result + (pricingDescription?.hashCode() ?: 0)
        return result
    }
    // endregion
}
