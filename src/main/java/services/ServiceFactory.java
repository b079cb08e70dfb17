package services;

import dagger.internal.Factory;

/**
 * Dependency-free factory shared as one instance; each get() still returns a new VehicleActionErrorMapper.
 */
public final class ServiceFactory implements Factory<VehicleActionErrorMapper> {

	@Override
	public VehicleActionErrorMapper get() {
		return create();
	}

	public static ServiceFactory getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public static VehicleActionErrorMapper create() {
		return new VehicleActionErrorMapper();
	}

	/**
	 * Holder class delays creating the shared factory until getInstance() is first called.
	 */
	private static final class SingletonHolder {
		private static final ServiceFactory INSTANCE = new ServiceFactory();
	}
}
