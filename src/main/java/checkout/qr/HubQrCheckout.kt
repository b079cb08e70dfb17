/*
 * Opens the shared QR scanner set up for hub checkout and hands it two serializable functions: one
 * turns a hub code into its link, the other pulls the hub code out of a scanned text. Both read
 * the flavour config each time they run, not when the scanner is launched.
 */
package checkout.qr

import android.content.Context
import android.text.InputType
import app.service.di.FlavorConfigProvider
import com.quavedor.qr.QrHandler
import com.quavedor.qr.QrStyleOverride
import com.quavedor.qr.ScanQrLauncher
import java.io.Serializable

/**
 * Ending a rental at a hub by scanning the hub's QR code: the scanner reads the hub id from the hub's link (the
 * flavour's hubQrLinkResolver) and opens the main screen with that link, which checks the rental out there.
 */
object HubQrCheckout {

    private const val CODE_LENGTH = 6
    private const val GROUP_LENGTH = 3

    /**
     * Manual entry uses a text keyboard with the caps-characters flag, so letters are typed as
     * capitals.
     */
    fun launch(context: Context) = ScanQrLauncher.launch(
        context,
        QrHandler(HubLink, HubCodeId),
        QrStyleOverride(
            scanTipImage = CheckoutTipIds.checkout_qr_tip,
            manualEntryTipImage = CheckoutTipIds.checkout_number_tip,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
            codeLength = CODE_LENGTH,
            groupLength = GROUP_LENGTH,
            continueButtonText = QrScanningStrings.qr_scanning_view__button__enter_manually_confirm_checkout,
            howItWorksImage = CheckoutTipIds.how_it_works_qr_tip,
            howItWorksTitle = QrScanningStrings.qr_scanning_view__how_it_works_view__checkout__title,
            howItWorksMessage = QrScanningStrings.qr_scanning_view__how_it_works_view__checkout__body,
        ),
        null
    )

    /** The link a hub's code stands for; an object so that the scanner's intent can carry it. */
    private object HubLink : (String) -> String, Serializable {
        // Java deserialization calls readResolve, so the copy rebuilt from the intent is replaced
        // by this single instance instead of becoming a second object.
        private fun readResolve(): Any = HubLink
        override fun invoke(codeId: String) = FlavorConfigProvider.getFlavorConfig().hubQrLinkResolver.urlTemplate(codeId)
    }

    /** The hub id in a scanned hub link; a scanned text that is no such link is taken as the hub id itself. */
    private object HubCodeId : (String) -> String, Serializable {
        private fun readResolve(): Any = HubCodeId
        /**
         * A text the resolver does not recognise yields null and is kept whole, so a scanned bare
         * hub id passes through unchanged.
         */
        override fun invoke(text: String) = FlavorConfigProvider.getFlavorConfig().hubQrLinkResolver.idExtractor(text) ?: text
    }
}
