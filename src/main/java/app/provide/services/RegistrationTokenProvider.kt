package app.provide.services

import app.extensions.n0_2
import ru.q_2

/**
 * The token is wrapped in n0_2, so an emission need not hold a value.
 */
interface RegistrationTokenProvider {
    val token: q_2<n0_2<String>>
}
