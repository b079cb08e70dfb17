/*
 * Callers get a Factory from the companion and call create with a context, an AwsConfig and an
 * error tracker provider. They then read uploader from the component that create returns.
 */
package app.upload

import android.content.Context
import app.ui.ErrorTrackerProvider

/**
 * Component that provides the image uploader
 */
abstract class UploadComponent {

    companion object {
        /**
         * Each read of factory calls the builder again, so it yields a new Factory every time
         * rather than a cached one.
         */
        val factory: Factory get() = UploadComponentFactory.builder()
    }

    /**
     * Supplied by the concrete component that create returns, built from the inputs given to
     * create.
     */
    abstract val uploader: ImageUploader

    /**
     * Uploader component factory
     */
    interface Factory {
        /**
         * Builds the component that exposes the uploader for the given AWS settings.
         */
        fun create(
            context: Context,
            awsConfig: AwsConfig,
            errorTrackerProvider: ErrorTrackerProvider
        ): UploadComponent
    }
}
