/*
 * Returns BrandFlavorConfig as the app's config and pulls derived values out of any config passed
 * in, building a fresh adapter on each getAppConfig call.
 */
package app.service.di

import app.zones.ZoneFeatureConfig
import com.quavedor.common.model.SwitchTag

object FlavorConfigProvider {
    fun getFlavorConfig(): FlavorConfig = BrandFlavorConfig
    fun getAppConfig(flavorConfig: FlavorConfig): ZoneFeatureConfig {
        return flavorConfig.toConfigAdapter()
    }

    fun getMenuHandler(flavorConfig: FlavorConfig): MenuItemHandler? {
        return flavorConfig.menuHandler
    }

    fun getMapboxSetup(flavorConfig: FlavorConfig): MapboxSetup {
        return flavorConfig.mapboxSetup
    }

    fun getSwitchTags(flavorConfig: FlavorConfig): List<SwitchTag> {
        // Reading value builds the lazy tag map on the first call, and each key with its string
        // resource id becomes one SwitchTag.
        return flavorConfig.tagIds.value.map { SwitchTag(it.key, it.value) }
    }
}
