/*
 * Maps each country code to a single renderer factory for the whole process, and lookups of
 * unknown codes return null.
 */
package licenseplate

object PlateRendererRegistry {

    private val drawers = mutableMapOf<String, PlateRendererFactory>()

    fun findRenderer(countryCode: String): PlateRendererFactory? {
        return drawers[countryCode]
    }

    fun registerRenderer(drawer: PlateRendererFactory) {
        // A later factory with the same code replaces the earlier one.
        drawers[drawer.countryCode] = drawer
    }
}
