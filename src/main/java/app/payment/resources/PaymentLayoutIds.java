/*
 * Maps five payment screen and item layout names to fixed int values, read by field name.
 */
package app.payment.resources;

public final class PaymentLayoutIds {
  public static int fragment_current_payment_method = 2131492975;

  public static int fragment_payment_sheet = 2131493002;

  public static int fragment_switch_payments = 2131493030;

  public static int fragment_update_container = 2131493032;

  public static int item_payment_processor = 2131493062;
}
