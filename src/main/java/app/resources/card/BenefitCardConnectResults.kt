package app.resources.card

/** The card could not be matched by itself; the rider has to give its backup number. */
data object BackupRequired : BenefitCardResult

/** Linking the card failed with error. */
data class ConnectFailed(val error: Throwable) : BenefitCardResult
