/*
 * Accepts only a whole string shaped like 123-456-789-0, which is the formatter's ten-digit
 * output.
 */
package com.quavedor.belsanix.details.backup

fun isValid(input: String): Boolean {
    return matchesFormat(input)
}

private fun matchesFormat(input: String): Boolean {
    val pattern = """\d{3}-\d{3}-\d{3}-\d""".toRegex()
    return pattern.matches(input)
}
