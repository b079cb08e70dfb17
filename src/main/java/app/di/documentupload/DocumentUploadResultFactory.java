/*
 * Supplies a new DocumentUploadTransformer on each get or createResult call through Dagger's
 * Factory interface. The factory needs no dependencies, so one shared instance lives in a nested
 * holder class that the JVM initializes on the first getInstance call.
 */
package app.di.documentupload;

import com.quavedor.feature.documentupload.DocumentUploadTransformer;

import dagger.internal.Factory;

public final class DocumentUploadResultFactory implements Factory<DocumentUploadTransformer> {
  private static final class SingletonHolder {
    private static final DocumentUploadResultFactory instance = new DocumentUploadResultFactory();
  }

  public static DocumentUploadResultFactory getInstance() {
    return SingletonHolder.instance;
  }

  public static DocumentUploadTransformer createResult() {
    return new DocumentUploadTransformer();
  }

  @Override
  public DocumentUploadTransformer get() {
    return createResult();
  }
}
