/*
 * RecyclerView ListAdapter showing payment processor kinds, creating one
 * PaymentProcessorViewHolder per row and passing every holder the same click callback. New lists
 * are diffed with DiffUtil, where both item identity and contents are plain equality, so a kind
 * present in the old and new list counts as unchanged and is not rebound.
 */
package app.di.updatepayment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.payment.binding.PaymentProcessorItemBinding
import com.quavedor.payments.PaymentProcessorsKind

class PaymentProcessorsAdapter(
    private val clickListener: (PaymentProcessorsKind) -> Unit
) : ListAdapter<PaymentProcessorsKind, PaymentProcessorViewHolder>(
        object : DiffUtil.ItemCallback<PaymentProcessorsKind>() {
            override fun areItemsTheSame(
                oldItem: PaymentProcessorsKind,
                newItem: PaymentProcessorsKind
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: PaymentProcessorsKind,
                newItem: PaymentProcessorsKind
            ): Boolean {
                return oldItem == newItem
            }
        }
) {

    override fun onBindViewHolder(holder: PaymentProcessorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentProcessorViewHolder {
        // The inflater comes from the parent's context, so the row uses that context's theme.
        val inflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = PaymentProcessorItemBinding.inflate(inflater, parent, false)
        return PaymentProcessorViewHolder(binding, clickListener)
    }
}
