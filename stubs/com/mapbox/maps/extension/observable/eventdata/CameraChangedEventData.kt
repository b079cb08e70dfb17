// Stand-in for Mapbox Maps SDK event data (not served here): when a camera change began and ended.
package com.mapbox.maps.extension.observable.eventdata

data class CameraChangedEventData(val begin: Long, val end: Long?)
