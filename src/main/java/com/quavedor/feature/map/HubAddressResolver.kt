/*
 * Builds the map sheet state for a selected hub and adds a reverse-geocoded address to it. The
 * sheet is built once with an info link taken from the flavor config, then merged with the
 * geocoder result. Subscribers first get the sheet with no address, and get it again if a label
 * arrives.
 */
package com.quavedor.feature.map

import app.extensions.Optional
import app.service.di.FlavorConfig
import app.geocoding.ReverseGeocoder
import app.incentive.map.HubWithIncentive
import app.di.AppLanguageApiCodeProvider
import io.reactivex.Observable

/**
 * Enriches hub selection with geocoded address fetched asynchronously via reactive Observable.
 * The address is resolved via geocoder when the hub has none.
 */
class HubAddressResolver(
    private val geocoding: ReverseGeocoder,
    private val flavorConfig: FlavorConfig,
    private val languageApiCodeProvider: AppLanguageApiCodeProvider,
) {
    fun observeHub(
        hubWithIncentive: HubWithIncentive,
        qrCheckoutEnabled: Boolean,
    ): Observable<MapSheetState.Show> {
        // infoUrl stays null when the flavor config has no hubInfoLink, because of the safe call.
        val present = MapSheetState.Show(
            hubWithIncentive = hubWithIncentive,
            qrCheckoutEnabled = qrCheckoutEnabled,
            infoUrl = flavorConfig.locationConfig.hubInfoLink
                ?.invoke(languageApiCodeProvider.locale, hubWithIncentive),
            geocodedAddress = null,
        )
        return if (present.geocodedAddress == null) {
            // startWith(Optional.None) gives the address stream a value at once, so the sheet is
            // shown without waiting for the geocoder.
            val address = this@HubAddressResolver.geocoding.reverseGeocodeLabel(hubWithIncentive.hub.position)
                .toObservable()
                .startWith(Optional.None)

            // The first source emits a single item, so each address emission pairs with that same
            // sheet, for example None and then a label.
            Observable.combineLatest(Observable.just(present), address, AddressApplier)
        } else {
            Observable.just(present)
        }
    }

    /**
     * A stateless singleton used as the combiner. getOrNull turns None into a null address.
     */
    private object AddressApplier : (MapSheetState.Show, Optional<String>) -> MapSheetState.Show {
        override fun invoke(hub: MapSheetState.Show, address: Optional<String>) =
            hub.copy(geocodedAddress = address.getOrNull())
    }
}
