package app.provide.services

import app.api.RxVersionedJsonStore
import app.api.setOptional
import app.extensions.Optional
import app.extensions.optionalOf
import app.extensions.unwrapOptionalSingle
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.register.core.data.model.RegistrationProcess
import h4.d_2
import ru.b_2
import ru.l_2
import ru.q_2
import ru.x_2

/**
 * Keeps the active registration in a versioned JSON store and loose values such as the name, state
 * and phone number in key-value preferences.
 */
class RegistrationRepository2 constructor(
    private val rxPrefs: j4.a_2<d_2>,
    private val rxProcessStore: RxVersionedJsonStore<Optional<RegistrationProcessState>>,
) {

    fun addCompletedSteps(steps: Set<RegistrationStepEnum>) {
        // Every step mutation fails with IllegalArgumentException when no registration is stored,
        // rather than creating one.
        rxProcessStore.update {
            optionalOf(
                requireNotNull(it.getOrNull()) {
                    "Can't update registration state without active registration"
                }.addSteps(steps)
            )
        }.e()
    }

    fun startProcess(registrationProcess: RegistrationProcess): b_2 {
        // The clear runs first, so the new process is stored only after old preferences and state
        // are gone.
        return clearAll().e(
            b_2.u {
                storeProcess(registrationProcess)
            }
        )
    }

    fun getTokenSingle(): l_2<String> {
        // Emits a single token from the current state; the None case leaves the single with no
        // value to unwrap.
        return rxProcessStore.observe().F()
            .x {
                when (it) {
                    is Optional.Some -> optionalOf(it.value.token)
                    Optional.None -> Optional.None
                }
            }
            .unwrapOptionalSingle()
    }

    val hasProgress: Boolean get() {
        // Reads the store synchronously and treats an absent registration as no progress.
        return rxProcessStore.observe().i().getOrNull()?.hasProgress ?: false
    }

    fun getRegistrationName(): String? {
        return rxPrefs.b()
            .i()
            .b(registrationNameKey)
    }

    fun completeStep(registrationStepEnum: RegistrationStepEnum) {
        rxProcessStore.update {
            optionalOf(
                requireNotNull(it.getOrNull()) {
                    "Can't update registration state without active registration"
                }.completeStep(registrationStepEnum)
            )
        }.e()
    }

    fun startCompletingStep(registrationStepEnum: RegistrationStepEnum) {
        rxProcessStore.update {
            optionalOf(
                requireNotNull(it.getOrNull()) {
                    "Can't update registration state without active registration"
                }.startCompleting(registrationStepEnum)
            )
        }.e()
    }

    fun getNextStep(): RegistrationStepEnum? {
        // Unlike hasProgress, this throws when no registration is active instead of returning a
        // default.
        return requireNotNull(rxProcessStore.observe().i().getOrNull()) {
            "Next step requested with no registration in progress"
        }.nextStep
    }

    fun storeProcess(registration: RegistrationProcess) {
        rxProcessStore.setOptional(RegistrationProcessState.fromProcess(registration)).h()
    }

    fun saveState(state: String?) {
        rxPrefs.c {
            x_2.u {
                val mutablePreferences = it.c()
                if (state == null) {
                    mutablePreferences.i(stateKey)
                } else {
                    mutablePreferences.j(stateKey, state)
                }
                mutablePreferences
            }
        }.e()
    }

    fun savePhoneNumber(phoneNumber: String?) {
        rxPrefs.c {
            x_2.u {
                val mutablePreferences = it.c()
                if (phoneNumber == null) {
                    mutablePreferences.i(phoneNumberKey)
                } else {
                    mutablePreferences.j(phoneNumberKey, phoneNumber)
                }
                mutablePreferences
            }
        }.e()
    }

    private fun saveRegistrationName(registrationName: String?) {
        rxPrefs.c {
            x_2.u {
                val mutablePreferences = it.c()
                if (registrationName == null) {
                    mutablePreferences.i(registrationNameKey)
                } else {
                    mutablePreferences.j(registrationNameKey, registrationName)
                }
                mutablePreferences
            }
        }.e()
    }

    fun saveFullName(first: String?, middle: String?, last: String?) {
        // Null parts are dropped before joining, so ("Ann", null, "Lee") becomes "Ann Lee"; all
        // nulls yield an empty string, which is saved rather than removed.
        saveRegistrationName(
            listOfNotNull(first, middle, last).joinToString(" ")
        )
    }

    fun observeRegistrationName(): q_2<String> {
        // An absent registration maps to an empty string, so observers always receive a value.
        return rxProcessStore.observe().S { (state) ->
            state?.token ?: ""
        }.A0()
    }

    fun clearAll(): b_2 {
        // Wipes every preference key, including those not owned by this class, and resets the
        // process store.
        return b_2.x(
            listOf(
                rxPrefs.c {
                    x_2.u {
                        val mutablePreferences = it.c()
                        mutablePreferences.f()
                        mutablePreferences
                    }
                }.v(),
                rxProcessStore.set(Optional.None)
            )
        )
    }

    companion object {
        private val registrationNameKey: d_2.a_2<String> by lazy { h4.f_2.f("key:registrationName") }

        private val stateKey: d_2.a_2<String> by lazy { h4.f_2.f("key:state") }

        private val phoneNumberKey: d_2.a_2<String> by lazy { h4.f_2.f("key:phone_number") }
    }

}
