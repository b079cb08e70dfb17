/*
 * Dagger factory that assembles a ReferralLinkGenerator from four dependencies: the referral state
 * source, a DynamicLinkProvider, the configuration repository and an error tracker. get() resolves
 * each provider once per call, in declaration order. newInstance passes the values by position to
 * the constructor, so the argument order must stay in step with that constructor.
 */
package pelnevel;

import com.quavedor.common.error.ErrorTracker;
import com.quavedor.feature.pelnevel.ReferralLinkGenerator;

import app.benefit.di.UserReferralStateSource;
import app.configuration.ConfigurationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PelneVelViewModelFactory implements Factory<ReferralLinkGenerator> {

	/**
	 * Field names do not follow types: apiProvider gives the UserReferralStateSource,
	 * storeProvider the ConfigurationRepository and errorMapperProvider the ErrorTracker.
	 */
	private final Provider<UserReferralStateSource> apiProvider;

	private final Provider<DynamicLinkProvider> repositoryProvider;

	private final Provider<ConfigurationRepository> storeProvider;

	private final Provider<ErrorTracker> errorMapperProvider;

	public PelneVelViewModelFactory(Provider<UserReferralStateSource> apiProvider, Provider<DynamicLinkProvider> repositoryProvider, Provider<ConfigurationRepository> storeProvider, Provider<ErrorTracker> errorMapperProvider) {
		this.apiProvider = apiProvider;
		this.repositoryProvider = repositoryProvider;
		this.storeProvider = storeProvider;
		this.errorMapperProvider = errorMapperProvider;
	}

	public static PelneVelViewModelFactory create(Provider<UserReferralStateSource> apiProvider, Provider<DynamicLinkProvider> repositoryProvider, Provider<ConfigurationRepository> storeProvider, Provider<ErrorTracker> errorMapperProvider) {
		return new PelneVelViewModelFactory(apiProvider, repositoryProvider, storeProvider, errorMapperProvider);
	}

	public static ReferralLinkGenerator newInstance(UserReferralStateSource api, DynamicLinkProvider repository, ConfigurationRepository store, ErrorTracker errorMapper) {
		return new ReferralLinkGenerator(api, repository, store, errorMapper);
	}

	@Override
	public ReferralLinkGenerator get() {
		// Nothing is cached, so each call builds a new generator from freshly requested
		// dependencies.
		return newInstance(this.apiProvider.get(), this.repositoryProvider.get(), this.storeProvider.get(), this.errorMapperProvider.get());
	}
}
