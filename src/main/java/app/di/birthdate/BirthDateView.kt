package app.di.birthdate

import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import com.quavedor.feature.settings.editprofile.birthdate.BirthDateViewState
import reactive.Observable2
import presentation.BaseView

/**
 * Contract for the birth date editor: date input changes, done clicks, and a view state to bind.
 */
interface BirthDateView : BaseView {
    fun dateInputChanges(): Observable2<BirthDatePickerTextInputLayout.UiState>
    fun doneClicks(): Observable2<Unit>
    fun setListener(viewState: BirthDateViewState)
}
