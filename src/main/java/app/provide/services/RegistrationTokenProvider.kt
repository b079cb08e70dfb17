package app.provide.services

import app.extensions.Optional
import io.reactivex.Observable

/**
 * The token is wrapped in Optional, so an emission need not hold a value.
 */
interface RegistrationTokenProvider {
    val token: Observable<Optional<String>>
}
