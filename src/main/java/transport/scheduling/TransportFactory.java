package transport.scheduling;

import android.content.Context;
import kh.b_2;
import ph.f_2;
import ph.x_2;
import qh.d_2;
import zw.a_2;

/**
 * Each get() resolves all four providers and builds a new uploader through
 * SchedulingModule.provideUploader, keeping no instance.
 */
public final class TransportFactory implements b_2<x_2> {
    private final a_2<Context> contextProvider;
    private final a_2<d_2> storeProvider;
    private final a_2<f_2> backendProvider;
    private final a_2<sh.a_2> configProvider;

    public TransportFactory(a_2<Context> contextProvider, a_2<d_2> storeProvider, a_2<f_2> backendProvider, a_2<sh.a_2> configProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.backendProvider = backendProvider;
        this.configProvider = configProvider;
    }

    public static TransportFactory create(a_2<Context> contextProvider, a_2<d_2> storeProvider, a_2<f_2> backendProvider, a_2<sh.a_2> configProvider) {
        return new TransportFactory(contextProvider, storeProvider, backendProvider, configProvider);
    }

    /**
     * Argument order must match provideUploader: context, store, backend, then config. This
     * Context is the Android one, unlike the context passed to schedule.
     */
    public static x_2 newInstance(Context context, d_2 store, f_2 backend, sh.a_2 config) {
        return kh.d_2.c(SchedulingModule.provideUploader(context, store, backend, config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public x_2 get() {
        return newInstance(this.contextProvider.get(), this.storeProvider.get(), this.backendProvider.get(), this.configProvider.get());
    }
}
