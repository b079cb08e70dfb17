/*
 * Keeps one registration's progress and a few strings in two stores: a versioned JSON store
 * holding an optional RegistrationProcessState, and a Preferences DataStore holding name, state
 * and phone number. Step methods read the stored state, require it to be present, apply a
 * copy-returning transition from RegistrationProcessState and write the result back, blocking the
 * caller until the update finishes. startProcess has to run before any step method or getNextStep,
 * because those fail when the store holds None. It wipes both stores first, then saves the new
 * process with no steps in progress.
 */
package app.provide.services

import app.api.RxVersionedJsonStore
import app.api.setOptional
import app.extensions.Optional
import app.extensions.optionalOf
import app.extensions.unwrapOptional
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.register.core.data.model.RegistrationProcess
import androidx.datastore.preferences.core.Preferences
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.rxjava2.RxDataStore

class RegistrationRepository2 constructor(
    private val rxPrefs: RxDataStore<Preferences>,
    private val rxProcessStore: RxVersionedJsonStore<Optional<RegistrationProcessState>>,
) {

    /**
     * Despite the name, addSteps takes the given steps out of both the completed and the
     * in-progress sets, so nextStep offers them again.
     */
    fun addCompletedSteps(steps: Set<RegistrationStepEnum>) {
        rxProcessStore.update {
            optionalOf(
                requireNotNull(it.getOrNull()) {
                    "Can't update registration state without active registration"
                }.addSteps(steps)
            )
        }.blockingGet()
    }

    /**
     * clearAll has to finish before storeProcess runs, so that leftovers from an earlier
     * registration can't mix with the new one. fromAction delays the write until subscription.
     */
    fun startProcess(registrationProcess: RegistrationProcess): Completable {
        return clearAll().andThen(
            Completable.fromAction {
                storeProcess(registrationProcess)
            }
        )
    }

    /**
     * Reads only the current stored value and keeps just its token, passing None through
     * unchanged.
     */
    fun getTokenSingle(): Maybe<String> {
        return rxProcessStore.observe().firstOrError()
            .map {
                when (it) {
                    is Optional.Some -> optionalOf(it.value.token)
                    Optional.None -> Optional.None
                }
            }
            .toMaybe().unwrapOptional()
    }

    /**
     * Blocks for the current value and reports false when no registration is stored, instead of
     * failing.
     */
    val hasProgress: Boolean get() {
        return rxProcessStore.observe().blockingFirst().getOrNull()?.hasProgress ?: false
    }

    fun getRegistrationName(): String? {
        return rxPrefs.data()
            .blockingFirst()
            .get(registrationNameKey)
    }

    /**
     * Moves the step from in-progress to completed. A step that was never started is simply added,
     * because removing an absent element from a set changes nothing.
     */
    fun completeStep(registrationStepEnum: RegistrationStepEnum) {
        rxProcessStore.update {
            optionalOf(
                requireNotNull(it.getOrNull()) {
                    "Can't update registration state without active registration"
                }.completeStep(registrationStepEnum)
            )
        }.blockingGet()
    }

    /**
     * startCompleting also removes the step from completedSteps, so restarting a finished step
     * marks it as in progress again.
     */
    fun startCompletingStep(registrationStepEnum: RegistrationStepEnum) {
        rxProcessStore.update {
            optionalOf(
                requireNotNull(it.getOrNull()) {
                    "Can't update registration state without active registration"
                }.startCompleting(registrationStepEnum)
            )
        }.blockingGet()
    }

    /**
     * Null means every step is completed or in progress. For example, steps [A, B] with completed
     * {A} and completing {B} gives null.
     */
    fun getNextStep(): RegistrationStepEnum? {
        return requireNotNull(rxProcessStore.observe().blockingFirst().getOrNull()) {
            "Next step requested with no registration in progress"
        }.nextStep
    }

    fun storeProcess(registration: RegistrationProcess) {
        rxProcessStore.setOptional(RegistrationProcessState.fromProcess(registration)).blockingAwait()
    }

    /**
     * A null value removes the key instead of storing a value, and the call blocks until DataStore
     * commits.
     */
    fun saveState(state: String?) {
        rxPrefs.updateDataAsync {
            Single.fromCallable {
                val mutablePreferences = it.toMutablePreferences()
                if (state == null) {
                    mutablePreferences.remove(stateKey)
                } else {
                    mutablePreferences.set(stateKey, state)
                }
                mutablePreferences
            }
        }.blockingGet()
    }

    fun savePhoneNumber(phoneNumber: String?) {
        rxPrefs.updateDataAsync {
            Single.fromCallable {
                val mutablePreferences = it.toMutablePreferences()
                if (phoneNumber == null) {
                    mutablePreferences.remove(phoneNumberKey)
                } else {
                    mutablePreferences.set(phoneNumberKey, phoneNumber)
                }
                mutablePreferences
            }
        }.blockingGet()
    }

    private fun saveRegistrationName(registrationName: String?) {
        rxPrefs.updateDataAsync {
            Single.fromCallable {
                val mutablePreferences = it.toMutablePreferences()
                if (registrationName == null) {
                    mutablePreferences.remove(registrationNameKey)
                } else {
                    mutablePreferences.set(registrationNameKey, registrationName)
                }
                mutablePreferences
            }
        }.blockingGet()
    }

    /**
     * Null parts are skipped, so ("Ann", null, "Lee") stores "Ann Lee". If all three are null, an
     * empty string is stored and the key is not removed.
     */
    fun saveFullName(first: String?, middle: String?, last: String?) {
        saveRegistrationName(
            listOfNotNull(first, middle, last).joinToString(" ")
        )
    }

    /**
     * Maps each stored state to its token, or to an empty string when no registration is stored.
     */
    fun observeRegistrationName(): Observable<String> {
        return rxProcessStore.observe().map { state ->
            state.getOrNull()?.token ?: ""
        }.toObservable()
    }

    /**
     * merge runs both clears at the same time and completes only when both have finished. Clearing
     * the preferences removes name, state and phone number together.
     */
    fun clearAll(): Completable {
        return Completable.merge(
            listOf(
                rxPrefs.updateDataAsync {
                    Single.fromCallable {
                        val mutablePreferences = it.toMutablePreferences()
                        mutablePreferences.clear()
                        mutablePreferences
                    }
                }.ignoreElement(),
                rxProcessStore.set(Optional.None)
            )
        )
    }

    companion object {
        private val registrationNameKey: Preferences.Key<String> by lazy { stringPreferencesKey("key:registrationName") }

        private val stateKey: Preferences.Key<String> by lazy { stringPreferencesKey("key:state") }

        private val phoneNumberKey: Preferences.Key<String> by lazy { stringPreferencesKey("key:phone_number") }
    }

}
