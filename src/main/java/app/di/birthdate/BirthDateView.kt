/*
 * View contract for editing a birth date: it streams date input UI states and done clicks as
 * Observables, and takes a BirthDateViewState through setListener.
 */
package app.di.birthdate

import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import com.quavedor.feature.settings.editprofile.birthdate.BirthDateViewState
import io.reactivex.Observable
import mvp.BaseView

interface BirthDateView : BaseView {
    fun dateInputChanges(): Observable<BirthDatePickerTextInputLayout.UiState>
    fun doneClicks(): Observable<Unit>
    fun setListener(viewState: BirthDateViewState)
}
