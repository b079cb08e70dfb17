/*
 * Builds a SelfieUploadPresenter from a DocumentUploadService and a RegistrationRepository2, both
 * fetched from their providers each time get runs. newInstance holds the single constructor call,
 * so get and callers with ready instances build it the same way.
 */
package feature.documentupload;

import app.provide.services.RegistrationRepository2;

import com.quavedor.feature.documentupload.service.DocumentUploadService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DocumentUploadProvider implements Factory<SelfieUploadPresenter> {
  private final Provider<DocumentUploadService> serviceProvider;

  /**
   * Named dependencyProvider, but it supplies the RegistrationRepository2 that is passed on as
   * repo.
   */
  private final Provider<RegistrationRepository2> dependencyProvider;

  public DocumentUploadProvider(Provider<DocumentUploadService> serviceProvider,
      Provider<RegistrationRepository2> dependencyProvider) {
    this.serviceProvider = serviceProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static DocumentUploadProvider create(Provider<DocumentUploadService> serviceProvider,
      Provider<RegistrationRepository2> dependencyProvider) {
    return new DocumentUploadProvider(serviceProvider, dependencyProvider);
  }

  public static SelfieUploadPresenter newInstance(DocumentUploadService service,
      RegistrationRepository2 repo) {
    return new SelfieUploadPresenter(service, repo);
  }

  @Override
  public SelfieUploadPresenter get() {
    return newInstance(serviceProvider.get(), dependencyProvider.get());
  }
}
