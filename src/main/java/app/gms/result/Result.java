/*
 * Contract for any outcome object that reports its Play services Status.
 */
package app.gms.result;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
