// Stand-in for the AWS Android SDK (S3 TransferUtility; not served here): an upload copies the file
// under a local folder (the app's cache dir) and reports IN_PROGRESS, progress and COMPLETED to its
// listener; nothing reaches the network. As S3 does, it keeps each object under its key exactly as
// given ("uploads//a.jpg" and "uploads/a.jpg" are two objects), and objectAt finds it by that key.
@file:JvmName("AwsS3StandIn")

package com.amazonaws.mobileconnectors.s3.transferutility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Only five states exist here. The SDK's TransferState also has paused, waiting-for-network,
 * pending and unknown states, and this stub never reports any of them.
 */
enum class TransferState { WAITING, IN_PROGRESS, COMPLETED, CANCELED, FAILED }

interface TransferListener {
    fun onStateChanged(id: Int, state: TransferState)
    fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long)
    fun onError(id: Int, ex: Exception)
}

class TransferObserver internal constructor(val id: Int, val bucket: String?, val key: String, val file: File) {
    @Volatile
    internal var listener: TransferListener? = null

    @Volatile
    var state: TransferState = TransferState.WAITING
        internal set

    fun cleanTransferListener() {
        listener = null
    }
}

class TransferUtility private constructor(
    private val context: Context,
    val s3Client: AmazonS3Client?,
    val defaultBucket: String?,
) {
    private val transfers = ConcurrentHashMap<Int, TransferObserver>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Folder under which uploads are written: cacheDir/s3-uploads/<bucket>/<key, URL-encoded into one file name>. */
    val uploadsDir: File get() = File(context.cacheDir, "s3-uploads")

    /**
     * The metadata and cannedAcl arguments are ignored here, whereas the SDK applies them to the
     * uploaded S3 object.
     */
    fun upload(
        key: String,
        file: File,
        metadata: ObjectMetadata?,
        cannedAcl: CannedAccessControlList?,
        listener: TransferListener?,
    ): TransferObserver {
        val observer = TransferObserver(nextId.incrementAndGet(), defaultBucket, key, file)
        observer.listener = listener
        transfers[observer.id] = observer
        worker.execute { runUpload(observer) }
        return observer
    }

    fun getTransferById(id: Int): TransferObserver? = transfers[id]

    fun deleteTransferRecord(id: Int): Boolean {
        val observer = transfers.remove(id) ?: return false
        if (observer.state == TransferState.WAITING || observer.state == TransferState.IN_PROGRESS) {
            observer.state = TransferState.CANCELED
        }
        return true
    }

    private fun runUpload(observer: TransferObserver) {
        if (observer.state == TransferState.CANCELED) return
        report(observer) { it.onStateChanged(observer.id, TransferState.IN_PROGRESS) }
        observer.state = TransferState.IN_PROGRESS
        try {
            // Without a default bucket, this stub writes under a folder named default, whereas the
            // SDK's upload without a bucket throws IllegalArgumentException.
            val target = File(File(uploadsDir, observer.bucket ?: "default"), URLEncoder.encode(observer.key, "UTF-8"))
            target.parentFile?.mkdirs()
            val total = observer.file.length()
            var done = 0L
            observer.file.inputStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        if (observer.state == TransferState.CANCELED) return
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        val current = done
                        report(observer) { it.onProgressChanged(observer.id, current, total) }
                    }
                }
            }
            objects[observer.key] = target
            observer.state = TransferState.COMPLETED
            report(observer) { it.onStateChanged(observer.id, TransferState.COMPLETED) }
        } catch (e: Exception) {
            observer.state = TransferState.FAILED
            report(observer) { it.onError(observer.id, e) }
            report(observer) { it.onStateChanged(observer.id, TransferState.FAILED) }
        }
    }

    /** Listeners hear on the main thread, as callers of the real SDK expect. */
    private fun report(observer: TransferObserver, call: (TransferListener) -> Unit) {
        mainHandler.post { observer.listener?.let(call) }
    }

    class Builder internal constructor() {
        private var context: Context? = null
        private var s3Client: AmazonS3Client? = null
        private var defaultBucket: String? = null

        fun context(context: Context) = apply { this.context = context.applicationContext ?: context }
        fun s3Client(s3Client: AmazonS3Client) = apply { this.s3Client = s3Client }
        fun defaultBucket(bucket: String) = apply { this.defaultBucket = bucket }
        /**
         * Only the context is required here, whereas the SDK's build also throws
         * IllegalArgumentException when no S3 client was set.
         */
        fun build(): TransferUtility =
            TransferUtility(requireNotNull(context) { "context is required" }, s3Client, defaultBucket)
    }

    companion object {
        private val nextId = AtomicInteger()
        private val worker = Executors.newSingleThreadExecutor()
        private val objects = ConcurrentHashMap<String, File>()

        /** The object uploaded under exactly [key] (the app uses one bucket), or null when there is none. */
        @JvmStatic
        fun objectAt(key: String): File? = objects[key]?.takeIf { it.isFile }

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** Receives connectivity changes; the local stand-in has no network transfers to pause or resume. */
class TransferNetworkLossHandler private constructor() : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = Unit

    companion object {
        private val instance by lazy { TransferNetworkLossHandler() }

        @JvmStatic
        fun getInstance(context: Context): TransferNetworkLossHandler = instance
    }
}
