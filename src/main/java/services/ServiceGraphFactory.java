/*
 * Dagger factory that assembles a VehicleActionRepository from an ActivityController, a
 * VehicleModelsController, an IncidentApi and a VehicleActionErrorMapper. get() pulls one value
 * from each provider, left to right. newInstance passes those values by position to the repository
 * constructor.
 */
package services;

import app.activity.ActivityController;
import app.configuration.VehicleModelsController;

import app.api2.IncidentApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceGraphFactory implements Factory<VehicleActionRepository> {

	private final Provider<ActivityController> coreProvider;

	private final Provider<VehicleModelsController> networkProvider;

	/**
	 * Named for crypto, but it supplies the IncidentApi.
	 */
	private final Provider<IncidentApi> cryptoProvider;

	/**
	 * VehicleActionErrorMapper is the type that ServiceFactory creates, and it makes a new one
	 * each time its get() runs.
	 */
	private final Provider<VehicleActionErrorMapper> errorProvider;

	public ServiceGraphFactory(Provider<ActivityController> coreProvider, Provider<VehicleModelsController> networkProvider, Provider<IncidentApi> cryptoProvider, Provider<VehicleActionErrorMapper> errorProvider) {
		this.coreProvider = coreProvider;
		this.networkProvider = networkProvider;
		this.cryptoProvider = cryptoProvider;
		this.errorProvider = errorProvider;
	}

	public static ServiceGraphFactory create(Provider<ActivityController> coreProvider, Provider<VehicleModelsController> networkProvider, Provider<IncidentApi> cryptoProvider, Provider<VehicleActionErrorMapper> errorProvider) {
		return new ServiceGraphFactory(coreProvider, networkProvider, cryptoProvider, errorProvider);
	}

	public static VehicleActionRepository newInstance(ActivityController core, VehicleModelsController network, IncidentApi crypto, VehicleActionErrorMapper error) {
		return new VehicleActionRepository(core, network, crypto, error);
	}

	@Override
	public VehicleActionRepository get() {
		// Nothing is cached, so each call yields a separate repository.
		return newInstance(this.coreProvider.get(), this.networkProvider.get(), this.cryptoProvider.get(), this.errorProvider.get());
	}
}
