package permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.util.PlatformVersion;

/** PermissionChecker subsumes checking permissions granted to either apps or packages. */
public class PermissionChecker {
    protected final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * Return permission result for the calling process or this app for the given permission. Returns one of
     * {@link PackageManager#PERMISSION_GRANTED} or {@link PackageManager#PERMISSION_DENIED}
     */
    public int checkPermission(String permission) {
        // Outside an incoming binder call, this is just this app's own grant.
        return context.checkCallingOrSelfPermission(permission);
    }

    /** Return permission result for the given package invoking the given permission. Returns one of {@link PackageManager#PERMISSION_GRANTED} or {@link PackageManager#PERMISSION_DENIED} */
    @ResultIgnorabilityUnspecified
    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    /** Return information about the given app package. */
    @ResultIgnorabilityUnspecified
    public ApplicationInfo getAppInfo(String packageName, int i)
        throws PackageManager.NameNotFoundException {
        // i is passed straight through as PackageManager flags.
        return context.getPackageManager().getApplicationInfo(packageName, i);
    }

    /** @return app label for given package */
    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Flags 0 are enough because only the label is read; an unknown package throws
        // NameNotFoundException.
        return context
                .getPackageManager()
                .getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    /** Return package info for the given package. */
    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo(String packageName, int i)
        throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, i);
    }

    /** Whether the caller is an instant app. */
    public boolean isCallerInstantApp() {
        // The same uid means this app called itself, so the cached local check answers; other
        // callers need a name lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(context);
        } else if (PlatformVersion.isAtLeastO()) {
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid can return null for an unknown uid, and that case counts as not an
            // instant app.
            return packageName != null ? context.getPackageManager().isInstantApp(packageName) : false;
        } else {
            // When PlatformVersion.isAtLeastO() is false, callers other than this app are always reported as not
            // instant.
            return false;
        }
    }

    /** Whether the given package belongs to the given uid. */
    public final boolean isCallerPackage(int uid, String packageName) {
        // checkPackage throws SecurityException when the package does not belong to uid, and that
        // becomes false.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager mgr =
                        (AppOpsManager)
                                context.getSystemService(Context.APP_OPS_SERVICE);
                // A missing AppOpsManager throws here instead of returning false, because
                // NullPointerException is not caught below.
                if (mgr == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                mgr.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException ex) {
                return false;
            }
        } else {
            // Fall back to the packages registered for the uid.
            String packages[] = context.getPackageManager().getPackagesForUid(uid);
            // A null package name or no packages for the uid yields false; matching is exact and
            // case-sensitive.
            if (packageName != null && packages != null) {
                for (int i = 0; i < packages.length; i++) {
                    if (packageName.equals(packages[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
