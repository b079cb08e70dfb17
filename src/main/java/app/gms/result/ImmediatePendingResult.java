package app.gms.result;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result that hands back the held result, also where a failed result is asked for.
 */
final class ImmediatePendingResult<R extends Result> extends BasePendingResult<R> {
    /**
     * Held for all requests, regardless of status.
     */
    private final Result result;

    public ImmediatePendingResult(GoogleApiClient client, Result result) {
        super(client);
        this.result = result;
    }

    @Override
    protected final R f(Status status) {
        // Ignores the given status and always returns the stored result.
        return (R) result;
    }

}
