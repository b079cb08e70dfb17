/*
 * Every non-digit is dropped first, so "12-34 56" also gives "123456", while five or seven digits
 * give null.
 */
package extensions

/**
 * Takes the six digits of a one-time code out of the text the SMS matched, e.g. "123 456" or
 * "123456" gives "123456"; anything else gives null.
 */
object OtpCodeExtractor {
    fun extract(text: String): String? = text.filter(Char::isDigit).takeIf { it.length == 6 }
}
