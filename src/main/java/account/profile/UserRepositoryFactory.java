/*
 * create() stores the Gson provider, and get() defers to newInstance, so both paths build the
 * parser the same way.
 */
package account.profile;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory giving a new ProfileStepErrorParser built from the injected Gson on each get().
 */
public final class UserRepositoryFactory implements Factory<ProfileStepErrorParser> {

	private final Provider<Gson> gsonProvider;

	public UserRepositoryFactory(Provider<Gson> gsonProvider) {
		this.gsonProvider = gsonProvider;
	}

	public static UserRepositoryFactory create(Provider<Gson> gsonProvider) {
		return new UserRepositoryFactory(gsonProvider);
	}

	public static ProfileStepErrorParser newInstance(Gson gson) {
		return new ProfileStepErrorParser(gson);
	}

	@Override
	public ProfileStepErrorParser get() {
		// Nothing is cached, so repeated calls build separate parsers; they share one Gson only if
		// that provider is scoped.
		return newInstance(this.gsonProvider.get());
	}
}
