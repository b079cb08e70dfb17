/*
 * Reports whether the running device is at API level 33 (TIRAMISU) or later.
 */
package app.gms.support;

import android.os.Build;

/**
 * Provides Build.VERSION checks.
 */
final class BuildVersionChecks {
    static boolean isApi33OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
