/*
 * Dagger factory that builds a SignOutHandler from a TokenRepository and a function yielding a
 * list of Clearable items. Each get resolves both providers and constructs a new handler.
 */
package app.di;

import java.util.List;

import auth2.TokenRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

public final class ListItemsProvider implements Factory<SignOutHandler> {
  private final Provider<TokenRepository> configProvider;

  /**
   * This provides the function itself, not the list, so the Clearable items are not gathered here;
   * SignOutHandler receives the function unevaluated.
   */
  private final Provider<Function0<? extends List<? extends Clearable>>> functionProvider;

  public ListItemsProvider(Provider<TokenRepository> configProvider,
      Provider<Function0<? extends List<? extends Clearable>>> functionProvider) {
    this.configProvider = configProvider;
    this.functionProvider = functionProvider;
  }

  public static ListItemsProvider create(Provider<TokenRepository> configProvider,
      Provider<Function0<? extends List<? extends Clearable>>> functionProvider) {
    return new ListItemsProvider(configProvider, functionProvider);
  }

  public static SignOutHandler provideListItems(TokenRepository config,
      Function0<? extends List<? extends Clearable>> function) {
    return new SignOutHandler(config, function);
  }

  @Override
  public SignOutHandler get() {
    return provideListItems(configProvider.get(), functionProvider.get());
  }
}
