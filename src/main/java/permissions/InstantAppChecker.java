/*
 * Reports whether the app runs as an instant app, caching the answer per application context in
 * two static fields that the synchronized method guards. On Android O and later it asks the
 * PackageManager; earlier versions probe for a runtime class.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import com.google.android.gms.common.util.PlatformVersion;

/** A class that determines if we're running in an Instant App or not, backwards-compatibly. */
public class InstantAppChecker {

    private static Context cachedContext;
    private static Boolean cachedInstantApp;

    /** Returns true if running in an instant app. */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();

        // Identity comparison: a different application context object misses the cache and
        // triggers a fresh check.
        if (cachedContext != null && cachedInstantApp != null && cachedContext == applicationContext) {
            return cachedInstantApp;
        }
        // Cleared first so that if the check below throws, no earlier answer stays cached and the
        // next call recomputes.
        cachedInstantApp = null;

        if (PlatformVersion.isAtLeastO()) {
            PackageManager pm = applicationContext.getPackageManager();
            cachedInstantApp = pm.isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass(
                        "com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            } catch (ClassNotFoundException ex) {
                cachedInstantApp = false;
            }
        }

        cachedContext = applicationContext;
        return cachedInstantApp;
    }
}
