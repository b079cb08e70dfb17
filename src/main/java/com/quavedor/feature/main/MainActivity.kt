/*
 * Hosts the app's main screen: a navigation drawer whose menu and header change with sign-in
 * state, plus handling for incoming deep links that start or end rentals, confirm emails, reset
 * passwords or make reservations. Links are parsed in handleIntent at creation and on every new
 * intent, then routed to the presenter or the nav controller. The presenter answers through three
 * Rx streams (reservation status, external rental state, checkout state), which are observed on
 * the main thread and turned into progress dialogs, rental dialogs, confirmation prompts or error
 * UI. All subscriptions share one CompositeDisposable, which is disposed in onDestroy.
 */
package com.quavedor.feature.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.navigation.findNavController
import app.activity.ReservationState
import app.activity.SoundEffectPlayer
import logging.logError
import app.profile.InvoiceNotifier
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.ErrorHandler
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.data.subscription.model.Subscription
import com.quavedor.feature.main.ExternalRentalHandler.State.Idle.ReservationQrMissMatch
import com.quavedor.feature.main.ExternalRentalHandler.State.Idle.ShowRetryDialog
import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalUserInputCollector
import com.quavedor.feature.slidedeck.SlideDeckActivity
import com.quavedor.feature.trips.LaunchableScreens
import com.quavedor.offer.OffersNavigator
import com.quavedor.offer.creditpacks.CreditPacksNavigator
import com.quavedor.subscription.SubscriptionActivity
import com.google.android.material.navigation.NavigationView
import activity.InjectedMviActivity
import dialog.OkWithCancelDialog
import dialog.ProgressDialog
import dialog.showIfNotShown
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import app.notifications.NotificationPermissionHelper
import app.di.booking.RentalSystemRepository
import app.account.header.AccountView
import app.account.header.LoadingView
import app.account.header.LoggedInHeaderViewHolder
import app.account.header.PelneVelMenuHandler
import app.map.di.RentalDialogFragment
import app.map.di.NewSystemDialogListener
import app.service.di.FlavorConfig
import app.service.di.MenuItemHandler
import app.extensions.Optional
import app.extensions.TripleTapDetector
import app.extensions.setEdgeToEdge
import app.extensions.filterNonNullValues
import app.configuration.ConfigurationRepository
import inappupdate.InAppUpdaterFactory
import timber.log.Timber
import app.binding2.MainActivityBinding
import app.feedback.ActivityHelper
import app.di.NavigationDirections
import app.di.R
import app.analytics.AnalyticsSink

class MainActivity : InjectedMviActivity<AccountView, MainPresenter>(), AccountView,
        NavigationView.OnNavigationItemSelectedListener, NewSystemDialogListener, ErrorHandler,
        LoadingView, OkWithCancelDialog.OkWithCancelDialogListener {

    /**
     * Given the menu item and this activity in onNavigationItemSelected for ids not matched there;
     * it is asked before navigationHandler.
     */
    @Inject
    lateinit var paymentFlavourMenuHandler: PelneVelMenuHandler

    @Inject
    lateinit var walletStarter: InvoiceNotifier

    @Inject
    lateinit var startRentalUserInputCollector: StartRentalUserInputCollector

    @Inject
    lateinit var systemsController: RentalSystemRepository

    /**
     * Optional last-resort handler for drawer items. It is set from outside through
     * setNavigationHandler and may be null, in which case unmatched items only show a toast.
     */
    private var navigationHandler: MenuItemHandler? = null

    @Inject
    lateinit var flavorConfig: FlavorConfig

    @Inject
    lateinit var soundEffectPlayer: SoundEffectPlayer

    /**
     * A Provider, so createPresenter gets an instance only when the MVI base class asks for one.
     */
    @Inject
    lateinit var mainActivityPresenter: Provider<MainPresenter>

    @Inject
    lateinit var analytics: AnalyticsSink

    @Inject
    lateinit var intentTypeFactory: DeepLinkParser

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    private var loggedInHeaderViewHolder: LoggedInHeaderViewHolder? = null

    /**
     * Null until the first setFreeRidesVisible call, so the first call always builds the drawer
     * even when the value is false.
     */
    private var signedIn: Boolean? = null

    private val activityHelper = ActivityHelper()

    /**
     * Inflated on first access, which is setContentView in onCreate; access is expected on the
     * main thread only, since no locking is used.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { MainActivityBinding.inflate(layoutInflater) }

    /**
     * Holds every Rx subscription this activity makes, so one dispose call in onDestroy ends them
     * all.
     */
    private val compositeDisposable = CompositeDisposable()

    // Hidden gesture on the navigation header logo that triggers a test crash
    private val touchHandler = object : TripleTapDetector() {
        override fun onTripleTap() {
            throw RuntimeException("This is a test crash.  ")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the splash screen can take over the window while the
        // activity starts.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val activity1 = this
        // The root view set by setContentView is the first child of the content frame;
        // requireNotNull fails fast if that frame is missing or empty.
        val contentChild = requireNotNull((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0))
        contentChild.setEdgeToEdge()

        binding.content.navigationView.setNavigationItemSelectedListener(activity1)

        binding.content.poweredByPanel.visibility = if (flavorConfig.hidePoweredByPanel()) View.GONE else View.VISIBLE

        // Deep links that launch the activity are handled here; links arriving while it already
        // runs come through onNewIntent instead.
        handleIntent(intent)

        observeReservationStarts()
        observeExternalRentalState()
        observeErrors()

        // Clearing the tint list lets the drawer icons show their own colours instead of one
        // shared tint.
        binding.content.navigationView.itemIconTintList = null

        // The factory may return null, and then no update observer is attached to the lifecycle.
        InAppUpdaterFactory.create(this, configurationRepository.getConfigAvailableFlow())?.let { lifecycle.addObserver(it) }

        // Display the notification permission dialog but only when this activity first starts
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The helper fragment is added under a fixed tag and has no UI of its own here; the
            // savedInstanceState check keeps it from being added again after rotation.
            supportFragmentManager.beginTransaction().add(NotificationPermissionHelper.newInstance(), "tag:notification_permission_helper_fragment").commit()
        }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so no stream callback can reach views that are being
        // torn down.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun createPresenter(): MainPresenter = this.mainActivityPresenter.get()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Intents without a data URI are ignored. The scanner source falls back to "external_app" in
     * both cases: when the extras lack the key, through the getString default, and when there are
     * no extras at all, through the elvis.
     */
    private fun handleIntent(intent: Intent) {
        val data = intent.data ?: return
        val source = intent
            .extras
            ?.getString("key:qr_source", "external_app")
            ?: "external_app"
        // A null parse result means the URI matched no known link and nothing happens.
        when (val intentType = intentTypeFactory.parse(data)) {
            is DeepLinkResult.VehicleLink -> {
                analytics.trackNamedEvent("qr_start_rental", mapOf(
                        "qr_scanner_source" to source,
                        "qr_code_id" to intentType.vehicleId,
                        "qr_code_target" to "vehicle")
                )
                val launchContextBundle = intent.extras?.getBundle("key:launch_context")
                // A launch context is built only when both ids are present; for example, a bundle
                // with system_id but no fleet_id yields null, and the rental starts without a
                // system and fleet pair.
                val launchContext = launchContextBundle?.run {
                    val systemId = getString("system_id")
                    val fleetId = getString("fleet_id")
                    if (systemId != null && fleetId != null) Pair(systemId, fleetId) else null
                }
                startExternalRental(intentType.vehicleId, launchContext)
            }
            is DeepLinkResult.RentalLink -> {
                analytics.trackNamedEvent("qr_end_rental", mapOf(
                        "qr_scanner_source" to source,
                        "qr_code_id" to intentType.rentalId,
                        "qr_code_target" to "hub")
                )
                presenter.endRental(intentType.rentalId)
            }
            is DeepLinkResult.EmailConfirmationLink -> {
                navController().navigate(NavigationDirections.navigateToEmailConfirmation(intentType.token))
            }
            is DeepLinkResult.ReserveLink -> {
                // Null query values are dropped first. vehicle_id is then taken out of the map and
                // passed on its own, so the presenter gets the id plus the other parameters;
                // without vehicle_id the link is ignored.
                val queryMap = intentType.queryMap.filterNonNullValues().toMutableMap()
                Timber.d("Intent url query map: $queryMap")
                queryMap.remove("vehicle_id")?.let {
                    presenter.handleExternalReservation(it, queryMap)
                }
            }
            is DeepLinkResult.PasswordResetLink -> {
                navController().navigate(NavigationDirections.navigateToLogin(intentType.token))
            }
            null -> Unit
        }
    }

    /**
     * Both outcomes of an OkWithCancelDialog raised without a request code are passed to the
     * presenter as a boolean flag.
     */
    override fun onConfirm() = presenter.setFlag(true)

    override fun onDismissed() = presenter.setFlag(false)

    override fun onResume() {
        super.onResume()
        // Session refresh and timer are paired: one is started on every resume and the other
        // cancelled on every pause.
        presenter.refreshSession()
    }

    override fun onPause() {
        super.onPause()
        presenter.cancelTimer()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The Up button opens the drawer through setLoading(true) and consumes the event.
            setLoading(true)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each status first dismisses any shown progress dialog, so "reservation starting" is shown
     * only while the latest status is ReservationInProgress. showIfNotShown uses the fragment tag
     * to avoid stacking a second copy of the same dialog.
     */
    private fun observeReservationStarts() {
        compositeDisposable += presenter.getStatus().observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.logError(it, "Error while starting external reservation subscription")
                        },
                        onNext = { status ->
                            ProgressDialog.dismissFragment(supportFragmentManager)

                            when (status) {
                                ReservationState.ReservationInProgress -> ProgressDialog.createFromResources(null, R.string.activity__reservation_starting)
                                        .showIfNotShown(supportFragmentManager, ProgressDialog.TAG)

                                is ReservationState.ShowDialogContent -> {
                                    val dialog = RentalDialogFragment.newInstance(status.dialogContent)
                                    dialog.showIfNotShown(supportFragmentManager, "tag:first_external_reservation")
                                }
                                ReservationState.ReservationPrecheckDialogDismissed,
                                ReservationState.ReservationDone,
                                ReservationState.StartedReservationProcess -> {
                                    // no-op
                                }
                                is ReservationState.ReservationError -> {
                                    // Error UI is rendered only when handled() yields a value.
                                    status.throwable.handled()?.let { renderUiError(it) }
                                }
                            }
                        }
                )
    }

    /**
     * Idle can carry up to three independent payloads (error, wrong fleet, vehicle change), and
     * each is shown only when handled() returns a value. The request codes set here are the ones
     * onPositive switches on.
     */
    private fun observeExternalRentalState() {
        compositeDisposable += presenter.getRentalState().observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when (state) {
                        ExternalRentalHandler.State.InProgress -> {
                            // no-op
                        }
                        is ExternalRentalHandler.State.Idle -> {
                            state.error?.handled()?.let { renderUiError(it) }
                            state.wrongFleetWarning?.handled()?.let { wrongFleet ->
                                val dialog = OkWithCancelDialog.create(
                                        title = MessageConstructable.ResWithArgs(R.string.alert__invalid_fleet__title, listOf<Any>(wrongFleet.expectedFleetName)),
                                        message = MessageConstructable.ResWithArgs(R.string.alert__invalid_fleet__message, listOf<Any>(wrongFleet.expectedFleetName)),
                                        payload = wrongFleet,
                                        requestCode = 14424)
                                dialog.showIfNotShown(supportFragmentManager, "WRONG_FLEET_TAG")
                            }
                            state.changingVehicleWarning?.handled()?.let {
                                val okWithCancel: OkWithCancelDialog = OkWithCancelDialog.create(
                                        title = MessageConstructable.Res(R.string.alert__vehicle_change__title),
                                        message = MessageConstructable.Res(R.string.alert__vehicle_change__message),
                                        payload = it,
                                        requestCode = 14425)
                                okWithCancel.showIfNotShown(supportFragmentManager, "VEHICLE_CHANGE_TAG")
                            }
                        }
                    }
                }
    }

    /**
     * Positive answers to the two rental prompts retry startRental with the setup saved in the
     * dialog payload. The wrong-fleet prompt retries with the expected system and fleet ids and
     * keeps the original skip flag. The vehicle-change prompt keeps the original map context and
     * forces the QR mismatch skip to true. Any other request code throws IllegalStateException.
     */
    override fun onPositive(request: Int, data: Parcelable?) {
        when(request) {
            14424 -> {
                val wrongFleet = data as ShowRetryDialog
                presenter.startRental(wrongFleet.previousRentalStartSetup.vehicleIdentifier, wrongFleet.previousRentalStartSetup.userInput, Pair(wrongFleet.expectedSystemId, wrongFleet.expectedFleetId), wrongFleet.previousRentalStartSetup.skipQrMissMatchError)
            }
            14425 -> {
                val changingVehicle = data as ReservationQrMissMatch
                presenter.startRental(changingVehicle.previousRentalStartSetup.vehicleIdentifier, changingVehicle.previousRentalStartSetup.userInput, changingVehicle.previousRentalStartSetup.rentalMapContext, true)
            }
            else -> error("Unknown ok click request code $request")
        }
    }

    /**
     * Only the Error checkout state has a visible effect; InProgress and Idle are ignored.
     */
    private fun observeErrors() {
        compositeDisposable += presenter.getCheckoutState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state: ExternalCheckoutHandler.CheckoutState ->
                    when (state) {
                        ExternalCheckoutHandler.CheckoutState.InProgress, ExternalCheckoutHandler.CheckoutState.Idle -> {
                        }
                        is ExternalCheckoutHandler.CheckoutState.Error -> {
                            renderUiError(state.throwable)
                        }
                    }
                }
    }

    /**
     * The lambda given to the collector resolves the closest system id. filter drops empty
     * Optionals, so the timeout counts only until a real system appears. A timeout error becomes
     * None, and blockingFirst also returns None if the stream completes empty, so the lambda
     * yields either an id or null and never throws from these paths.
     */
    private fun startExternalRental(qrCode: String, systemAndFleetId: Pair<String, String>?) {
        compositeDisposable += startRentalUserInputCollector.collectUserInput(this, true) {
            // Waits up to 10 seconds for a detected system, falling back to none
            systemsController.observeClosestSystem()
                    .filter { it.getOrNull() != null }
                    .timeout(10, TimeUnit.SECONDS)
                    .onErrorReturnItem(Optional.None)
                    .blockingFirst(Optional.None)
                    .getOrNull()?.id
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.logError(it, "Error while starting external rental")
                            renderUiError(it)
                        },
                        onSuccess = { userInput ->
                            presenter.startRental(CheckInIdentifier.QrCodeIdentifier(qrCode), userInput, systemAndFleetId)
                        }
                )
    }

    /**
     * Menu and header are cleared before inflating so that switching state never stacks two menus
     * or two headers. Only the signed-in branch keeps a header view holder; setting it to null
     * when signed out turns showProfile and showSubscription into no-ops.
     */
    private fun setNavigationHeaderSigned(signedIn: Boolean) {
        this.signedIn = signedIn

        binding.content.navigationView.menu.clear()
        clearNavigationHeader()
        if (signedIn) {
            binding.content.navigationView.inflateMenu(R.menu.navigation_view_signed)

            val headerSigned = binding.content.navigationView.inflateHeaderView(R.layout.signed_navigation_header)
            this@MainActivity.loggedInHeaderViewHolder = LoggedInHeaderViewHolder(headerSigned)
            binding.content.logoImage.visibility = View.VISIBLE
            binding.content.logoImage.setOnTouchListener { _, event -> touchHandler.onTouchEvent(event) }
        } else {
            binding.content.navigationView.inflateMenu(R.menu.navigation_view_unsigned)

            binding.content.navigationView
                .inflateHeaderView(R.layout.unsigned_navigation_header)
                .findViewById<ImageView>(R.id.logoImageLoggedOut)
                .setOnTouchListener { _, event -> touchHandler.onTouchEvent(event) }

            binding.content.logoImage.visibility = View.GONE

            loggedInHeaderViewHolder = null
        }
    }

    /**
     * The wallet item's action view acts as a loading indicator; nothing happens if the current
     * menu has no such item or it has no action view.
     */
    override fun setFreeRidesLoading(isLoading: Boolean) {
        binding.content.navigationView
                .menu
                .findItem(R.id.activity_wallet)
                ?.actionView
                ?.visibility = if (isLoading) View.VISIBLE else View.GONE

    }

    /**
     * Rebuilds the drawer only on the first call or when the state changes. For example, with
     * signedIn already true, setFreeRidesVisible(true) does nothing, while false rebuilds the
     * signed-out drawer.
     */
    override fun setFreeRidesVisible(isVisible: Boolean) {
        if (signedIn == null || signedIn != isVisible) {
            setNavigationHeaderSigned(isVisible)
        }
    }

    override fun showProfile(userProfile: UserProfile) {
        loggedInHeaderViewHolder?.run {
            nameText.text = userProfile.fullName

            // The non-null assertion relies on the check just above; the credit text opens credit
            // packs when tapped.
            if (userProfile.credit != null) {
                freeRidesText.visibility = View.VISIBLE
                freeRidesText.text = resources.getString(R.string.menu__credit, userProfile.credit!!.description)
                freeRidesText.setOnClickListener { CreditPacksNavigator.launch(this@MainActivity) }
            } else {
                freeRidesText.visibility = View.GONE
            }

        }
    }

    override fun showSubscription(subscription: Subscription?) {
        loggedInHeaderViewHolder?.subscriptionNameText?.run {
            if (subscription == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = subscription.title
            }
        }

        // Expects the current menu to contain the subscriptions item; it is shown only when a
        // subscription exists.
        binding.content.navigationView.menu.findItem(R.id.activity_subscriptions).isVisible = subscription != null
    }

    fun setNavigationHandler(navigationHandler: MenuItemHandler?) {
        this.navigationHandler = navigationHandler
    }

    /**
     * Known ids go to nav destinations or other activities. Anything else is offered first to the
     * payment flavour handler, then to navigationHandler, and shows a toast if neither takes it.
     * The drawer is closed in every case, and false is returned, so NavigationView does not mark
     * the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var handled = true

        when(item.itemId) {
            R.id.activity_log_in -> navController().navigate(NavigationDirections.Companion.navigateToLogin())
            R.id.activity_settings -> navController().navigate(NavigationDirections.navigateToSettings())
            R.id.activity_your_trips -> navController().navigate(NavigationDirections.navigateToTrips(LaunchableScreens.Trips))
            R.id.activity_register -> navController().navigate(NavigationDirections.navigateToRegister())
            R.id.activity_welcome_screen -> SlideDeckActivity.launchHowItWorks(this)
            R.id.activity_help -> navController().navigate(NavigationDirections.navigateToHelp())
            R.id.activity_offers -> OffersNavigator.open(this)
            R.id.activity_subscriptions -> SubscriptionActivity.start(this, SubscriptionActivity.Screen.List)
            R.id.activity_wallet -> {
                walletStarter.dismiss(this)
            }
            R.id.activity_redeem_code -> {
                walletStarter.initialize(this)
            }
            else -> {
                handled = if (paymentFlavourMenuHandler.handleMenuItem(item, this)) {
                    true
                } else {
                    val navigationHandler = this.navigationHandler
                    navigationHandler != null && navigationHandler.handleMenuItem(this, item)
                }
                if (!handled) {
                    Toast.makeText(this, "Not yet implemented", Toast.LENGTH_SHORT).show()
                }
            }
        }
        setLoading(false)
        return false
    }

    /**
     * Despite its name, this opens the drawer for true and closes it for false;
     * onOptionsItemSelected and onNavigationItemSelected use it that way.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) binding.drawerLayout.openDrawer(GravityCompat.START) else binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun showError() {
        // Errors reported through this view send the user to onboarding rather than showing a
        // message.
        SlideDeckActivity.launchOnboarding(this)
    }

    /**
     * Resolves the controller of the nav host fragment each time it is called, so it needs the
     * content view already set.
     */
    private fun navController() = findNavController(R.id.navHostFragment)

    /**
     * Removes only the first header view; setNavigationHeaderSigned adds one header per call, and
     * this removal comes before that.
     */
    private fun clearNavigationHeader() {
        val child = binding.content.navigationView.getHeaderView(0)
        if (child != null) {
            binding.content.navigationView.removeHeaderView(child)
        }
    }

    companion object {
        /**
         * Launcher action and category make the intent match how the system starts the app from
         * the home screen.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            return intent
        }
    }
}
