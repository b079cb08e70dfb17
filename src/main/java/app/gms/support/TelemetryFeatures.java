/*
 * Holds a shared constant for the "CLIENT_TELEMETRY" feature at version 1, on its own and in an
 * array.
 */
package app.gms.support;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {

    public static final Feature clientTelemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);

    public static final Feature[] clientTelemetryFeatures = {
            clientTelemetryFeature,
    };

}
