/*
 * Checked exception that wraps a Status. Its message is the status code, then ": ", then y(), or
 * an empty string when y() is null.
 */
package app.gms.result;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    @Deprecated
    protected final Status status;

    public StatusException(Status status) {
        super(status.s() + ": " + (status.y() != null ? status.y() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return this.status;
    }

    public int getStatusCode() {
        return this.status.s();
    }
}
