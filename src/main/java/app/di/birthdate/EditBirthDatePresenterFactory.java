package app.di.birthdate;

import account.profile.ProfileRepository;
import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDatePresenter;
import hu.e_2;
import zw.a_2;

public final class EditBirthDatePresenterFactory implements e_2<EditBirthDatePresenter> {
  private final a_2<ProfileRepository> profileRepositoryProvider;

  /**
   * Keeps the provider unresolved so the repository is looked up only when a presenter is
   * requested.
   */
  public EditBirthDatePresenterFactory(a_2<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public EditBirthDatePresenter get() {
    // Each call creates a new presenter around the repository the provider returns at that time.
    return provideInstance(profileRepositoryProvider.get());
  }

  public static EditBirthDatePresenterFactory create(
      a_2<ProfileRepository> profileRepositoryProvider) {
    return new EditBirthDatePresenterFactory(profileRepositoryProvider);
  }

  public static EditBirthDatePresenter provideInstance(ProfileRepository profileRepository) {
    return new EditBirthDatePresenter(profileRepository);
  }
}
