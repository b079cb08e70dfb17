/*
 * Holds the integer Android resource id of the benefit card drawable.
 */
package app.resources.card;

public final class BenefitCardDrawableIds {
  public static int benefit_card_swisspass = 2131230844;
}
