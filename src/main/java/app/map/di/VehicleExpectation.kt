/*
 * States a caller can expect for a vehicle, with DEFAULT as the fallback.
 */
package app.map.di

enum class VehicleExpectation {
    EXPECT_APPROACHING, EXPECT_RIDING, EXPECT_VEHICLE_PANE, DEFAULT
}
