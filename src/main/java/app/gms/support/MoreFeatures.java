/*
 * Holds a shared constant for the "moduleinstall" feature at version 7, on its own and in an
 * array.
 */
package app.gms.support;

import com.google.android.gms.common.Feature;

public final class MoreFeatures {

    public static final Feature moduleInstallFeature = new Feature("moduleinstall", 7L);

    public static final Feature[] moduleInstallFeatures = {
            moduleInstallFeature,
    };

}
