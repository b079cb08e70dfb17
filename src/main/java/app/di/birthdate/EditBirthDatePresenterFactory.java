/*
 * Builds an EditBirthDatePresenter around a ProfileRepository taken from a Provider on each get().
 * The create method wraps the provider, and provideInstance holds the constructor call for callers
 * that already have a repository.
 */
package app.di.birthdate;

import account.profile.ProfileRepository;
import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDatePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditBirthDatePresenterFactory implements Factory<EditBirthDatePresenter> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public EditBirthDatePresenterFactory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public EditBirthDatePresenter get() {
    // No caching here: every call reads the provider again and returns a new presenter.
    return provideInstance(profileRepositoryProvider.get());
  }

  public static EditBirthDatePresenterFactory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new EditBirthDatePresenterFactory(profileRepositoryProvider);
  }

  public static EditBirthDatePresenter provideInstance(ProfileRepository profileRepository) {
    return new EditBirthDatePresenter(profileRepository);
  }
}
