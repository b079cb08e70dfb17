/*
 * Defines the contract between the address form and its presenter. The view supplies one stream
 * for each text field, one for the country picker, one for the submit button and one for the
 * warning dialog, and it takes state back through render. The default stream functions return
 * those properties unchanged, so an implementer only supplies the properties and render, while the
 * presenter subscribes through the functions.
 */
package app.di.settings

import com.quavedor.feature.settings.editprofile.address.EditAddressViewState
import com.jakewharton.rxbinding2.InitialValueObservable
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import mvp.BaseView

/**
 * The settings' address form (EditAddressFragment) as its presenter (EditAddressPresenter) sees it: the fragment
 * gives its fields' streams as properties, the presenter reads them through the stream functions below.
 */
interface EditAddressView : BaseView {

    /**
     * An InitialValueObservable emits the field's current text on subscribe, before any change, so
     * the presenter gets a value even if the user never types.
     */
    val streetAddressChanges: InitialValueObservable<CharSequence>
    val postcodeChanges: InitialValueObservable<CharSequence>
    val cityChanges: InitialValueObservable<CharSequence>
    val stateChanges: InitialValueObservable<CharSequence>
    val countryCodeSelections: Observable<String>
    val submitClicks: Observable<Unit>

    /** Emits once the fix-inputs warning dialog has been shown. */
    val navigationRelay: Subject<Unit>

    /**
     * render is the only path from the presenter back to the view, and each call passes one
     * complete view state.
     */
    fun render(viewState: EditAddressViewState)

    fun streetTextStream(): Observable<CharSequence> = streetAddressChanges

    fun postCodeTextStream(): Observable<CharSequence> = postcodeChanges

    fun cityTextStream(): Observable<CharSequence> = cityChanges

    fun stateTextStream(): Observable<CharSequence> = stateChanges

    fun countrySelectedStream(): Observable<String> = countryCodeSelections

    fun warningDialogStream(): Observable<Unit> = navigationRelay

    fun submitStream(): Observable<Unit> = submitClicks
}
