/*
 * Turns a plain profile function into a store update; the block is skipped when no profile is
 * cached.
 */
package account.profile

import app.extensions.Optional
import app.extensions.optionalOf
import com.quavedor.data.profile.model.UserProfile

class ProfileTransformer(private val block: (UserProfile) -> UserProfile)
    : (Optional<UserProfile>) -> Optional<UserProfile> {
    override fun invoke(p1: Optional<UserProfile>) =
        optionalOf(p1.getOrNull()?.run(block))
}
