/*
 * Mosby MVP view contract for editing an address. The view exposes save and cancel clicks, text
 * changes for each address field and the selected country as Rx streams, and it accepts a
 * listener.
 */
package app.di.settings

import com.quavedor.feature.settings.editprofile.address.EditAddressViewState
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface EditAddressContract : MvpView {

    fun setListener(listener: EditAddressViewState)

    fun saveClicks(): Observable<Unit>

    fun streetChanges(): Observable<CharSequence>

    fun apartmentChanges(): Observable<CharSequence>

    fun postcodeChanges(): Observable<CharSequence>

    fun cityChanges(): Observable<CharSequence>

    fun selectedCountry(): Observable<String>

    fun cancelClicks(): Observable<Unit>

}
