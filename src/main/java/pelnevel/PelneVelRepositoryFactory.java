/*
 * create() stores the ReferralDeepLinkFactory provider, and newInstance() builds a
 * DynamicLinkProvider directly from a factory that is already resolved.
 */
package pelnevel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory wrapping a data source into a new DynamicLinkProvider on every get().
 */
public final class PelneVelRepositoryFactory implements Factory<DynamicLinkProvider> {

	/**
	 * Although named as a data source, this is typed ReferralDeepLinkFactory, the only constructor
	 * argument of DynamicLinkProvider.
	 */
	private final Provider<ReferralDeepLinkFactory> dataSourceProvider;

	public PelneVelRepositoryFactory(Provider<ReferralDeepLinkFactory> dataSourceProvider) {
		this.dataSourceProvider = dataSourceProvider;
	}

	public static PelneVelRepositoryFactory create(Provider<ReferralDeepLinkFactory> dataSourceProvider) {
		return new PelneVelRepositoryFactory(dataSourceProvider);
	}

	public static DynamicLinkProvider newInstance(ReferralDeepLinkFactory dataSource) {
		return new DynamicLinkProvider(dataSource);
	}

	@Override
	public DynamicLinkProvider get() {
		return newInstance(this.dataSourceProvider.get());
	}
}
