/*
 * Injects a RegisterEmailPasswordFragment with two members: a lazily created
 * EmailPasswordPresenter and a SecureScreenLifecycleObserver. injectMembers drives both static
 * helpers, which can also be called on their own.
 */
package app.register.email;

import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SecureFragmentMembersInjector implements MembersInjector<RegisterEmailPasswordFragment> {
    private final Provider<EmailPasswordPresenter> presenterProviderProvider;

    private final Provider<SecureScreenLifecycleObserver> secureScreenLifecycleObserverProvider;

    public SecureFragmentMembersInjector(Provider<EmailPasswordPresenter> presenterProviderProvider,
                                         Provider<SecureScreenLifecycleObserver> secureScreenLifecycleObserverProvider) {
        this.presenterProviderProvider = presenterProviderProvider;
        this.secureScreenLifecycleObserverProvider = secureScreenLifecycleObserverProvider;
    }

    @Override
    public void injectMembers(RegisterEmailPasswordFragment instance) {
        // DoubleCheck.lazy wraps the provider, so the presenter is built on the fragment's first
        // get and that same instance is returned afterwards; without the wrapper each get could
        // build a new presenter.
        injectSecureProvider(instance, DoubleCheck.lazy(presenterProviderProvider));
        // Unlike the presenter, the observer is resolved right away, during injection.
        injectLifecycleObserver(instance, secureScreenLifecycleObserverProvider.get());
    }

    public static void injectSecureProvider(RegisterEmailPasswordFragment fragment,
                                            Lazy<EmailPasswordPresenter> presenterProvider) {
        fragment.presenter = presenterProvider;
    }

    public static void injectLifecycleObserver(RegisterEmailPasswordFragment fragment,
                                               SecureScreenLifecycleObserver secureScreenLifecycleObserver) {
        fragment.secureScreenLifecycleObserver = secureScreenLifecycleObserver;
    }
}
