/*
 * Marks an email as confirmed: it becomes the profile's email and unconfirmedEmail is cleared;
 * with no profile, optionalOf receives null.
 */
package account.profile

import app.extensions.Optional
import app.extensions.optionalOf
import com.quavedor.data.profile.model.UserProfile

class EmailUpdater(private val confirmedEmail: String) : (Optional<UserProfile>) -> Optional<UserProfile> {
    override fun invoke(p1: Optional<UserProfile>) =
        optionalOf(p1.getOrNull()?.copy(email = confirmedEmail, unconfirmedEmail = null))
}
