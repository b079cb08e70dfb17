/*
 * get() and newInstance() both end in the same single-argument constructor.
 */
package services;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a VehicleActionsViewModel around a VehicleActionRepository fetched on every get().
 */
public final class ConfigFactory implements Factory<VehicleActionsViewModel> {

	/**
	 * Named store, but it yields the VehicleActionRepository, the same type that
	 * ServiceGraphFactory in this package produces.
	 */
	private final Provider<VehicleActionRepository> storeProvider;

	public ConfigFactory(Provider<VehicleActionRepository> storeProvider) {
		this.storeProvider = storeProvider;
	}

	public static ConfigFactory create(Provider<VehicleActionRepository> storeProvider) {
		return new ConfigFactory(storeProvider);
	}

	public static VehicleActionsViewModel newInstance(VehicleActionRepository store) {
		return new VehicleActionsViewModel(store);
	}

	@Override
	public VehicleActionsViewModel get() {
		return newInstance(this.storeProvider.get());
	}
}
