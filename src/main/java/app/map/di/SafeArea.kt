/*
 * Each framing request names one of these four cases.
 */
package app.map.di

/**
 * Which part of the map must stay clear of the panes over it when the camera frames a target.
 */
enum class SafeArea {
    DEFAULT,
    EXPECT_RIDING,
    EXPECT_APPROACHING,
    EXPECT_VEHICLE_PANE,
}
