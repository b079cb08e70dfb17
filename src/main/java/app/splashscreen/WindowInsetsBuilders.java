package app.splashscreen;

import android.view.WindowInsets;

public final class WindowInsetsBuilders {
    /**
     * Returns a new, empty WindowInsets.Builder on every call.
     */
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
