/*
 * Builds a live stream of the RentalPaymentOption to show for a vehicle in a given system and
 * fleet. observePaymentOption first watches the fleet: a private fleet goes straight to
 * PrivateFleetOption. Otherwise the configured purchase mode picks one of two combineLatest
 * pipelines. URL mode combines the user profile with the vehicle's conditions. Subscription mode
 * also adds the subscription of the current rental activity and the user's subscription state. The
 * nested mapper and combiner classes convert each emission by casting the untyped values to
 * Optional and unwrapping them. Both non-private branches end in distinctUntilChanged.
 */
package app.map.contracts

import account.profile.ProfileRepository
import app.activity.ActivityController
import app.activity.ActivityState
import app.di.rental2.VehicleConditionsStore
import app.di.rental2.VehicleState
import app.di.rental2.findVehicleDetails
import app.extensions.Optional
import app.extensions.optionalOf
import app.payment.viewmodel.FleetRepository
import app.service.di.FlavorConfig
import app.service.di.PurchaseMode
import app.subscription.SubscriptionRepository
import app.subscription.SubscriptionState
import app.vehicle.VehicleConditions
import app.vehicle.VehicleMinimal
import com.quavedor.common.MessageConstructable
import com.quavedor.data.profile.model.UserProfile
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import subscription.toSubscriptionSimplified
import subscription.SubscriptionSimplified

class RentalPaymentSource(
    private val flavorConfig: FlavorConfig,
    private val userProfileRepository: ProfileRepository,
    private val subscriptionController: SubscriptionRepository,
    private val fleetsController: FleetRepository,
    private val activityController: ActivityController,
    private val currentVehicleDetailsController : VehicleConditionsStore
) {

    /**
     * combineLatest emits once both the profile stream and the vehicle-state stream have emitted,
     * then again whenever either one emits. The vehicle state is first narrowed to this vehicle's
     * details.
     */
    private fun combinePricedOption(
        vehicle: VehicleMinimal,
        function: (String, Int, String) -> MessageConstructable,
        systemId: String,
        modelId: Int ): Observable<RentalPaymentOption> {
        return Observable.combineLatest(
            userProfileRepository.profileStream,
            currentVehicleDetailsController.state.map(VehicleLookupMapper(vehicle)),
            PricedOptionCombiner<Any, Any, RentalPaymentOption>(function, systemId, modelId)
        )
    }

    /**
     * The order of priority among the four inputs is set in PaymentOptionCombiner. Deduplication
     * here relies on the value equality of RentalPaymentOption.
     */
    private fun paymentOptionFor(
        vehicle : VehicleMinimal): Observable<RentalPaymentOption> {
        return Observable.combineLatest(
            userProfileRepository.profileStream,
            activityPayments(),
            subscriptionPayments(),
            currentVehicleDetailsController.state.map(VehicleDetailsMapper(vehicle)), PaymentOptionCombiner<Any, Any, Any, Any, RentalPaymentOption>()
        ).distinctUntilChanged()
    }

    private fun subscriptionPayments(): Observable<Optional<SubscriptionSimplified>> =
        subscriptionController.subscriptionState.map(SubscriptionPaymentMapper() )

    private fun activityPayments():  Observable<Optional<SubscriptionSimplified>> =
        activityController.activityStream.map(ActivityPaymentMapper() ).distinctUntilChanged()

    /**
     * switchMap drops the previous option stream each time the fleet stream emits, so a change in
     * the fleet replaces the whole pipeline. A missing fleet (getOrNull returns null) is treated
     * as not private.
     */
    fun observePaymentOption(systemId: String, fleetId: String, vehicle : VehicleMinimal): Observable<RentalPaymentOption> =
        fleetsController.getFleet(systemId, fleetId).switchMap { fleet -> fleet.getOrNull()
            .let {
                if (it != null && it.isPrivate) {
                    Observable.just<RentalPaymentOption>(RentalPaymentOption.PrivateFleetOption(it.name))
                } else {
                    // The when is an expression, so it must cover every PurchaseMode, and any new
                    // mode needs a branch here.
                    when (val purchaseMode = flavorConfig.purchaseMode) {
                        is PurchaseMode.Url -> combinePricedOption( vehicle, purchaseMode.priceRetriever, systemId, vehicle.modelId)
                        PurchaseMode.SubscriptionIfAvailable -> paymentOptionFor(vehicle)
                    }
                        .distinctUntilChanged()
                }
            } }

    /**
     * Casts the store state to VehicleState and looks up the details for this vehicle's id. The
     * cast throws if the store emits any other type.
     */
    class VehicleLookupMapper(private val vehicle: VehicleMinimal) : (Any) -> Optional<*> {
        override fun invoke(p1: Any) =
            optionalOf(findVehicleDetails(p1 as VehicleState,vehicle.id))
    }

    class PricedOptionCombiner<T1 : Any, T2 : Any, R : Any>(
        private val function: (String, Int, String) -> MessageConstructable,
        private val systemId: String,
        private val modelId: Int ): BiFunction<T1, T2, R> {

        /**
         * Yields a UrlOption only when the profile is present and has a current subscription with
         * a non-null id; the pair carries the profile and that id onward. Any missing link falls
         * through to UNAVAILABLE. For example, if the profile is present but currentSubscription
         * is null, the result is UNAVAILABLE even when the profile has a payment method.
         */
        @Suppress("UNCHECKED_CAST")
        override fun apply(
            profile: T1,
            vehicle: T2
        ): R =
            (
                    (profile as Optional<*>).getOrNull().let { it as UserProfile? }
                        ?.let { with(it.currentSubscription){
                            val id = this?.id
                            if ( id != null){
                                it to id
                            }else{
                                null
                            }
                        }}
                        ?.let {
                            // The payment method comes from the profile (it.first) and may be
                            // null. The pricing description is null when no vehicle details were
                            // found.
                            RentalPaymentOption.UrlOption(function.invoke(systemId,
                                modelId,it.second),it.first.paymentMethod,
                                (vehicle as Optional<*>).getOrNull().let { it as VehicleConditions? }?.pricingDescription)
                        }
                        ?: RentalPaymentOption.Unavailable.UNAVAILABLE
                    ) as R
    }

    class VehicleDetailsMapper(private val vehicle: VehicleMinimal) : (Any) -> Optional<*> {
        override fun invoke(p1: Any) =
            optionalOf(findVehicleDetails(p1 as VehicleState,vehicle.id))
    }

    class PaymentOptionCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> : Function4<T1, T2, T3, T4, R> {

        /**
         * Order of fallback: the subscription from the ongoing rental activity, else the one from
         * the subscription state, either giving Subscription; else the profile's payment method,
         * giving Backup; else UNAVAILABLE. For example, with no activity subscription, no
         * subscription state and a profile that has a payment method, the result is a Backup
         * carrying the vehicle's pricing description.
         */
        @Suppress("UNCHECKED_CAST")
        override fun apply(
            profile: T1,
            activitySubscription: T2,
            subscription: T3,
            vehicle: T4
        ): R = (
            with( ((activitySubscription as Optional<*>).getOrNull()
                    .let { it as SubscriptionSimplified?})){
                    this ?: (subscription as Optional<*>).getOrNull().let {it as SubscriptionSimplified?}
            }
                ?.let {
                    RentalPaymentOption.Subscription(it, (vehicle as Optional<*>).getOrNull().let {it as VehicleConditions?}?.pricingDescription)
                }
                ?: (profile as Optional<*>).getOrNull().let { it as UserProfile? }
                    ?.paymentMethod
                    ?.let { RentalPaymentOption.Backup(it, (vehicle as Optional<*>).getOrNull().let {it as VehicleConditions?}?.pricingDescription) }
                ?: RentalPaymentOption.Unavailable.UNAVAILABLE
        ) as R
    }

    /**
     * Reduces a present subscription state to its simplified subscription; an absent state stays
     * None.
     */
    class SubscriptionPaymentMapper : (Optional<SubscriptionState>) -> Optional<SubscriptionSimplified> {
        override fun invoke(p1: Optional<SubscriptionState>) =
            when (p1) {
                is Optional.Some -> optionalOf(with(p1.value.subscription){
                    this.toSubscriptionSimplified()
                })
                Optional.None -> Optional.None
            }
    }

    /**
     * Only a RentalActivity contributes, through its rental's subscription. Any other activity
     * state, or a null rental or subscription, wraps null instead.
     */
    class ActivityPaymentMapper : (Any) -> Optional<SubscriptionSimplified> {
        override fun invoke(p1: Any) =
                optionalOf(with(p1 as ActivityState){
                    when (this) {
                        is ActivityState.RentalActivity -> this.rental?.subscription
                        else -> null
                    }
                })
    }
}
