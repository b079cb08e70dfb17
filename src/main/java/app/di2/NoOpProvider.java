/*
 * Offers one static method, noop(), which does nothing when called.
 */
package app.di2;

public final class NoOpProvider {
    public static void noop() {
        //Nothing
    }
}
