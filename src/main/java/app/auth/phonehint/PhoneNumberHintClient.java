package app.auth.phonehint;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.tasks.Task;

/**
 * Client interface for requesting phone number hints.
 *
 * <p>(To create a client, see {@link PhoneNumberHintClientFactory}.)
 */
public interface PhoneNumberHintClient
    extends com.google.android.gms.common.api.d_2<PhoneHintNoOptions> {

  /**
   * Requests a pending intent that shows the phone number hint.
   */
  public Task<PendingIntent> requestPhoneNumberHint(
      @NonNull GetPhoneNumberHintIntentRequest request);

  /**
   * Reads the chosen phone number from the result intent.
   */
  public String getPhoneNumberFromIntent(
      @NonNull Intent data) throws di.a_2;
}
