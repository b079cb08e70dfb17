/*
 * Static factories that return pending results which are already complete. Each one builds a Play
 * services BasePendingResult and sets the result on it before returning, so the result is in place
 * before the caller receives it.
 */
package app.gms.result;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.internal.Preconditions;

public final class PendingResults {
    public static <R extends Result> PendingResult<R> immediatePendingResult(R result, GoogleApiClient client) {
        Preconditions.checkNotNull(result, "Result must not be null");
        // Only non-success results are accepted here: a result whose status is SUCCESS fails this
        // argument check and throws.
        Preconditions.checkArgument(!result.getStatus().isSuccess(), "Status code must not be SUCCESS");
        BasePendingResult<R> pendingResult = new ImmediatePendingResult<R>(client, result);
        pendingResult.setResult(result);
        return pendingResult;
    }

    public static PendingResult<Status> immediateStatusResult(Status status, GoogleApiClient client) {
        Preconditions.checkNotNull(status, "Result must not be null");
        // Unlike immediatePendingResult, this accepts any non-null status, including success.
        BasePendingResult<Status> pending = new StatusPendingResult(client);
        pending.setResult(status);
        return pending;
    }
}
