/*
 * Implements the fused location provider API on top of a GoogleApiClient. Requests for updates and
 * their removal are wrapped in call objects and handed to googleApiClient.execute, which returns a
 * PendingResult<Status>. createStatusCompletionSource gives such calls a TaskCompletionSource
 * whose outcome is turned into a Status on a ResultHolder. getLastLocation instead blocks the
 * caller: it sends the request to the location client, then waits on a latch that
 * LocationResultListener releases when the task completes.
 */
package app.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.internal.Preconditions;
import app.gms.result.PendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.LocationClientImpl;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class FusedLocationApiImpl implements FusedLocationProviderApi {
    /**
     * Whoever completes the returned source triggers StatusCompleteListener, which maps success,
     * cancellation or failure to a Status on resultHolder.
     */
    static TaskCompletionSource createStatusCompletionSource(ResultHolder resultHolder) {
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
        completionSource.getTask().addOnCompleteListener(new StatusCompleteListener(resultHolder));
        return completionSource;
    }

    @Override
    public final PendingResult<Status> removeLocationUpdates(GoogleApiClient googleApiClient, LocationListener locationListener) {
        return googleApiClient.execute(new RemoveLocationUpdatesCall(this, googleApiClient, locationListener));
    }

    @Override
    public final Location getLastLocation(GoogleApiClient googleApiClient) {
        Preconditions.checkArgument(googleApiClient != null, "GoogleApiClient parameter is required.");
        // The client registered under CLIENT_KEY must be a LocationClientImpl, or this cast
        // throws.
        LocationClientImpl client = (LocationClientImpl) googleApiClient.getClient(LocationConstants.CLIENT_KEY);
        AtomicReference atomicReference = new AtomicReference();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        TaskCompletionSource completionSource = new TaskCompletionSource();
        try {
            // If sending the request throws, the method returns null at once and never waits.
            client.getLastLocation(new LastLocationRequest.Builder().build(), completionSource);
        } catch (Exception e) {
            return null;
        }
        // The listener is attached after the request is sent, and a task that has already finished
        // still calls it.
        completionSource.getTask().addOnCompleteListener(new LocationResultListener(atomicReference, countDownLatch));
        // Waits up to 30 seconds. A timeout, or a failed task that left the reference unset, gives
        // null.
        if (LatchAwaiter.await(countDownLatch, 30, TimeUnit.SECONDS)) {
            return (Location) atomicReference.get();
        }
        return null;
    }

    @Override
    public final PendingResult<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest locationRequest, LocationListener locationListener) {
        // Listener callbacks are bound to the calling thread's looper, so this must run on a
        // thread that has one, or checkNotNull rejects the null.
        Looper myLooper = Looper.myLooper();
        Preconditions.checkNotNull(myLooper, "invalid null looper");
        return googleApiClient.execute(new RequestLocationUpdatesCall(this, googleApiClient, ListenerHolders.createListenerHolder(locationListener, myLooper, LocationListener.class.getSimpleName()), locationRequest));
    }
}
