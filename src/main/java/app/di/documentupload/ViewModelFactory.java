/*
 * Creates an IdentificationDocumentUploader from five dependencies, each taken from its own
 * Provider whenever get is called. get resolves every provider anew and passes the results to
 * newInstance, which calls the constructor. Nothing is cached, so each get yields a separate
 * uploader. create and the constructor only store the providers.
 */
package app.di.documentupload;

import app.upload.ImageUploader;

import app.provide.services.RegistrationController;
import app.provide.services.RegistrationRepository2;

import account.profile.ProfileRepository;

import dagger.internal.Factory;

import registration2.DocumentUploadApi;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<IdentificationDocumentUploader> {
  private final Provider<RegistrationRepository2> accountProvider;

  private final Provider<DocumentUploadApi> analyticsProvider;

  private final Provider<ProfileRepository> addressProvider;

  private final Provider<RegistrationController> userRepositoryProvider;

  private final Provider<ImageUploader> sessionProvider;

  /**
   * Parameter order is ImageUploader, RegistrationController, DocumentUploadApi,
   * RegistrationRepository2, ProfileRepository. This is the same order newInstance and the
   * uploader's constructor take, and get reads the fields back in this order.
   */
  public ViewModelFactory(Provider<ImageUploader> paramProvider, Provider<RegistrationController> paramProvider1,
      Provider<DocumentUploadApi> paramProvider2, Provider<RegistrationRepository2> paramProvider3,
      Provider<ProfileRepository> paramProvider4) {
    sessionProvider = paramProvider;
    userRepositoryProvider = paramProvider1;
    analyticsProvider = paramProvider2;
    accountProvider = paramProvider3;
    addressProvider = paramProvider4;
  }

  public static ViewModelFactory create(Provider<ImageUploader> paramProvider,
      Provider<RegistrationController> paramProvider1, Provider<DocumentUploadApi> paramProvider2,
      Provider<RegistrationRepository2> paramProvider3,
      Provider<ProfileRepository> paramProvider4) {
    return new ViewModelFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }

  public static IdentificationDocumentUploader newInstance(ImageUploader imageUploader,
      RegistrationController registrationController, DocumentUploadApi documentsUpdateApi,
      RegistrationRepository2 prefs, ProfileRepository profileRepository) {
    return new IdentificationDocumentUploader(
        imageUploader, registrationController, documentsUpdateApi, prefs, profileRepository);
  }

  @Override
  public IdentificationDocumentUploader get() {
    // Providers are resolved left to right, following Java's argument evaluation order. If an
    // earlier provider throws, the later ones are not called.
    return newInstance(sessionProvider.get(), userRepositoryProvider.get(), analyticsProvider.get(), accountProvider.get(), addressProvider.get());
  }
}
