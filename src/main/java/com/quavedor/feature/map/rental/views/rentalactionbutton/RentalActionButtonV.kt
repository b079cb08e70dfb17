/*
 * View side of a rental action button. Taps, confirmation answers, typed input of type T and
 * dialog dismissals flow out as streams, and dispatch takes the next RentalActionButtonViewState
 * in.
 */
package com.quavedor.feature.map.rental.views.rentalactionbutton

import mvp.BaseView
import io.reactivex.Observable

//ktlint-disable max-line-length
interface RentalActionButtonV<T> : BaseView {
    val clicks: Observable<Unit>
    /**
     * Defaults to null, so views with no confirmation flow need not override it.
     */
    val acceptedClicks: Observable<Boolean>?
        get() = null
    val userInput: Observable<UserInputResult<T>>
    /**
     * Defaults to a fresh stream, so views without an error dialog need not override it.
     */
    val errorDialogDismiss: Observable<Unit>
        get() = Observable.empty()

    fun dispatch(viewState: RentalActionButtonViewState)
}
