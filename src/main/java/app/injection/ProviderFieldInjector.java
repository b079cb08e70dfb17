/*
 * Supplies a TermsFragment with its presenter as a Lazy: injectMembers wraps the stored provider
 * with DoubleCheck.lazy and hands it to injectProvider, which only assigns the field.
 */
package app.injection;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ProviderFieldInjector implements MembersInjector<TermsFragment> {
    private final Provider<TermsPresenter> presenterProviderProvider;

    public ProviderFieldInjector(Provider<TermsPresenter> presenterProviderProvider) {
        this.presenterProviderProvider = presenterProviderProvider;
    }

    @Override
    public void injectMembers(TermsFragment instance) {
        // Wrapping defers creating the presenter until the fragment's first get(), after which
        // that Lazy keeps returning the same presenter.
        injectProvider(instance, DoubleCheck.lazy(presenterProviderProvider));
    }

    public static void injectProvider(TermsFragment instance, Lazy<TermsPresenter> presenterProvider) {
        instance.presenter = presenterProvider;
    }
}
