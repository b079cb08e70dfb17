package app.service.di

/**
 * A feature a flavor may add (FlavorConfig.optionalFeature); the base flavor has none.
 */
interface OptionalFeature
