package flags

/**
 * Feature flags of the build; no flag is switched on in this build.
 */
object FeatureFlags {
    fun isEnabled(): Boolean = false
}
