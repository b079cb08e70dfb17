/*
 * Dagger factory that builds a ProfileRepository from seven injected dependencies. The constructor
 * stores the providers, and get() pulls one value from each in declaration order. It hands those
 * values to newInstance, which passes them by position to the ProfileRepository constructor.
 * create() lets generated code keep the factory, while newInstance() builds a repository directly
 * from values that are already resolved.
 */
package account.profile;

import com.quavedor.data.profile.model.UserProfile;

import app.analytics.AnalyticsSink;
import app.api.RxVersionedJsonStore;
import app.extensions.Optional;
import auth2.UserSessionState;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileViewModelFactory implements Factory<ProfileRepository> {

	/**
	 * Field names do not match their types: this one supplies ProfileApi. When editing the
	 * argument lists, match providers by their generic type, not by their name.
	 */
	private final Provider<ProfileApi> cardsProvider;

	private final Provider<ProfileStepErrorParser> repositoryProvider;

	private final Provider<EmailUpdateApi> mapperProvider;

	private final Provider<UpdateErrorConverter> gatewayProvider;

	private final Provider<AnalyticsSink> sessionProvider;

	private final Provider<RxVersionedJsonStore<Optional<UserProfile>>> profileProvider;

	private final Provider<UserSessionState> analyticsProvider;

	public ProfileViewModelFactory(Provider<ProfileApi> cardsProvider, Provider<ProfileStepErrorParser> repositoryProvider, Provider<EmailUpdateApi> mapperProvider, Provider<UpdateErrorConverter> gatewayProvider, Provider<AnalyticsSink> sessionProvider, Provider<RxVersionedJsonStore<Optional<UserProfile>>> profileProvider, Provider<UserSessionState> analyticsProvider) {
		this.cardsProvider = cardsProvider;
		this.repositoryProvider = repositoryProvider;
		this.mapperProvider = mapperProvider;
		this.gatewayProvider = gatewayProvider;
		this.sessionProvider = sessionProvider;
		this.profileProvider = profileProvider;
		this.analyticsProvider = analyticsProvider;
	}

	public static ProfileViewModelFactory create(Provider<ProfileApi> cardsProvider, Provider<ProfileStepErrorParser> repositoryProvider, Provider<EmailUpdateApi> mapperProvider, Provider<UpdateErrorConverter> gatewayProvider, Provider<AnalyticsSink> sessionProvider, Provider<RxVersionedJsonStore<Optional<UserProfile>>> profileProvider, Provider<UserSessionState> analyticsProvider) {
		return new ProfileViewModelFactory(cardsProvider, repositoryProvider, mapperProvider, gatewayProvider, sessionProvider, profileProvider, analyticsProvider);
	}

	public static ProfileRepository newInstance(ProfileApi cardsApi, ProfileStepErrorParser cardsRepository, EmailUpdateApi cardMapper, UpdateErrorConverter cardsGateway, AnalyticsSink sessionState, RxVersionedJsonStore<Optional<UserProfile>> userProfileRxVersionedJsonStore, UserSessionState userSessionState) {
		return new ProfileRepository(cardsApi, cardsRepository, cardMapper, cardsGateway, sessionState, userProfileRxVersionedJsonStore, userSessionState);
	}

	@Override
	public ProfileRepository get() {
		// Every call asks each provider again, so unless a provider is scoped, each repository
		// gets fresh dependencies. Java evaluates the arguments left to right, so a provider that
		// throws stops the later providers from being called.
		return newInstance(this.cardsProvider.get(), this.repositoryProvider.get(), this.mapperProvider.get(), this.gatewayProvider.get(), this.sessionProvider.get(), this.profileProvider.get(), this.analyticsProvider.get());
	}
}
