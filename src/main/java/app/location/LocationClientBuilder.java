/*
 * Creates the location API's client: buildClient casts the options to NoOptions and returns a
 * LocationClientImpl built from the given context, looper, settings and connection callbacks.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.LocationClientImpl;

final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options
            , ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        // Options of any other type make this cast throw ClassCastException.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new LocationClientImpl(context, looper, settings, callbacks, failedListener);
    }
}
