/*
 * Supplies a WindowProvider for a given DeleteAccountFragment through WindowProviderFactory's
 * shared instance; a null result throws instead of being injected.
 */
package app.deleteaccount;

import com.quavedor.feature.settings.deleteaccount.DeleteAccountFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ui.screen.WindowProvider;

public abstract class DeleteAccountFragmentModule implements Factory<WindowProvider> {
  public static WindowProvider provideFragmentHelper(DeleteAccountFragment target) {
    return Preconditions.checkNotNullFromProvides(WindowProviderFactory.INSTANCE.createWindowProvider(target));
  }
}
