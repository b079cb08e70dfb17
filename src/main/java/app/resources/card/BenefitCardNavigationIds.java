/*
 * Integer resource id of the benefit card navigation graph resource.
 */
package app.resources.card;

public final class BenefitCardNavigationIds {
  public static int benefit_cards_navigation_graph = 2131755008;
}
