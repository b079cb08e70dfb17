/*
 * Dagger Android injector contract for EditMailFragment, with a nested factory that builds the
 * injector for each fragment.
 */
package app.inject.mail;

import com.quavedor.feature.settings.editprofile.mail.EditMailFragment;

import dagger.android.AndroidInjector;

public interface EditMailInjection extends AndroidInjector<EditMailFragment> {
  public interface EditMailInjectionFactory extends AndroidInjector.Factory<EditMailFragment> {}
}
