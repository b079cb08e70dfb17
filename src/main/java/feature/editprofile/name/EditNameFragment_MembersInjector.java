package feature.editprofile.name;

import com.quavedor.feature.settings.editprofile.name.EditNameFragment;
import com.quavedor.feature.settings.editprofile.name.EditNamePresenter;

import eu.a_2;
import eu.b_2;

public final class EditNameFragment_MembersInjector implements b_2<EditNameFragment> {
  /**
   * Stores a provider rather than a presenter, so the fragment can obtain presenters lazily.
   */
  public static void injectPresenter(EditNameFragment instance,
      a_2<EditNamePresenter> presenter) {
    instance.presenterProvider = presenter;
  }
}
