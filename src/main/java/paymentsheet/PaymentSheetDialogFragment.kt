/*
 * Bottom-sheet dialog that shows a payment item's title, optional description and price, and
 * drives the payment through PaymentVm. The parent fragment must implement ActionListener: the
 * confirm button sets loading and passes the item to onConfirm, and authenticatePayment forwards a
 * request to a headless child fragment. That child's onResult callback feeds viewModel.pay. The
 * observed state toggles cancelability and the loading button, shows errors on Idle, and on
 * Success reports FlowSuccess to the parent and dismisses. Cancelling resets the view model and
 * reports FlowCancelled.
 */
package paymentsheet

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.BundleCompat
import app.extensions.fragmentViewBinding
import app.resources.setLoading
import com.quavedor.common.error.ErrorHandler
import com.quavedor.payments.PaymentResult as AuthenticationResult
import com.quavedor.payments.PaymentAuthenticatorUniversalHeadlessFragment
import com.quavedor.payments.PaymentProcessorsKind
import com.quavedor.payments.ui.R
import com.quavedor.payments.ui.databinding.FragmentPaymentSheetBinding
import com.quavedor.payments.ui.paymentsheet.PaymentItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class PaymentSheetDialogFragment<I : Parcelable, Q> : BottomSheetDialogFragment(),
  ErrorHandler, PaymentAuthenticatorUniversalHeadlessFragment.ResultListener<Int> {

  companion object {

    fun <T: Parcelable, Q> newInstance(
      item: PaymentItem<T>,
      paymentResultObjectType: Class<Q>
    ): PaymentSheetDialogFragment<T, Q> {
      return PaymentSheetDialogFragment<T, Q>().apply {
        // Class is Serializable, so the result type survives in the Bundle and is read back by
        // resultType with getSerializable.
        arguments = bundleOf(
          "payment_item_arg" to item,
          "payment_result_type_arg" to paymentResultObjectType,
        )
      }
    }
  }

  interface ActionListener<T : Parcelable, Q> {
    fun onConfirm(item: PaymentItem<T>)
    fun onFlowResult(result: FlowState<Q>)
  }
  private val paymentItem: PaymentItem<I> by lazy {
    // The cast is unchecked because the generic argument is erased at runtime.
    @Suppress("UNCHECKED_CAST")
    BundleCompat.getParcelable(requireArguments(), "payment_item_arg", PaymentItem::class.java) as PaymentItem<I>
  }

  @Suppress("UNCHECKED_CAST")
  private val resultType: Class<Q> by lazy {
    requireArguments().getSerializable("payment_result_type_arg") as Class<Q>
  }

  /**
   * The factory reads paymentVmFactory and resultType, so the view model must not be first read
   * before the injected factory is assigned and the arguments are set.
   */
  private val viewModel: PaymentVm<Q> by viewModels { PaymentViewModelFactory(this) }

  @Inject
  lateinit var paymentVmFactory: PaymentVm.PaymentVmFactory

  sealed class FlowState<out Q> {
    data class FlowSuccess<Q>(
      val result: Q
    ) : FlowState<Q>()

    data object FlowCancelled : FlowState<Nothing>()
  }

  private val cancelClickListener by lazy {
    View.OnClickListener {
      requireDialog().cancel()
    }
  }

  private val binding by fragmentViewBinding(FragmentPaymentSheetBinding::bind)

  /**
   * This is re-evaluated on every access and throws if there is no parent fragment or it does not
   * implement ActionListener.
   */
  @Suppress("UNCHECKED_CAST")
  private val actionListener: ActionListener<I, Q>
    get() = parentFragment as ActionListener<I, Q>

  // Hands the request over to the headless helper fragment added in onViewCreated.
  fun authenticatePayment(
    value: Int,
    payload: String?,
    paymentProcessorsKind: PaymentProcessorsKind
  ) {
    // This throws if the helper is missing, for example before the transaction committed in
    // onViewCreated has run.
    val helperFragment = requireNotNull(
      childFragmentManager.findFragmentByTag("tag:payment_helper_fragment")
        as? PaymentAuthenticatorUniversalHeadlessFragment<Int>
    )
    helperFragment.startAuthentication(value, payload, paymentProcessorsKind)
  }

  fun cancelPayment() {
    viewModel.resetPayment()
    actionListener.onFlowResult(FlowState.FlowCancelled)
  }

  override fun onAttach(context: Context) {
    // This erases both generic parameters so one callback signature accepts every instance.
    @Suppress("UNCHECKED_CAST")
    context.paymentsUiComponent.onResult(this as PaymentSheetDialogFragment<Parcelable, Any>)
    super.onAttach(context)
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    cancelPayment()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_payment_sheet, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Only on first creation; after recreation the child manager restores the helper under the
    // same tag, so adding it again would create a duplicate.
    if (savedInstanceState == null) {
      childFragmentManager.commit {
        add(PaymentAuthenticatorUniversalHeadlessFragment.create<Int>(), "tag:payment_helper_fragment")
      }
    }
    bindPaymentItem(paymentItem)
    binding.run {
      // The dialog only enters loading and hands the item over; starting payment is left to the
      // parent.
      confirmButton.setOnClickListener {
        viewModel.setLoading()
        actionListener.onConfirm(paymentItem)
      }
      toolbar.setNavigationOnClickListener(cancelClickListener)
    }
    viewModel.state.observe(viewLifecycleOwner) { paymentVm ->
      when (paymentVm) {
        is PaymentResult.Idle -> {
          binding.run {
            confirmButton.setLoading(false)
            isCancelable = true
            toolbar.setNavigationOnClickListener(cancelClickListener)
            // An error is shown only when handled() yields a value.
            paymentVm.paymentResult?.handled()?.also {
              showError(it)
            }
          }
        }

        PaymentResult.InProgress -> {
          // The dialog can't be cancelled and the back navigation is removed, so the user cannot
          // leave mid-payment.
          isCancelable = false
          binding.confirmButton.setLoading(true)
          binding.toolbar.setNavigationOnClickListener(null)
        }

        is PaymentResult.Success -> {
          // The parent is notified before dismissal.
          actionListener.onFlowResult(FlowState.FlowSuccess(paymentVm.result))
          dismiss()
        }
      }
    }
  }

  override fun onResult(result: AuthenticationResult<Int>) {
    // The outcome returns to this fragment through the state observer rather than directly.
    viewModel.pay(result)
  }

  private fun bindPaymentItem(
    item: PaymentItem<I>
  ): FragmentPaymentSheetBinding {
    return binding.apply {
      itemTitleText.text = item.title.resolve(requireContext())
      // A null description hides the text view; a present one makes it visible again, since views
      // may be reused.
      item.description
        ?.also { desc ->
          itemDescriptionText.visibility = View.VISIBLE
          itemDescriptionText.text = desc.resolve(requireContext())
        } ?: run { itemDescriptionText.visibility = View.GONE }
      item.price.description.also { price ->
        priceText.text = price
        // The same price string fills both the price label and the button text formatted by
        // payment_sheet__button.
        confirmButton.text = getString(R.string.payment_sheet__button, price)
      }
    }
  }

  private inner class PaymentViewModelFactory(
    private val fragment: PaymentSheetDialogFragment<*, *>
  ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // The requested modelClass is ignored. TypeToken.get gives PaymentVm a runtime type for Q,
      // and the class is inner so it can reach paymentVmFactory.
      return paymentVmFactory.create(TypeToken.get(fragment.resultType)) as T
    }
  }
}
