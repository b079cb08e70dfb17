/*
 * Turns a payment processor's outcome into a LiveData state of PaymentResult<Q>. pay sets
 * InProgress, picks the request API registered for the result's processor kind, requests the typed
 * payment by id, and posts Success or an Idle carrying an error on the main thread. resetPayment
 * cancels pending requests through the shared CompositeDisposable and returns to Idle, and
 * onCleared clears the same container.
 */
package paymentsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavedor.payments.CanceledResult
import com.quavedor.payments.FinishedResult
import com.quavedor.payments.PaymentResult as PaymentProcessorResult
import com.quavedor.payments.PaymentProcessorsKind
import com.quavedor.payments.TypedRequestApi
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class PaymentVm<Q>(
	private val paymentCompleteControllers: Map<PaymentProcessorsKind, TypedRequestApi>,
	private val _typeToken: TypeToken<Any>
) : ViewModel() {

	/**
	 * The factory hands in an untyped token, so this cast relies on the caller passing a token for
	 * Q.
	 */
	@Suppress("UNCHECKED_CAST")
	private val typeToken = _typeToken as TypeToken<Q>

	private val mutableState = MutableLiveData<PaymentResult<Q>>()
	val state: LiveData<PaymentResult<Q>> = mutableState

	private val disposables = CompositeDisposable()

	fun resetPayment() {
		disposables.clear()
		mutableState.value = PaymentResult.Idle()
	}

	fun pay(result: PaymentProcessorResult<Int>) {
		mutableState.value = PaymentResult.InProgress

		// Throws IllegalStateException when no API is registered for that processor kind.
		val controller = paymentCompleteControllers[result.paymentProcessorsKind]
			?: error("No controller for ${result.paymentProcessorsKind}")

		disposables.add(
			controller.request(typeToken, result.paymentId)
				.map<PaymentResult<Q>> { PaymentResult.Success(it) }
				.onErrorReturn { error -> mapResultError(result, error) }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy { mutableState.value = it }
		)
	}

	fun setLoading() {
		mutableState.value = PaymentResult.InProgress
	}

	override fun onCleared() {
		super.onCleared()

		disposables.clear()
	}

	/**
	 * Finished results surface the request error, failed results their own throwable, and canceled
	 * ones no error.
	 */
	private fun mapResultError(
		result: PaymentProcessorResult<Int>,
		error: Throwable
	): PaymentResult<Q> = when (result) {
		is FinishedResult -> PaymentResult.Idle(error)
		is CanceledResult -> PaymentResult.Idle()
		is PaymentProcessorResult.FailedResult -> PaymentResult.Idle(result.throwable)
	}

	interface PaymentVmFactory {

		fun create(rawTypeToken: TypeToken<Any>): PaymentVm<Any>
	}
}
