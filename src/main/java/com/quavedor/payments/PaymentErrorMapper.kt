/*
 * Turns API exceptions into simple title-and-message dialogs. parse asks mapApiError for a dialog
 * based on the error type inside the exception's response. Card-related errors are then resolved
 * by decline code in mapCardError, and forbidden errors by account error code. When a dialog is
 * found, it is wrapped in a UiConvertibleThrowable together with the original exception; otherwise
 * parse returns null.
 */
package com.quavedor.payments

import app.api.errors.AccountErrorCode
import app.api.errors.ApiException
import app.api.errors.PaymentDeclineCode
import com.quavedor.common.error.UiError
import com.quavedor.errorhandling.ApiError
import app.di.StringResources
import app.rx.ErrorParser
import app.ui.UiConvertibleThrowable

class PaymentErrorMapper: ErrorParser<UiConvertibleThrowable> {
    override fun parse(apiException: ApiException): UiConvertibleThrowable? {
        // Example: a PaymentError whose details are CARD_DECLINED yields the card-declined dialog,
        // wrapped with apiException as its cause. When there is no dialog, the result is null
        // rather than a wrapper.
        return mapApiError(apiException)?.let { UiConvertibleThrowable(cause = apiException, uiError = it) }
    }

    /**
     * OngoingError and the forbidden code ONGOING_PAYMENT_INTENT both lead to the same
     * ongoing-authentication dialog, so a change to that text or dialog has to be made in both
     * branches.
     */
    @Suppress("LongMethod", "ComplexMethod")
    private fun mapApiError(apiException: ApiException): UiError.Dialog.Simple? = when (val apiError = apiException.response) {
        is ApiError.NotFound -> UiError.Dialog.Simple(
            displayTitleRes = StringResources.alert__payment_intent_not_found__title,
            displayMessageRes = StringResources.alert__payment_intent_not_found__message,
        )
        is ApiError.OngoingError -> UiError.Dialog.Simple(
            displayTitleRes = StringResources.alert__payment_method_error__ongoing_authentication__title,
            displayMessageRes = StringResources.alert__payment_method_error__ongoing_authentication__message,
        )
        is ApiError.PaymentError -> mapCardError(apiError.details)
        is ApiError.PaymentMethodError -> mapCardError(apiError.details)
        is ApiError.ForbiddenError -> when (apiError.details) {
            // This inner when is part of the expression result and has no else, so every
            // AccountErrorCode needs a branch here or the code does not compile.
            AccountErrorCode.IS_SUSPENDED -> UiError.Dialog.Simple(
                displayTitleRes = StringResources.alert__user_suspended__title,
                displayMessageRes = StringResources.alert__user_suspended__message,
            )
            AccountErrorCode.ONGOING_PAYMENT_INTENT -> UiError.Dialog.Simple(
                displayTitleRes = StringResources.alert__payment_method_error__ongoing_authentication__title,
                displayMessageRes = StringResources.alert__payment_method_error__ongoing_authentication__message,
            )
            AccountErrorCode.MUST_BE_ACTIVATED -> UiError.Dialog.Simple(
                displayTitleRes = StringResources.alert__user_unapproved__title,
                displayMessageRes = StringResources.alert__user_unapproved__message,
            )
            // This account code maps to no dialog, so parse returns null for it.
            AccountErrorCode.EMAIL_CONFIRMATION_NOT_POSSIBLE -> null
        }
        // All other API errors have no payment dialog.
        else -> null
    }

    /**
     * Both PaymentError and PaymentMethodError come here. The when has no else and the return type
     * is non-null, so every PaymentDeclineCode must get a dialog; UNKNOWN gets a generic one.
     */
    private fun mapCardError(code: PaymentDeclineCode): UiError.Dialog.Simple = when (code) {
        PaymentDeclineCode.INCORRECT_CVC -> UiError.Dialog.Simple(
            displayTitleRes = StringResources.alert__payment_method_error__incorrect_cvc__title,
            displayMessageRes = StringResources.alert__payment_method_error__incorrect_cvc__message,
        )
        PaymentDeclineCode.INCORRECT_ZIP -> UiError.Dialog.Simple(
            displayTitleRes = StringResources.alert__payment_method_error__incorrect_zip__title,
            displayMessageRes = StringResources.alert__payment_method_error__incorrect_zip__message,
        )
        PaymentDeclineCode.CARD_DECLINED -> UiError.Dialog.Simple(
            displayTitleRes = StringResources.alert__payment_method_error__card_declined__title,
            displayMessageRes = StringResources.alert__payment_method_error__card_declined__message,
        )
        PaymentDeclineCode.USER_DID_NOT_AUTHORIZE_PAYMENT -> UiError.Dialog.Simple(
            displayTitleRes = StringResources.alert__payment_method_error__user_did_not_authorize__title,
            displayMessageRes = StringResources.alert__payment_method_error__user_did_not_authorize__message,
        )
        PaymentDeclineCode.UNKNOWN -> UiError.Dialog.Simple(
            displayTitleRes = StringResources.alert__payment_method_error__unknown__title,
            displayMessageRes = StringResources.alert__payment_method_error__unknown__message,
        )
    }
}
