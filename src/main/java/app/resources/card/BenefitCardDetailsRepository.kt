/*
 * Connect calls the service and then writes the returned card into the profile, so the profile
 * holds at most one card per type. Disconnect removes that type only after the backend confirms.
 * The shared view state stops a second connect while one is pending.
 */
package app.resources.card

import account.profile.ProfileRepository
import app.api.errors.ApiException
import com.quavedor.data.configuration.model.BenefitCardType
import com.quavedor.errorhandling.ApiError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Links and unlinks the rider's benefit cards and keeps the profile's card list in step with the
 * backend. A card the backend cannot find asks for the backup number; any other failure is a
 * failed link.
 */
class BenefitCardDetailsRepository(
    private val benefitCardService: BenefitCardService,
    private val profileRepository: ProfileRepository,
    private val viewState: BenefitCardViewState,
) {

    fun connect(cardType: BenefitCardType, cardNumber: String?): Single<BenefitCardResult> {
        // A second call while one is pending gets a failed result at once. It sends no request and
        // leaves the pending type as it is.
        if (viewState.pendingCardType != null) {
            return Single.just(ConnectFailed(IllegalStateException("A card link is already under way")))
        }
        viewState.pendingCardType = cardType
        // The new card replaces any profile card of the same type, and a null list counts as
        // empty: with cards of types X and Y, linking a new X leaves the old Y and the new X.
        return Single.create<BenefitCardResult> { emitter ->
            val request = benefitCardService.connect(cardType.wireName(), cardNumber)
                .flatMap { card ->
                    profileRepository.updateProfile { profile ->
                        profile.copy(belsaNix = profile.belsaNix.orEmpty().filterNot { it.type == card.type }.toSet() + card)
                    }.map { BenefitCardResult.Success(card) }
                }
                .subscribe(
                    { emitter.onSuccess(it) },
                    { error ->
                        val response = (error as? ApiException)?.response
                        // Every failure ends as a success value, so this Single never errors. Only
                        // an ApiException whose response is NotFound asks for the backup number.
                        emitter.onSuccess(if (response is ApiError.NotFound) BackupRequired else ConnectFailed(error))
                    }
                )
            // Disposing the result cancels the inner request. The doFinally below then clears the
            // pending type, as it also does after a result.
            emitter.setCancellable { request.dispose() }
        }.doFinally { viewState.pendingCardType = null }
    }

    /**
     * The profile is changed only after the backend unlinks the card. A null card list stays null,
     * and any failure reaches the caller as an error.
     */
    fun disconnect(cardType: BenefitCardType): Completable =
        Completable.create { emitter ->
            val request = benefitCardService.disconnect(cardType.wireName())
                .andThen(
                    profileRepository.updateProfile { profile ->
                        profile.copy(belsaNix = profile.belsaNix?.filterNot { it.type == cardType }?.toSet())
                    }.ignoreElement()
                )
                .subscribe({ emitter.onComplete() }, { emitter.onError(it) })
            emitter.setCancellable { request.dispose() }
        }

    /**
     * The backend's type name is the enum constant's name in lower case, so FOO_BAR goes out as
     * foo_bar.
     */
    private fun BenefitCardType.wireName(): String = name.lowercase()
}
