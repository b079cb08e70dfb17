/*
 * Gives Dagger a factory for ApiErrorMapper, which needs no dependencies; the factory is shared,
 * while get() builds a new mapper on each call.
 */
package app.rental;

import dagger.internal.Factory;

public final class ApiErrorMapperFactory implements Factory<ApiErrorMapper> {

    /**
     * Class initialization runs once, so every getInstance() call returns this same factory,
     * created on first use.
     */
    private static final class SingletonHolder {
        private static final ApiErrorMapperFactory INSTANCE = new ApiErrorMapperFactory();
    }

    public static ApiErrorMapperFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ApiErrorMapper newInstance() {
        return new ApiErrorMapper();
    }

    @Override public ApiErrorMapper get() {
        return newInstance();
    }
}
