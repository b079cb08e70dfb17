// Stand-in for Mapbox Maps SDK style transitions (not served here): keeps the duration and delay.
package com.mapbox.maps.extension.style.types

data class StyleTransition(val duration: Long?, val delay: Long?) {
    class Builder {
        private var duration: Long? = null
        private var delay: Long? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun delay(delay: Long) = apply { this.delay = delay }
        fun build() = StyleTransition(duration, delay)
    }
}
