/*
 * Dagger factory that builds the token API by handing the provider's Retrofit instance to
 * AuthModule.createTokenApi. It does this anew on every get call.
 */
package auth2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Dagger factory (not in the decompiled tree, written in its style): TokenApi from AuthModule. */
public final class AuthApiFactory implements Factory<TokenApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AuthApiFactory(retrofitProvider);
  }

  @Override
  public TokenApi get() {
    // A null from the module throws here instead of reaching the injected field.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.createTokenApi(retrofitProvider.get()));
  }
}
