package app.injection;

import fu.b_2;

/**
 * Component whose builder produces a member injector for TermsFragment.
 */
public interface ProviderInjectorComponent extends b_2<TermsFragment> {
    interface Builder extends b_2.a_2<TermsFragment> {
    }
}
