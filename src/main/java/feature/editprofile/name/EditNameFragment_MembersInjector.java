/*
 * Stores a Provider<EditNamePresenter> in EditNameFragment's presenter field instead of a
 * presenter, so the fragment decides when and how often to call get().
 */
package feature.editprofile.name;

import com.quavedor.feature.settings.editprofile.name.EditNameFragment;
import com.quavedor.feature.settings.editprofile.name.EditNamePresenter;

import javax.inject.Provider;
import dagger.MembersInjector;

public abstract class EditNameFragment_MembersInjector implements MembersInjector<EditNameFragment> {
  public static void injectPresenter(EditNameFragment instance,
      Provider<EditNamePresenter> presenter) {
    instance.presenter = presenter;
  }
}
