package com.quavedor.feature.map.rental.views.rentalactionbutton

import mvp.BaseView
import ru.q_2

//ktlint-disable max-line-length
interface RentalActionButtonView<T> : BaseView {
    val clicks: q_2<Unit>
    /**
     * Defaults to null, so views with no confirmation flow need not override it.
     */
    val acceptedClicks: q_2<Boolean>?
        get() = null
    val userInput: q_2<UserInputResult<T>>
    /**
     * Defaults to a fresh stream, so views without an error dialog need not override it.
     */
    val errorDialogDismiss: q_2<Unit>
        get() = q_2.V()

    fun dispatch(viewState: RentalActionButtonViewState)
}
