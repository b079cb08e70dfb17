/*
 * Exposes the long-press and click codes from HapticConstants and compares codes by plain integer
 * equality. ViewHapticPlayer uses it to pick a feedback constant.
 */
package app.haptics

/**
 * Kodi haptyki.
 */
class HapticCodes {

    companion object {
        fun getLongPressCode(): Int {
            return HapticConstants.longPressCode()
        }

        fun getClickCode(): Int {
            return HapticConstants.clickCode()
        }

        fun sameCode(code1: Int, code2: Int): Boolean {
            return code1 == code2
        }
    }
}
