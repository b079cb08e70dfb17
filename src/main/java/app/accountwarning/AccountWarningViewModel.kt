/*
 * Derives the account warning state from the profile and activity streams. A profile's activation
 * state passes through only while activity is Idle; the factory then turns it into a Warning, and
 * otherwise the state is Hidden.
 */
package app.accountwarning

import app.activity.ActivityController
import app.activity.ActivityState
import app.extensions.Optional
import app.extensions.toOptional
import account.profile.ProfileRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * Combines the user profile with the current activity and maps the profile alert to the warning to show.
 */
class AccountWarningViewModel(
    userProfileRepository: ProfileRepository,
    private val userWarningMatcher: AccountInfoUiErrorFactory,
    activityController: ActivityController
) {

    val state: Observable<AccountWarningState>

    init {
        val activityStream = activityController.activityStream
        val userProfileStream = userProfileRepository
            .profileStream
            .map {
                when (it) {
                    is Optional.Some -> it.value.resolveActivationState().toOptional()
                    Optional.None -> Optional.None
                }
            }
        // combineLatest emits nothing until both streams have emitted once. distinctUntilChanged
        // drops a value equal to the previous one, so buildUiError, which can block, is not rerun
        // for it.
        val profileOptional = Observables
            .combineLatest(activityStream, userProfileStream) { activityState, profileState ->
                // make profile vanish when there is activity happening
                if (activityState != ActivityState.Idle) Optional.None
                else profileState
            }
            .distinctUntilChanged()

        // Hidden covers both a missing profile and any activity state other than Idle.
        state = profileOptional.map { optionalProfile ->
            optionalProfile
                .getOrNull()
                ?.let { userWarningMatcher.buildUiError(it) }
                ?.let { AccountWarningState.Warning(it) }
                ?: AccountWarningState.Hidden
        }
    }
}
