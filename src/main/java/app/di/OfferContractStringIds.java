/*
 * Four non-final static int fields named after offer contract strings; values rise with listing
 * order from 2131820546 to 2131820550.
 */
package app.di;

public final class OfferContractStringIds {
  public static int active_offer_contracts__pill_title__expiring_soon = 2131820546;

  public static int active_offer_contracts__pill_title__some = 2131820547;

  public static int offer_contracts__summary__active = 2131820549;

  public static int offer_contracts__summary__future = 2131820550;
}
