/*
 * Gives Dagger a factory for CheckoutErrorParser, which takes no dependencies; there is a single
 * factory instance, but get() creates a new parser on each call.
 */
package app.rental;

import dagger.internal.Factory;

public final class CheckoutErrorParserFactory implements Factory<CheckoutErrorParser> {

    /**
     * Holder class idiom: the factory is created the first time getInstance() reads INSTANCE, and
     * once only.
     */
    private static final class SingletonHolder {
        private static final CheckoutErrorParserFactory INSTANCE = new CheckoutErrorParserFactory();
    }

    public static CheckoutErrorParserFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static CheckoutErrorParser newInstance() {
        return new CheckoutErrorParser();
    }

    @Override public CheckoutErrorParser get() {
        return newInstance();
    }
}
