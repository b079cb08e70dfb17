/*
 * Unchecked exception that holds the Feature that was missing. Its message is built from that
 * Feature each time getMessage is called.
 */
package app.gms.result;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    private final Feature feature;

    public MissingFeatureException(Feature feature2) {
        this.feature = feature2;
    }

    @Override
    public String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
