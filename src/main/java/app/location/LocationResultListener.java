/*
 * Passes a finished Task to a blocked waiter: the Location is stored in the shared reference only
 * on success, and the latch is counted down in every case.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class LocationResultListener implements OnCompleteListener {
    private final AtomicReference reference;
    private final CountDownLatch latch;

    LocationResultListener(AtomicReference reference, CountDownLatch latch) {
        this.reference = reference;
        this.latch = latch;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            this.reference.set((Location) task.getResult());
        }
        // The latch is counted down even on failure, so the waiter is released at once and finds
        // the reference empty.
        this.latch.countDown();
    }
}
