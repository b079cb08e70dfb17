package feature.editprofile.name

import com.quavedor.feature.settings.editprofile.name.ChangeNameState
import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * The view exposes the two name inputs and two click streams, and takes the starting state through
 * bindArgs.
 */
interface EditNameViewModel : MvpView {
    fun firstNameInput(): Observable<CharSequence>
    fun lastNameInput(): Observable<CharSequence>
    fun saveClicks(): Observable<Unit>
    fun submitClicks(): Observable<CharSequence>

    fun bindArgs(changeNameState: ChangeNameState)
}
