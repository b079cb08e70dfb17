/*
 * Runs a card change flow and publishes each step as a CreditCardViewState through viewState.
 * createPaymentMethod builds a payment method and fetches a setup intent in parallel, then posts
 * NeedsIntentSetup or an Idle error. submitAuthResult takes the setup outcome and, when it has an
 * intent id, calls the subclass's authenticatePayment to reach GoToNextScreen or Idle. Both entry
 * points post SettingUpPaymentMethod at once and post the final state later on the main thread.
 * All subscriptions go into one CompositeDisposable that onCleared disposes.
 */
package cardsetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavedor.stripe.creditcardchange.StripePaymentSetupIntent
import com.stripe.android.model.PaymentMethodCreateParams
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import logging.loge
import logging.logi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign

abstract class CreditCardChangeViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableViewState = MutableLiveData<CreditCardViewState>()

    val viewState: LiveData<CreditCardViewState> = mutableViewState

    /**
     * Must be assigned before createPaymentMethod runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stripePaymentMethodCreator: PaymentMethodCreator

    /**
     * Creates a Stripe payment method from the card form params together with a payment setup intent
     * from the app backend and posts both as the next view state.
     */
    fun createPaymentMethod(params: PaymentMethodCreateParams) {
        Logger.instance.logi("Posting stripe payment method params")
        // Uses setValue, so this call must happen on the main thread; the zipped result replaces
        // this state later.
        mutableViewState.value = CreditCardViewState.SetupInProgress.SettingUpPaymentMethod

        // zip emits only once both sources succeed; if either fails, the error is logged and
        // onErrorReturn turns it into Idle carrying that throwable.
        disposables += Singles.zip(
            stripePaymentMethodCreator.createPaymentMethodSingle(
                cardParams = params,
            ).doOnSuccess { paymentMethod ->
                Logger.instance.logi("Created stripe payment method at ${paymentMethod.created}")
            },
            fetchSetupIntent()
                .doOnSuccess { Logger.instance.logi("Created stripe client secret") },
        )
            .map<CreditCardViewState> { (paymentMethod, paymentIntent) ->
                CreditCardViewState.SetupInProgress.NeedsIntentSetup(
                    paymentMethod = paymentMethod,
                    paymentSetupIntent = paymentIntent,
                )
            }
            .doOnError { Logger.instance.loge(it, "Create stripe credit card flow error") }
            .onErrorReturn(::toErrorState)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> mutableViewState.setValue(state) }
    }

    fun submitAuthResult(result: SetupResult) {
        Logger.instance.logi("Posting stripe payment method create result")
        mutableViewState.value = CreditCardViewState.SetupInProgress.SettingUpPaymentMethod
        disposables += mapIntentResult(result)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> mutableViewState.setValue(state) }
    }

    /** The backend's setup intent for the card; a subclass gives either this or setupIntent. */
    open fun fetchSetupIntent(): Single<StripePaymentSetupIntent> = setupIntent

    /**
     * Defaults to fetchSetupIntent, so overriding either member also defines the other.
     */
    open val setupIntent: Single<StripePaymentSetupIntent>
        get() = fetchSetupIntent()

    abstract fun authenticatePayment(clientSecret: String): Completable

    /**
     * Chooses the state after authentication. With no intent id, Canceled gives a plain Idle and
     * Failed gives Idle with its throwable. With an id, a completed authenticatePayment gives
     * GoToNextScreen, and an error goes through mapErrorToState.
     */
    private fun mapIntentResult(paymentAuthResult: SetupResult): Single<CreditCardViewState> {
        val id = paymentAuthResult.setupIntentId
        if (id == null) {
            Logger.instance.logi("Mapping Stripe intent result with null intent")

            // Throws IllegalStateException right away, outside any Single, so a Finished result
            // without an id reaches the caller of submitAuthResult instead of becoming a view
            // state.
            check(paymentAuthResult !is FinishedResult) { "setup intent id should not be null for Finished state" }

            return Single.just(
                when (paymentAuthResult) {
                    is CanceledResult -> CreditCardViewState.Idle()
                    is SetupResult.FailedResult -> CreditCardViewState.Idle(paymentAuthResult.throwable)
                    else -> throw IllegalStateException()
                },
            )
        } else {
            Logger.instance.logi("Mapping Stripe intent result with non null intent")

            // The setup intent id is what gets passed as the clientSecret argument.
            return authenticatePayment(id)
                .toSingleDefault<CreditCardViewState>(CreditCardViewState.GoToNextScreen)
                .doOnError {
                    Logger.instance.loge(it, "Updating Stripe payment method failed")
                }
                .onErrorReturn { error -> mapErrorToState(paymentAuthResult, error) }
        }
    }

    /**
     * For Finished or Canceled results the authentication error is shown; for Failed the original
     * failure is kept and the authentication error is dropped.
     */
    private fun mapErrorToState(paymentAuthResult: SetupResult, throwable: Throwable): CreditCardViewState =
        when (paymentAuthResult) {
            is FinishedResult, is CanceledResult -> CreditCardViewState.Idle(throwable)
            is SetupResult.FailedResult -> CreditCardViewState.Idle(paymentAuthResult.throwable)
        }

    private fun toErrorState(throwable: Throwable): CreditCardViewState = CreditCardViewState.Idle(throwable)

    override fun onCleared() {
        super.onCleared()
        // Stops pending work so no state is posted after the ViewModel is cleared.
        disposables.dispose()
    }
}
