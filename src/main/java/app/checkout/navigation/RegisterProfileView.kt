package app.checkout.navigation

import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import io.reactivex.Observable
import mvp.BaseView

// Main UI contract for the profile view
interface RegisterProfileView : BaseView {

    /**
     * Called by the presenter with the full state; implementations here only look at the send
     * state.
     */
    fun render(viewState: ProfileViewState)

    // on submit button clicks
    fun submitClicks(): Observable<Unit>

    // on first name text change
    fun firstNameChanges(): Observable<CharSequence>

    // on last name text change
    fun lastNameChanges(): Observable<CharSequence>

    // on middle name text change
    fun middleNameChanges(): Observable<CharSequence>

    // on birth date text change
    fun birthDateChanges(): Observable<BirthDatePickerTextInputLayout.UiState>

    // on Street text change
    fun streetChanges(): Observable<CharSequence>

    // on Postcode text change
    fun postcodeChanges(): Observable<CharSequence>

    // on City text change
    fun cityChanges(): Observable<CharSequence>

    // on State text change
    fun stateChanges(): Observable<CharSequence>

    // on Country change
    fun countryChanges(): Observable<String>
}
