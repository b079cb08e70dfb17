package app.injection;

import dagger.Lazy;
import dagger.MembersInjector;

public final class ProviderFieldInjector implements MembersInjector<TermsFragment> {
    /**
     * Stores the given provider on the fragment as is, so the presenter is resolved only when the
     * fragment asks for it.
     */
    public static void injectProvider(TermsFragment instance, Lazy<TermsPresenter> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
