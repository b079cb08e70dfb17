/*
 * Gets the fragment's WindowProvider from WindowProviderFactory.INSTANCE. checkNotNullFromProvides
 * throws NullPointerException if that lookup returns null, so null never enters the graph.
 */
package app.window;

import com.quavedor.feature.settings.editprofile.password.current.CurrentPasswordFragment;

import ui.screen.WindowProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CurrentPasswordNavigatorFactory implements Factory<WindowProvider> {
  public static WindowProvider provideNavigator(CurrentPasswordFragment fragment) {
    return Preconditions.checkNotNullFromProvides(
        WindowProviderFactory.INSTANCE.windowFor(fragment));
  }
}
