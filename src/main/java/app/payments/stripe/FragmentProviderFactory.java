/*
 * Supplies the Function0<Fragment> returned by
 * PaymentsFactoryModule.instance.createCardBrandProvider on each get; a null result throws
 * NullPointerException instead of being injected.
 */
package app.payments.stripe;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

public final class FragmentProviderFactory implements Factory<Function0<Fragment>> {
    @Override  // javax.inject.Provider
    public Function0<Fragment> get() {
        return FragmentProviderFactory.provideFragmentProvider();
    }

    public static Function0<Fragment> provideFragmentProvider() {
        return Preconditions.checkNotNullFromProvides(PaymentsFactoryModule.instance.createCardBrandProvider());
    }
}
