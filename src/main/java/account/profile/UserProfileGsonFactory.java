/*
 * Dagger factory that wraps the injected Gson in a new UpdateErrorConverter on every get().
 * create() keeps the provider for the graph, and newInstance() builds a converter directly from a
 * Gson.
 */
package account.profile;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserProfileGsonFactory implements Factory<UpdateErrorConverter> {

	private final Provider<Gson> gsonProvider;

	public UserProfileGsonFactory(Provider<Gson> gsonProvider) {
		this.gsonProvider = gsonProvider;
	}

	public static UserProfileGsonFactory create(Provider<Gson> gsonProvider) {
		return new UserProfileGsonFactory(gsonProvider);
	}

	public static UpdateErrorConverter newInstance(Gson gson) {
		return new UpdateErrorConverter(gson);
	}

	@Override
	public UpdateErrorConverter get() {
		return newInstance(this.gsonProvider.get());
	}
}
