/*
 * Assigns a Lazy EditBirthDatePresenter to an EditBirthDateFragment's presenter field through a
 * static helper, so the presenter is only built when the fragment first calls get().
 */
package app.di.birthdate;

import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDateFragment;
import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDatePresenter;

import dagger.Lazy;
import dagger.MembersInjector;

public abstract class EditBirthDateFragmentMembersInjector implements MembersInjector<EditBirthDateFragment> {
  public static void injectDependencies(EditBirthDateFragment instance,
      Lazy<EditBirthDatePresenter> presenter) {
    instance.presenter = presenter;
  }
}
