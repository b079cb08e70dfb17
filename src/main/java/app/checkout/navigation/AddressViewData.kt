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
         * Maps postCodeAddress to the postal field; every other field copies across under the same
         * name.
         */
        fun toProfileAddress(addressData: AddressViewData): ProfileUpdate.AddressUpdate {
            return ProfileUpdate.AddressUpdate(
                streetAddress = addressData.streetAddress,
                city = addressData.city,
                postal = addressData.postCodeAddress,
                state = addressData.state,
                countryCode = addressData.countryCode,
            )
        }
    }
}
