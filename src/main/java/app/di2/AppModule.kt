/*
 * Supplies the app's concrete dependencies as plain factory functions on a singleton object, each
 * building or returning one collaborator from the inputs passed in. Some return shared singleton
 * objects directly. Others wrap repositories in small private classes that implement the
 * interfaces the rest of the app consumes. No factory here calls another, so each can be used on
 * its own.
 */
package app.di2

import android.content.Context
import android.graphics.drawable.Drawable
import android.content.Intent
import android.location.Geocoder
import account.profile.ProfileRepository
import app.configuration.CheckoutAccuracyStore
import app.configuration.ConfigurationRepository
import app.di.AppIdentity
import app.di.booking.RentalSystemRepository
import app.extensions.Optional
import app.extensions.optionalOf
import app.map.marker.MapMarkers
import app.map.vehiclefilter.VehicleModelIconProvider
import app.profile.InvoiceNotifier
import app.provide.services.RegistrationTokenProvider
import app.rental.state.StateCallback
import app.rental.state.UserDetailsProvider
import app.service.di.EmptyStrings
import app.service.di.FlavorConfig
import auth.AuthClient
import auth2.TokenRepository
import checkout.qr.HubQrCheckout as BackgroundSettings
import com.quavedor.data.configuration.model.RemoteAppVariables
import com.quavedor.data.configuration.model.RentalSystem as System
import com.quavedor.feature.main.MainActivity
import com.quavedor.wallet.WalletNavigator
import eg.EgSettings
import pelnevel.FirebaseDeepLinkConfiguration
import io.reactivex.Observable
import vehiclescan.VehicleQrScan

object AppModule {
    /** The module object, as the checked-in factories read it. */
    @JvmField val instance: AppModule = this


    /**
     * Builds a new identity with the fixed application id each time; the nullable return type is
     * never actually null here.
     */
    fun provideAppIdentity(): AppIdentity? {
        return AppIdentity("com.example.rides")
    }

    fun provideSessionManager(
        context: Context,
        userTokenRepository: TokenRepository,
        profileRepository: ProfileRepository,
    ): StateCallback {
        val emptyStrings = EmptyStrings.create()
        // Combines the token and profile repositories behind UserDetailsProvider so AuthClient
        // gets user details from a single object; the StateCallback returned is whatever getClient
        // produces.
        val userDetailsProvider = UserTokenProfileSource(
            userTokenRepository = userTokenRepository,
            profileRepository = profileRepository,
        )
        return AuthClient(emptyStrings, context, userDetailsProvider).getClient()
    }

    /**
     * Returns a new configuration with fixed link domain, iOS identifiers and referral host on
     * every call, never null.
     */
    fun provideDynamicLinkConfig(): FirebaseDeepLinkConfiguration? {
        return FirebaseDeepLinkConfiguration(
            domain = "links.rides.example",
            iosProductionBundleId = "com.example.rides",
            iosBundleIdBuildTypeSuffix = "",
            iosAppStoreId = "APP_STORE_ID",
            referralUrl = "www.rides.example",
        )
    }

    fun provideMainActivityIntent(context: Context): Intent {
        return MainActivity.newIntent(context)
    }

    fun provideAppConfiguration(
        flavorConfig: FlavorConfig,
        configurationRepository: ConfigurationRepository
    ): CheckoutAccuracyStore {
        val setup = flavorConfig.setup
        // Flavor setup is optional; when it is absent, null is passed on and CheckoutAccuracyStore
        // gets only the repository. The four fields are passed by position, freshness threshold,
        // timeout, desired accuracy and then fallback accuracy, so their order must match the
        // CheckOutLocationAccuracy constructor.
        val fromRemoteAppVariables = setup?.let {
            RemoteAppVariables.CheckOutLocationAccuracy(
                it.freshnessThreshold,
                it.desiredAccuracyTimeout,
                it.desiredAccuracy,
                it.fallbackAccuracy
            )
        }
        return CheckoutAccuracyStore(fromRemoteAppVariables, configurationRepository)
    }

    fun provideGeocoder(context: Context): Geocoder? {
        // Geocoder.isPresent is false on devices without a geocoding backend; returning null lets
        // callers skip address lookups rather than use a Geocoder with no service behind it.
        if (!Geocoder.isPresent()) return null
        return Geocoder(context)
    }

    /**
     * Hands out the WalletNavigator object itself, so every caller shares one instance; the next
     * three providers do the same with their objects.
     */
    fun provideWallet(): InvoiceNotifier {
        return WalletNavigator
    }

    fun provideBackgroundSettings(): BackgroundSettings {
        return BackgroundSettings
    }

    fun provideEgSettings(): EgSettings = EgSettings

    fun provideVehicleScanSettings(): VehicleQrScan = VehicleQrScan

    fun provideSystemStatusSource(systemsController: RentalSystemRepository): RegistrationTokenProvider {
        return SystemStatusSource(systemsController = systemsController)
    }

    fun provideIconLoader(context: Context): VehicleModelIconProvider {
        return IconLoader(context)
    }

    /**
     * Only built inside provideSessionManager, where it carries both repositories into AuthClient.
     */
    private class UserTokenProfileSource(
        private val userTokenRepository: TokenRepository,
        private val profileRepository: ProfileRepository
    ) : UserDetailsProvider

    private class SystemStatusSource(
        private val systemsController: RentalSystemRepository,
    ) : RegistrationTokenProvider {
        /**
         * A getter, so each read builds a new Observable chain from the repository rather than
         * reusing one.
         */
        override val token: Observable<Optional<String>> get() {
            val closestSystem = systemsController.observeClosestSystemLogged()
            // Maps the closest logged system to its id: Some(system with id "x") becomes Some("x")
            // and None stays None, so subscribers see no token whenever no system is found.
            return closestSystem.map { optionalSystem: Optional<System> ->
                when (optionalSystem) {
                    is Optional.Some -> optionalOf(optionalSystem.value.id)
                    Optional.None -> Optional.None
                }
            }
        }
    }

    private class IconLoader(private val context: Context) : VehicleModelIconProvider {
        override fun loadIconDrawable(shapeId: String, icon: String, variant: Int?): Drawable {
            // The key comes from shape, icon and variant; all marker drawables are rendered for
            // this context on each call and the one under the key is picked. A missing key throws
            // IllegalStateException naming that key.
            val vehicleMarker = MapMarkers.vehicleMarker
            val iconKey = vehicleMarker.resolveColoredIcon(shapeId, icon, variant)
            return vehicleMarker.renderDrawables(context)[iconKey]
                ?: error("Icon:$iconKey was null")
        }
    }
}
