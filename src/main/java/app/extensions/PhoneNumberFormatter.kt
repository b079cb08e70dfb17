package app.extensions

import android.content.Context
import timber.log.Timber
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneNumberFormatter(private val context: Context) {

    /**
     * Created lazily on first format call and reused afterwards.
     */
    private val phoneUtil by lazy { PhoneNumberUtil.createInstance(context) }

    /**
     * @param phoneRegion A region code used to resolve the number when it does not contain
     *     an explicit country code.
     */
    fun format(phoneNumber: String, phoneRegion: String? = null): String {
        return try {
            val parsedNumber = phoneUtil.parse(phoneNumber, phoneRegion)
            val formatted = phoneUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)

            // Non-breaking spaces keep the formatted number on one line when text wraps.
            formatted.replace(' ', '\u00a0')
        } catch (ex: Exception) {
            // Any parse or format failure logs and falls back to the unformatted input.
            Timber.e(ex, "Failed to format phone number: $phoneNumber")
            phoneNumber
        }
    }
}
