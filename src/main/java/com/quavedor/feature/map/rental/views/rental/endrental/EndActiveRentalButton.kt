/*
 * A view built on EndRentalConfirmationView whose presenter is an EndRentalCheckoutAction taken
 * from an injected dagger Lazy.
 */
package com.quavedor.feature.map.rental.views.rental.endrental

import android.content.Context
import android.util.AttributeSet
import app.provide.rental.EndRentalCheckoutAction
import com.quavedor.feature.map.rental.views.rental.EndRentalConfirmationView
import dagger.Lazy

class EndActiveRentalButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : EndRentalConfirmationView(
    context,
    attrs
) {
    lateinit var presenter: Lazy<EndRentalCheckoutAction>

    // The presenter field must be assigned first, because reading an unset lateinit property
    // throws.
    override fun createPresenter(): EndRentalCheckoutAction {
        return presenter.get()
    }
}
