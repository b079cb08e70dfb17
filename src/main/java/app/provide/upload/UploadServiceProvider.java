/*
 * Dagger factory for DocumentUploadService, which needs only an Android Context. Each get()
 * resolves the Context and constructs a new service object.
 */
package app.provide.upload;

import android.content.Context;

import com.quavedor.feature.documentupload.service.DocumentUploadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadServiceProvider implements Factory<DocumentUploadService> {
  private final Provider<Context> contextProvider;

  public UploadServiceProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DocumentUploadService get() {
    // The Context is fetched anew on each call, and this factory never decides which Context it
    // receives; the binding behind contextProvider does.
    return newInstance(contextProvider.get());
  }

  public static UploadServiceProvider create(Provider<Context> contextProvider) {
    return new UploadServiceProvider(contextProvider);
  }

  public static DocumentUploadService newInstance(Context context) {
    return new DocumentUploadService(context);
  }
}
