// Stand-in for the AWS Android SDK regions (not served here): a region is its name.
package com.amazonaws.regions

class Region private constructor(val name: String) {
    override fun toString() = name

    companion object {
        @JvmStatic
        fun getRegion(name: String): Region = Region(name)
    }
}
