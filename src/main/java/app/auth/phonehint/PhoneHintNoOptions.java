package app.auth.phonehint;

import fi.h_2;

/**
 * Options without any settings; all instances are equal.
 */
public final class PhoneHintNoOptions implements com.google.android.gms.common.api.a_2.d_2 {

  /**
   * Every instance is equal to every other one since there are no settings to compare.
   */
  @Override
  public boolean equals(final Object other) {
    return other instanceof PhoneHintNoOptions;
  }

  @Override
  public int hashCode() {
    // Based on the class alone, keeping it consistent with equals.
    return h_2.c(PhoneHintNoOptions.class);
  }


}
