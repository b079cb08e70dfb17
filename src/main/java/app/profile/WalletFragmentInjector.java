/*
 * Declares the Dagger Android injector type for WalletFragment and its matching factory interface.
 */
package app.profile;

import com.quavedor.wallet.WalletFragment;

import dagger.android.AndroidInjector;

public interface WalletFragmentInjector extends AndroidInjector<WalletFragment> {

  interface Factory extends AndroidInjector.Factory<WalletFragment> {}
}
