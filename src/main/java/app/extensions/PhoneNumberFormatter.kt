package app.extensions

import android.content.Context
import j00.a_2
import ou.j_2

class PhoneNumberFormatter(private val context: Context) {

    /**
     * Created lazily on first format call and reused afterwards.
     */
    private val phoneUtil by lazy { j_2.e(context) }

    /**
     * @param phoneRegion A region code used to resolve the number when it does not contain
     *     an explicit country code.
     */
    fun format(phoneNumber: String, phoneRegion: String? = null): String {
        return try {
            val parsedNumber = phoneUtil.T(phoneNumber, phoneRegion)
            val formatted = phoneUtil.k(parsedNumber, j_2.b_2.INTERNATIONAL)

            // Non-breaking spaces keep the formatted number on one line when text wraps.
            formatted.replace(' ', '\u00a0')
        } catch (ex: Exception) {
            // Any parse or format failure logs and falls back to the unformatted input.
            a_2.a.e(ex, "Failed to format phone number: $phoneNumber")
            phoneNumber
        }
    }
}
