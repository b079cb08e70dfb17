/*
 * Row view holder for one payment processor: bind stores the kind and fills the title and
 * subtitle, and the click listener set once in init reports the stored kind.
 */
package app.di.updatepayment

import android.view.View
import app.payment.binding.PaymentProcessorItemBinding
import com.quavedor.payments.PaymentProcessorsKind
import recycler.BaseViewHolder

class PaymentProcessorViewHolder(
    private val binding: PaymentProcessorItemBinding,
    private val clickListener: (PaymentProcessorsKind) -> Unit
) : BaseViewHolder<PaymentProcessorsKind>(binding.root) {

    /**
     * Assigned by bind; a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: PaymentProcessorsKind

    init {
        binding.root.setOnClickListener(this::onItemClick)
    }

    private fun onItemClick(view: View) {
        clickListener.invoke(item)
    }

    override fun bind(item: PaymentProcessorsKind) {
        this.item = item
        binding.title.setText(item.getTitleRes())
        binding.subtitle.setText(item.getSubtitleRes())
    }
}
