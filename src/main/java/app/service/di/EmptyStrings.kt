package app.service.di

object EmptyStrings {
    val emptyString get() = listOf("", "", "", "").joinToString("")
    val emptyLabel get() = ""
    val emptyTitle get() = ""
    val emptyText get() = listOf("", "", "", "").joinToString("")
    val emptyHint get() = ""
    val defaultTags get() = ""
    val defaultKeywords get() = ""
    // The chat client's API base URL, a blanked key.
    fun create() = emptyString
    // The upload bucket's base URL, pool and region: blanked keys.
    val baseUrl get() = ""
    val poolId get() = ""
    val region get() = ""
}
