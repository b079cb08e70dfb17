/*
 * RecyclerView adapter that shows ServicePhoneNumber rows. It passes one shared click listener to
 * every view holder it creates.
 */
package app.injection.service

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CallCustomerServiceBinding
import com.quavedor.feature.customerservice.ServicePhoneNumber

@Suppress("Duplicates")
class ServicePhoneNumberAdapter(
    private val listener: PhoneNumberClickListener
) : RecyclerView.Adapter<ServicePhoneNumberViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until setPhoneNumbers is called.
     */
    private var phoneNumbers: List<ServicePhoneNumber> = emptyList()

    override fun onBindViewHolder(holder: ServicePhoneNumberViewHolder, position: Int) =
        holder.bind(item = phoneNumbers[position])

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ServicePhoneNumberViewHolder(
        binding = CallCustomerServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener = listener
    )

    fun setPhoneNumbers(value: List<ServicePhoneNumber>) {
        phoneNumbers = value
        // Replaces the whole list, so every row is redrawn rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = phoneNumbers.size
}
