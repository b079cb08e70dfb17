/*
 * Builds the confirmation dialogs for subscribing and for ending renewal. Each is an
 * OkWithCancelDialog whose payload is the subscription it concerns and whose request code comes
 * from the caller. Titles and messages are passed as string resource references, some with
 * arguments, rather than finished text.
 */
package app.subscription.injection

import app.subscription.SubscriptionStringIds
import com.quavedor.common.MessageConstructable
import com.quavedor.data.subscription.model.Subscription
import dialog.OkWithCancelDialog
import org.threeten.bp.format.DateTimeFormatter

object SubscriptionMessageFactory {

    /**
     * The message takes the subscription's title as its argument.
     */
    fun createSubscribeMessage(subscription: Subscription.Public, code: Int) =
        OkWithCancelDialog.create(
            title = MessageConstructable.Res(SubscriptionStringIds.alert__subscriptions__subscribe__title),
            message = MessageConstructable.ResWithArgs(
                SubscriptionStringIds.alert__subscriptions__subscribe__message_for_free,
                subscription.title
            ),
            payload = subscription,
            requestCode = code,
        )

    fun createEndRenewalMessage(
        subscription: Subscription.Current,
        dateFormatter: DateTimeFormatter,
        fallbackId: String?,
        code: Int,
    ) = OkWithCancelDialog.create(
        title = MessageConstructable.Res(SubscriptionStringIds.alert__subscriptions__end_renewal__title),
        message = MessageConstructable.Join(
            messageConstructables = buildList {
                // The base message always comes first, and the optional parts below follow in this
                // order, separated by a blank line.
                add(MessageConstructable.Res(SubscriptionStringIds.alert__subscriptions__end_renewal__message))
                // Added only when the subscription has an end date; the date is formatted with the
                // given formatter and shown together with the title.
                subscription.endsAt?.let {
                    add(
                        MessageConstructable.ResWithArgs(
                            SubscriptionStringIds.alert__subscriptions__end_renewal__part_ends_at,
                            subscription.title, dateFormatter.format(it),
                        )
                    )
                }
                // Added only when a fallback id is given. Example: with endsAt null and a
                // fallbackId set, the message has two parts, the base text and the fallback line.
                fallbackId?.let {
                    add(
                        MessageConstructable.ResWithArgs(
                            SubscriptionStringIds.alert__subscriptions__end_renewal__part_fallback,
                            it,
                        )
                    )
                }
            },
            separator = "\n\n",
        ),
        payload = subscription,
        requestCode = code,
    )
}
