/*
 * Named, versioned features for the SMS Retriever service, created once when the class loads and
 * collected into one array that the service client reports as its API features.
 */
package app.auth.smsretriever;

import com.google.android.gms.common.Feature;

/**
 * Contains features supported by the SMS Retriever API.
 */
public final class SmsRetrieverFeatures {

  public static final Feature SMS_CODE_AUTOFILL_FEATURE;
  public static final Feature SMS_CODE_BROWSER_FEATURE;
  public static final Feature SMS_RETRIEVE_FEATURE;
  public static final Feature USER_CONSENT_FEATURE;
  public static final Feature[] ALL_FEATURES;

  /**
   * Static constructor. Initializes features.
   */
  static {
    SMS_CODE_AUTOFILL_FEATURE = new Feature("sms_code_autofill", 2L);
    SMS_CODE_BROWSER_FEATURE = new Feature("sms_code_browser", 2L);
    SMS_RETRIEVE_FEATURE = new Feature("sms_retrieve", 1L);
    USER_CONSENT_FEATURE = new Feature("user_consent", 3L);
    // Built last because it reads the four fields above; if it were placed earlier, its slots
    // would hold null.
    ALL_FEATURES = new Feature[]{
        SMS_CODE_AUTOFILL_FEATURE, SMS_CODE_BROWSER_FEATURE, SMS_RETRIEVE_FEATURE,
        USER_CONSENT_FEATURE
    };
  }
}
