// Stand-in for Mapbox Maps SDK observable extensions (not served here): camera-change subscriptions
// on the stand-in map.
package com.mapbox.maps.extension.observable

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Observer

fun MapboxMap.subscribeCameraChange(observer: Observer) = subscribe(observer, listOf("camera-changed"))

fun MapboxMap.unsubscribeCameraChange(observer: Observer) = unsubscribe(observer)
