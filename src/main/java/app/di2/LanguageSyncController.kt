/*
 * Keeps the remote profile's language in line with the app's locale, checking again whenever the
 * profile stream emits or the device configuration changes. Each mismatch sends a language update
 * to the repository. A newer mismatch cancels an update still in flight, and failed updates are
 * swallowed so the stream keeps running.
 */
package app.di2

import account.profile.ProfileRepository
import android.content.res.Configuration
import app.di.AppLanguageApiCodeProvider
import app.extensions.unwrapOptionalObservable
import com.quavedor.data.profile.model.ProfileUpdate
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class LanguageSyncController(
    private val profileRepository: ProfileRepository,
    private val appLanguageApiCodeProvider: AppLanguageApiCodeProvider,
    private val configurationChangeObservable: Observable<Configuration>
) {
    fun observeLanguageChanges() {
        val profile = profileRepository.profileStream
        // startWith(Unit) lets the combined stream emit on the first profile, before any
        // configuration change arrives.
        val configurationStart = configurationChangeObservable
            .map {}
            .startWith(Unit)
        val combined = Observables.combineLatest(profile, configurationStart) { p, _ -> p }
        combined
            .unwrapOptionalObservable()
            .filter { profile -> profile.language != appLanguageApiCodeProvider.locale }
            .map { ProfileUpdate.LanguageUpdate(appLanguageApiCodeProvider.locale) }
            .switchMapCompletable { profileUpdate ->
                profileRepository.updateProfileRemote(profileUpdate)
                    .onErrorResumeNext { Completable.complete() }
            }
            .subscribe()
    }
}
