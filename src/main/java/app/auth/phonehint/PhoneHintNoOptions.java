/*
 * Empty options value for the phone hint client; equality depends only on the type, so any two
 * instances are equal and hash alike.
 */
package app.auth.phonehint;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.api.Api;

/**
 * Options without any settings; all instances are equal.
 */
public final class PhoneHintNoOptions implements Api.ApiOptions.Optional {

  @Override
  public boolean equals(final Object other) {
    return other instanceof PhoneHintNoOptions;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(PhoneHintNoOptions.class);
  }


}
