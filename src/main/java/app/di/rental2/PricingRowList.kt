/*
 * Declares a Dagger Android injector for PricingRowItem, with a nested factory interface for
 * creating it.
 */
package app.di.rental2

import com.quavedor.feature.map.rental.views.vehicleselected.PricingRowItem
import dagger.android.AndroidInjector

interface PricingRowList: AndroidInjector<PricingRowItem> {
    interface PricingRowListBuilder : AndroidInjector.Factory<PricingRowItem>
}
