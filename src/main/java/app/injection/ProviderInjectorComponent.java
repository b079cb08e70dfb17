/*
 * Declares the injector for TermsFragment and the factory type that creates it.
 */
package app.injection;

import dagger.android.AndroidInjector;

public interface ProviderInjectorComponent extends AndroidInjector<TermsFragment> {
    interface Builder extends AndroidInjector.Factory<TermsFragment> {
    }
}
