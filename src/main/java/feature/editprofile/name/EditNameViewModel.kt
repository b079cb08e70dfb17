/*
 * View contract for editing a name: streams for the first, last and middle name fields and for
 * save taps, plus bindArgs to apply a ChangeNameState.
 */
package feature.editprofile.name

import com.quavedor.feature.settings.editprofile.name.ChangeNameState
import io.reactivex.Observable
import mvp.BaseView

interface EditNameViewModel : BaseView {
    fun firstNameInput(): Observable<CharSequence>
    fun lastNameInput(): Observable<CharSequence>
    fun middleNameInput(): Observable<CharSequence>
    fun saveClicks(): Observable<Unit>

    fun bindArgs(changeNameState: ChangeNameState)
}
