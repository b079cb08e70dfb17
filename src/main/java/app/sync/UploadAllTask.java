/*
 * Pushes every pending entry in a store to a remote writer and removes each one after it has been
 * written. The task runs as a Callable and returns a Result that reports whether all entries went
 * out.
 */
package app.sync;

import results.Result;

import java.util.Map;
import java.util.concurrent.Callable;

import storage.Store;
import model.Entry;
import model.Session;
import remote.Writer;
import errors.WriteException;

public class UploadAllTask implements Callable<Result<Boolean>> {

    private final Writer writer;
    private final Store<String> pendingStore;
    private final Session session;

    public UploadAllTask(Writer writer, Store<String> pendingStore, Session session) {
        this.writer = writer;
        this.pendingStore = pendingStore;
        this.session = session;
    }

    @Override
    public Result<Boolean> call() {
        // An empty map means no writes take place and the result is true.
        Map<String, ?> pending = pendingStore.getAll();

        for (String key : pending.keySet()) {
            try {
                writer.write(session.getAppId(), session.getUserId(), new Entry<>(key, pending.get(key)));
                // Removal comes only after a successful write, so a key whose write fails stays
                // pending.
                pendingStore.remove(key);
            } catch (WriteException e) {
                // Stops at the first failure: earlier keys are already written and removed, and
                // this key and any later ones stay in the store.
                return new Result<>(false, e);
            }
        }

        return new Result<>(true);
    }

}
