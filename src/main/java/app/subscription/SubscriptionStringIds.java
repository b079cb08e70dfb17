/*
 * Holds int constants for subscription text, grouped by the double-underscore prefix of each field
 * name.
 */
package app.subscription;

public final class SubscriptionStringIds {
  /**
   * The end-renewal alert has a title, a message and two parts, ends_at and fallback, each a
   * separate value.
   */
  public static int alert__subscriptions__end_renewal__message = 2131951842;

  public static int alert__subscriptions__end_renewal__part_ends_at = 2131951843;

  public static int alert__subscriptions__end_renewal__part_fallback = 2131951844;

  public static int alert__subscriptions__end_renewal__title = 2131951845;

  /**
   * The subscribe alert has two message variants, for_free and with_price; picking one is left to
   * the caller.
   */
  public static int alert__subscriptions__subscribe__message_for_free = 2131951846;

  public static int alert__subscriptions__subscribe__message_with_price = 2131951847;

  public static int alert__subscriptions__subscribe__title = 2131951848;

  public static int benefit_card_optional__subscription__restricted__no_benefit_card = 2131951916;

  /**
   * The footnote prefix and postfix form a pair kept under the global prefix rather than under
   * subscriptions.
   */
  public static int global__footnote_format_postfix = 2131952100;

  public static int global__footnote_format_prefix = 2131952101;

  /**
   * Detail view entries cover active, next and prohibited banners, date lines, auto-renew,
   * buttons, the payment plan switch and the disconnected benefit card banner.
   */
  public static int subscriptions__detail_view__active__banner = 2131953172;

  public static int subscriptions__detail_view__active__ends_at = 2131953173;

  public static int subscriptions__detail_view__active__renews_at = 2131953174;

  public static int subscriptions__detail_view__auto_renew = 2131953175;

  public static int subscriptions__detail_view__button__end_renewal = 2131953176;

  public static int subscriptions__detail_view__button__subscribe = 2131953177;

  public static int subscriptions__detail_view__disconnected_benefit_card__banner__link = 2131953178;

  public static int subscriptions__detail_view__disconnected_benefit_card__banner__text = 2131953179;

  public static int subscriptions__detail_view__next__banner = 2131953180;

  public static int subscriptions__detail_view__next__starts_at = 2131953181;

  public static int subscriptions__detail_view__payment_plan__pay_in_full_switch = 2131953182;

  public static int subscriptions__detail_view__prohibited__banner = 2131953183;

  public static int subscriptions__free_price = 2131953184;

  /**
   * List view entries have their own active and next badges and date lines, separate from the
   * detail view values.
   */
  public static int subscriptions__list_view__active__badge = 2131953185;

  public static int subscriptions__list_view__active__ends_at = 2131953186;

  public static int subscriptions__list_view__active__renews_at = 2131953187;

  public static int subscriptions__list_view__next__badge = 2131953188;

  public static int subscriptions__list_view__next__starts_at = 2131953189;

  public static int subscriptions__title = 2131953190;
}
