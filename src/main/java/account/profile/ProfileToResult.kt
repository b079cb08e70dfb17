/*
 * Wraps a fetched profile in Optional so it matches the store's value type in the refresh
 * pipeline.
 */
package account.profile

import app.extensions.Optional
import app.extensions.optionalOf
import com.quavedor.data.profile.model.UserProfile

internal object ProfileToResult : (UserProfile) ->  Optional<UserProfile> {
    override fun invoke(p1: UserProfile) = optionalOf(p1)
}
