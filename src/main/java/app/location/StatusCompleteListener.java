/*
 * Turns a finished Task into a Status on a ResultHolder. Success gives RESULT_SUCCESS and
 * cancellation gives RESULT_CANCELED. A StatusException passes on its own status, and any other
 * failure gives RESULT_INTERNAL_ERROR.
 */
package app.location;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import app.gms.result.StatusException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

final class StatusCompleteListener implements OnCompleteListener {
    private final ResultHolder callback;

    StatusCompleteListener(ResultHolder statusListener) {
        this.callback = statusListener;
    }

    @Override
    public final void onComplete(Task task) {
        ResultHolder statusListener = this.callback;
        if (task.isSuccessful()) {
            statusListener.setResult(Status.RESULT_SUCCESS);
        } else if (task.isCanceled()) {
            statusListener.setFailedResult(Status.RESULT_CANCELED);
        } else {
            Exception exception = task.getException();
            // Only a StatusException carries a status to pass on. A null or any other exception
            // falls through to RESULT_INTERNAL_ERROR.
            if (exception instanceof StatusException) {
                statusListener.setFailedResult(((StatusException) exception).getStatus());
            } else {
                statusListener.setFailedResult(Status.RESULT_INTERNAL_ERROR);
            }
        }
    }
}
