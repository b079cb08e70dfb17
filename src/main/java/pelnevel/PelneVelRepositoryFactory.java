package pelnevel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory wrapping a data source into a new PelneVelRepository on every get().
 */
public final class PelneVelRepositoryFactory implements Factory<PelneVelRepository> {

	private final Provider<PelneVelDataSource> dataSourceProvider;

	public PelneVelRepositoryFactory(Provider<PelneVelDataSource> dataSourceProvider) {
		this.dataSourceProvider = dataSourceProvider;
	}

	public static PelneVelRepositoryFactory create(Provider<PelneVelDataSource> dataSourceProvider) {
		return new PelneVelRepositoryFactory(dataSourceProvider);
	}

	public static PelneVelRepository newInstance(PelneVelDataSource dataSource) {
		return new PelneVelRepository(dataSource);
	}

	@Override
	public PelneVelRepository get() {
		// The data source comes from its provider each time rather than being held here.
		return newInstance(this.dataSourceProvider.get());
	}
}
