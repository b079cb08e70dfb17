package app.register.email;

import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Field injector for RegisterEmailPasswordFragment. The presenter comes in as a Lazy and is built
 * on first use, then reused.
 */
public final class SecureFragmentMembersInjector implements MembersInjector<RegisterEmailPasswordFragment> {
    public static void injectSecureProvider(RegisterEmailPasswordFragment fragment,
                                            Lazy<EmailPasswordPresenter> presenterProvider) {
        fragment.presenterProvider = presenterProvider;
    }

    public static void injectLifecycleObserver(RegisterEmailPasswordFragment fragment,
                                               SecureScreenLifecycleObserver secureScreenLifecycleObserver) {
        fragment.secureScreenLifecycleObserver = secureScreenLifecycleObserver;
    }
}
