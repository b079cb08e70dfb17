/*
 * Writes one key/value entry into a string-keyed store as a Runnable and reports the outcome
 * through a callback. The value's runtime type picks which typed put method is used, and the
 * result of that put, or any thrown error, goes to the callback.
 */
package app.sync;

import model.Entry;

import storage.Store;
import callbacks.Callback;

public class CacheWriteTask<T> implements Runnable {

    private final Store<String> store;
    private final Entry<T> entry;
    private final Callback<Boolean> callback;

    public CacheWriteTask(Store<String> store, Entry<T> entry, Callback<Boolean> callback) {
        this.store = store;
        this.entry = entry;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            boolean success = false;

            // Only Float, Integer, String and Boolean are written; a null value or any other type,
            // such as a Long or Double, writes nothing and reports false.
            if (entry.getValue() instanceof Float)
                success = store.putFloat(entry.getKey(), (Float)entry.getValue());
            else if (entry.getValue() instanceof Integer)
                success = store.putInt(entry.getKey(), (Integer)entry.getValue());
            else if (entry.getValue() instanceof String)
                success = store.putString(entry.getKey(), (String)entry.getValue());
            else if (entry.getValue() instanceof Boolean)
                success = store.putBoolean(entry.getKey(), (Boolean)entry.getValue());

            // Because this call sits inside the try, an exception thrown by onSuccess is caught
            // below and also reaches onError.
            callback.onSuccess(success);
        } catch (Throwable e) {
            // Catches Throwable, so errors from getValue, the store or the callback all end up
            // here.
            callback.onError(e);
        }
    }
}
