/*
 * Picks the variant id of an in-app message for the device language. Groups are tried in the order
 * android, app, all; the first present group decides, giving its language entry, else its default
 * entry, else null.
 */
package soldalix

object MessageVariantResolver {

    private val PREFERRED_VARIANT_ORDER = listOf(
        "android",
        "app",
        "all"
    )

    fun variantIdForMessage(
        message: com.onesignal.inAppMessages.internal.InAppMessage,
        languageContext: com.onesignal.core.internal.language.ILanguageContext
    ): String? {
        val language = languageContext.language

        for (preferredVariant in PREFERRED_VARIANT_ORDER) {
            if (message.variants.containsKey(preferredVariant)) {

                @Suppress("UNCHECKED_CAST")
                val variants = message.variants[preferredVariant]!! as Map<String, String>

                // Example: with app and all present and fr missing from app, a French device gets
                // app's default.
                return when {
                    variants.containsKey(language) -> {
                        variants[language]
                    }
                    else -> {
                        variants[DEFAULT_LANGUAGE_KEY]
                    }
                }
            }
        }

        return null
    }

    private const val DEFAULT_LANGUAGE_KEY = "default"
}
