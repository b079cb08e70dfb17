package services;

import app.activity.ActivityController;
import app.configuration.NetworkState;

import app.incident.IncidentApi;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for VehicleActionRepository; the crypto name actually carries an IncidentApi.
 */
public final class ServiceGraphFactory implements Factory<VehicleActionRepository> {

	private final Provider<ActivityController> coreProvider;

	private final Provider<NetworkState> networkProvider;

	private final Provider<IncidentApi> cryptoProvider;

	private final Provider<ErrorHandler> errorProvider;

	public ServiceGraphFactory(Provider<ActivityController> coreProvider, Provider<NetworkState> networkProvider, Provider<IncidentApi> cryptoProvider, Provider<ErrorHandler> errorProvider) {
		this.coreProvider = coreProvider;
		this.networkProvider = networkProvider;
		this.cryptoProvider = cryptoProvider;
		this.errorProvider = errorProvider;
	}

	public static ServiceGraphFactory create(Provider<ActivityController> coreProvider, Provider<NetworkState> networkProvider, Provider<IncidentApi> cryptoProvider, Provider<ErrorHandler> errorProvider) {
		return new ServiceGraphFactory(coreProvider, networkProvider, cryptoProvider, errorProvider);
	}

	/**
	 * Arguments go in constructor order: controller, network state, incident api, error handler.
	 */
	public static VehicleActionRepository newInstance(ActivityController core, NetworkState network, IncidentApi crypto, ErrorHandler error) {
		return new VehicleActionRepository(core, network, crypto, error);
	}

	@Override
	public VehicleActionRepository get() {
		// Each call resolves all four providers and returns a new repository.
		return newInstance(this.coreProvider.get(), this.networkProvider.get(), this.cryptoProvider.get(), this.errorProvider.get());
	}
}
