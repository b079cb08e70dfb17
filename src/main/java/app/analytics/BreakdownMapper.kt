/*
 * Flattens breakdown items into a string map with two keys per item, numbered from 1.
 */
package app.analytics

internal object BreakdownMapper {

    fun breakdownParams(items: List<BreakdownItem>): Map<String, String> =
        buildMap {
            items.forEachIndexed { idx, item ->
                val pos = idx + 1
                val key = "position_${pos}_description"
                // For example, the first item gives position_1_description = category:name:id and
                // position_1_price = its price description.
                val value = "${item.category}:${item.name}:${item.id}"
                putAll(
                    listOf(
                        key to value,
                        "position_${pos}_price" to item.price.description,
                    )
                )
            }
        }
}
