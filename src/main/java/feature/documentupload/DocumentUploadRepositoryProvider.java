/*
 * Wraps one Provider of IdentificationDocumentUploader. On each get it reads that provider and
 * passes the uploader to the UpdateSelfieUploadPresenter constructor through newInstance.
 */
package feature.documentupload;

import app.di.documentupload.IdentificationDocumentUploader;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for UpdateSelfieUploadPresenter that is built from the identification document
 * uploader.
 */
public final class DocumentUploadRepositoryProvider implements Factory<UpdateSelfieUploadPresenter> {
  /**
   * Read only inside get, so building this factory does not create an uploader.
   */
  private final Provider<IdentificationDocumentUploader> apiProvider;

  public DocumentUploadRepositoryProvider(Provider<IdentificationDocumentUploader> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DocumentUploadRepositoryProvider create(
      Provider<IdentificationDocumentUploader> apiProvider) {
    return new DocumentUploadRepositoryProvider(apiProvider);
  }

  public static UpdateSelfieUploadPresenter newInstance(IdentificationDocumentUploader api) {
    return new UpdateSelfieUploadPresenter(api);
  }

  @Override
  public UpdateSelfieUploadPresenter get() {
    // Every call constructs a new presenter and asks apiProvider again for the uploader.
    return newInstance(apiProvider.get());
  }
}
