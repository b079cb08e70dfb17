// Stand-in for the Stripe Android SDK (not served here): client, configuration and 3DS2 styling keep
// what they are given; nothing reaches the network.
package com.stripe.android

import android.content.Context
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.StripeIntent

class Stripe(context: Context, val publishableKey: String) {
    val context: Context = context.applicationContext ?: context

    /**
     * Makes a payment method of the entered card here, with a local id (no card data leaves the
     * device); attaching and charging it is still refused by the stand-in's confirm.
     */
    fun createPaymentMethodSynchronous(params: PaymentMethodCreateParams): PaymentMethod =
        PaymentMethod(
            id = "pm_local_" + Integer.toHexString(params.card.hashCode()),
            created = System.currentTimeMillis() / 1000,
            card = PaymentMethod.Card(params.card.brand, params.card.number.takeLast(4)),
            billingDetails = params.billingDetails,
        )
}

class PaymentConfiguration(val publishableKey: String) {
    companion object {
        @Volatile
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        fun init(context: Context, publishableKey: String) {
            // The context is ignored and the key is kept only in memory, unlike the Stripe SDK,
            // which also saves it to shared preferences so that getInstance can reload it after
            // the process restarts.
            instance = PaymentConfiguration(publishableKey)
        }

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
    }
}

/** An intent result: outcome is one of the Outcome constants. */
open class StripeIntentResult<out T : StripeIntent>(
    val intent: T,
    val outcome: Int,
    val failureMessage: String? = null,
) {
    object Outcome {
        const val UNKNOWN = 0
        const val SUCCEEDED = 1
        const val FAILED = 2
        const val CANCELED = 3
        const val TIMEDOUT = 4
    }
}

class PaymentAuthConfig private constructor(val stripe3ds2Config: Stripe3ds2Config?) {

    class Builder {
        private var config: Stripe3ds2Config? = null
        fun set3ds2Config(config: Stripe3ds2Config) = apply { this.config = config }
        fun build() = PaymentAuthConfig(config)
    }

    class Stripe3ds2Config private constructor(val uiCustomization: Stripe3ds2UiCustomization?) {
        class Builder {
            private var uiCustomization: Stripe3ds2UiCustomization? = null
            fun setUiCustomization(ui: Stripe3ds2UiCustomization) = apply { uiCustomization = ui }
            fun build() = Stripe3ds2Config(uiCustomization)
        }
    }

    class Stripe3ds2UiCustomization private constructor(
        val buttonCustomizations: Map<ButtonType, Stripe3ds2ButtonCustomization>,
        val toolbarCustomization: Stripe3ds2ToolbarCustomization?,
        val accentColor: String?,
    ) {
        enum class ButtonType { SUBMIT, CONTINUE, NEXT, CANCEL, RESEND, SELECT }

        class Builder {
            private val buttons = LinkedHashMap<ButtonType, Stripe3ds2ButtonCustomization>()
            private var toolbar: Stripe3ds2ToolbarCustomization? = null
            private var accentColor: String? = null
            fun setButtonCustomization(customization: Stripe3ds2ButtonCustomization, type: ButtonType) =
                apply { buttons[type] = customization }
            fun setToolbarCustomization(customization: Stripe3ds2ToolbarCustomization) = apply { toolbar = customization }
            fun setAccentColor(hexColor: String) = apply { accentColor = hexColor }
            fun build() = Stripe3ds2UiCustomization(buttons.toMap(), toolbar, accentColor)
        }
    }

    class Stripe3ds2ButtonCustomization private constructor(
        val backgroundColor: String?,
        val cornerRadius: Int?,
        val textColor: String?,
    ) {
        class Builder {
            private var backgroundColor: String? = null
            private var cornerRadius: Int? = null
            private var textColor: String? = null
            fun setBackgroundColor(hexColor: String) = apply { backgroundColor = hexColor }
            fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }
            fun setTextColor(hexColor: String) = apply { textColor = hexColor }
            fun build() = Stripe3ds2ButtonCustomization(backgroundColor, cornerRadius, textColor)
        }
    }

    class Stripe3ds2ToolbarCustomization private constructor(
        val backgroundColor: String?,
        val statusBarColor: String?,
        val textColor: String?,
    ) {
        class Builder {
            private var backgroundColor: String? = null
            private var statusBarColor: String? = null
            private var textColor: String? = null
            fun setBackgroundColor(hexColor: String) = apply { backgroundColor = hexColor }
            fun setStatusBarColor(hexColor: String) = apply { statusBarColor = hexColor }
            fun setTextColor(hexColor: String) = apply { textColor = hexColor }
            fun build() = Stripe3ds2ToolbarCustomization(backgroundColor, statusBarColor, textColor)
        }
    }

    companion object {
        @Volatile
        private var instance: PaymentAuthConfig? = null

        @JvmStatic
        fun init(config: PaymentAuthConfig) {
            instance = config
        }

        /**
         * Without init, this stub gives a config whose stripe3ds2Config is null, while the Stripe
         * SDK falls back to a default configuration that has a 3DS2 config set.
         */
        @JvmStatic
        fun get(): PaymentAuthConfig = instance ?: PaymentAuthConfig(null)
    }
}
