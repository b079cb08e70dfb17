/*
 * Row holder for one ServicePhoneNumber. bind fills in the texts and remembers the item, and a tap
 * reports that item to the listener.
 */
package app.injection.service

import android.view.View
import app.binding2.CallCustomerServiceBinding
import com.quavedor.feature.customerservice.ServicePhoneNumber
import recycler.BaseViewHolder

class ServicePhoneNumberViewHolder(
    private val binding: CallCustomerServiceBinding,
    private val listener: PhoneNumberClickListener
) : BaseViewHolder<ServicePhoneNumber>(binding.root) {

    init {
        // Registered once per holder. Holders are reused, so the click reads currentItem at tap
        // time instead of capturing one item.
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) = listener.onPhoneNumberClicked(phoneNumber = currentItem)

    @Suppress("SetTextI18n")
    override fun bind(item: ServicePhoneNumber) {
        currentItem = item
        with(binding) {
            callCustomerServiceText.text = item.serviceName
            customerServiceNumberText.visibility = View.VISIBLE
            customerServiceNumberText.text = item.formattedPhoneNumber
        }
    }
    private lateinit var currentItem: ServicePhoneNumber
}
