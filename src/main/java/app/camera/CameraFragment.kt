/*
 * Runs a headless fragment that takes a photo into a file under the app cache and hands its
 * content Uri to the host. The host calls openCamera with a file name. When
 * shouldRequestCameraPermission says so, the name is parked in pendingFileName, and the permission
 * launcher either re-enters openCamera on grant or shows a dialog whose positive button opens the
 * app settings. openCamera then builds the file, wraps it in a FileProvider Uri and starts the
 * capture activity. cameraLauncher reports that Uri to the parent fragment or activity on success,
 * and deletes the file on cancel. cameraFile and cameraFileUri are saved and restored across
 * recreation so that result can still be delivered.
 */
package app.camera

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dialog.OkWithCancelDialog
import dialog.OkWithCancelDialog.OkWithCancelDialogListener
import dialog.replace
import app.extensions.hasPermission
import app.extensions.hasRequestedPermission
import app.extensions.openAppSettings
import app.extensions.showSnackbar
import logging.Logger
import java.io.File
import java.io.IOException

/**
 * Headless fragment (bez UI) pro správu kamery a galerie.
 */
class CameraFragment : Fragment(), OkWithCancelDialogListener {

    companion object factory {
        const val KEY__REQUEST_CAMERA_CODE = "key:request_camera_code"
        const val KEY__REQUEST_GALLERY_CODE = "key:request_gallery_code"

        const val DIRECTORY__IMAGES = "camera_temp_images"

        /**
         * Stores both request codes in the arguments, e.g. the defaults 901 and 902. The fragment
         * reads them back lazily, so an instance built without this factory fails in
         * requireArguments when they are first used.
         */
        fun newInstance(
            requestCameraCode: Int = 901,
            requestGalleryCode: Int = 902
        ): CameraFragment {
            return CameraFragment().apply {
                arguments = bundleOf(
                    KEY__REQUEST_CAMERA_CODE to requestCameraCode,
                    KEY__REQUEST_GALLERY_CODE to requestGalleryCode
                )
            }
        }

        /**
         * Deletes the shared temp image folder with everything in it, and returns false when some
         * entry could not be removed. A later openCamera still works because tempImageDir
         * recreates the folder.
         */
        fun clearCache(context: Context): Boolean {
            Logger.debug("Clearing camera cache")
            val imagesDir = File(context.cacheDir, DIRECTORY__IMAGES)
            return imagesDir.deleteRecursively()
        }
    }

    /**
     * Lazy because property initializers run inside the constructor, before newInstance assigns
     * the arguments.
     */
    private val requestCameraCode by lazy { requireArguments().getInt(KEY__REQUEST_CAMERA_CODE) }
    private val requestGalleryCode by lazy { requireArguments().getInt(KEY__REQUEST_GALLERY_CODE) }

    // Preferované listenery: parentFragment, fallback: activity.

    private val cameraListener
        get() = (parentFragment ?: activity) as PhotoRequestCameraListener

    /**
     * Resolved again on each access, and the cast throws if the chosen host does not implement the
     * interface.
     */
    private val galleryListener
        get() = (parentFragment ?: activity) as PhotoRequestGalleryListener

    /**
     * Both are set together by openCamera or restored together in onCreate, and cameraLauncher
     * reads them when the capture returns.
     */
    private lateinit var cameraFile: File
    private lateinit var cameraFileUri: Uri

    // Klíče dynamické podle request code.

    private val cameraFileKey by lazy { "key:camera_file$requestCameraCode" }

    /**
     * Keys embed the camera request code, so 901 gives "key:camera_file_uri901".
     */
    private val cameraFileUriKey by lazy { "key:camera_file_uri$requestCameraCode" }

    /**
     * The directory is created on each use, so clearCache deleting it at any time is harmless.
     */
    private val tempImageDir: File
        get() = File(requireContext().cacheDir, DIRECTORY__IMAGES).also {
            it.mkdirs()
        }

    // Launcher pro požadavek oprávnění kamery (umožní pak otevřít kameru).

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->

        if (granted) {
            // Holds the name passed to the openCamera call that triggered this permission request.
            val fileName = pendingFileName

            if (fileName == null) {
                Logger.error("File name after permission request result is null")
            } else {
                // With the permission now held, shouldRequestCameraPermission returns false, so
                // this call goes straight to starting the capture.
                openCamera(fileName)
            }
        } else {
            // Denial shows the settings dialog, and onPositive handles its positive button.
            showPermissionError()
        }
    }

    // Launcher pro otevření kamery.

    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        when (result.resultCode) {
            // The capture app wrote into the file behind cameraFileUri, which was passed as
            // EXTRA_OUTPUT, so the listener gets that Uri rather than the result intent's data.
            Activity.RESULT_OK -> {
                cameraListener.onCameraImageResult(
                    requestCode = requestCameraCode,
                    uri = cameraFileUri
                )
            }
            // No photo was taken, so the file reserved for it is removed from the cache.
            Activity.RESULT_CANCELED -> {
                // Smazat soubor.
                cameraFile.delete()
            }
            else -> {
                // Any other result code leaves the file in place and only logs.
                Logger.debug("Photo request canceled by user, result code: ${result.resultCode}")
            }
        }
    }

    // Launcher pro otevření galerie.

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        val intent = result.data
        if (result.resultCode == Activity.RESULT_OK && intent != null) {
            intent.data?.let { uri ->
                galleryListener.onGalleryImageResult(
                    requestCode = requestGalleryCode,
                    uri = uri
                )
            } ?: error("Gallery intent returned RESULT_OK but Uri was null")
        } else {
            Logger.debug("Photo request canceled by user, result code: ${result.resultCode}")
        }
    }

    /**
     * Set just before a permission request and read back when its result arrives.
     */
    private var pendingFileName: String? = null

    /**
     * Je potřeba požádat o oprávnění kamery?
     */
    private fun shouldRequestCameraPermission(): Boolean {
        return !requireContext().hasPermission(Manifest.permission.CAMERA) &&
            requireContext().hasRequestedPermission(Manifest.permission.CAMERA)
    }

    /**
     * Zjistí anchor pro snackbar zprávy při chybách.
     *
     * Pokus o parentFragment.view, jinak default content z Activity)
     */
    private fun findAnchorView(): View? {
        // The parent fragment's view comes first, otherwise the first child of the activity's
        // content frame. If neither exists the result is null, and callers then show no snackbar.
        val parentView = parentFragment?.view
        if (parentView != null) return parentView

        // View to show snackbar on (fallback to default root content from Activity).
        return (activity?.findViewById<View>(android.R.id.content) as? ViewGroup)
            ?.getChildAt(0)
    }

    /**
     * Požádá o povolení kamery.
     */
    private fun requestCameraPermission(fileName: String) {
        // Must be stored before launching, because the launcher callback gets only the grant flag
        // and takes the file name from here.
        pendingFileName = fileName
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Ukázat chybnou hlášku ohledně potvrzení kamery.
     */
    private fun showPermissionError() {
        // The positive button carries the settings label and leads to onPositive.
        OkWithCancelDialog.createFromResources(
            title = R.string.alert__camera__permission_error__title,
            message = R.string.alert__camera__permission_error__message,
            positiveButton = R.string.menu__settings
        ).replace(
            fragmentManager = childFragmentManager,
            tag = "permissionErrorTag"
        )
    }

    //region Public API

    /**
     * Otevřít kameru pro fotografování.
     */
    fun openCamera(fileName: String) {
        // Nejprve požádat o kameru (jen pokud oprávnění chybí).

        if (shouldRequestCameraPermission()) {
            requestCameraPermission(fileName)
            // The permission callback resumes the flow, so nothing more happens in this call.
            return
        }

        // Připravit soubor a předat jeho Uri kameře.

        try {
            // tempImageDir makes sure the folder exists. The capture app then writes the image
            // into this file through the Uri.
            cameraFile = File(tempImageDir, fileName)
            // The authority is the package name, so it must match a FileProvider declared with
            // that authority whose paths cover the cache folder. Otherwise getUriForFile throws
            // IllegalArgumentException.
            cameraFileUri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName,
                cameraFile
            )

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri)
            }
            // If no app handles ACTION_IMAGE_CAPTURE, the ActivityNotFoundException thrown here is
            // reported through the second catch.
            cameraLauncher.launch(intent)
        }
        catch (e: IOException) {
            // The snackbar appears only if findAnchorView finds a view.
            findAnchorView()?.showSnackbar(
                stringRes = R.string.alert__camera__cant_create_new_file_camera__message,
                0
            )
        }
        catch (e: ActivityNotFoundException) {
            findAnchorView()?.showSnackbar(
                stringRes = R.string.alert__camera__cant_open_camera__message,
                0
            )
        }
    }

    //region Dialogs

    override fun onPositive(requestCode: Int, payload: Parcelable?) {
        // Ignores requestCode and payload, because showPermissionError is the only dialog this
        // fragment shows.
        requireContext().openAppSettings()
    }

    //endregion

    //endregion

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState wrote, so a capture result delivered after
            // recreation still finds the Uri and the file.
            savedInstanceState.getParcelable<Uri>(cameraFileUriKey)?.let { cameraFileUri = it }
            savedInstanceState.getSerializable(cameraFileKey)?.let { cameraFile = it as File }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved only when openCamera has set both. A fragment that never opened the camera saves
        // nothing, and onCreate then finds neither key.
        if (::cameraFile.isInitialized && ::cameraFileUri.isInitialized) {
            outState.putSerializable(cameraFileKey, cameraFile)
            outState.putParcelable(cameraFileUriKey, cameraFileUri)
        }
    }

    //endregion
}
