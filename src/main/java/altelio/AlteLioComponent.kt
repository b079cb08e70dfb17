/*
 * Declares the dependency graph that exposes an AlteLioUploader, built from a CoreComponent and an
 * UploadComponent through the builder that create() returns.
 */
package altelio

import app.di.CoreComponent
import app.upload.UploadComponent

interface AlteLioComponent {

    val uploader: AlteLioUploader

    interface ComponentBuilder {
        fun build(
            coreComponent: CoreComponent,
            awsComponent: UploadComponent
        ): AlteLioComponent
    }

    companion object {
        fun create(): ComponentBuilder {
            return AlteLioComponentProvider
                .factory()
        }
    }
}
