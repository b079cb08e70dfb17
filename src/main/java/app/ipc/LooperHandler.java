package app.ipc;

import android.os.Handler;
import android.os.Looper;

/** Handler that also keeps a reference to the main looper. */
public class LooperHandler extends Handler {
    /**
     * Always the process main looper, which can differ from the looper this handler runs on.
     */
    private final Looper mainLooper;

    /**
     * Creates a new handler on the given looper with a callback.
     *
     * @param main looper the handler runs on.
     * @param callback callback to handle messages.
     */
    public LooperHandler(Looper main, Callback callback) {
        super(main, callback);

        // Taken from Looper.getMainLooper(), not from the main argument.
        mainLooper = Looper.getMainLooper();
    }

    /**
     * Creates a new handler on the given looper.
     *
     * @param main looper the handler runs on.
     */
    public LooperHandler(Looper main) {
        super(main);

        mainLooper = Looper.getMainLooper();
    }
}
