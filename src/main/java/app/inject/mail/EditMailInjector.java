/*
 * Static helper that stores a Provider of EditMailPresenter in EditMailFragment's presenter field,
 * so the fragment obtains presenter instances by calling get() itself.
 */
package app.inject.mail;

import com.quavedor.feature.settings.editprofile.mail.EditMailFragment;
import com.quavedor.feature.settings.editprofile.mail.EditMailPresenter;

import javax.inject.Provider;
import dagger.MembersInjector;

public abstract class EditMailInjector implements MembersInjector<EditMailFragment> {
  public static void injectMailFormProvider(EditMailFragment instance,
      Provider<EditMailPresenter> presenter) {
    instance.presenter = presenter;
  }
}
