/*
 * Builds one image-cache key per package from the app's version code and caches it in a static
 * concurrent map, so later calls for the same package return the same key. On a miss it reads
 * PackageInfo, turns versionCode into a string, for example 42 into "42", wraps that in ObjectKey
 * and publishes it with putIfAbsent.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

@SuppressWarnings("deprecation")
public final class AppVersionSignature {
  /**
   * Keyed by package name; entries are never removed here, so a key stays fixed for the life of
   * the process.
   */
  private static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

  private static PackageInfo getPackageInfo(Context context) {
    try {
      // Flag 0 requests no extra package data; only versionCode is read from the result.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
    }
    // Returns null after logging when the package cannot be resolved; getVersionString handles
    // that case.
    return null;
  }

  // Falls back to a random value when the package info cannot be resolved.
  private static String getVersionString(PackageInfo info) {
    return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
  }

  public static Key getSignature(Context context) {
    String packageName = context.getPackageName();
    Key result = signatureCache.get(packageName);
    if (result == null) {
      result = createSignature(context);
      // If two threads miss at once, both build keys, but putIfAbsent keeps the first one stored
      // and the other caller returns it, so all callers share one key.
      Key toReturn = signatureCache.putIfAbsent(packageName, result);
      if (toReturn != null) {
        result = toReturn;
      }
    }

    return result;
  }

  private static Key createSignature(Context context) {
    PackageInfo info = getPackageInfo(context);
    String versionString = getVersionString(info);
    return new ObjectKey(versionString);
  }
}
