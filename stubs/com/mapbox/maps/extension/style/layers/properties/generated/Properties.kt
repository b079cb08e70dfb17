// Stand-in for Mapbox Maps SDK layer property values (not served here): each value is its
// style-spec string.
package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * Lacks the SDK's corner anchors, such as TOP_LEFT.
 */
enum class IconAnchor(val value: String) { CENTER("center"), LEFT("left"), RIGHT("right"), TOP("top"), BOTTOM("bottom") }

enum class TextAnchor(val value: String) { CENTER("center"), LEFT("left"), RIGHT("right"), TOP("top"), BOTTOM("bottom") }

enum class IconTranslateAnchor(val value: String) { MAP("map"), VIEWPORT("viewport") }

enum class LineCap(val value: String) { BUTT("butt"), ROUND("round"), SQUARE("square") }

enum class LineJoin(val value: String) { BEVEL("bevel"), ROUND("round"), MITER("miter") }
