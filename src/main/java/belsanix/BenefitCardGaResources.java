/*
 * Static int identifiers for the disabled and enabled benefit card variants.
 */
package belsanix;

public final class BenefitCardGaResources {
  public static int benefit_card_uabo_ga_disabled = 2131230845;

  public static int benefit_card_uabo_ga_enabled = 2131230846;
}
