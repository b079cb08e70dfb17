package feature.editprofile.name;

import com.quavedor.feature.settings.editprofile.name.EditNameFragment;
import com.quavedor.feature.settings.editprofile.name.EditNamePresenter;

import dagger.Lazy;
import dagger.MembersInjector;

public final class EditNameFragment_MembersInjector implements MembersInjector<EditNameFragment> {
  /**
   * Stores a provider rather than a presenter, so the fragment can obtain presenters lazily.
   */
  public static void injectPresenter(EditNameFragment instance,
      Lazy<EditNamePresenter> presenter) {
    instance.presenterProvider = presenter;
  }
}
