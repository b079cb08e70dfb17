/*
 * Builds an RxErrorHandler around an ErrorTracker fetched from the stored provider. Each get()
 * asks the provider again and constructs a new handler, so whether handlers share one ErrorTracker
 * depends on how that provider is scoped. create() also returns a new factory on each call.
 */
package app.di2;

import com.quavedor.common.error.ErrorTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorHandlerFactory implements Factory<RxErrorHandler> {
    private final Provider<ErrorTracker> errorHandlerProvider;

    public ErrorHandlerFactory(final Provider<ErrorTracker> provider) {
        super();
        this.errorHandlerProvider = provider;
    }

    @Override
    public RxErrorHandler get() {
        return provideRxErrorHandler(this.errorHandlerProvider.get());
    }

    public static ErrorHandlerFactory create(final Provider<ErrorTracker> provider) {
        return new ErrorHandlerFactory(provider);
    }

    public static RxErrorHandler provideRxErrorHandler(final ErrorTracker errorTracker) {
        return new RxErrorHandler(errorTracker);
    }
}
