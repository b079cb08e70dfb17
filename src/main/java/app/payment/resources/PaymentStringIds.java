/*
 * Collects int constants for payment text, grouped by the prefix of each field name.
 */
package app.payment.resources;

public final class PaymentStringIds {
  /**
   * The multi_payment_method group has a title and subtitle pair for each of the Stripe and Xendit
   * options, plus optional info and privacy note entries.
   */
  public static int multi_payment_method__info_optional = 2131952355;

  public static int multi_payment_method__payment_method_privacy_note_optional = 2131952356;

  public static int multi_payment_method__stripe__option_subtitle = 2131952357;

  public static int multi_payment_method__stripe__option_title = 2131952358;

  public static int multi_payment_method__subtitle = 2131952359;

  public static int multi_payment_method__title = 2131952360;

  public static int multi_payment_method__xendit__option_subtitle = 2131952361;

  public static int multi_payment_method__xendit__option_title = 2131952362;

  /**
   * The payment section, update and sheet entries follow, each keyed by its double-underscore
   * path.
   */
  public static int payment__section__invalid_warning = 2131952922;

  public static int payment__section__payment_method = 2131952923;

  public static int payment__update__title = 2131952925;

  public static int payment_method__add_payment_method = 2131952926;

  public static int payment_sheet__button = 2131952930;

  public static int payment_sheet__section__item__price = 2131952931;

  public static int payment_sheet__section__item__title = 2131952932;
}
