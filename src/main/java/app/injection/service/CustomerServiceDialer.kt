/*
 * Turns a CustomerServiceData value into an action on the current activity. Several numbers open a
 * chooser sheet, and one number is dialed at once. The Empty and Support cases are only logged.
 */
package app.injection.service

import activity.ActivityProvider
import androidx.fragment.app.FragmentActivity
import app.extensions.dialPhone
import timber.log.Timber

class CustomerServiceDialer(
    private val selector: CustomerServiceSelector,
    private val activityProvider: ActivityProvider
) {
    fun dial(callCustomerServiceData: CustomerServiceData) {
        dialSelected(callCustomerServiceData)
    }

    private fun dialSelected(callCustomerServiceData: CustomerServiceData) {
        when (callCustomerServiceData) {
            is CustomerServiceData.Multiple -> {
                // The chooser needs a FragmentActivity for its fragment manager. If the current
                // activity is null or is not a FragmentActivity, nothing is shown.
                val activity = activityProvider.getCurrentActivity() as? FragmentActivity
                activity?.let {
                    ServiceChooserBottomSheet.newInstance(callCustomerServiceData.phoneNumbers).show(
                        it.supportFragmentManager,
                        "Tag:MultipleServicesPhoneNumberDialerBottomSheetDialog"
                    )
                }
            }
            is CustomerServiceData.Single -> {
                val context = activityProvider.getCurrentActivity()
                context?.apply { dialPhone(callCustomerServiceData.phoneNumber) }
            }
            // There is no number to dial in these cases, so an error is logged instead.
            CustomerServiceData.Empty, CustomerServiceData.Support -> Timber.e("Tried to dial $callCustomerServiceData phone number")
        }
    }
}
