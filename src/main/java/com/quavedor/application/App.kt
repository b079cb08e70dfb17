/*
 * Startup runs in a fixed order: the SDK and plate-renderer initializers first, so TrackerRegistry
 * is filled, then the core and app components, then the injected services. Every provider override
 * below delegates to component, so screens and injectors may use the app only after onCreate has
 * assigned it. The callbacks handed to the core component likewise read component only when they
 * are invoked. Configuration changes reach the core component through a replaying subject.
 */
package com.quavedor.application

import android.app.Application
import altelio.AlteLioModule
import android.content.res.Configuration
import android.location.Location
import app.analytics.AnalyticsSink
import app.analytics.UserIdSource
import app.di.AnalyticsSetup
import app.di.ApiConfig
import app.di.AppComponent
import app.di.AppComponentBaseProvider
import app.di.CoreComponent
import app.di.CoreComponentProvider
import app.di.MessagePairCallback
import app.di.R
import app.di.cache.CacheComponent
import app.di.cache.DistanceUnitComponent
import app.di.cache.DistanceUnitComponentProvider
import app.di2.AppInitializer
import app.di2.LanguageSyncController
import account.profile.ProfileRepository
import account.profile.ProfileRepositoryProvider
import app.di2.TypeAdapterFactoriesFactory
import app.di2.RxErrorHandler
import app.di2.UserAgentProvider
import app.service.di.EmptyStrings
import app.wiring.EventSink
import auth2.TokenRepository
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Point
import com.quavedor.data.common.gsontypeadapters.ArrayPointTypeAdapter
import com.quavedor.data.common.gsontypeadapters.ZonedDateTimeTypeAdapter
import org.threeten.bp.ZonedDateTime
import com.quavedor.common.MessageConstructable
import com.quavedor.common.ViewModelFactoryProvider
import com.quavedor.common.error.ErrorTracker
import com.quavedor.common.gson.InstantTypeAdapter
import org.threeten.bp.Instant
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.BehaviorSubject
import themechooser.ThemeChooserComponent
import themechooser.ThemeChooserComponentBuilder
import themechooser.ThemeChooserComponentProvider
import timber.log.Timber
import app.analytics.TrackerRegistry
import app.notifications.NotificationPermissionHelper
import app.notifications.NotificationPermissionHelperComponentProvider
import app.notifications.NotificationTokenSyncController
import app.notifications.PermissionRequester
import app.service.di.FlavorConfigProvider
import com.quavedor.feature.login.LoginActivity
import android.content.ContextWrapper
import android.content.Intent
import paymentsheet.PaymentSheetCallback
import paymentsheet.PaymentSheetSource

/**
 * The application: builds the core component (the backend's base URL comes from the setting
 * R.string.api_base_url), then the app component, injects its own fields (through
 * app/di2/AppMembersInjector) and runs what they set up.
 */
class App : Application(), CoreComponentProvider, AppComponentBaseProvider, HasAndroidInjector,
    ViewModelFactoryProvider, DistanceUnitComponentProvider, ThemeChooserComponentProvider,
    ProfileRepositoryProvider, NotificationPermissionHelperComponentProvider, PaymentSheetSource,
    app.location2.LocationComponentProvider {

    /** The location component: LocationFragment takes its engine factory from it. */
    override val locationComponent get() = component.locationComponent()

    /** The payment sheets' view models. */
    override val callback: PaymentSheetCallback get() = component.paymentSheetCallback()

    /**
     * Set only by component.inject(this) in onCreate; reading any of these fields before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: AnalyticsSink
    lateinit var debugMetricsHelper: AppInitializer
    lateinit var errorTracker: ErrorTracker
    lateinit var rxJavaErrorHandler: RxErrorHandler
    lateinit var tokenRepository: TokenRepository
    lateinit var userLanguageSynchronizer: LanguageSyncController
    lateinit var notificationTokenSyncController: NotificationTokenSyncController
    lateinit var lifecycleBasedEventsLauncher: ActivityLifecycleCallbacks
    lateinit var geolocationRepository: app.location2.LocationRepository
    lateinit var mapboxSetup: app.service.di.MapboxSetup
    lateinit var qrCheckoutModule: checkout.qr.HubQrCheckout
    lateinit var qrVehicleScanModule: vehiclescan.VehicleQrScan
    lateinit var themeChooserRepository: themechooser.ThemeChooserRepository

    /**
     * Both are assigned in onCreate, core first, since the app component is built from it.
     */
    override lateinit var coreComponent: CoreComponent
    override lateinit var component: AppComponent

    /** The distance unit and theme choices of the settings screen, each in its own DataStore. */
    override val distanceUnitComponent: DistanceUnitComponent by lazy { CacheComponent.builder().create(this) }
    /**
     * Built on the first getThemeChooserComponent call and reused after that.
     */
    private val themeChoices by lazy { ThemeChooserComponentBuilder.create(this) }
    override fun getThemeChooserComponent(): ThemeChooserComponent = themeChoices

    /**
     * Holds the latest configuration and replays it to each new subscriber, so consumers in the
     * core component get the current one even when they subscribe late.
     */
    private val configurations = BehaviorSubject.create<Configuration>()

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so code that reads this application context during startup
        // finds it.
        appcontext.applicationContext = this
        // Seeds the stream before the core component receives it, so its first subscribers never
        // wait for a configuration change.
        configurations.onNext(resources.configuration)
        // The channel QuavedorMessagingService posts on: Android 8 and later drop notifications of a channel never created.
        getSystemService(android.app.NotificationManager::class.java).createNotificationChannel(app.di2.NotificationChannelFactory.createChannel(
            "general", getString(R.string.notification_channel_general), android.app.NotificationManager.IMPORTANCE_DEFAULT))
        // The trackers register through androidx.startup's provider (manifest); where it has already run these are no-ops.
        listOf(com.quavedor.analytics.firebase.InitProvider::class.java, com.quavedor.analytics.onesignal.InitProvider::class.java,
            com.quavedor.bugfender.InitProvider::class.java).forEach { androidx.startup.AppInitializer.getInstance(this).initializeComponent(it) }
        // the Swiss plate renderers register the same way, and plates take their kind from the flavour's vehicle types.
        listOf(com.quavedor.licenseplate.ch.moped.InitProvider::class.java, com.quavedor.licenseplate.ch.motorcycle.InitProvider::class.java)
            .forEach { androidx.startup.AppInitializer.getInstance(this).initializeComponent(it) }
        // The Play Store review (the rate-the-app prompt's dialog; without it no review dialog is found) and the
        // customer-service chat (which registers with ClientRegistry) start the same way.
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(com.quavedor.appreview.playstore.PlayStoreInitializer::class.java)
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(com.quavedor.chat.controller.intercom.InitProvider::class.java)
        // Assigned before the core component is built; the function reference maps vehicle types
        // through the brand flavour config.
        app.di.network.SystemIdMatcher.matcher = app.service.di.BrandFlavorConfig::mapVehicleType
        // sessionEndScreen and appLocation are declared below, but property initializers run in
        // the constructor, so both are set by the time onCreate runs. appLocation and the
        // clearables lambda read component only when invoked, which is why they can be handed over
        // before component is assigned.
        coreComponent = CoreComponent.createFactory().create(
            application = this,
            // Blanked keys stay blank; only the base URL is a setting of this machine.
            apiConfig = ApiConfig(getString(R.string.api_base_url), EmptyStrings.emptyString, EmptyStrings.emptyString, EmptyStrings.emptyString),
            // The trackers are those the startup initializers registered (Firebase, OneSignal, Bugfender; their keys are
            // blank); the flavour's user transformers are kept for those only, since no Sentry tracker is in the tree.
            analyticsSetup = AnalyticsSetup(hashMapOf(), { apiCodes ->
                val registered = TrackerRegistry.getTrackerTypes().map { it.type }
                // Runs when the core component asks for it and keeps only providers whose key is a
                // tracker type already in TrackerRegistry; with an empty registry it keeps
                // nothing.
                FlavorConfigProvider.getFlavorConfig().getMergedProviders(apiCodes).filterKeys { it in registered }
            }, emptyMap(), isFromIxsafenProcess = false),
            // The app's factories (app/di2/TypeAdapterFactoriesFactory), and instants as ISO-8601 strings, which they
            // do not cover.
            typeAdapterFactories = lazy {
                // Evaluated lazily, on first use of the factory list; the Instant adapter is
                // wrapped in nullSafe so JSON nulls read as null instead of reaching
                // Instant.parse.
                TypeAdapterFactoriesFactory.provideTypeAdapterFactories(this) +
                    TypeAdapters.newFactory(TypeToken.get(Instant::class.java), InstantTypeAdapter().nullSafe())
            },
            dependencies = sessionEndScreen,
            eventConfig = UserAgentProvider(this),
            eventSink = appLocation,
            // What sign-out empties: the cached profile (ProfileRepository is the one Clearable).
            clearables = { listOf(component.profileRepository()) },
            configurationStream = configurations,
        )
        // The component must exist before inject, and inject must come before every use of the
        // lateinit fields that follow.
        component = AppComponent.create(coreComponent)
        component.inject(this)
        // The parking photo asked for after a rental (altelio): its component needs the core and the S3 upload components.
        AlteLioModule.get().initialize(coreComponent, component.parkingPhotoUploadComponent())
        // The error tracker's DSN is a blanked key, so the tracker is not initialized here.
        RxJavaPlugins.setErrorHandler(rxJavaErrorHandler)
        debugMetricsHelper.onCreate(this)
        // The user id the token repository holds at startup becomes the initial analytics id.
        analytics.setUserId(UserIdSource.Init(tokenRepository.userId))
        userLanguageSynchronizer.observeLanguageChanges()
        // Only lifecycle events after this registration reach the launcher; activities created
        // earlier are not reported after the fact.
        registerActivityLifecycleCallbacks(lifecycleBasedEventsLauncher)
        notificationTokenSyncController.initialize()
    }

    /**
     * Injects the notification permission fragment through the app's injector, which needs
     * component, so this works only after onCreate.
     */
    override val permissionRequester = object : PermissionRequester {
        override fun inject(fragment: NotificationPermissionHelper) = androidInjector().inject(fragment)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pushes each new configuration into the stream the core component was built with.
        configurations.onNext(newConfig)
    }

    /**
     * Dagger's Android injection looks up activity and fragment injectors here; all of them come
     * from the app component.
     */
    override fun androidInjector(): AndroidInjector<Any> = component.androidInjector()

    override fun createViewModelFactory() = component.viewModelFactory()

    override fun getProfileRepository(): ProfileRepository = component.profileRepository()

    /**
     * A forced sign-out posts the session-end messages here: the sign-in screen opens with them in its dialog
     * (in a new task, as it is started from the application).
     */
    private val sessionEndScreen = object : MessagePairCallback {
        override fun onMessagePair(pair: Pair<MessageConstructable, MessageConstructable>) {
            Timber.w("Session ended: %s", pair)
            // The anonymous ContextWrapper adds FLAG_ACTIVITY_NEW_TASK to whatever intent
            // LoginActivity.launch starts; Android throws when an activity is started from a
            // non-activity context without that flag.
            LoginActivity.launch(object : ContextWrapper(this@App) {
                override fun startActivity(intent: Intent) = super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, pair)
        }
    }

    /** The app's location (app/location2), read for each request's Geo-Position header; none is sent while it is unknown. */
    private val appLocation = object : EventSink {
        // Looked up through component on every call rather than cached, so each request gets the
        // repository's latest location.
        override fun getLocation(): Location? = component.locationRepository().currentLocation
    }
}
