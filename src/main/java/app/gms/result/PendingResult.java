/*
 * Handle for a result that completes later. Callers either register a StatusCallback that receives
 * the completion Status, or block in await with a timeout and time unit.
 */
package app.gms.result;

import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(StatusCallback statusCallback);

    @ResultIgnorabilityUnspecified
    public abstract R await(long j, TimeUnit timeUnit);

    public interface StatusCallback {
        void onComplete(Status status);
    }
}
