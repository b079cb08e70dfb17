/*
 * Supplies a StateCallback by passing a Context, a TokenRepository and a ProfileRepository to
 * AppModule.instance.provideSessionManager. Each get() pulls all three values from their providers
 * in that order and makes a fresh call. The result is returned without a null check.
 */
package app.di2;

import android.content.Context;

import app.rental.state.StateCallback;
import auth2.TokenRepository;
import account.profile.ProfileRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<StateCallback> {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the TokenRepository: it comes from the constructor's second argument and is passed
     * second to provideStateCallback.
     */
    private final Provider<TokenRepository> mapboxProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;

    public PresenterFactory(final Provider<Context> provider, final Provider<TokenRepository> provider2, final Provider<ProfileRepository> provider3) {
        super();
        this.contextProvider = provider;
        this.mapboxProvider = provider2;
        this.profileRepositoryProvider = provider3;
    }

    @Override
    public StateCallback get() {
        return provideStateCallback(this.contextProvider.get(), this.mapboxProvider.get(), this.profileRepositoryProvider.get());
    }

    /**
     * Returns a new factory on every call, and the providers must be given in the order context,
     * token, profile.
     */
    public static PresenterFactory create(final Provider<Context> provider, final Provider<TokenRepository> provider2, final Provider<ProfileRepository> provider3) {
        return new PresenterFactory(provider, provider2, provider3);
    }

    public static StateCallback provideStateCallback(final Context context, final TokenRepository tokenRepository, final ProfileRepository profileRepository) {
        return AppModule.instance.provideSessionManager(context, tokenRepository, profileRepository);
    }
}
