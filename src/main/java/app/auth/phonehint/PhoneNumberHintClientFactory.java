package app.auth.phonehint;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import vi.e_2;

/**
 * Factory for creating a {@link PhoneNumberHintClient}.
 */
public final class PhoneNumberHintClientFactory  {

  /**
   * Creates a new phone number hint client with a given context.
   *
   * @param context Context to use while running the client.
   * @return A new client.
   */
  public static PhoneNumberHintClient create(@NonNull final Context context) {
    // Each call builds a new client with fresh options; all options instances compare equal.
    return new e_2(
        Preconditions.checkNotNull(context),
        new PhoneHintNoOptions());
  }
}
