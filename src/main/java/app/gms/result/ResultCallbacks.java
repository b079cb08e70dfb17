/*
 * Callback adapter that splits onResult into onSuccess or onFailure, depending on the result's
 * Status. Only on the failure branch, a Releasable result is released after onFailure returns. A
 * RuntimeException thrown by release is logged as a warning rather than propagated.
 */
package app.gms.result;

import android.util.Log;

import com.google.android.gms.common.api.Status;

public abstract class ResultCallbacks<R extends Result> implements ResultCallback<R> {
    @Override
    public final void onResult(R result) {
        Status status = result.getStatus();
        if (status.M()) {
            onSuccess(result);
            return;
        }
        onFailure(status);
        if (result instanceof Releasable) {
            try {
                ((Releasable) result).release();
            } catch (RuntimeException e) {
                Log.w("ResultCallbacks", "Unable to release ".concat(String.valueOf(result)), e);
            }
        }
    }

    public abstract void onFailure(Status status);

    public abstract void onSuccess(R r);
}
