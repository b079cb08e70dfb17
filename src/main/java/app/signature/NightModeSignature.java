/*
 * Glide Key that joins the app version signature with the configuration's night-mode bits, so
 * cached images differ between light and dark mode. create reads both parts from the Context, and
 * updateDiskCacheKey, equals and hashCode each use both parts.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Combines the app version key with the current night mode bits of the configuration. */
public final class NightModeSignature implements Key {
  private final int uiMode;
  private final Key key;

  private NightModeSignature(int uiMode, Key key) {
    this.uiMode = uiMode;
    this.key = key;
  }

  public static Key create(Context context) {
    Key key = AppVersionSignature.getSignature(context);
    // The mask keeps only the night bits, such as UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO, and drops
    // the UI mode type bits.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new NightModeSignature(uiMode, key);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    key.updateDiskCacheKey(messageDigest);
    // The version key's bytes go in first, then uiMode as four big-endian bytes, ByteBuffer's
    // default order, so a change in either part changes the digest.
    messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof NightModeSignature) {
      NightModeSignature other = (NightModeSignature) o;
      return uiMode == other.uiMode && key.equals(other.key);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, keeping the two methods consistent.
    return Util.hashCode(key, uiMode);
  }
}
