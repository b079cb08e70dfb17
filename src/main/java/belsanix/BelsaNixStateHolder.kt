/*
 * Builds one list of benefit cards from the latest app configuration and the latest user profile.
 * Each type in the configuration becomes a card, marked connected when the profile lists that
 * type. The list is emitted only when it differs from the previous one and is exposed as LiveData.
 */
package belsanix

import account.profile.ProfileRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import app.configuration.ConfigurationRepository
import app.extensions.Optional
import com.quavedor.data.configuration.model.Configuration
import com.quavedor.data.profile.model.UserProfile
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

internal class BelsaNixStateHolder(
    private val configurationRepository: ConfigurationRepository,
    private val profileRepository: ProfileRepository,
) {
    /**
     * This stream is built once per holder, so every caller of getCards shares the same LiveData.
     */
    private val cardsState =
        Observable
            .combineLatest(
                configurationRepository.getConfigFlow(),
                profileRepository.profileStream,
                BelsaNixCombiner(),
            )
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    internal fun getCards(): LiveData<List<BenefitCardItem>> = cardsState

    private class BelsaNixCombiner : BiFunction<Configuration, Optional<UserProfile>, List<BenefitCardItem>> {
        override fun apply(
            configuration: Configuration,
            profile: Optional<UserProfile>,
        ): List<BenefitCardItem> {
            // For example, a configuration of {X, Y} with a profile connected to [Y] gives [X not
            // connected, Y connected]. An empty profile marks every card as not connected, and a
            // null configuration set gives an empty list.
            val connectedTypes = profile.resolve()?.belsaNix?.map { it.type } ?: emptyList()
            val availableTypes = configuration.belsaNix ?: emptySet()
            return availableTypes.toList().map { type ->
                BenefitCardItem(
                    type = type,
                    isConnected = connectedTypes.contains(type),
                )
            }
        }
    }
}
