/*
 * A headless fragment that follows the session's logged-in stream. On each change to logged in it
 * checks POST_NOTIFICATIONS. The granted and rationale cases are only logged; otherwise the system
 * request is launched. The result is logged, and a denial shows a snackbar with a settings action,
 * anchored on the parent fragment's view or the activity's content root. Injection in onAttach
 * must come before onCreate, because onCreate subscribes to the repository.
 */
package app.notifications

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.toLiveData
import app.di.StringResources
import app.extensions.hasPermission
import app.extensions.openNotificationSettings
import app.extensions.showSnackbar
import logging.AppLogger
import auth2.UserSessionState
import logging.Logger
import io.reactivex.BackpressureStrategy
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection

/**
 * Requests POST_NOTIFICATIONS each time the session changes to logged in.
 */
class NotificationPermissionHelper: Fragment() {

    /**
     * Set by injection in onAttach. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userSessionStateRepository: UserSessionState

    /**
     * Registered in a property initializer because registration must happen before the fragment is
     * created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    /**
     * Injects before super.onAttach so that the lateinit repository is set before onCreate reads
     * it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a change of the logged-in state to true triggers the permission check
        var wasLoggedIn = false
        // wasLoggedIn starts false, so a first true value triggers a check. Repeated true values
        // do not, and logging out and back in triggers it again.
        userSessionStateRepository
            .loggedInStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .observe(this) { loggedIn ->
                if (wasLoggedIn != loggedIn) {
                    // wasLoggedIn is a local of onCreate. A recreated fragment therefore starts at
                    // false again and checks once more if the session is already logged in.
                    if (loggedIn) checkPermission()
                }
                // The LiveData is observed with this fragment as owner, so the stream is followed
                // only while the fragment is started. On restart the newest value arrives and is
                // compared with wasLoggedIn as usual.
                wasLoggedIn = loggedIn
            }
    }

    private fun checkPermission() {
        // Throws if the fragment is detached. This is only reached from the observer, which runs
        // while the fragment is started.
        val context = requireContext()

        // The order matters. Granted is checked first, so the rationale flag is never asked about
        // for a permission the app already holds.
        when {
            context.hasPermission(android.Manifest.permission.POST_NOTIFICATIONS) -> {
                AppLogger.info(Logger.TagFactory.notifications, "Notification permission is already granted")
            }
            // In this case nothing is requested and no rationale UI is shown. The state is only
            // logged.
            shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS) -> {
                AppLogger.info(Logger.TagFactory.notifications, "Notification permission not granted: should show rationale")
            }
            else -> {
                AppLogger.info(Logger.TagFactory.notifications, "Notification permission not granted: requesting permission")
                // Directly ask for the permission
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Gets the user's answer from the system dialog. A request the system refuses without asking,
     * for example after repeated denials, also arrives here as false.
     */
    private fun onPermissionResult(hasPermission: Boolean) {
        if (hasPermission) {
            AppLogger.info(Logger.TagFactory.notifications, "Notifications permission granted")
        } else {
            AppLogger.warning(Logger.TagFactory.notifications, "Notifications permission denied")

            // Without an anchor view the denial is only logged.
            val target = findSnackbarAnchor() ?: return
            showDeniedSnackbar(target)
        }
    }

    /**
     * Prefers the parent fragment's view. Otherwise it uses the first child of the activity
     * content. Returns null when detached or the content is empty.
     */
    private fun findSnackbarAnchor(): View? {
        parentFragment?.view?.let { return it }

        val activity = this.activity ?: return null
        val rawContent = activity.findViewById<View>(android.R.id.content)
        // android.R.id.content is the activity's content frame. Its first child is the root the
        // activity set as its content view.
        val rootView = (rawContent as? ViewGroup)?.getChildAt(0) ?: return null
        return rootView
    }

    private fun showDeniedSnackbar(target: View) {
        // Uses a custom duration of 4500 ms, longer than the standard lengths, to leave time to
        // reach the action.
        target.showSnackbar(
            StringResources.warning__no_notification_permission,
            duration = 4500
        ) {
            // No line limit, so the whole warning shows however long its translation is.
            setTextMaxLines(Int.MAX_VALUE)
            // Tapping the action also dismisses this snackbar before the settings open.
            setAction(StringResources.action__settings) {
                openAppSettings(target, it)
            }
        }
    }

    /**
     * "anchor" hosts the error snackbar, and "it" is the clicked action view whose context opens
     * settings.
     */
    private fun openAppSettings(anchor: View, it: View) {
        // If no activity can handle the settings intent, this shows an error instead of crashing.
        try {
            it.context.openNotificationSettings()
        } catch (e: ActivityNotFoundException) {
            anchor.showSnackbar(
                StringResources.error__couldnt_open_app_settings,
                Snackbar.LENGTH_LONG
            )
        }
    }

    /**
     * A named companion. newInstance takes no arguments, because the fragment reads nothing from a
     * bundle.
     */
    companion object NotificationPermissionFragmentFactory {
        fun newInstance() = NotificationPermissionHelper()
    }
}
