/*
 * Adds range and a license-plate identifier to the minimal vehicle fields.
 */
package app.vehicle

import com.mapbox.geojson.Point
import licenseplate.LicensePlate

interface Vehicle : VehicleMinimal {
    val rangeInMeters: Int?
    val identifier: LicensePlate?
    override val position: Point
}
