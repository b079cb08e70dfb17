/*
 * Dagger Android injector contract for DocumentsUploadService, with a nested factory that builds
 * an injector for each service instance.
 */
package app.provide.upload;

import com.quavedor.feature.documentupload.service.DocumentsUploadService;

import dagger.android.AndroidInjector;

public interface DocumentsUploadServiceInjection extends AndroidInjector<DocumentsUploadService> {
  public interface DocumentsUploadServiceInjectionFactory extends AndroidInjector.Factory<DocumentsUploadService> {}
}
