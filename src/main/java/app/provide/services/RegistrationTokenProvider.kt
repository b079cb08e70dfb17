package app.provide.services

import app.extensions.n0_2
import io.reactivex.Observable

/**
 * The token is wrapped in n0_2, so an emission need not hold a value.
 */
interface RegistrationTokenProvider {
    val token: Observable<n0_2<String>>
}
