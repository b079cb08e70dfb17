package app.provide.upload;

import com.quavedor.feature.documentupload.service.DocumentsUploadService;

import dagger.MembersInjector;

public final class DocumentsUploadServiceInjector implements MembersInjector<DocumentsUploadService> {
  /**
   * Assigns the uploader field directly; the field must stay non-private.
   */
  public static void injectUploader(DocumentsUploadService instance,
      IdentificationUploadPresenter uploader) {
    instance.uploader = uploader;
  }
}
