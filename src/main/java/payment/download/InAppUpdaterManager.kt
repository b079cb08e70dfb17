package payment.download

/**
 * Runs an in-app update for the current app. This build has no implementation:
 * InAppUpdaterFactory never creates one.
 */
interface InAppUpdaterManager
