/*
 * Bottom sheet that lists several service phone numbers, and tapping a row dials its number.
 * newInstance stores the list in the fragment arguments, and the list is read back lazily.
 * onViewCreated gives the list to the adapter and then attaches the adapter to the recycler view.
 */
package app.injection.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.di.LayoutIds
import app.extensions.dialPhone
import app.extensions.fragmentViewBinding
import app.extensions.getParcelableArrayListCompat
import app.binding2.RecyclerBinding
import com.quavedor.feature.customerservice.ServicePhoneNumber
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ServiceChooserBottomSheet : BottomSheetDialogFragment() {

    val binding: RecyclerBinding by fragmentViewBinding(RecyclerBinding::bind)

    /**
     * Read on first use. requireArguments throws when no arguments were set, so create the sheet
     * through newInstance.
     */
    private val servicePhoneNumbers: ArrayList<ServicePhoneNumber> by lazy {
        requireArguments()
            .getParcelableArrayListCompat(ARG_KEY_SERVICE_NUMBERS)
    }

    private val adapter: ServicePhoneNumberAdapter by lazy {
        ServicePhoneNumberAdapter(object : PhoneNumberClickListener {
            override fun onPhoneNumberClicked(phoneNumber: ServicePhoneNumber) {
                // Dials the tapped row's formatted number, using this fragment's context.
                requireContext().dialPhone(phoneNumber.formattedPhoneNumber)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View? = inflater.inflate(LayoutIds.bottom_sheet_service_chooser, container, false)

    /**
     * On View created part - recycler views initialization
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The numbers go into the adapter before it is attached, so the first layout already has
        // every row.
        binding.recyclerView.also {
            adapter.setPhoneNumbers(servicePhoneNumbers)
            it.adapter = adapter
        }
    }

    companion object {
        fun newInstance(servicePhoneNumbers: List<ServicePhoneNumber>): ServiceChooserBottomSheet =
            ServiceChooserBottomSheet().apply {
                // The fragment keeps its arguments, so the list stays under the same key that
                // servicePhoneNumbers reads.
                arguments = bundleOf(ARG_KEY_SERVICE_NUMBERS to servicePhoneNumbers)
            }

        private const val ARG_KEY_SERVICE_NUMBERS = "key:service_numbers"
    }
}
