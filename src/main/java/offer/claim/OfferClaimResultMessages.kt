/*
 * Turns a claim outcome into an OK dialog, picking title and message strings by outcome kind and
 * passing the request code and dismiss-listener flag through unchanged.
 */
package offer.claim

import app.di.offers.Strings
import com.quavedor.common.MessageConstructable
import dialog.OkDialog

internal fun OfferClaimResult.toMessage(requestCode: Int, withDismissListener: Boolean): OkDialog {
    // The when covers the sealed class exhaustively, so a new outcome kind fails to compile here
    // until it gets a dialog; the top-up message takes the amount first, then the new balance.
    return when (this) {
        is OfferClaimResult.OfferClaimSuccess -> OkDialog.create(
            title = MessageConstructable.Res(Strings.offers__alert__buy_success__title),
            message = MessageConstructable.ResWithArgs(Strings.offers__alert__buy_success__message, *arrayOf(offerTitle)),
            withDismissListener = withDismissListener,
            requestCode = requestCode
        )
        is OfferClaimResult.TopUpSuccess -> OkDialog.create(
            title = MessageConstructable.Res(Strings.credit_packs__alert__success__title),
            message = MessageConstructable.ResWithArgs(
                Strings.credit_packs__alert__success__message,
                *arrayOf(topUpAmount.description, newBalance.description)
            ),
            withDismissListener = withDismissListener,
            requestCode = requestCode
        )
    }
}
