/*
 * Builds ServiceDocumentUploadPresenter objects that combine injected dependencies with one value
 * supplied at creation time. createViewModel resolves the service, transformer, reducer and
 * RegistrationRepository2 providers on each call and appends the caller's
 * DocumentInitialUploadActions as the last argument. create is the static entry point for wiring
 * the four providers, and newInstance calls the presenter constructor with ready values.
 */
package documentupload.di;

import app.provide.services.RegistrationRepository2;
import com.quavedor.feature.documentupload.DocumentUploadReducer;
import com.quavedor.feature.documentupload.DocumentUploadTransformer;
import com.quavedor.feature.documentupload.service.DocumentUploadService;

import javax.inject.Provider;

public final class DocumentUploadViewModelFactoryProvider {
  private final Provider<DocumentUploadService> serviceProvider;

  /**
   * Field names do not match their types: validatorProvider yields a DocumentUploadTransformer,
   * configProvider a DocumentUploadReducer and analyticsProvider a RegistrationRepository2.
   */
  private final Provider<DocumentUploadTransformer> validatorProvider;

  private final Provider<DocumentUploadReducer> configProvider;

  private final Provider<RegistrationRepository2> analyticsProvider;

  public DocumentUploadViewModelFactoryProvider(Provider<DocumentUploadService> serviceProvider,
      Provider<DocumentUploadTransformer> validatorProvider,
      Provider<DocumentUploadReducer> configProvider,
      Provider<RegistrationRepository2> analyticsProvider) {
    this.serviceProvider = serviceProvider;
    this.validatorProvider = validatorProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public ServiceDocumentUploadPresenter createViewModel(DocumentInitialUploadActions actions) {
    // Providers are resolved here rather than in the constructor, so each presenter receives
    // whatever instances they return at creation time. The argument order must match newInstance,
    // with the actions last.
    return newInstance(serviceProvider.get(), validatorProvider.get(), configProvider.get(), analyticsProvider.get(), actions);
  }

  public static DocumentUploadViewModelFactoryProvider create(
      Provider<DocumentUploadService> serviceProvider,
      Provider<DocumentUploadTransformer> validatorProvider,
      Provider<DocumentUploadReducer> configProvider,
      Provider<RegistrationRepository2> analyticsProvider) {
    return new DocumentUploadViewModelFactoryProvider(serviceProvider, validatorProvider, configProvider, analyticsProvider);
  }

  public static ServiceDocumentUploadPresenter newInstance(DocumentUploadService service,
      DocumentUploadTransformer documentValidator, DocumentUploadReducer configuration,
      RegistrationRepository2 analytics, DocumentInitialUploadActions actions) {
    return new ServiceDocumentUploadPresenter(service, documentValidator, configuration, analytics, actions);
  }
}
