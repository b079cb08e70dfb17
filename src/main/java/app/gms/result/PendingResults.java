package app.gms.result;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Builders for pending results whose outcome is already known.
 */
public final class PendingResults {
    public static <R extends Result> PendingResult<R> immediatePendingResult(R result, GoogleApiClient client) {
        fi.j_2.n(result, "Result must not be null");
        fi.j_2.b(!result.getStatus().M(), "Status code must not be SUCCESS");
        // The result is stored up front, so it can be handed back later.
        BasePendingResult<R> pendingResult = new ImmediatePendingResult<R>(client, result);
        // Completes the pending result at once with the given value.
        pendingResult.a(result);
        return pendingResult;
    }

    public static PendingResult<Status> immediateStatusResult(Status status, GoogleApiClient client) {
        fi.j_2.n(status, "Result must not be null");
        // Completes at once with the given status.
        BasePendingResult<Status> pending = new ei.n_2(client);
        pending.a(status);
        return pending;
    }
}
