/*
 * Callback that receives the ServicePhoneNumber a user tapped.
 */
package app.injection.service

import com.quavedor.feature.customerservice.ServicePhoneNumber

interface PhoneNumberClickListener {
    fun onPhoneNumberClicked(phoneNumber: ServicePhoneNumber)
}
