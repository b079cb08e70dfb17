/*
 * Stateless function object that binds an already inflated view to a RentalMapBinding.
 */
package com.quavedor.feature.map

import app.binding2.RentalMapBinding

 object BindView : (android.view.View) -> RentalMapBinding {
    override fun invoke(view: android.view.View): RentalMapBinding {
        return RentalMapBinding.bind(view)
    }
}
