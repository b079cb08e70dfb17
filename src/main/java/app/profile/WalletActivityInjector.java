/*
 * Declares the Dagger Android injector type for WalletActivity and its matching factory interface.
 */
package app.profile;

import com.quavedor.wallet.WalletActivity;

import dagger.android.AndroidInjector;

public interface WalletActivityInjector extends AndroidInjector<WalletActivity> {

  interface Factory extends AndroidInjector.Factory<WalletActivity> {}
}
