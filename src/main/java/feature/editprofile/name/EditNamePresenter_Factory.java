/*
 * Supplies an EditNamePresenter to Dagger: each get() resolves a ProfileRepository and constructs
 * a new presenter from it.
 */
package feature.editprofile.name;

import account.profile.ProfileRepository;

import com.quavedor.feature.settings.editprofile.name.EditNamePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditNamePresenter_Factory implements Factory<EditNamePresenter> {
    private final Provider<ProfileRepository> modelProvider;

    public EditNamePresenter_Factory(Provider<ProfileRepository> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public EditNamePresenter get() {
        // Because this factory is a Provider<EditNamePresenter>, it can back the fragment's
        // provider field, and then each get() the fragment makes yields a fresh presenter.
        return newInstance(modelProvider.get());
    }

    public static EditNamePresenter_Factory create(Provider<ProfileRepository> modelProvider) {
        return new EditNamePresenter_Factory(modelProvider);
    }

    public static EditNamePresenter newInstance(ProfileRepository model) {
        return new EditNamePresenter(model);
    }
}
