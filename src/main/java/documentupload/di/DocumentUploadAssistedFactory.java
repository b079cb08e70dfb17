/*
 * Adapts DocumentUploadViewModelFactoryProvider to ServiceDocumentUploadPresenter.Factory. Callers
 * pass only the DocumentInitialUploadActions, and the presenter's other dependencies come from the
 * wrapped provider.
 */
package documentupload.di;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class DocumentUploadAssistedFactory implements ServiceDocumentUploadPresenter.Factory {
  private final DocumentUploadViewModelFactoryProvider factory;

  DocumentUploadAssistedFactory(DocumentUploadViewModelFactoryProvider factory) {
    this.factory = factory;
  }

  @Override
  public ServiceDocumentUploadPresenter create(DocumentInitialUploadActions value) {
    return factory.createViewModel(value);
  }

  public static Provider<ServiceDocumentUploadPresenter.Factory> create(
      DocumentUploadViewModelFactoryProvider factory) {
    // InstanceFactory wraps this one adapter, so every get() on the returned Provider yields the
    // same factory object.
    return InstanceFactory.create(new DocumentUploadAssistedFactory(factory));
  }
}
