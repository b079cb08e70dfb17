package app.di.birthdate

import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import com.quavedor.feature.settings.editprofile.birthdate.BirthDateViewState
import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Contract for the birth date editor: date input changes, done clicks, and a view state to bind.
 */
interface BirthDateView : MvpView {
    fun dateInputChanges(): Observable<BirthDatePickerTextInputLayout.UiState>
    fun doneClicks(): Observable<Unit>
    fun setListener(viewState: BirthDateViewState)
}
