/*
 * Runs an offer claim as a LiveData state machine. claimOffer first publishes RequestingClaim. It
 * then maps the use case's outcome either to Idle, carrying the claim's success or failure wrapped
 * in a SingleEvent, or to NeedsAuth, carrying the payment intent. Once the payment sheet finishes,
 * handleCompletion either passes the returned contract to the use case and publishes its result as
 * Idle, or on cancel drops pending work and resets to an empty Idle. All subscriptions share one
 * CompositeDisposable and write state on the main thread.
 */
package offer.claim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.extensions.SingleEvent
import app.extensions.singleToResult
import com.quavedor.data.offer.OfferListing
import com.quavedor.data.offer.contract.OfferContract
import com.quavedor.payments.PaymentIntent
import result.Result
import paymentsheet.PaymentSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class OfferClaimViewModel(private val offerClaimActionController: OfferClaimUseCase) : ViewModel() {

    sealed class ClaimState {
        /**
         * A null event marks the resting state with nothing to report, which is also the initial
         * value.
         */
        data class Idle(val offerClaimResult: SingleEvent<Result<Throwable, OfferClaimResult>>? = null) : ClaimState(){
            constructor(offerClaimResult: OfferClaimResult) : this(SingleEvent(Result.Success(offerClaimResult)))
            constructor(throwable: Throwable) : this(SingleEvent(Result.Failure(throwable)))
        }
        sealed class InProgress : ClaimState() {
            data object RequestingClaim : InProgress()
            data class NeedsAuth(val paymentMethodIntentSecret: SingleEvent<PaymentIntent>) : InProgress() {
                constructor(paymentIntent: PaymentIntent) : this(SingleEvent(paymentIntent))
            }
        }
    }

    private val disposables = CompositeDisposable()

    private val mutableState = MutableLiveData<ClaimState>(ClaimState.Idle())
    val state: LiveData<ClaimState> = mutableState

    fun claimOffer(offer: OfferListing, systemId: String) {
        // Set synchronously, so observers see progress before the use case emits anything.
        mutableState.value = ClaimState.InProgress.RequestingClaim

        val claimStates = offerClaimActionController.claimOffer(offer, systemId)
            .singleToResult()
            // Turns the claim outcome (or its failure) into the matching screen state
            .map { result ->
                when (result) {
                    is Result.Success -> when (val outcome = result.value) {
                        is OfferClaimStep.Result -> ClaimState.Idle(outcome.offerClaimResult)
                        is OfferClaimStep.Payment -> ClaimState.InProgress.NeedsAuth(outcome.paymentIntent)
                    }
                    is Result.Failure -> ClaimState.Idle(result.error)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(claimStates.subscribeBy { mutableState.value = it })
    }

    fun handleCompletion(completion: PaymentSheetDialogFragment.FlowState<OfferContract>) {
        when(completion){
            is PaymentSheetDialogFragment.FlowState.FlowSuccess -> {
                val claimStates = offerClaimActionController.handleContract(completion.result)
                    .map(ClaimState::Idle)
                    .onErrorReturn(ClaimState::Idle)
                    .observeOn(AndroidSchedulers.mainThread())
                disposables.add(claimStates.subscribeBy { mutableState.value = it })
            }
            PaymentSheetDialogFragment.FlowState.FlowCancelled -> {
                // Clearing disposes in-flight subscriptions so a late emission cannot overwrite
                // the reset Idle, and it keeps the container usable.
                disposables.clear()
                mutableState.value = ClaimState.Idle()
            }
        }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
