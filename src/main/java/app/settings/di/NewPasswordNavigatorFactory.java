/*
 * Provides the WindowProvider for a NewPasswordFragment by delegating to the
 * NewPasswordWindowProvider singleton.
 */
package app.settings.di;

import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordFragment;

import ui.screen.WindowProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class NewPasswordNavigatorFactory implements Factory<WindowProvider> {
  public static WindowProvider navigator(NewPasswordFragment fragment) {
    // checkNotNullFromProvides rejects a null result with a NullPointerException, so this method
    // never returns null.
    return Preconditions.checkNotNullFromProvides(
        NewPasswordWindowProvider.INSTANCE.createWindowProvider(fragment));
  }
}
