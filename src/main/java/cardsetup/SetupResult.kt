/*
 * Every outcome exposes setupIntentId, but only FinishedResult types it non-null, so a finished
 * setup always carries the intent's id while failures and cancellations may not.
 */
package cardsetup

/**
 * The outcome of confirming a setup intent with Stripe; setupIntentId is the intent's id where
 * Stripe gave one.
 */
sealed class SetupResult {
    abstract val setupIntentId: String?

    data class FailedResult(val throwable: Throwable, override val setupIntentId: String? = null) : SetupResult()
}

data class FinishedResult(override val setupIntentId: String) : SetupResult()

data class CanceledResult(override val setupIntentId: String? = null) : SetupResult()
