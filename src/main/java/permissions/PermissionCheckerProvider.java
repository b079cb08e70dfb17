/*
 * Holds one process-wide PermissionChecker behind a static singleton; the first getOrCreate call
 * builds it, preferring the application context, and later calls return that same checker and
 * ignore the context they pass.
 */
package permissions;

import android.content.Context;

public class PermissionCheckerProvider {

    private static final PermissionCheckerProvider INSTANCE = new PermissionCheckerProvider();

    private PermissionChecker checker = null;

    /** Returns the shared checker, created on first use. */
    public static PermissionChecker getInstance(Context context) {
        return INSTANCE.getOrCreate(context);
    }

    public final synchronized PermissionChecker getOrCreate(Context context) {
        if (checker == null) {
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            checker = new PermissionChecker(context);
        }
        return checker;
    }
}
