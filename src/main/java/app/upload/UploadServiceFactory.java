/*
 * Assembles an ImageUploader from a TransferUtility, an ImageFileCompressor, an ErrorTracker and
 * an AwsConfig. get() resolves the four providers in that order and passes them to the static
 * provide, which builds a new uploader on each call; UploadComponentImpl wraps this factory in
 * SingleCheck, so its component keeps one uploader.
 */
package app.upload;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import dagger.internal.Factory;

import app.image.ImageFileCompressor;

import com.quavedor.common.error.ErrorTracker;

import javax.inject.Provider;

public final class UploadServiceFactory implements Factory<ImageUploader> {
  private final Provider<TransferUtility> utilityProvider;

  private final Provider<ImageFileCompressor> configProvider;

  private final Provider<ErrorTracker> errorProvider;

  private final Provider<AwsConfig> settingsProvider;

  public UploadServiceFactory(Provider<TransferUtility> utilityProvider,
      Provider<ImageFileCompressor> configProvider, Provider<ErrorTracker> errorProvider,
      Provider<AwsConfig> settingsProvider) {
    this.utilityProvider = utilityProvider;
    this.configProvider = configProvider;
    this.errorProvider = errorProvider;
    this.settingsProvider = settingsProvider;
  }

  public static UploadServiceFactory create(Provider<TransferUtility> utilityProvider,
      Provider<ImageFileCompressor> configProvider, Provider<ErrorTracker> errorProvider,
      Provider<AwsConfig> settingsProvider) {
    return new UploadServiceFactory(utilityProvider, configProvider, errorProvider, settingsProvider);
  }

  /**
   * Argument order matches the ImageUploader constructor, with the AwsConfig last.
   */
  public static ImageUploader provide(TransferUtility utility,
      ImageFileCompressor imageFileCompressor, ErrorTracker errorTracker, AwsConfig awsConfig) {
    return new ImageUploader(utility, imageFileCompressor, errorTracker, awsConfig);
  }

  @Override
  public ImageUploader get() {
    return provide(utilityProvider.get(), configProvider.get(), errorProvider.get(), settingsProvider.get());
  }
}
