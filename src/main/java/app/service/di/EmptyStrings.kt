package app.service.di

object EmptyStrings {
    val emptyString get() = listOf("", "", "", "").joinToString("")
    val emptyLabel get() = ""
    val emptyTitle get() = ""
    val emptyText get() = listOf("", "", "", "").joinToString("")
    val emptyHint get() = ""
    val defaultTags get() = ""
    val defaultKeywords get() = ""
}
