/*
 * Models what a subscription details entry shows, with one variant per kind of subscription. The
 * type parameter ties each variant to its matching Subscription subtype, so a caller that matches
 * a variant gets a typed subscription. Extra fields say whether a public plan can be switched to,
 * and how a current plan's end date and cancel or renew control appear.
 */
package com.quavedor.subscription.details

import com.quavedor.data.subscription.model.Subscription
import org.threeten.bp.ZonedDateTime

sealed class SubscriptionState<T : Subscription> {
    abstract val subscription: T

    data class Public(
        override val subscription: Subscription.Public,
        val canSwitch: SwitchEligibility
    ) : SubscriptionState<Subscription.Public>() {
        sealed class SwitchEligibility {
            data object True : SwitchEligibility()

            /**
             * Unlike True, this case carries a title string to show with the refusal.
             */
            data class False(val currentUserSubscriptionTitle: String) : SwitchEligibility()
        }
    }

    data class Next(
        override val subscription: Subscription.Next,
    ) : SubscriptionState<Subscription.Next>()

    data class Current(
        override val subscription: Subscription.Current,
        val durationSetup: DurationSetup,
        val cancelRenewSetup: CancelRenewSetup,
        val fallbackSubscriptionTitle: String?
    ) : SubscriptionState<Subscription.Current>() {
        sealed class DurationSetup {
            data class EndsAt(val date: ZonedDateTime) : DurationSetup()

            data class RenewsAt(val date: ZonedDateTime) : DurationSetup()

            data object Unknown : DurationSetup()
        }

        sealed class CancelRenewSetup {
            data object Enabled : CancelRenewSetup()

            data object Disabled : CancelRenewSetup()

            data object Hidden : CancelRenewSetup()
        }
    }
}
