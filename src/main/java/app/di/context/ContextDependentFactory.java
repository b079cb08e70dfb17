package app.di.context;

import android.content.Context;

import activity.ActivityProvider;

import hu.e_2;

import zw.a_2;

/**
 * Builds a new BenefitCardStateViewModel on every get(); the context and activity provider are
 * fetched from their providers at that moment.
 */
public final class ContextDependentFactory implements e_2<BenefitCardStateViewModel> {
    private final a_2<Context> contextProvider;

    private final a_2<ActivityProvider> repoProvider;

    public ContextDependentFactory(a_2<Context> contextProvider,
            a_2<ActivityProvider> repoProvider) {
        this.contextProvider = contextProvider;
        this.repoProvider = repoProvider;
    }

    public static ContextDependentFactory create(a_2<Context> contextProvider,
            a_2<ActivityProvider> repoProvider) {
        return new ContextDependentFactory(contextProvider, repoProvider);
    }

    /**
     * Static entry so callers holding concrete instances can skip the providers.
     */
    public static BenefitCardStateViewModel newInstance(Context context,
            ActivityProvider repo) {
        return new BenefitCardStateViewModel(context, repo);
    }

    @Override
    public BenefitCardStateViewModel get() {
        return newInstance(contextProvider.get(), repoProvider.get());
    }
}
