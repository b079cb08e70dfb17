/*
 * get() resolves both providers, the analytics sink first, and newInstance passes them to the
 * ReferralShareController constructor in that order.
 */
package pelnevel;

import activity.ActivityProvider;

import app.analytics.AnalyticsSink;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for ReferralShareController; the preferences name actually carries an ActivityProvider.
 */
public final class PelneVelUseCaseFactory implements Factory<ReferralShareController> {

	/**
	 * Named for a session, but it supplies the AnalyticsSink that is given to the controller.
	 */
	private final Provider<AnalyticsSink> sessionProvider;

	private final Provider<ActivityProvider> preferencesProvider;

	public PelneVelUseCaseFactory(Provider<AnalyticsSink> sessionProvider, Provider<ActivityProvider> preferencesProvider) {
		this.sessionProvider = sessionProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static PelneVelUseCaseFactory create(Provider<AnalyticsSink> sessionProvider, Provider<ActivityProvider> preferencesProvider) {
		return new PelneVelUseCaseFactory(sessionProvider, preferencesProvider);
	}

	public static ReferralShareController newInstance(AnalyticsSink session, ActivityProvider preferences) {
		return new ReferralShareController(session, preferences);
	}

	@Override
	public ReferralShareController get() {
		// Each call builds a new controller; this factory never reuses an instance.
		return newInstance(this.sessionProvider.get(), this.preferencesProvider.get());
	}
}
