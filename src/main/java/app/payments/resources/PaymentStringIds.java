/*
 * Re-exports string resource ids from R.string as static int fields for the payment update and
 * credit card registration screens, covering titles, labels, hints, placeholders, accessibility
 * labels and validation errors.
 */
package app.payments.resources;

/** String resource ids. */
public final class PaymentStringIds {

  public static int payment__update__title = R.string.payment__update__title;
  /**
   * Several errors appear in two forms, such as credit_card__error__cvc_invalid and invalid_cvc;
   * each is its own resource id.
   */
  public static int credit_card__error__cvc_invalid = R.string.credit_card__error__cvc_invalid;
  public static int credit_card__error__number_invalid = R.string.credit_card__error__number_invalid;
  public static int invalid_expiry_year = R.string.invalid_expiry_year;
  public static int expiry_date_hint = R.string.expiry_date_hint;
  public static int credit_card__error__expiry_date_invalid = R.string.credit_card__error__expiry_date_invalid;

  /**
   * Field names copy the resource names exactly, including the triple underscore in
   * validation_error___format, so a rename must change both sides.
   */
  public static int validation_error__blank = R.string.validation_error__blank;
  public static int validation_error___format = R.string.validation_error___format;
  public static int attributes__user__name = R.string.attributes__user__name;
  public static int acc_label_expiry_date = R.string.acc_label_expiry_date;
  public static int credit_card__label__number = R.string.credit_card__label__number;
  public static int credit_card__placeholder__expiry_date = R.string.credit_card__placeholder__expiry_date;

  /**
   * Ids for the credit card registration step: its title, form error message and optional-info
   * text.
   */
  public static int credit_card_step__title = R.string.credit_card_step__title;
  public static int credit_card_step__error__form__message = R.string.credit_card_step__error__form__message;
  public static int credit_card__label__expiry_date = R.string.credit_card__label__expiry_date;
  public static int invalid_cvc = R.string.invalid_cvc;
  public static int credit_card_step__info_optional = R.string.credit_card_step__info_optional;
  public static int acc_label_card_number = R.string.acc_label_card_number;
  public static int invalid_card_number = R.string.invalid_card_number;

}
