package app.service.di

/**
 * A feature a flavour may switch on; FlavorConfig holds none by default.
 */
interface OptionalFeature
