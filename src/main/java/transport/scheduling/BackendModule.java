package transport.scheduling;

import ph.f_2;
import sh.a_2;

public abstract class BackendModule {

    /**
     * Hands config straight to f_2.f; SchedulingStoreFactory wraps this call.
     */
    static f_2 provideStore(a_2 config) {
        return f_2.f(config);
    }
}
