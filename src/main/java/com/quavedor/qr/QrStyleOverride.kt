package com.quavedor.qr

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What the scanner screen shows for one use (renting a vehicle, ending at a hub): the tip images, the manual entry's
 * input type, code length and grouping, the continue button's text and the "how it works" sheet.
 */
@Parcelize
data class QrStyleOverride(
    @DrawableRes val scanTipImage: Int,
    @DrawableRes val manualEntryTipImage: Int,
    val inputType: Int,
    val codeLength: Int,
    val groupLength: Int,
    @StringRes val continueButtonText: Int,
    @DrawableRes val howItWorksImage: Int,
    @StringRes val howItWorksTitle: Int,
    @StringRes val howItWorksMessage: Int,
) : Parcelable
