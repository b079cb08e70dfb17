/*
 * The outcome of asking the user for input: either canceled, or holding collected non-null data.
 */
package com.quavedor.feature.map.rental.views.rentalactionbutton

sealed class UserInputResult<out T> {

    data object Canceled : UserInputResult<Nothing>()

    data class CollectedData<out T : Any>(val data: T) : UserInputResult<T>()
}
