package app.injection;

import eu.a_2;
import eu.b_2;

public final class ProviderFieldInjector implements b_2<TermsFragment> {
    /**
     * Stores the given provider on the fragment as is, so the presenter is resolved only when the
     * fragment asks for it.
     */
    public static void injectProvider(TermsFragment instance, a_2<TermsPresenter> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
