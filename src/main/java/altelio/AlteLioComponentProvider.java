/*
 * Builds the parking-photo component by hand. factory() returns a ComponentBuilder lambda that
 * checks both parent components for null and then constructs AlteLioComponentImpl. That class
 * creates one AlteLioUploader in its constructor and returns the same instance from every
 * getUploader call.
 */
package altelio;

import app.di.CoreComponent;
import app.upload.UploadComponent;

import dagger.internal.Preconditions;

/**
 * The parking photo's component (AlteLioComponent) over the app's core component and the S3 upload component: its
 * uploader sends the photo through the upload component's ImageUploader, then posts the object key with
 * AlteLioUploadApi on the user's authenticated Retrofit.
 */
public final class AlteLioComponentProvider {
    /**
     * The class cannot be instantiated; it offers only factory().
     */
    private AlteLioComponentProvider() {
    }

    public static AlteLioComponent.ComponentBuilder factory() {
        return (coreComponent, awsComponent) -> {
            // Both checks throw NullPointerException at build time, so a missing parent fails here
            // and not later inside the uploader.
            Preconditions.checkNotNull(coreComponent);
            Preconditions.checkNotNull(awsComponent);
            return new AlteLioComponentImpl(coreComponent, awsComponent);
        };
    }

    private static final class AlteLioComponentImpl implements AlteLioComponent {
        private final AlteLioUploader uploader;

        private AlteLioComponentImpl(CoreComponent coreComponent, UploadComponent awsComponent) {
            // The upload API is created once, here, on the core component's secondary Retrofit,
            // and every upload made through this component shares it.
            this.uploader = new AlteLioUploader(awsComponent.getUploader(),
                AlteLioApiProvider.INSTANCE.provideUploadApi(coreComponent.getSecondaryRetrofit()));
        }

        @Override
        public AlteLioUploader getUploader() {
            return uploader;
        }
    }
}
