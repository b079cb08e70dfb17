/*
 * Adapts IdentificationDocumentViewModelFactoryProvider to
 * IdentificationDocumentUploadPresenter.Factory. Callers give only an IdentificationDocumentType
 * and receive a presenter whose other dependencies come from injected providers.
 */
package documentupload.di;

import com.quavedor.register.core.data.IdentificationDocumentType;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class IdentificationDocumentAssistedFactory implements IdentificationDocumentUploadPresenter.Factory {
  private final IdentificationDocumentViewModelFactoryProvider factory;

  IdentificationDocumentAssistedFactory(IdentificationDocumentViewModelFactoryProvider factory) {
    this.factory = factory;
  }

  @Override
  public IdentificationDocumentUploadPresenter create(IdentificationDocumentType value) {
    return factory.createViewModel(value);
  }

  public static Provider<IdentificationDocumentUploadPresenter.Factory> create(
      IdentificationDocumentViewModelFactoryProvider factory) {
    // Wrapped in InstanceFactory, so every get() on the returned Provider yields this same adapter
    // rather than a new one.
    return InstanceFactory.create(new IdentificationDocumentAssistedFactory(factory));
  }
}
