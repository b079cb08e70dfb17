/*
 * Dagger factory for IdentificationUploadPresenter. It holds a provider of
 * IdentificationDocumentUploader, and each get() resolves that uploader and constructs a new
 * presenter around it; this is the kind of presenter the service injector above assigns.
 */
package app.provide.upload;

import app.di.documentupload.IdentificationDocumentUploader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadHelperProvider implements Factory<IdentificationUploadPresenter> {
  private final Provider<IdentificationDocumentUploader> serviceProvider;

  public UploadHelperProvider(Provider<IdentificationDocumentUploader> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public IdentificationUploadPresenter get() {
    return newInstance(serviceProvider.get());
  }

  public static UploadHelperProvider create(
      Provider<IdentificationDocumentUploader> serviceProvider) {
    return new UploadHelperProvider(serviceProvider);
  }

  /**
   * Construction without a provider, for callers that already hold the uploader; it is only the
   * constructor call.
   */
  public static IdentificationUploadPresenter newInstance(
      IdentificationDocumentUploader identificationDocumentsUploader) {
    return new IdentificationUploadPresenter(identificationDocumentsUploader);
  }
}
