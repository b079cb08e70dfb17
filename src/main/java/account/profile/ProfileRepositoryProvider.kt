/*
 * Whatever serves as applicationContext must implement this, or the cast in getProfileRepository
 * fails.
 */
package account.profile

interface ProfileRepositoryProvider {
    fun getProfileRepository(): ProfileRepository
}
