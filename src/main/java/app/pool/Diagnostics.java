/*
 * Static logging and tracing entry points whose bodies are empty, so calling them changes no state
 * and produces no output.
 */
package app.pool;

public final class Diagnostics {

    public static void reset() {
    }

    public static void beginSection(String name) {
    }

    /**
     * Returns -1 for any name, null included.
     */
    public static int findIndex(String name) {
        return -1;
    }

    public static void logInfo(String tag, Object first, Object second) {
    }

    public static void logWarning(String tag, Object first, Object second, Object third) {
    }

    public static void setLevel(String tag, int level) {
    }
}
