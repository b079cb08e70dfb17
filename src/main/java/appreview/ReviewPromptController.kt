package appreview

class ReviewPromptController(
    private val repository: ReviewCounters,
    private val appReviewLauncher: ReviewLauncher,
    private val config: ReviewConfig,
) {
    /**
     * Registra un checkout riuscito e, raggiunta la soglia e se il dialog non è stato
     * mostrato troppe volte, prova a mostrare il dialog di recensione.
     */
    fun recordCheckout() {
        repository.successfulCheckoutCount = repository.successfulCheckoutCount + 1
        // Launch is attempted only when both limits pass; a failed launch leaves both counters
        // unchanged.
        if (repository.successfulCheckoutCount >= config.minSuccessfulCheckouts &&
            repository.dismissalCount < config.dismissalThreshold &&
            appReviewLauncher.launch()
        ) {
            // Counted as a dismissal whenever the dialog is shown, whatever the user then does
            // with it.
            repository.dismissalCount = repository.dismissalCount + 1
            // Each shown dialog requires the full number of checkouts again before the next one.
            resetCheckoutCount()
        }
    }

    fun resetCheckoutCount() {
        repository.successfulCheckoutCount = 0
    }
}
