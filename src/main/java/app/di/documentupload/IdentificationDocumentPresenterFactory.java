/*
 * Builds the IdentificationDocumentView for a fragment by delegating to a
 * DocumentUploadPresenterFactory module object. On each get, the fragment is resolved from its
 * provider right away. The two presenter factory providers are passed through unresolved, so the
 * module decides whether and when to obtain those factories. The module's result must not be null.
 */
package app.di.documentupload;

import com.quavedor.feature.documentupload.DocumentUploadPresenterFactory;
import com.quavedor.feature.documentupload.IdentificationDocumentFragment;

import documentupload.di.IdentificationDocumentUploadPresenter;
import documentupload.di.IdentificationDocumentView;
import documentupload.di.ServiceDocumentUploadPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdentificationDocumentPresenterFactory
    implements Factory<IdentificationDocumentView> {
  /**
   * Module that does the actual construction. It is held directly rather than behind a Provider,
   * so every get call uses this same object.
   */
  private final DocumentUploadPresenterFactory documentUploadModule;

  private final Provider<IdentificationDocumentFragment> fragmentProvider;

  private final Provider<IdentificationDocumentUploadPresenter.Factory> validationModuleProvider;

  private final Provider<ServiceDocumentUploadPresenter.Factory> presenterModuleProvider;

  /**
   * Argument order matters: the ServiceDocumentUploadPresenter factory provider comes before the
   * IdentificationDocumentUploadPresenter one, and get passes them on to the module in that same
   * order.
   */
  public IdentificationDocumentPresenterFactory(DocumentUploadPresenterFactory documentUploadPresenterFactory,
      Provider<IdentificationDocumentFragment> fragmentProvider,
      Provider<ServiceDocumentUploadPresenter.Factory> provider,
      Provider<IdentificationDocumentUploadPresenter.Factory> provider1) {
    documentUploadModule = documentUploadPresenterFactory;
    this.fragmentProvider = fragmentProvider;
    presenterModuleProvider = provider;
    validationModuleProvider = provider1;
  }

  public static IdentificationDocumentPresenterFactory create(DocumentUploadPresenterFactory documentUploadPresenterFactory,
      Provider<IdentificationDocumentFragment> fragmentProvider,
      Provider<ServiceDocumentUploadPresenter.Factory> provider,
      Provider<IdentificationDocumentUploadPresenter.Factory> provider1) {
    return new IdentificationDocumentPresenterFactory(documentUploadPresenterFactory, fragmentProvider, provider, provider1);
  }

  public static IdentificationDocumentView createPresenter(
      DocumentUploadPresenterFactory documentUploadPresenterFactory,
      IdentificationDocumentFragment fragment,
      Provider<ServiceDocumentUploadPresenter.Factory> provider,
      Provider<IdentificationDocumentUploadPresenter.Factory> provider1) {
    // The delegate's result goes through Preconditions.checkNotNullFromProvides, which rejects a null result instead of
    // handing it to callers.
    return Preconditions.checkNotNullFromProvides(documentUploadPresenterFactory.createPresenter(fragment, provider, provider1));
  }

  @Override
  public IdentificationDocumentView get() {
    // fragmentProvider is queried on every get, and nothing is cached in this class, so each call
    // invokes the module again.
    return createPresenter(documentUploadModule, fragmentProvider.get(), presenterModuleProvider, validationModuleProvider);
  }
}
