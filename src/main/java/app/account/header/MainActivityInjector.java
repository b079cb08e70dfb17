/*
 * Injector contract for MainActivity, whose nested Builder serves as its AndroidInjector factory.
 */
package app.account.header;

import com.quavedor.feature.main.MainActivity;
import dagger.android.AndroidInjector;

public interface MainActivityInjector extends AndroidInjector<MainActivity> {
  interface Builder extends AndroidInjector.Factory<MainActivity> {}
}
