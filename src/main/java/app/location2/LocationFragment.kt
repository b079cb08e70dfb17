package app.location2

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.extensions.hasPermission
import app.extensions.openAppSettings
import app.extensions.showSnackbar
import com.google.android.material.snackbar.Snackbar
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import javax.inject.Inject
import logging.Logger
import logging.logDebug

/**
 * Fragment responsible for requesting Location permission from user and then telling the system to
 * listen for location updates.
 */
class LocationFragment : Fragment() {

    companion object {
        private const val LOCATION_SERVICES_REQUIRED_KEY = "key:location_services_required"

        fun newInstance(servicesRequired: Boolean): LocationFragment {
            return LocationFragment().apply {
                arguments = bundleOf(
                    LOCATION_SERVICES_REQUIRED_KEY to servicesRequired,
                )
            }
        }
    }

    /**
     * Set in onAttach before super.onAttach, so it is ready before onCreate first reads the lazy
     * engine.
     */
    @Inject
    internal lateinit var locationServiceEngineFactory: LocationEngineFactory

    /**
     * Lazy because both requireActivity and the injected factory exist only after attach. A false
     * isWorking from the engine clears settingsSatisfied.
     */
    private val engine by lazy {
        locationServiceEngineFactory.startUpdates(activity = requireActivity(), findLocationListener()::locationUpdate) { isWorking ->
            if (isWorking.not()) handleSettingsResult(isSatisfied = false)
        }
    }

    private val isLocationServicesRequired by lazy {
        requireArguments().getBoolean(LOCATION_SERVICES_REQUIRED_KEY)
    }

    private var settingsSatisfied = false

    /**
     * Both launchers are registered while the fragment is being constructed, because
     * activity-result launchers must be registered before the fragment is created.
     */
    private val settingsLauncher = registerForActivityResult(StartIntentSenderForResult()) { result ->
        handleSettingsResult(result.resultCode == Activity.RESULT_OK)
    }

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        // Only the grant of the fine location permission decides the outcome
        if (results[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
            requestLocationSettings()
        } else {
            showPermissionDeniedSnackbar()
        }
    }

    /**
     * True only after a granted fine permission and a settings check or resolution that reported
     * success. An engine failure or a declined resolution sets it back to false.
     */
    val isLocationAvailable get() = hasFineLocationPermission && settingsSatisfied

    private val hasFineLocationPermission get() = requireContext().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

    private fun findAnchorView(): View? {
        // Prefers the parent fragment's view, then the first child of the activity content. When
        // neither exists, no snackbar is shown.
        return parentFragment?.view ?: (activity?.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
    }

    override fun onAttach(context: Context) {
        // Injection must come first, because the lazy engine reads the factory.
        context.locationComponent.bind(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of engine starts the updates and ties the engine to this fragment's
        // lifecycle.
        lifecycle.addObserver(engine)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the permission and settings are checked again after returning
        // from app settings or the resolution screen.
        checkPermissionAndRequest()
    }

    /**
     * Ensures the fine location permission has been granted and then proceeds to ensuring the
     * required settings have been configured
     */
    fun checkPermissionAndRequest() {
        if (hasFineLocationPermission) requestLocationSettings()
        else permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * Requests a check of the latest location settings using the engine.
     *
     * The possible results and their corresponding actions are:
     *   - SuccessResult: proceed to handleSettingsResult(true)
     *   - ResolvableResult: request the required changes using settingsLauncher
     *   - UnresolvableResult: the error is logged
     */
    private fun requestLocationSettings() {
        engine.checkLocationSettings(isLocationServicesRequired) {
            when (it) {
                is LocationSettingsResult.Resolvable -> {
                    // The user's answer comes back through settingsLauncher, and only RESULT_OK
                    // counts as satisfied.
                    settingsLauncher.launch(IntentSenderRequest.Builder(it.resolvableApiException.resolution).build())
                }

                is LocationSettingsResult.Unresolvable -> {
                    // settingsSatisfied keeps its previous value here.
                    Logger.e(it.exception, "Location services: settings change unavailable")
                }

                LocationSettingsResult.Success -> {
                    handleSettingsResult(isSatisfied = true)
                }
            }
        }
    }

    /** Shows a snackbar warning that the location permission has been denied, with an action to open the app settings */
    private fun showPermissionDeniedSnackbar() {
        findAnchorView()?.let { anchorView ->
            anchorView.showSnackbar(LocationStrings.warning__no_fine_location_permission, Snackbar.LENGTH_LONG) {
                setAction(LocationStrings.action__settings) {
                    // Opening the app settings can fail when no activity handles the request
                    try {
                        requireContext().openAppSettings()
                    } catch (e: ActivityNotFoundException) {
                        findAnchorView()?.showSnackbar(LocationStrings.error__couldnt_open_app_settings, Snackbar.LENGTH_LONG)
                    }
                }
            }
        }
    }

    /**
     * Stores whether the location settings are satisfied.
     *
     * @param isSatisfied the overall result from settings. If it is false then the settings
     *  either weren't able to be resolved or the user chose to continue without updating those settings
     */
    private fun handleSettingsResult(isSatisfied: Boolean) {
        Logger.logDebug("Location services settings result - satisfied: $isSatisfied")
        // This is the only place settingsSatisfied changes.
        settingsSatisfied = isSatisfied
    }

    /**
     * Finds the parent interface which is interested in listening for location updates.
     *
     * First checks for a Fragment parent if there are nested fragments and then looks to the
     * Activity for the interface
     */
    private fun findLocationListener(): LocationFragmentListener {
        // The host must implement LocationFragmentListener, otherwise this cast throws.
        return (parentFragment ?: activity) as LocationFragmentListener
    }
}
