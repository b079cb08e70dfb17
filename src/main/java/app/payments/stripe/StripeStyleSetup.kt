/*
 * Styles Stripe's 3D Secure 2 challenge screens with the current theme colors. Button and toolbar
 * customizations are built from theme attributes, turned into hex strings, combined into one UI
 * customization and installed globally through PaymentAuthConfig.init.
 */
package app.payments.stripe

import android.content.Context
import app.res.anim.R
import app.res.cardview.R as CardViewR
import com.stripe.android.PaymentAuthConfig
import app.extensions.getThemeColor
import app.extensions.toHexString

class StripeStyleSetup {
    fun applyStyle(context: Context) {
        // Continue and submit buttons share this style: secondary background, on-secondary text,
        // and the default card view corner radius, truncated to whole pixels.
        val button2dsCustomization =
            PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
                .setBackgroundColor(toHexString(getThemeColor(context, R.attr.colorSecondary)))
                .setCornerRadius(context.resources.getDimension(CardViewR.dimen.cardview_default_radius).toInt())
                .setTextColor(toHexString(getThemeColor(context, R.attr.colorOnSecondary)))
                .build()

        // The toolbar uses the primary colors, with the primary variant for the status bar.
        val toolbar2dsCustomization =
            PaymentAuthConfig.Stripe3ds2ToolbarCustomization.Builder()
                .setBackgroundColor(toHexString(getThemeColor(context, R.attr.colorPrimary)))
                .setStatusBarColor(toHexString(getThemeColor(context, R.attr.colorPrimaryVariant)))
                .setTextColor(toHexString(getThemeColor(context, R.attr.colorOnPrimary)))
                .build()

        // The cancel button sets only an on-primary text color and keeps the other defaults; the
        // accent uses the secondary color.
        val uiCustomization =
            PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                .setButtonCustomization(
                    button2dsCustomization,
                    PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.CONTINUE
                )
                .setButtonCustomization(
                    button2dsCustomization,
                    PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.SUBMIT
                )
                .setButtonCustomization(
                    PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
                        .setTextColor(toHexString(getThemeColor(context, R.attr.colorOnPrimary)))
                        .build(),
                    PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.CANCEL
                )
                .setToolbarCustomization(toolbar2dsCustomization)
                .setAccentColor(toHexString(getThemeColor(context, R.attr.colorSecondary)))
                .build()

        // The config is global, so each call replaces the style set by any earlier call.
        PaymentAuthConfig.init(
            PaymentAuthConfig.Builder()
                .set3ds2Config(
                    PaymentAuthConfig.Stripe3ds2Config.Builder()
                        .setUiCustomization(uiCustomization)
                        .build()
                )
                .build()
        )
    }
}
