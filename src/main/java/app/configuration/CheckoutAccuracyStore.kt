/*
 * Holds the checkout location accuracy and accuracyLevel, and updates both from each configuration
 * the repository emits, observed on the Android main thread. The accuracy goes through a vetoable
 * delegate, so configuration can replace the initial value but can never clear it to null.
 */
package app.configuration

import com.quavedor.data.configuration.model.RemoteAppVariables.CheckOutLocationAccuracy
import kotlin.properties.Delegates
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CheckoutAccuracyStore (
    private val initialAccuracy: CheckOutLocationAccuracy?,
    configurationRepository: ConfigurationRepository
) {
    /**
     * Logs every attempt, including rejected ones. If initialAccuracy is null, the property stays
     * null whatever the configuration sends.
     */
    private val accuracyDelegate = Delegates.vetoable<CheckOutLocationAccuracy?>(
        initialAccuracy,
        { _, _, newValue ->
            Timber.i("Overridden checkout location accuracy: $newValue")
            // A new value is accepted only if it is set and an initial value was given
            newValue != null && initialAccuracy != null
        }
    )

    var checkoutLocationAccuracy: CheckOutLocationAccuracy? by accuracyDelegate

    var accuracyLevel: Int = 2

    init {
        subscribeToConfig(configurationRepository)
    }

    private fun subscribeToConfig(configurationRepository: ConfigurationRepository) {
        configurationRepository.getConfigFlow()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val appVariables = it.appVariables
                    checkoutLocationAccuracy = appVariables?.checkOutLocationAccuracySetup
                    // When policyErrorDismissalAttempts is absent, accuracyLevel keeps its current
                    // value, which starts at 2.
                    appVariables?.policyErrorDismissalAttempts?.let { accuracy -> accuracyLevel = accuracy.toInt() } }
    }
}
