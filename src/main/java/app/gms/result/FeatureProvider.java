/*
 * Contract for objects that return an array of Play services Feature values.
 */
package app.gms.result;

import com.google.android.gms.common.Feature;

public interface FeatureProvider {
    Feature[] getFeatures();
}
