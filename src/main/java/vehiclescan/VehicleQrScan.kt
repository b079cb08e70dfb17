/*
 * Starts the shared QR scanner set up for vehicles. QrHandler gets one function that turns a typed
 * code id into the vehicle link and one that pulls the code id out of scanned text.
 * QrStyleOverride gives the vehicle images and texts and the manual-entry format, whose input type
 * upper-cases typed letters. launchContext is handed to the launcher unchanged.
 */
package vehiclescan

import android.content.Context
import android.os.Bundle
import android.text.InputType
import app.di.StringResources
import app.service.di.FlavorConfigProvider
import com.quavedor.qr.QrHandler
import com.quavedor.qr.QrStyleOverride
import com.quavedor.qr.R
import com.quavedor.qr.ScanQrLauncher
import java.io.Serializable

/**
 * Scanning a vehicle's QR code to rent it: the scanner reads the code id from the vehicle's link (the flavour's
 * qrLinkResolver) and opens the main screen with that link, which starts the rental.
 */
object VehicleQrScan {

    /**
     * Passed as the manual code's length and grouping; 6 and 3 give two groups of three
     * characters.
     */
    private const val CODE_LENGTH = 6
    private const val GROUP_LENGTH = 3

    /** [launchContext] may hold "system_id" and "fleet_id" of the vehicle the rider picked; the main screen reads both. */
    fun launch(context: Context, launchContext: Bundle? = null) = ScanQrLauncher.launch(
        context,
        QrHandler(VehicleLink, VehicleCodeId),
        QrStyleOverride(
            scanTipImage = R.drawable.checkin_qr_tip,
            manualEntryTipImage = R.drawable.checkin_number_tip,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
            codeLength = CODE_LENGTH,
            groupLength = GROUP_LENGTH,
            continueButtonText = StringResources.qr_scanning_view__button__enter_manually_confirm_checkin,
            howItWorksImage = R.drawable.how_it_works_qr_tip,
            howItWorksTitle = StringResources.qr_scanning_view__how_it_works_view__checkin__title,
            howItWorksMessage = StringResources.qr_scanning_view__how_it_works_view__checkin__body,
        ),
        launchContext
    )

    /** The link a vehicle's code stands for; an object so that the scanner's intent can carry it. */
    private object VehicleLink : (String) -> String, Serializable {
        // Java serialization calls this after reading the object back, so the scanner side gets
        // this same singleton and not a second instance.
        private fun readResolve(): Any = VehicleLink
        // Reads the flavour's resolver on each call, so none of it is serialized with the object.
        override fun invoke(codeId: String) = FlavorConfigProvider.getFlavorConfig().qrLinkResolver.urlTemplate(codeId)
    }

    /** The code id in a scanned vehicle link; a scanned text that is no such link is taken as the code itself. */
    private object VehicleCodeId : (String) -> String, Serializable {
        private fun readResolve(): Any = VehicleCodeId
        override fun invoke(text: String) = FlavorConfigProvider.getFlavorConfig().qrLinkResolver.idExtractorPattern(text) ?: text
    }
}
