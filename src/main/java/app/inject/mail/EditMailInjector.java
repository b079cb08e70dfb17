package app.inject.mail;

import com.quavedor.feature.settings.editprofile.mail.EditMailFragment;
import com.quavedor.feature.settings.editprofile.mail.EditMailPresenter;

import dagger.Lazy;
import dagger.MembersInjector;

public final class EditMailInjector implements MembersInjector<EditMailFragment> {
  /**
   * Lazy delays building the presenter until the fragment first calls get().
   */
  public static void injectMailFormProvider(EditMailFragment instance,
      Lazy<EditMailPresenter> presenter) {
    instance.presenter = presenter;
  }
}
