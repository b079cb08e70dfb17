/*
 * A title and message pair for a dialog shown to the user.
 */
package com.quavedor.feature.map.rental.views.rentalactionbutton

data class DialogContent(
    val title: String,
    val message: String
)
