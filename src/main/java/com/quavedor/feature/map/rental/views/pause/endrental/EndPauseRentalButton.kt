/*
 * Reuses the end-rental confirmation view with an injected EndPauseRentalPresenter. dagger.Lazy
 * builds the presenter on the first get and returns that same instance afterwards.
 */
package com.quavedor.feature.map.rental.views.pause.endrental

import android.content.Context
import android.util.AttributeSet
import app.di.rental.EndPauseRentalPresenter
import com.quavedor.feature.map.rental.views.rental.EndRentalConfirmationView
import javax.inject.Inject
import javax.inject.Provider

class EndPauseRentalButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : EndRentalConfirmationView(context, attrs) {

    @Inject
    lateinit var presenter: dagger.Lazy<EndPauseRentalPresenter>

    override fun createPresenter(): EndPauseRentalPresenter {
        return presenter.get()
    }
}
