package belsanix;

/**
 * Static int identifiers for the benefit cards preview fragment layout and its item layout.
 */
public final class BenefitCardLayouts {
  public static int fragment_benefit_cards_preview = 2131492972;

  public static int item_benefit_card = 2131493045;
}
