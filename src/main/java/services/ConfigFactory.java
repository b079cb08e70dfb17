package services;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a ConfigStore around a VehicleActionRepository fetched on every get().
 */
public final class ConfigFactory implements Factory<ConfigStore> {

	private final Provider<VehicleActionRepository> storeProvider;

	public ConfigFactory(Provider<VehicleActionRepository> storeProvider) {
		this.storeProvider = storeProvider;
	}

	public static ConfigFactory create(Provider<VehicleActionRepository> storeProvider) {
		return new ConfigFactory(storeProvider);
	}

	public static ConfigStore newInstance(VehicleActionRepository store) {
		return new ConfigStore(store);
	}

	@Override
	public ConfigStore get() {
		return newInstance(this.storeProvider.get());
	}
}
