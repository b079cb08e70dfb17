package account.profile;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory giving a new ProfileJsonStore built from the injected Gson on each get().
 */
public final class UserRepositoryFactory implements Factory<ProfileJsonStore> {

	private final Provider<Gson> gsonProvider;

	public UserRepositoryFactory(Provider<Gson> gsonProvider) {
		this.gsonProvider = gsonProvider;
	}

	public static UserRepositoryFactory create(Provider<Gson> gsonProvider) {
		return new UserRepositoryFactory(gsonProvider);
	}

	public static ProfileJsonStore newInstance(Gson gson) {
		return new ProfileJsonStore(gson);
	}

	@Override
	public ProfileJsonStore get() {
		// Resolves Gson at call time, not at construction, so the provider may be wired lazily.
		return newInstance(this.gsonProvider.get());
	}
}
