package app.di

/** Which app this is (AppModule gives the application id). */
class AppIdentity(val applicationId: String)
