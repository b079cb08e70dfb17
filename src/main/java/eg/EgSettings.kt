package eg

/** The settings object AppModule.provideEgSettings hands out; nothing reads a member of it. */
object EgSettings
