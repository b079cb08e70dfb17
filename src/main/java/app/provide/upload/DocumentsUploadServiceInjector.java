/*
 * Injects a DocumentsUploadService with an IdentificationUploadPresenter. injectMembers resolves
 * one presenter from the held provider and passes it to the static injectUploader, which assigns
 * it to the service.
 */
package app.provide.upload;

import com.quavedor.feature.documentupload.service.DocumentsUploadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsUploadServiceInjector implements MembersInjector<DocumentsUploadService> {
  private final Provider<IdentificationUploadPresenter> uploaderProvider;

  public DocumentsUploadServiceInjector(Provider<IdentificationUploadPresenter> uploaderProvider) {
    this.uploaderProvider = uploaderProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<DocumentsUploadService> create(
      Provider<IdentificationUploadPresenter> uploaderProvider) {
    return new DocumentsUploadServiceInjector(uploaderProvider);
  }

  @Override
  public void injectMembers(DocumentsUploadService instance) {
    injectUploader(instance, uploaderProvider.get());
  }

  /**
   * Writes the service's documentUploadServiceController field, which is the only member this
   * injector sets; the uploader name refers to the presenter passed in.
   */
  public static void injectUploader(DocumentsUploadService instance,
      IdentificationUploadPresenter uploader) {
    instance.documentUploadServiceController = uploader;
  }
}
