/*
 * A priced line item with an optional id, a name and a category.
 */
package app.analytics

import com.quavedor.common.model.Money

data class BreakdownItem(val id: String?, val name: String, val category: String, val price: Money)
