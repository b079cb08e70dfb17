/*
 * Supplies PlayStoreUpdatePrompter instances for injection. create wraps a Context provider and an
 * ActivityProvider provider; get reads each once and hands the values to newInstance, which the
 * graph may also call directly.
 */
package app.di.context;

import android.content.Context;

import activity.ActivityProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PlayStoreUpdatePrompter on every get(); the context and activity provider are
 * fetched from their providers at that moment.
 */
public final class ContextDependentFactory implements Factory<PlayStoreUpdatePrompter> {
    private final Provider<Context> contextProvider;

    private final Provider<ActivityProvider> repoProvider;

    public ContextDependentFactory(Provider<Context> contextProvider,
            Provider<ActivityProvider> repoProvider) {
        this.contextProvider = contextProvider;
        this.repoProvider = repoProvider;
    }

    public static ContextDependentFactory create(Provider<Context> contextProvider,
            Provider<ActivityProvider> repoProvider) {
        return new ContextDependentFactory(contextProvider, repoProvider);
    }

    /**
     * This static entry point bypasses the providers and forwards both arguments, in the same
     * order, to the PlayStoreUpdatePrompter constructor.
     */
    public static PlayStoreUpdatePrompter newInstance(Context context,
            ActivityProvider repo) {
        return new PlayStoreUpdatePrompter(context, repo);
    }

    @Override
    public PlayStoreUpdatePrompter get() {
        return newInstance(contextProvider.get(), repoProvider.get());
    }
}
