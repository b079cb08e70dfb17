/*
 * Maps the profile stream to referral state; an absent profile and a profile without a referral
 * code both become an empty Optional before unwrapping.
 */
package app.benefit.di

import account.profile.ProfileRepository
import app.extensions.Optional
import app.extensions.optionalOf
import app.extensions.unwrapOptionalObservable
import io.reactivex.Observable

class UserReferralStateSource(
    private val profileRepository: ProfileRepository,
) {

    /**
     * A getter, so each access builds a new chain.
     */
    val userReferralState: Observable<UserReferralState>
        get() = profileRepository.profileStream
            .map { profileOpt ->
                when (profileOpt) {
                    is Optional.Some -> optionalOf(profileOpt.value.toUserReferralState())
                    Optional.None -> Optional.None
                }
            }
            .unwrapOptionalObservable()
}
