/*
 * Holds the address entered during checkout and copies it field by field into a profile address
 * update, where postCodeAddress becomes addressZip.
 */
package app.checkout.navigation

import com.quavedor.data.profile.model.ProfileUpdate

internal data class AddressViewData(
    val streetAddress: String,
    val postCodeAddress: String,
    val city: String,
    val state: String,
    val countryCode: String,
) {
    companion object {
        /**
         * Values pass through unchanged, with no trimming or validation, so empty strings reach
         * the profile update as they are.
         */
        fun toProfileAddress(addressData: AddressViewData): ProfileUpdate.AddressUpdate {
            return ProfileUpdate.AddressUpdate(
                addressStreet = addressData.streetAddress,
                addressCity = addressData.city,
                addressZip = addressData.postCodeAddress,
                addressState = addressData.state,
                addressCountryCode = addressData.countryCode,
            )
        }
    }
}
