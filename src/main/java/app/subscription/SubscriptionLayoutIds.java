/*
 * Holds int constants for subscription screen, card and list item layouts, read by field name.
 */
package app.subscription;

public final class SubscriptionLayoutIds {
  public static int activity_subscription = 2131492906;

  /**
   * Three card layouts cover current, next and public subscriptions, paralleled by current and
   * next item layouts below.
   */
  public static int card_subscription_current = 2131492937;

  public static int card_subscription_next = 2131492938;

  public static int card_subscription_public = 2131492939;

  public static int fragment_subscription_details = 2131493028;

  public static int fragment_subscription_list = 2131493029;

  public static int item_current_subscription = 2131493047;

  public static int item_next_subscription = 2131493058;

  public static int item_subscription = 2131493066;

  public static int item_subscription_info = 2131493067;
}
