package app.account.header;

import com.quavedor.feature.main.MainActivity;
import fu.b_2;

/**
 * Injector contract for MainActivity, and Builder produces it.
 */
public interface MainActivityInjector extends b_2<MainActivity> {
  interface Builder extends b_2.a_2<MainActivity> {}
}
