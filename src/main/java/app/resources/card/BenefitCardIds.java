/*
 * Maps the names of the views, fragments, navigation actions and navigation graph used by the
 * benefit card screens to their integer Android resource ids. Code looks up views and navigation
 * targets through these constants instead of literal numbers.
 */
package app.resources.card;

public final class BenefitCardIds {
  public static int aboutTextView = 2131296337;

  /**
   * Ids whose names start with action_ identify navigation actions; the fragment and graph ids
   * below them identify navigation destinations.
   */
  public static int action_benefit_cards_connect_backup_fragment_to_benefit_cards_connect_backup_number_fragment = 2131296390;

  public static int action_detail_fragment_to_connect_backup_fragment = 2131296397;

  public static int action_detail_fragment_to_subscription_details_navigation_graph = 2131296398;

  public static int backup_summary_text = 2131296522;

  public static int benefit_cards_connect_backup_fragment = 2131296537;

  public static int benefit_cards_connect_backup_number_fragment = 2131296538;

  public static int benefit_cards_detail_fragment = 2131296539;

  /**
   * Shares its name with BenefitCardNavigationIds.benefit_cards_navigation_graph but holds a
   * different value, so the two constants are not interchangeable.
   */
  public static int benefit_cards_navigation_graph = 2131296540;

  public static int cardDesription = 2131296635;

  public static int cardImage = 2131296638;

  /**
   * cardNumberEditText and cardNumberInput are two separate ids, one for the edit field and one
   * for its input container, and each must be looked up by its own constant.
   */
  public static int cardNumberEditText = 2131296641;

  public static int cardNumberInput = 2131296642;

  public static int cardView = 2131296643;

  public static int connectButton = 2131296714;

  public static int contact_button = 2131296718;

  public static int disconnectTextView = 2131296827;

  public static int doneButton = 2131296843;

  public static int guidelineContentEnd = 2131297053;

  public static int guidelineContentStart = 2131297054;

  public static int launch_backup_button = 2131297162;

  public static int navHostFragment = 2131297324;

  public static int subscriptionsFootnote = 2131297844;

  public static int subscriptionsHeader = 2131297845;

  public static int susbcriptionsRecyclerView = 2131297854;

  public static int toolbar = 2131297938;

  public static int unapprovedNoticeCardView = 2131297977;

  public static int unapprovedNoticeText = 2131297978;
}
