package feature.documentupload;

import app.di.documentupload.IdentificationDocumentUploader;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for InitialSelfieUploadPresenter that is built from the identification document
 * uploader.
 */
public final class DocumentUploadRepositoryProvider implements Factory<InitialSelfieUploadPresenter> {
  private final Provider<IdentificationDocumentUploader> apiProvider;

  public DocumentUploadRepositoryProvider(Provider<IdentificationDocumentUploader> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DocumentUploadRepositoryProvider create(
      Provider<IdentificationDocumentUploader> apiProvider) {
    return new DocumentUploadRepositoryProvider(apiProvider);
  }

  /**
   * Static builder for callers that already hold an uploader instance.
   */
  public static InitialSelfieUploadPresenter newInstance(IdentificationDocumentUploader api) {
    return new InitialSelfieUploadPresenter(api);
  }

  @Override
  public InitialSelfieUploadPresenter get() {
    // The uploader is read on every call, so each presenter is a new instance.
    return newInstance(apiProvider.get());
  }
}
