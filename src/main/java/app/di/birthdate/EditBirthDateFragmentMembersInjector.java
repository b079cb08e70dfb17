package app.di.birthdate;

import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDateFragment;
import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDatePresenter;

import eu.a_2;
import eu.b_2;

public final class EditBirthDateFragmentMembersInjector implements b_2<EditBirthDateFragment> {
  /**
   * Hands the fragment a provider rather than a presenter; nothing is created until the fragment
   * calls get().
   */
  public static void injectDependencies(EditBirthDateFragment instance,
      a_2<EditBirthDatePresenter> presenter) {
    instance.presenter = presenter;
  }
}
