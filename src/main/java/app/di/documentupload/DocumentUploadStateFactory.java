/*
 * Hands out a fresh DocumentUploadReducer each time get or createState is called. The factory has
 * no dependencies, so a single shared factory is kept in a nested holder class that is initialized
 * on the first getInstance call.
 */
package app.di.documentupload;

import com.quavedor.feature.documentupload.DocumentUploadReducer;

import dagger.internal.Factory;

public final class DocumentUploadStateFactory implements Factory<DocumentUploadReducer> {
  private static final class SingletonHolder {
    private static final DocumentUploadStateFactory instance = new DocumentUploadStateFactory();
  }

  public static DocumentUploadStateFactory getInstance() {
    return SingletonHolder.instance;
  }

  public static DocumentUploadReducer createState() {
    return new DocumentUploadReducer();
  }

  @Override
  public DocumentUploadReducer get() {
    return createState();
  }
}
