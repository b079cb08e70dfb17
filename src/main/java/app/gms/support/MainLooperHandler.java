package app.gms.support;

import android.os.Handler;
import android.os.Looper;

/**
 * A {@link Handler} on the given looper that also keeps a reference to the main looper.
 */
public class MainLooperHandler extends Handler {

    /**
     * Read once when the object is built, whichever looper the handler itself runs on.
     */
    private final Looper mainLooper = Looper.getMainLooper();

    public MainLooperHandler(Looper looper) {
        super(looper);
    }

    public MainLooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

}
