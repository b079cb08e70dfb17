/*
 * Turns a result of type R into a pending S; by default transformStatus returns its input
 * unchanged.
 */
package app.gms.result;

import com.google.android.gms.common.api.Status;

public abstract class ResultTransform<R extends Result, S extends Result> {
    public abstract PendingResult<S> transform(R r);

    public Status transformStatus(Status status) {
        return status;
    }
}
