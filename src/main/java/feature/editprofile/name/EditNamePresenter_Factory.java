package feature.editprofile.name;

import account.profile.ProfileRepository;

import com.quavedor.feature.settings.editprofile.name.EditNamePresenter;

import hu.e_2;

import zw.a_2;

/**
 * Builds an EditNamePresenter from a profile repository, anew on every get().
 */
public final class EditNamePresenter_Factory implements e_2<EditNamePresenter> {
    private final a_2<ProfileRepository> modelProvider;

    public EditNamePresenter_Factory(a_2<ProfileRepository> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public EditNamePresenter get() {
        return newInstance(modelProvider.get());
    }

    public static EditNamePresenter_Factory create(a_2<ProfileRepository> modelProvider) {
        return new EditNamePresenter_Factory(modelProvider);
    }

    public static EditNamePresenter newInstance(ProfileRepository model) {
        return new EditNamePresenter(model);
    }
}
