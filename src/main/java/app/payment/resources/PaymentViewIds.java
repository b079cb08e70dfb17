/*
 * Holds int constants for the views of the payment screens, read by field name.
 */
package app.payment.resources;

public final class PaymentViewIds {
  public static int addPaymentMethodText = 2131296446;

  public static int chevron = 2131296676;

  public static int confirmButton = 2131296707;

  public static int container = 2131296719;

  public static int content = 2131296720;

  public static int currentPaymentMethodContainer = 2131296765;

  /**
   * endGuideline and end_guideline are separate fields with different values, as are
   * startGuideline and start_guideline, so the spelling a caller uses decides which value it gets.
   */
  public static int endGuideline = 2131296901;

  public static int end_guideline = 2131296905;

  public static int info_optional = 2131297127;

  public static int invalidPaymentMethodWarningText = 2131297132;

  public static int itemDescriptionText = 2131297148;

  public static int itemTitleText = 2131297150;

  public static int item_layout = 2131297151;

  public static int paymentMethodId = 2131297453;

  public static int paymentMethodNullContainer = 2131297460;

  public static int paymentMethodPreviewContainer = 2131297461;

  public static int paymentMethodPreviewImage = 2131297462;

  public static int paymentMethodSubtitle = 2131297464;

  public static int paymentMethodsButtonsPanel = 2131297465;

  public static int payment_method_privacy_info_optional = 2131297469;

  /**
   * A navigation graph value sits here alongside the plain view values.
   */
  public static int payment_update_navigation_graph = 2131297472;

  public static int priceSectionText = 2131297559;

  public static int priceText = 2131297560;

  public static int startGuideline = 2131297778;

  public static int start_guideline = 2131297783;

  public static int subtitle = 2131297846;

  public static int title = 2131297918;

  /**
   * Holds the same value as SubscriptionViewIds.toolbar, so either class yields the same int.
   */
  public static int toolbar = 2131297938;

  public static int universalPaymentUpdateFragment = 2131297983;
}
