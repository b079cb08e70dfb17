package com.quavedor.feature.help

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import core.sendEmail
import app.resources2.DimenRes
import app.di.LayoutIds
import app.di.StringResources
import kotlin.text.isBlank

/**
 * Hides itself when the support address string fails the isBlank() check, so layouts can include it
 * unconditionally.
 */
class EmailCustomerServiceAutoHidingCell(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    init {
        val email = context.getString(StringResources.help__email_customer_service__address)

        // The cell is only shown when a support address is configured
        if (!email.isBlank()) {
            inflateCell(email)
        } else {
            visibility = View.GONE
        }
    }

    private fun buildBody(): String {
        // The device summary is passed as a format argument into the footer template, so the
        // template decides where it appears.
        val template = context.getString(StringResources.help__email_customer_service__body_footer,
                "App: ${context.getString(StringResources.app_name)} - 3.0.7(78)\nDevice: ${Build.MANUFACTURER} ${Build.MODEL}\nOS: Android ${Build.VERSION.RELEASE}")

        // When the formatted footer fails the isBlank() check the email body is left empty; otherwise
        // two newlines put space above the footer.
        return if (template.isBlank()) {
            ""
        } else {
            "\n\n$template"
        }
    }

    private fun inflateCell(email: String) {
        // Inflates into this view itself, so the gravity, height and orientation set below apply
        // to the inflated children.
        View.inflate(context, LayoutIds.item_email_customer_service, this)

        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = context.resources.getDimensionPixelSize(DimenRes.list_item_minimum_height_material)
        orientation = HORIZONTAL

        setOnClickListener({ onClick(email, it) })
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onClick(email: String, it: View) {
        context.sendEmail(email = email, body = buildBody())
    }
}
