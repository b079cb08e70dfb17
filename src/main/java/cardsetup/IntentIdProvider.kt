/*
 * Declares one method that returns an intent id, which may be null.
 */
package cardsetup

interface IntentIdProvider {
    fun getIntentId(): String?
}
