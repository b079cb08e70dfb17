/*
 * Builds an EditAddressPresenter around a ProfileRepository taken from the stored provider. Each
 * get resolves the provider again and constructs a new presenter through createPresenter, which
 * callers can also use directly when they already hold a repository.
 */
package app.di.settings;

import account.profile.ProfileRepository;

import com.quavedor.feature.settings.editprofile.address.EditAddressPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressPresenterFactory implements Factory<EditAddressPresenter> {
  private final Provider<ProfileRepository> addressRepositoryProvider;

  public AddressPresenterFactory(Provider<ProfileRepository> paramProvider) {
    addressRepositoryProvider = paramProvider;
  }

  public static AddressPresenterFactory create(Provider<ProfileRepository> paramProvider) {
    return new AddressPresenterFactory(paramProvider);
  }

  public static EditAddressPresenter createPresenter(ProfileRepository profileRepository) {
    return new EditAddressPresenter(profileRepository);
  }

  @Override
  public EditAddressPresenter get() {
    return createPresenter(addressRepositoryProvider.get());
  }
}
