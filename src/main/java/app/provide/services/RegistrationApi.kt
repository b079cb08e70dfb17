package app.provide.services

import app.registration.model.RegistrationCreateBody
import auth2.UserToken
import com.quavedor.register.core.data.model.RegistrationProcess
import com.quavedor.register.core.data.model.RegistrationStepBody

interface RegistrationApi {

    /**
     * Starts a process; no registration token exists yet, so none is sent.
     */
    @a00.o("v1/registration")
    fun startRegistration(@a00.a_2 registrationCreateBody: RegistrationCreateBody): ru.x_2<RegistrationProcess>

    /**
     * Every later call identifies the process by the EF-Registration-Token header.
     */
    @a00.f_2("v1/registration")
    fun getRegistration(@a00.i_2("EF-Registration-Token") registrationToken: String): ru.x_2<RegistrationProcess>

    /**
     * Sends one step's data and returns only completion, no body.
     */
    @a00.n_2("v1/registration")
    fun updateRegistration(@a00.i_2("EF-Registration-Token") registrationToken: String, @a00.a_2 registrationStepBody: RegistrationStepBody): ru.b_2

    /**
     * Returns the user token once every step has been accepted.
     */
    @a00.o("v1/registration/finalize")
    fun finalizeRegistration(@a00.i_2("EF-Registration-Token") registrationToken: String): ru.x_2<UserToken>
}
