/*
 * Creates IdentificationDocumentUploadPresenter objects from three injected dependencies plus an
 * IdentificationDocumentType chosen by the caller. createViewModel resolves the uploader,
 * transformer and reducer providers again for each presenter and passes the type last, where the
 * constructor takes it as the initial type. create builds this object from providers, and
 * newInstance takes ready values.
 */
package documentupload.di;

import app.di.documentupload.IdentificationDocumentUploader;
import com.quavedor.feature.documentupload.DocumentUploadReducer;
import com.quavedor.feature.documentupload.DocumentUploadTransformer;
import com.quavedor.register.core.data.IdentificationDocumentType;

import javax.inject.Provider;

public final class IdentificationDocumentViewModelFactoryProvider {
  /**
   * Despite its name, this provider yields the IdentificationDocumentUploader passed first to the
   * presenter.
   */
  private final Provider<IdentificationDocumentUploader> repositoryProvider;

  private final Provider<DocumentUploadTransformer> validatorProvider;

  private final Provider<DocumentUploadReducer> configProvider;

  public IdentificationDocumentViewModelFactoryProvider(
      Provider<IdentificationDocumentUploader> repositoryProvider,
      Provider<DocumentUploadTransformer> validatorProvider,
      Provider<DocumentUploadReducer> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.validatorProvider = validatorProvider;
    this.configProvider = configProvider;
  }

  public IdentificationDocumentUploadPresenter createViewModel(IdentificationDocumentType type) {
    // The caller's type goes last because both newInstance and the presenter constructor take it
    // in that position.
    return newInstance(repositoryProvider.get(), validatorProvider.get(), configProvider.get(), type);
  }

  public static IdentificationDocumentViewModelFactoryProvider create(
      Provider<IdentificationDocumentUploader> repositoryProvider,
      Provider<DocumentUploadTransformer> validatorProvider,
      Provider<DocumentUploadReducer> configProvider) {
    return new IdentificationDocumentViewModelFactoryProvider(repositoryProvider, validatorProvider, configProvider);
  }

  public static IdentificationDocumentUploadPresenter newInstance(
      IdentificationDocumentUploader repository, DocumentUploadTransformer validator,
      DocumentUploadReducer configuration, IdentificationDocumentType initialType) {
    return new IdentificationDocumentUploadPresenter(repository, validator, configuration, initialType);
  }
}
