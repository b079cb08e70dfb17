package app.viewfinder;

import androidx.camera.viewfinder.ViewfinderSurfaceRequest;

/**
 * A listener for receiving a request to display the camera feed somewhere.
 */
public interface ViewfinderRequestListener {
    /** Callback used to fulfill a {@link ViewfinderSurfaceRequest}. */
    void onSurfaceRequested(ViewfinderSurfaceRequest surfaceRequest);
}
