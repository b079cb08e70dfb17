/*
 * Singleton Glide Key that adds nothing to the disk-cache digest, for places where a signature is
 * required but must not change the key.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
  private static final EmptySignature EMPTY = new EmptySignature();

  public static EmptySignature getInstance() {
    return EMPTY;
  }

  /**
   * The private constructor leaves getInstance as the only source, so the inherited identity
   * equality treats all uses as equal.
   */
  private EmptySignature() {}

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
