/*
 * Converts payment errors into simple dialog errors for the UI, logging each one first.
 */
package app.payments.stripe

import logging.logException
import app.di.StringResources
import app.ui.UiConvertibleThrowable
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.UiError
import com.stripe.android.core.exception.StripeException
import timber.log.Timber

class StripeErrorMapper {

    /**
     * A Stripe exception gets the generic title with its own message when it has one, or otherwise
     * the generic message. Any other throwable gets the fully generic dialog.
     */
    fun toUiError(throwable: Throwable): UiConvertibleThrowable {
        logException(Timber.Forest, throwable, "Stripe exception")

        if (throwable !is StripeException)
            return toGenericUiError(throwable)

        return UiConvertibleThrowable(
            cause = throwable,
            uiError = UiError.Dialog.Simple(
                displayTitle = MessageConstructable.Res(StringResources.alert__payment_method_error__unknown__title),
                displayMessage = throwable.message
                    ?.let { MessageConstructable.StringValue(it) }
                    ?: MessageConstructable.Res(StringResources.alert__payment_method_error__unknown__message)
            )
        )
    }

    /**
     * Title and message both come from string resources, so the dialog shows no text taken from
     * the cause.
     */
    fun toGenericUiError(cause: Throwable): UiConvertibleThrowable =
        UiConvertibleThrowable(
            cause = cause,
            uiError = UiError.Dialog.Simple(
                displayTitleRes = StringResources.alert__payment_method_error__unknown__title,
                displayMessageRes = StringResources.alert__payment_method_error__unknown__message,
            )
        )
}
