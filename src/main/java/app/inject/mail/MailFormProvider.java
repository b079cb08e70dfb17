/*
 * Dagger factory for EditMailPresenter. Each get() pulls a ProfileRepository from helperProvider
 * and constructs a new presenter around it, and create wraps a provider in a new factory.
 */
package app.inject.mail;

import com.quavedor.feature.settings.editprofile.mail.EditMailPresenter;

import account.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailFormProvider implements Factory<EditMailPresenter> {
  private final Provider<ProfileRepository> helperProvider;

  public MailFormProvider(Provider<ProfileRepository> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public EditMailPresenter get() {
    return newInstance(helperProvider.get());
  }

  public static MailFormProvider create(Provider<ProfileRepository> helperProvider) {
    return new MailFormProvider(helperProvider);
  }

  /**
   * Direct construction path for callers that already hold the repository; it adds nothing beyond
   * the constructor call.
   */
  public static EditMailPresenter newInstance(ProfileRepository profileRepository) {
    return new EditMailPresenter(profileRepository);
  }
}
