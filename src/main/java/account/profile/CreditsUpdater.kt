/*
 * Store update that sets a present profile's credit to the given Money; with no profile,
 * optionalOf receives null.
 */
package account.profile

import app.extensions.Optional
import app.extensions.optionalOf
import com.quavedor.common.model.Money
import com.quavedor.data.profile.model.UserProfile

class CreditsUpdater(private val money: Money) : (Optional<UserProfile>) -> Optional<UserProfile> {
    override fun invoke(p1: Optional<UserProfile>) = optionalOf(p1.getOrNull()?.copy(credit = money))
}
