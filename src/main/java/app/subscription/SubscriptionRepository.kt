/*
 * Combines the configuration stream with the profile stream into reactive views of subscriptions.
 * subscriptionState is the base stream; the list, single-subscription and benefit-card streams
 * each combine it again with config. Because they use combineLatest, none emits until every source
 * has emitted, and distinctUntilChanged stops equal results from being re-emitted. refresh only
 * asks the configuration repository to refresh, and new config then flows through these streams.
 */
package app.subscription

import account.profile.ProfileRepository
import app.configuration.ConfigurationRepository
import app.extensions.Optional
import app.extensions.optionalOf
import com.quavedor.data.configuration.model.BenefitCardType
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.data.subscription.model.Subscription
import io.reactivex.Observable

class SubscriptionRepository(
    private val configurationRepository: ConfigurationRepository,
    profileRepository: ProfileRepository,
) {
    /**
     * Yields None when the config has neither public nor restricted subscriptions, or when there
     * is no profile; otherwise the state is taken entirely from the profile, and the config only
     * gates it.
     */
    val subscriptionState: Observable<Optional<SubscriptionState>> = Observable.combineLatest(
        configurationRepository.getConfigFlow(),
        profileRepository.profileStream,
    ) { config, profileOptional ->
        val profile = profileOptional.resolve()
        val publicSubscriptions = config.publicSubscriptions
        val restrictedSubscriptions = config.restrictedSubscriptions
        if (publicSubscriptions == null && restrictedSubscriptions == null || profile == null) {
            Optional.None
        } else optionalOf(
            SubscriptionState(
                active = profile.currentSubscription,
                next = profile.nextSubscription,
                eligibleSubscriptions = profile.availableSubscriptionIds,
                belsaNix = profile.belsaNix,
            ),
        )
    }.distinctUntilChanged()

    /**
     * Public subscriptions and the restricted ones the profile qualifies for,
     * followed by the current and the next subscription.
     */
    val subscriptionsList: Observable<Optional<List<Subscription>>> = Observable.combineLatest(
        configurationRepository.getConfigFlow(),
        subscriptionState,
        profileRepository.profileStream,
    ) { config, targetInstancesOptional, profileOptional ->
        val profile = profileOptional.resolve()
        val targetInstances = targetInstancesOptional.resolve()
        val publicSubscriptions = config.publicSubscriptions
        val restrictedSubscriptions = config.restrictedSubscriptions

        when {
            publicSubscriptions == null && restrictedSubscriptions == null -> Optional.None
            targetInstances == null -> Optional.None
            profile == null -> Optional.None
            else -> {
                val activeSubscription = targetInstances.active
                val nextSubscription = targetInstances.next

                // A null public list becomes empty; the active and next entries are removed here
                // because they are appended at the end instead, so each appears once.
                val subscriptions =
                    publicSubscriptions?.filterNot { it.id == activeSubscription.id }
                        ?.filterNot { it.id == nextSubscription?.id }
                        ?: listOf()

                // Restricted subscriptions stay only if the profile meets their card requirement,
                // and then get the same active and next exclusion.
                val filteredRestrictedSubscriptions = restrictedSubscriptions
                    ?.filter { hasRequiredBelsaNix(it.requirements, profile) }
                    ?.filterNot { it.id == activeSubscription.id }
                    ?.filterNot { it.id == nextSubscription?.id }
                    ?: listOf()

                val result = mutableListOf<Subscription>().apply {
                    addAll(subscriptions)
                    addAll(filteredRestrictedSubscriptions)
                }
                // Example: public [A, B, C], no restricted list, active B and no next gives [A, C,
                // B].
                result.add(activeSubscription)
                if (nextSubscription != null) result.add(nextSubscription)
                optionalOf(result.toList())
            }
        }
    }.distinctUntilChanged()

    /**
     * Looks up one subscription by id in order: the active instance, the next instance, the public
     * config list, then the restricted list. Restricted entries are matched here without checking
     * card requirements, and a None state or no match gives None.
     */
    fun observeSubscription(subscriptionId: String) = Observable.combineLatest(
        subscriptionState,
        configurationRepository.getConfigFlow(),
    ) { targetInstancesOptional, config ->
        val targetInstances = targetInstancesOptional.resolve()
        if (targetInstances == null) Optional.None
        else run {
            val activeInstance = targetInstances.active
            val nextInstance = targetInstances.next
            when {
                activeInstance.id == subscriptionId -> optionalOf(activeInstance)
                nextInstance != null && nextInstance.id == subscriptionId -> optionalOf(
                    nextInstance,
                )

                else -> {
                    val publicSubscription =
                        config.publicSubscriptions?.findSubscriptionById(subscriptionId)
                    val restrictedSubscription =
                        config.restrictedSubscriptions?.findSubscriptionById(subscriptionId)

                    // The labelled return leaves the combiner lambda with None when neither config
                    // list has the id.
                    val subscription =
                        publicSubscription ?: restrictedSubscription ?: return@combineLatest Optional.None
                    optionalOf(subscription)
                }
            }
        }
    }.distinctUntilChanged()

    /**
     * Always emits a setup: with no subscription state it emits an empty campaign list and
     * isCampaignReceived false.
     */
    fun observeBenefitCardState(benefitCardType: BenefitCardType): Observable<SubscriptionSetup> =
        Observable.combineLatest(
            configurationRepository.getConfigFlow(),
            subscriptionState,
        ) { config, subscriptionOptional ->
            val instances = subscriptionOptional.resolve()
                ?: return@combineLatest SubscriptionSetup(
                    benefitCardType = benefitCardType,
                    campaignSubscriptions = emptyList(),
                    isCampaignReceived = false,
                )

            val activeSubscriptionInstance = instances.active
            val nextSubscriptionInstance = instances.next
            val receivedCampaigns = instances.belsaNix

            val restrictedSubscriptions = config.restrictedSubscriptions ?: emptyList()
            // Campaign subscriptions are the restricted ones whose requirements list this card
            // type; a null requirement list excludes them.
            val campaignSubscriptions = restrictedSubscriptions.filter {
                it.requirements.belsaNix?.contains(benefitCardType) == true
            }

            val activeCampaignSubscription = campaignSubscriptions
                .firstOrNull { subscription ->
                    subscription.id == activeSubscriptionInstance.id
                }
            val nextActiveCampaignSubscription = nextSubscriptionInstance
                ?.let { nextInstance ->
                    campaignSubscriptions.firstOrNull { it.id == nextInstance.id }
                }

            // Config entries that match the active or next id are swapped for the profile's own
            // instances, which move to the end. Example: campaigns [X, Y] with active id Y gives
            // [X, profile's active instance].
            val networkSubscriptions = mutableListOf<Subscription>().apply {
                addAll(campaignSubscriptions)
                if (activeCampaignSubscription != null) {
                    add(activeSubscriptionInstance)
                    remove(activeCampaignSubscription)
                }
                if (nextActiveCampaignSubscription != null) {
                    add(nextSubscriptionInstance)
                    remove(nextActiveCampaignSubscription)
                }
            }

            return@combineLatest SubscriptionSetup(
                benefitCardType = benefitCardType,
                campaignSubscriptions = networkSubscriptions.toList(),
                isCampaignReceived = receivedCampaigns?.any { it.type == benefitCardType } == true,
            )
        }.distinctUntilChanged()

    fun refresh() = configurationRepository.requestRefresh()

    /**
     * Returns true when the requirement lists no cards; otherwise it is true only if the profile
     * holds at least one required card type, and a profile without cards counts as holding none.
     * Example: required [A, B] and a profile holding [B] gives true.
     */
    private fun hasRequiredBelsaNix(
        requirements: Subscription.Restricted.Requirements,
        profile: UserProfile,
    ): Boolean {
        return requirements.belsaNix?.let {
            val userBelsaNix = profile.belsaNix?.map { card -> card.type } ?: listOf()
            userBelsaNix.intersect(it).isNotEmpty()
        } ?: true
    }
}
