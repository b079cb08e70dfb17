/*
 * Holds two subscription navigation graph ints, details and main.
 */
package app.subscription;

public final class SubscriptionNavigationIds {
  public static int subscription_details_navigation_graph = 2131755017;

  public static int subscription_main_navigation_graph = 2131755018;
}
