/*
 * Collects the integer Android string resource ids used by the benefit card screens. They cover
 * details-screen labels for the connected and disconnected states, preview and subscription texts,
 * the not-found and number-entry screens of one card type, and validation and help texts. Ids are
 * grouped by name prefix, so related strings sit next to each other.
 */
package app.resources.card;

public final class BenefitCardStrings {
  public static int alert__validation_error__title = 2131951860;

  /**
   * Ids starting with benefit_card_optional__details__ label the details screen, split into
   * connected_state and disconnected_state groups by the card's state.
   */
  public static int benefit_card_optional__details__about_button = 2131951904;

  public static int benefit_card_optional__details__connected_state__disconnect_button = 2131951905;

  public static int benefit_card_optional__details__connected_state__note__highlight_optional = 2131951906;

  public static int benefit_card_optional__details__connected_state__note__text = 2131951907;

  public static int benefit_card_optional__details__disconnected_state__connect_button = 2131951908;

  public static int benefit_card_optional__details__disconnected_state__note = 2131951909;

  public static int benefit_card_optional__details__disconnected_state__subscriptions_footnote = 2131951910;

  public static int benefit_card_optional__details__disconnected_state__subscriptions_header = 2131951911;

  public static int benefit_card_optional__details__disconnected_state__unapproved_user_notice = 2131951912;

  public static int benefit_card_optional__preview__subscription__subtitle = 2131951913;

  public static int benefit_card_optional__preview__subscription__title = 2131951914;

  public static int benefit_card_optional__preview__wallet__section_title = 2131951915;

  public static int benefit_card_optional__subscription__restricted__no_benefit_card = 2131951916;

  /**
   * The u_abo__ group belongs to one card type: its name, an about link, the not-found screen with
   * its contact-us mail parts, and the number-entry screen with its failure dialog.
   */
  public static int benefit_card_optional__type__u_abo__about_url_optional = 2131951917;

  public static int benefit_card_optional__type__u_abo__name = 2131951918;

  public static int benefit_card_optional__type__u_abo__not_found_screen__contact_us__button = 2131951919;

  /**
   * The contact-us mail address, body and subject are separate ids, so each part of the message is
   * looked up on its own.
   */
  public static int benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__address = 2131951920;

  public static int benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__body = 2131951921;

  public static int benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__subject = 2131951922;

  public static int benefit_card_optional__type__u_abo__not_found_screen__launch_swiss_pass_flow_button = 2131951923;

  public static int benefit_card_optional__type__u_abo__not_found_screen__summary__highlight_optional = 2131951924;

  public static int benefit_card_optional__type__u_abo__not_found_screen__summary__text = 2131951925;

  public static int benefit_card_optional__type__u_abo__not_found_screen__summary_contact = 2131951926;

  public static int benefit_card_optional__type__u_abo__swiss_pass_screen__failed_dialog__body = 2131951927;

  public static int benefit_card_optional__type__u_abo__swiss_pass_screen__failed_dialog__contact_us__mail__body = 2131951928;

  public static int benefit_card_optional__type__u_abo__swiss_pass_screen__failed_dialog__title = 2131951929;

  public static int benefit_card_optional__type__u_abo__swiss_pass_screen__input__hint = 2131951930;

  public static int benefit_card_optional__type__u_abo__swiss_pass_screen__title = 2131951931;

  public static int benefit_card_optional__validation__attributes__number = 2131951932;

  /**
   * The last three ids use the help__ and validation_error prefixes rather than
   * benefit_card_optional__, and validation_error___format has three underscores where
   * validation_error__invalid has two.
   */
  public static int help__email_customer_service__address = 2131952110;

  public static int validation_error___format = 2131953227;

  public static int validation_error__invalid = 2131953236;
}
