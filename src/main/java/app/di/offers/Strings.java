/*
 * Maps string resource names for the offers, credits, invoices, promo code, referral and wallet
 * screens to int ids. The fields are not final, so each use reads the field at run time rather
 * than an inlined constant. Names join segments with double underscores, roughly screen, element,
 * then role.
 */
package app.di.offers;

public final class Strings {
  public static int _locale = 2131951621;

  public static int account_balance_view__title__view_title = 2131951663;

  /**
   * Active contracts bottom sheet: an empty state with button and info, a footer with title and
   * subtitle, and the sheet title.
   */
  public static int active_offer_contracts__bottom_sheet__empty__button = 2131951705;

  public static int active_offer_contracts__bottom_sheet__empty__info = 2131951706;

  public static int active_offer_contracts__bottom_sheet__footer__subtitle = 2131951709;

  public static int active_offer_contracts__bottom_sheet__footer__title = 2131951710;

  public static int active_offer_contracts__bottom_sheet__title = 2131951711;

  public static int alert__unknown_error__message = 2131951854;

  public static int attributes__coupon__code = 2131951873;

  /**
   * Credit packs: a success alert, a caption, a help __title and __url pair, an empty-content text
   * and the screen title.
   */
  public static int credit_packs__alert__success__message = 2131952012;

  public static int credit_packs__alert__success__title = 2131952013;

  public static int credit_packs__caption__packs = 2131952014;

  public static int credit_packs__item__help_optional__title = 2131952015;

  public static int credit_packs__item__help_optional__url = 2131952016;

  public static int credit_packs__no_content = 2131952017;

  public static int credit_packs__title = 2131952018;

  public static int global__error__component_error__title = 2131952098;

  /**
   * Banner titles exist only for the open and paid states; failed has a state label below but no
   * banner title.
   */
  public static int invoice__banner__open__title = 2131952149;

  public static int invoice__banner__paid__title = 2131952150;

  /**
   * Payment method issue keys come as __title and __body pairs for authentication_required,
   * declined, insufficient_funds, invalid and temporary, followed by three button keys and three
   * hint keys.
   */
  public static int invoice__banner__payment_method_issue__authentication_required__body = 2131952151;

  public static int invoice__banner__payment_method_issue__authentication_required__title = 2131952152;

  public static int invoice__banner__payment_method_issue__button__authorize = 2131952153;

  public static int invoice__banner__payment_method_issue__button__change_payment_method = 2131952154;

  public static int invoice__banner__payment_method_issue__button__try_again = 2131952155;

  public static int invoice__banner__payment_method_issue__declined__body = 2131952156;

  public static int invoice__banner__payment_method_issue__declined__title = 2131952157;

  public static int invoice__banner__payment_method_issue__hint__attempt_available = 2131952158;

  public static int invoice__banner__payment_method_issue__hint__charge_attempt_in_progress = 2131952159;

  public static int invoice__banner__payment_method_issue__hint__no_attempt_available = 2131952160;

  public static int invoice__banner__payment_method_issue__insufficient_funds__body = 2131952161;

  public static int invoice__banner__payment_method_issue__insufficient_funds__title = 2131952162;

  public static int invoice__banner__payment_method_issue__invalid__body = 2131952163;

  public static int invoice__banner__payment_method_issue__invalid__title = 2131952164;

  public static int invoice__banner__payment_method_issue__temporary__body = 2131952165;

  public static int invoice__banner__payment_method_issue__temporary__title = 2131952166;

  /**
   * Invoice detail keys: an error for a PDF that cannot be opened, and the label of the open PDF
   * button.
   */
  public static int invoice__error__cant_open_pdf__message = 2131952167;

  public static int invoice__open_pdf_button = 2131952168;

  public static int invoice__state__failed = 2131952169;

  public static int invoice__state__open = 2131952170;

  public static int invoice__state__paid = 2131952171;

  public static int invoice__title__credit_note = 2131952172;

  public static int invoice__title__invoice = 2131952173;

  public static int invoices__no_content_subtitle = 2131952174;

  public static int invoices__no_content_title = 2131952175;

  public static int invoices__title = 2131952176;

  /**
   * Menu labels for offers, code redemption, referral and wallet.
   */
  public static int menu__offers = 2131952281;

  public static int menu__redeem_code = 2131952283;

  public static int menu__refer_a_friend = 2131952284;

  public static int menu__wallet = 2131952290;

  /**
   * Contract card bottom titles, one for each of ended, expired, expiring, never expires and
   * starts in.
   */
  public static int offer_contracts__card__bottom_title__ended = 2131952375;

  public static int offer_contracts__card__bottom_title__expired = 2131952376;

  public static int offer_contracts__card__bottom_title__expiring = 2131952377;

  public static int offer_contracts__card__bottom_title__never_expires = 2131952378;

  public static int offer_contracts__card__bottom_title__starts_in = 2131952379;

  public static int offer_contracts__card__labels__free_unlock = 2131952380;

  public static int offer_contracts__card__labels__remaining_monetary_benefit = 2131952381;

  /**
   * Status pill texts: active, ended, expired and future.
   */
  public static int offer_contracts__card__pill__active = 2131952382;

  public static int offer_contracts__card__pill__ended = 2131952383;

  public static int offer_contracts__card__pill__expired = 2131952384;

  public static int offer_contracts__card__pill__future = 2131952385;

  public static int offer_contracts__no_content__subtitle = 2131952386;

  public static int offer_contracts__no_content__title = 2131952387;

  public static int offer_contracts__summary__no_contracts = 2131952388;

  public static int offer_contracts__title = 2131952389;

  /**
   * Offer alerts: a buy success title and message, and a redeem confirmation title.
   */
  public static int offers__alert__buy_success__message = 2131952390;

  public static int offers__alert__buy_success__title = 2131952391;

  public static int offers__alert__redeem_confirmation__title = 2131952392;

  /**
   * Offer detail texts: free and purchase button labels, an empty-content text and a terms and
   * conditions text.
   */
  public static int offers__details__button__free = 2131952393;

  public static int offers__details__button__purchase = 2131952394;

  public static int offers__details__no_content = 2131952395;

  public static int offers__details__terms_and_conditions_optional = 2131952396;

  /**
   * Offer item help and terms and conditions links, each split into a __title and __url pair.
   */
  public static int offers__item__help_optional__title = 2131952397;

  public static int offers__item__help_optional__url = 2131952398;

  public static int offers__item__terms_and_conditions_optional__title = 2131952399;

  public static int offers__item__terms_and_conditions_optional__url = 2131952400;

  public static int offers__no_content = 2131952401;

  public static int offers__section__offers__title = 2131952402;

  public static int offers__title = 2131952403;

  public static int payment__item__invoices = 2131952919;

  public static int payment__update__title = 2131952925;

  /**
   * Promo code keys: a success alert, a redeem button, a copy button label with its confirmation,
   * and a clipboard data label.
   */
  public static int promo_code__alert__success__message = 2131952983;

  public static int promo_code__alert__success__title = 2131952984;

  public static int promo_code__button__redeem = 2131952985;

  public static int promo_code__copy__button__label = 2131952986;

  public static int promo_code__copy__confirmation_text = 2131952987;

  public static int promo_code_clipboard_data_label = 2131952988;

  /**
   * Referral keys: share button, promo code title, shareable message, three subtitle variants and
   * the screen title.
   */
  public static int refer_a_friend__button__share = 2131953001;

  public static int refer_a_friend__promo_code_title = 2131953002;

  public static int refer_a_friend__shareable_message = 2131953003;

  /**
   * Subtitle variants: capped with none left, capped with some left, and uncapped.
   */
  public static int refer_a_friend__subtitle_label__capped__none_left = 2131953004;

  public static int refer_a_friend__subtitle_label__capped__some_left = 2131953005;

  public static int refer_a_friend__subtitle_label__uncapped = 2131953006;

  public static int refer_a_friend__title_label = 2131953007;

  public static int ride_credits__footer = 2131953056;

  public static int ride_credits__refer_a_friend__caption = 2131953057;

  public static int ride_credits__title = 2131953058;

  public static int ride_credits__top_ups__button = 2131953059;

  public static int ride_credits__top_ups__caption = 2131953060;

  /**
   * Validation error keys for format, blank and invalid input; the format key has three
   * underscores after error.
   */
  public static int validation_error___format = 2131953227;

  public static int validation_error__blank = 2131953233;

  public static int validation_error__invalid = 2131953236;

  /**
   * Wallet help as a __title and __url pair, then the wallet title.
   */
  public static int wallet__item__help_optional__title = 2131953257;

  public static int wallet__item__help_optional__url = 2131953258;

  public static int wallet__title = 2131953259;
}
