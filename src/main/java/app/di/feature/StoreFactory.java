package app.di.feature;

import android.content.Context;
import hu.e_2;
import hu.i_2;
import zw.a_2;

/**
 * Supplies the registration preference store built from the context and the prefs factory.
 */
public final class StoreFactory implements e_2<j4.a_2<h4.d_2>> {
  private final a_2<Context> contextProvider;

  private final a_2<RegistrationPrefsFactory> clientProvider;

  public StoreFactory(a_2<Context> contextProvider,
      a_2<RegistrationPrefsFactory> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public j4.a_2<h4.d_2> get() {
    // Resolves both providers on every call, so reuse has to come from the hu.d_2.b wrapper in the
    // component.
    return provideStore(contextProvider.get(), clientProvider.get());
  }

  public static StoreFactory create(a_2<Context> contextProvider,
      a_2<RegistrationPrefsFactory> clientProvider) {
    return new StoreFactory(contextProvider, clientProvider);
  }

  public static j4.a_2<h4.d_2> provideStore(Context context,
      RegistrationPrefsFactory client) {
    // The module result goes through i_2.f before it is returned.
    return i_2.f(RegistrationModule.INSTANCE.provideRegistrationPrefs(context, client));
  }
}
