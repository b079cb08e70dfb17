package app.subscription;

/**
 * Holds int constants for views, fragments, actions and navigation graphs of the subscription
 * screens, read by field name.
 */
public final class SubscriptionViewIds {
  /**
   * The two action_ fields name moves from the subscription list to the benefit card and to the
   * details fragment.
   */
  public static int action_subscriptionList_to_benefit_card = 2131296424;

  public static int action_subscriptionList_to_subscriptionDetailsFragment = 2131296425;

  public static int activeChip = 2131296430;

  public static int appBar = 2131296491;

  public static int appBarLayout = 2131296492;

  public static int autoRenewsTextView = 2131296508;

  public static int belsaNixPreviewContainer = 2131296536;

  public static int benefit_cards_navigation_graph = 2131296540;

  public static int bottomCardBarrier = 2131296562;

  public static int cancelRenewButton = 2131296627;

  public static int cannotSwitchBadgeTextView = 2131296631;

  public static int collapsingToolbar = 2131296702;

  public static int connectUconnectTextView = 2131296715;

  public static int descriptionHtmlTextView = 2131296802;

  public static int fake_title_workarround = 2131296953;

  public static int lockIcon = 2131297206;

  public static int navHostFragment = 2131297324;

  public static int nestedScrollView = 2131297346;

  public static int nextChip = 2131297356;

  /**
   * pay_in_full_switch, pay_in_full_text and paymentPlanSwitchPanel are three distinct values for
   * the payment plan controls.
   */
  public static int pay_in_full_switch = 2131297450;

  public static int pay_in_full_text = 2131297451;

  public static int paymentPlanSwitchPanel = 2131297466;

  public static int renewEndDate = 2131297621;

  public static int renewalText = 2131297622;

  public static int startDate = 2131297777;

  public static int startsAtText = 2131297784;

  public static int statusCard = 2131297796;

  public static int subs_info = 2131297823;

  public static int subscribeButton = 2131297824;

  public static int subscriptionCancelProgressBar = 2131297825;

  public static int subscriptionCard = 2131297826;

  public static int subscriptionContent = 2131297827;

  /**
   * Current and next each have a Stub and an Inflated value; public has only a Stub, and default
   * has only an Inflated value.
   */
  public static int subscriptionCurrentInflated = 2131297828;

  public static int subscriptionCurrentStub = 2131297829;

  public static int subscriptionDefaultInflated = 2131297830;

  /**
   * The details and list fragments each have their own value, used alongside the two navigation
   * graph fields below.
   */
  public static int subscriptionDetailsFragment = 2131297831;

  public static int subscriptionListFragment = 2131297832;

  public static int subscriptionName = 2131297833;

  public static int subscriptionNextInflated = 2131297835;

  public static int subscriptionNextStub = 2131297836;

  public static int subscriptionPriceDuration = 2131297837;

  public static int subscriptionProgressBar = 2131297838;

  public static int subscriptionPublicStub = 2131297839;

  public static int subscriptionRecycler = 2131297840;

  public static int subscriptionTagline = 2131297841;

  /**
   * Differs in value from SubscriptionNavigationIds.subscription_details_navigation_graph, so the
   * class a caller reads decides the int it gets.
   */
  public static int subscription_details_navigation_graph = 2131297842;

  public static int subscription_navigation_graph = 2131297843;

  public static int taglineTextView = 2131297873;

  /**
   * Same value as PaymentViewIds.toolbar, so both classes yield one int for this name.
   */
  public static int toolbar = 2131297938;
}
