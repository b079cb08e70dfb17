/*
 * Integer resource ids of the layouts for the benefit card activity and its details, number input
 * and backup fragments.
 */
package app.resources.card;

public final class BenefitCardLayouts {
  public static int activity_benefit_card_details = 2131492893;

  public static int fragment_benefit_card_details = 2131492969;

  public static int fragment_benefit_card_number_input = 2131492970;

  public static int fragment_benefit_cards_backup = 2131492971;
}
