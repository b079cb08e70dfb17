/*
 * Reads a QR code, by camera or by typing, and opens the main activity with a link built from that
 * code. The handler, style override and launch context arrive as intent extras, written by the
 * companion's launch and read lazily. onCreate injects before super, applies the style, then takes
 * one of three paths. With no camera it shows an error and switches to manual-only entry. With the
 * camera permission already held it starts camera scanning, and otherwise the permission request
 * decides. Both the camera callback and the manual entry stream end in launchMainWithQrCode, which
 * finishes this screen.
 */
package com.quavedor.qr

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsSink
import app.extensions.getParcelableCompat
import app.extensions.hasPermission
import app.extensions.hideKeyboard
import app.extensions.openAppSettings
import app.extensions.requestFocusAndShowKeyboard
import app.extensions.requireExtras
import app.extensions.setEdgeToEdge
import app.extensions.showKeyboard
import app.qr.QrHowItWorksBottomSheet
import app.scan.ScanQrCodeBinding
import app.spans.EveryNthSpanWatcher
import com.journeyapps.barcodescanner.DecoratedBarcodeView.TorchListener
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import dialog.OkDialog
import dialog.OkWithCancelDialog
import dialog.replace
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlin.properties.Delegates

/**
 * The dialog listener lets the permission dialog's buttons reach onPositive and onNegative.
 */
class ScanQrCodeActivity : AppCompatActivity(), OkWithCancelDialog.OkWithCancelDialogListener {

    @Inject
    lateinit var analytics: AnalyticsSink

    /**
     * Holds the manual-entry stream and the delayed-keyboard timer, and is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * NONE skips synchronization, so this is meant to be touched only from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ScanQrCodeBinding.inflate(layoutInflater) }
    /**
     * The handler supplies the extractor used for camera detection and the link generator used on
     * every launch of the main screen.
     */
    private val qrHandler: QrHandler by lazy { intent.requireExtras().getParcelableCompat<QrHandler>("key:qr_handler") }
    private val qrStyleOverride: QrStyleOverride by lazy { intent.requireExtras().getParcelableCompat<QrStyleOverride>("key:qr_style_override") }
    /**
     * May be null and is forwarded unchanged to the main activity.
     */
    private val launchContext: Bundle? by lazy { intent.requireExtras().getBundle("key:launch_context") }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. A grant starts camera scanning, and a denial shows the settings dialog.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) startCameraScan() else showPermissionError()
    }

    /**
     * The observer runs on every assignment, even one that leaves the value unchanged, and
     * switches the scanner's torch to match.
     */
    private var torchEnable: Boolean by Delegates.observable(false) { _, _, torchEnabled ->
        if (torchEnabled) binding.barcodeScanner.setTorchOn() else binding.barcodeScanner.setTorchOff()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so analytics is ready for the tracking call below.
        ScanComponent.create(this).inject(this)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        analytics.trackPairEvent("qr_scanner_started")

        // Takes the first child of the content frame, which is the inflated root; requireNotNull
        // throws if it is absent.
        requireNotNull((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)).setEdgeToEdge()

        applyStyleOverride(qrStyleOverride)

        if (!hasFlash())
            binding.torch.visibility = View.GONE

        binding.exitButton.setOnClickListener { finish() }
        binding.howItWorksButton.setOnClickListener {
            QrHowItWorksBottomSheet.newInstance(
                    qrStyleOverride.howItWorksImage,
                    getString(qrStyleOverride.howItWorksTitle),
                    getString(qrStyleOverride.howItWorksMessage)
            ).replace(supportFragmentManager, "Tag:HowItWorksBottomSheetFragment")
        }

        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
            // With no camera at all, the error dialog appears and the screen switches straight to
            // manual-only entry.
            showCameraError().also { startScanning() }
        else if (hasCameraPermission())
            startCameraScan()
        else permissionLauncher.launch(Manifest.permission.CAMERA)

        with(binding) {
            backButton.setOnClickListener { hideManualEntry() }
            manualCodeButton.setOnClickListener { showManualEntry() }
            // Only Done actions are passed through, and each is mapped to Unit so it can merge
            // with button clicks.
            val enterKey = manualEntryEditText.editorActions { it == EditorInfo.IME_ACTION_DONE }.map { }
            val manualEntryAction = manualEntryContinueButton.clicks()
            // The field's text at the moment of Done or a click becomes the code, with source
            // manual_entry.
            disposables += Observable.merge(enterKey, manualEntryAction)
                    .map { manualEntryEditText.text }
                    .subscribe { launchMainWithQrCode("$it", "manual_entry") }
        }
    }

    /**
     * Disposing ends the manual-entry stream and any pending keyboard timer.
     */
    override fun onDestroy() = super.onDestroy().also {
        disposables.dispose()
        analytics.trackPairEvent("qr_scanner_finished")
    }

    override fun onPause() = super.onPause().also { binding.barcodeScanner.pause() }

    override fun onResume() = super.onResume().also { binding.barcodeScanner.resume() }

    /**
     * The settings button opens app settings and closes this screen, so a permission granted there
     * needs a fresh launch to take effect. The request code and payload are ignored.
     */
    override fun onPositive(requestCode: Int, payload: Parcelable?) {
        openAppSettings()
        finish()
    }

    /**
     * Cancelling the permission dialog falls back to manual-only entry.
     */
    override fun onNegative(requestCode: Int, payload: Parcelable?) {
        startScanning()
    }

    private fun applyStyleOverride(override: QrStyleOverride) = with(binding) {
        qrCodeFindTipImage.setImageResource(override.scanTipImage)
        qrManualFindCodeTipImage.setImageResource(override.manualEntryTipImage)

        // For example, with codeLength 8 and groupLength 4, minEms below is 8 + max(0, 2 - 1) = 9.
        manualEntryEditText.apply {
            inputType = override.inputType
            // Using += builds a new array with the length filter appended, so existing filters
            // stay in place.
            filters += InputFilter.LengthFilter(override.codeLength)
            addTextChangedListener(EveryNthSpanWatcher(override.groupLength))
            // Leaves room for the separators inserted between the groups
            minEms = override.codeLength + max(0, (override.codeLength / override.groupLength) - 1)
        }

        manualEntryContinueButton.setText(override.continueButtonText)
    }

    /**
     * The class name string must match the main activity, or startActivity throws
     * ActivityNotFoundException.
     */
    private fun launchMainWithQrCode(qrCodeId: String, source: String) {
        startActivity(Intent().apply {
            setClassName(this@ScanQrCodeActivity, "com.quavedor.feature.main.MainActivity")
            data = Uri.parse(qrHandler.qrLinkGenerator(qrCodeId))
            // CLEAR_TOP brings an existing main activity in the task forward and removes the
            // activities above it.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("key:qr_source", source)
            putExtra("key:launch_context", launchContext)
        })
        finish()
    }

    /**
     * Runs only once the camera can be used. It registers the detection callback and the torch
     * controls.
     */
    private fun startCameraScan() {
        observeScanResults()
        setupTorchControls()
    }

    private fun hasFlash() = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    private fun showCameraError() = OkDialog.factory.createFromResources(
            title = R.string.alert__camera__general_error__title,
            message = R.string.alert__camera__general_error__message
    ).replace(supportFragmentManager, "tag:camera_error")

    /**
     * A successfully extracted id opens the main screen with source camera.
     */
    private fun observeScanResults() = binding.barcodeScanner
            .setDetectionCallbacks(qrHandler.qrCodeIdExtractor) { qrCodeId -> launchMainWithQrCode(qrCodeId, "camera") }

    /**
     * Pausing the scanner keeps detections from firing behind the entry panel. Setting torchEnable
     * to false turns the torch off through the observable delegate.
     */
    private fun showManualEntry() = with(binding) {
        manualEntryPanel.visibility = View.VISIBLE
        controlPanel.visibility = View.GONE
        manualEntryEditText.requestFocusAndShowKeyboard()
        torchEnable = false
        barcodeScanner.pause()
        // A tap outside the panel closes it, and hideManualEntry clears this listener again.
        coordinatorLayout.setOnClickListener { hideManualEntry() }
    }

    private fun setupTorchControls() {
        binding.torchButton.setOnClickListener { torchEnable = !torchEnable }
        // The button image and label follow the torch state the scanner reports, not torchEnable.
        binding.barcodeScanner.setTorchListener(object : TorchListener {
            override fun onTorchOff() = with(binding) {
                torchButton.setImageResource(R.drawable.qr_torch_off)
                torchText.setText(R.string.qr_scanning_view__button__light__turn_on)
            }

            override fun onTorchOn() = with(binding) {
                torchButton.setImageResource(R.drawable.qr_torch_on)
                torchText.setText(R.string.qr_scanning_view__button__light__turn_off)
            }
        })
    }

    private fun hasCameraPermission() = hasPermission(Manifest.permission.CAMERA)

    // Manual-entry-only mode, used when the camera can't be used
    private fun startScanning() {
        // Reuses the normal manual-entry display first, so the changes below override what it set.
        showManualEntry()

        // Shows the keyboard again 100 ms later on the main thread. The timer sits in disposables,
        // so onDestroy cancels it.
        disposables += Single.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = { binding.manualEntryEditText.showKeyboard() })

        // This must run after showManualEntry. Setting the layout not clickable undoes the
        // tap-to-close listener, and hiding the back button leaves no way back to the camera view.
        with(binding) {
            backButton.visibility = View.INVISIBLE
            coordinatorLayout.isClickable = false
        }
    }

    private fun showPermissionError() = OkWithCancelDialog.createFromResources(
            title = R.string.alert__camera__permission_error__title,
            message = R.string.alert__camera__permission_error__message,
            positiveButton = R.string.menu__settings
    ).replace(supportFragmentManager, "permissionError")

    private fun hideManualEntry() = with(binding) {
        manualEntryPanel.visibility = View.GONE
        controlPanel.visibility = View.VISIBLE
        manualEntryEditText.hideKeyboard()
        // Resumes the detection that showManualEntry paused. The torch stays off until it is
        // toggled again.
        barcodeScanner.resume()
        coordinatorLayout.setOnClickListener(null)
    }

    companion object {

        /**
         * Writes the three values under the keys the lazy fields read back.
         */
        fun launch(
                context: Context,
                qrHandlerSetup: QrHandler,
                qrStyleOverride: QrStyleOverride,
                launchContext: Bundle?
        ) = context.startActivity(Intent(context, ScanQrCodeActivity::class.java).apply {
            putExtra("key:qr_handler", qrHandlerSetup)
            putExtra("key:qr_style_override", qrStyleOverride)
            putExtra("key:launch_context", launchContext)
        })
    }
}
