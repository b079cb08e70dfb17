/*
 * Builds the upload dependency graph behind UploadComponent from a Context, an AwsConfig and an
 * ErrorTrackerProvider. The factory null-checks all three and constructs UploadComponentImpl. Its
 * initialize wraps the inputs as fixed-instance providers and chains them into a TransferUtility,
 * an ImageFileCompressor and finally the ImageUploader that getUploader returns.
 */
package app.upload;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import com.quavedor.common.error.ErrorTracker;

import dagger.internal.InstanceFactory;

import dagger.internal.Preconditions;

import dagger.internal.SingleCheck;

import app.ui.ErrorTrackerProvider;

import app.image.ContextCacheProvider;

import app.image.ImageFileCompressor;

import javax.inject.Provider;

public final class UploadComponentFactory {
  /**
   * Each create call yields a separate component with its own cached uploader.
   */
  public static UploadComponent.Factory builder() {
    return new ComponentBuilder();
  }

  private static final class ComponentBuilder implements UploadComponent.Factory {
    @Override
    public UploadComponent create(Context context, AwsConfig awsConfig,
        ErrorTrackerProvider errorTrackerProvider) {
      // Throws a NullPointerException on any missing input before wiring starts.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(awsConfig);
      Preconditions.checkNotNull(errorTrackerProvider);
      return new UploadComponentImpl(errorTrackerProvider, context, awsConfig);
    }
  }

  private static final class UploadComponentImpl extends UploadComponent {
    private final UploadComponentImpl component = this;

    private Provider<Context> contextProvider;

    private Provider<AwsConfig> awsConfigProvider;

    private Provider<TransferUtility> transferUtilityProvider;

    private Provider<ImageFileCompressor> imageFileCompressorProvider;

    private Provider<ErrorTracker> errorTrackerProvider;

    private Provider<ImageUploader> imageUploaderProvider;

    private UploadComponentImpl(ErrorTrackerProvider errorTrackerProviderParam, Context context,
        AwsConfig awsConfig) {

      initialize(errorTrackerProviderParam, context, awsConfig);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ErrorTrackerProvider errorTrackerProviderParam, Context context,
        AwsConfig awsConfig) {
      // InstanceFactory returns the given object on every get(); these assignments must stay above
      // the providers that consume them, or null fields would be captured.
      this.contextProvider = InstanceFactory.create(context);
      this.awsConfigProvider = InstanceFactory.create(awsConfig);
      // SingleCheck caches the first result without locking, so the utility, compressor and
      // uploader are reused after creation but may be built twice under concurrent first calls.
      this.transferUtilityProvider = SingleCheck.provider(TransferUtilityFactory2.create(contextProvider, awsConfigProvider));
      this.imageFileCompressorProvider = SingleCheck.provider(ContextCacheProvider.create(contextProvider));
      // The error tracker, unlike the others, is fetched again from errorTrackerProviderParam on
      // each get().
      this.errorTrackerProvider = new ErrorProvider(errorTrackerProviderParam);
      this.imageUploaderProvider = SingleCheck.provider(UploadServiceFactory.create(transferUtilityProvider, imageFileCompressorProvider, errorTrackerProvider, awsConfigProvider));
    }

    @Override
    public ImageUploader getUploader() {
      return imageUploaderProvider.get();
    }

    private static final class ErrorProvider implements Provider<ErrorTracker> {
      private final ErrorTrackerProvider errorTrackerProvider;

      ErrorProvider(ErrorTrackerProvider errorTrackerProvider) {
        this.errorTrackerProvider = errorTrackerProvider;
      }

      @Override
      public ErrorTracker get() {
        return Preconditions.checkNotNullFromComponent(errorTrackerProvider.getTracker());
      }
    }
  }
}
