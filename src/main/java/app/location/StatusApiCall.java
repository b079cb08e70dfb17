/*
 * Base class for calls on LocationConstants.API whose result is a Status. When a call fails, the
 * failure status itself becomes the result.
 */
package app.location;

import app.gms.result.Result;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

abstract class StatusApiCall extends BaseImplementation.ApiMethodImpl {
    public StatusApiCall(GoogleApiClient googleApiClient) {
        super(LocationConstants.API, googleApiClient);
    }

    @Override
    public final void setResult(Object result) {
        // An argument that is not a Result makes this cast throw ClassCastException.
        super.setResult((Result) result);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
