/*
 * Sheet state where Hidden and CheckOut always use the minimized detent, while CheckIn carries
 * system and fleet context strings with its own detent.
 */
package com.quavedor.feature.map

interface DorreRixState {
    val style: SheetDetent

    data object Hidden : DorreRixState {
        override val style = SheetDetent.MINIMIZED
    }

    data object CheckOut : DorreRixState {
        override val style = SheetDetent.MINIMIZED
    }

    data class CheckIn(
        val systemContext: String,
        val fleetContext: String,
        override val style: SheetDetent,
    ) : DorreRixState

    enum class SheetDetent {
        MINIMIZED,

        FULL,
    }
}
