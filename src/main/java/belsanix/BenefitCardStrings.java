package belsanix;

/**
 * Static int identifiers for the benefit cards preview texts: the subscription title and subtitle,
 * and the wallet section title.
 */
public final class BenefitCardStrings {
  public static int benefit_card_optional__preview__subscription__subtitle = 2131951913;

  public static int benefit_card_optional__preview__subscription__title = 2131951914;

  public static int benefit_card_optional__preview__wallet__section_title = 2131951915;
}
