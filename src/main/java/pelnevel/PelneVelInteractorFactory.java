/*
 * get() takes one value from each provider, and newInstance passes them in a fixed order: the link
 * generator first, then the share controller.
 */
package pelnevel;

import com.quavedor.feature.pelnevel.PelneVelPresenter;
import com.quavedor.feature.pelnevel.ReferralLinkGenerator;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds PelneVelPresenter from a ReferralLinkGenerator and a use case; despite the field name,
 * the first argument is the link generator.
 */
public final class PelneVelInteractorFactory implements Factory<PelneVelPresenter> {

	private final Provider<ReferralLinkGenerator> interactorProvider;

	/**
	 * Supplies the ReferralShareController, which is the presenter's second constructor argument.
	 */
	private final Provider<ReferralShareController> useCaseProvider;

	public PelneVelInteractorFactory(Provider<ReferralLinkGenerator> interactorProvider, Provider<ReferralShareController> useCaseProvider) {
		this.interactorProvider = interactorProvider;
		this.useCaseProvider = useCaseProvider;
	}

	public static PelneVelInteractorFactory create(Provider<ReferralLinkGenerator> interactorProvider, Provider<ReferralShareController> useCaseProvider) {
		return new PelneVelInteractorFactory(interactorProvider, useCaseProvider);
	}

	public static PelneVelPresenter newInstance(ReferralLinkGenerator interactor, ReferralShareController useCase) {
		return new PelneVelPresenter(interactor, useCase);
	}

	@Override
	public PelneVelPresenter get() {
		// Both providers are queried on every call, so each presenter gets whatever instances
		// their scoping yields. Nothing is cached here.
		return newInstance(this.interactorProvider.get(), this.useCaseProvider.get());
	}
}
