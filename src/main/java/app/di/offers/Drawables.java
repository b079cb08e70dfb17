/*
 * Maps drawable resource names to int ids; the fields are not final, so each read takes the
 * field's current value.
 */
package app.di.offers;

public final class Drawables {
  public static int expired_contract_disclaimer_background = 2131230893;

  public static int ic_add_circle_outlined = 2131231154;

  public static int ic_clock_16dp = 2131231175;

  public static int ic_credits_16dp = 2131231177;

  public static int ic_offer_contract = 2131231205;

  public static int ic_offer_contract_16dp = 2131231206;

  public static int ic_unlock_16dp = 2131231219;

  public static int promo_code_frame = 2131231495;
}
