/*
 * Public static Android resource ids for the checkout tips.
 */
package checkout.qr;

public final class CheckoutTipIds {
    public static int checkout_number_tip = 2131230862;
    public static int checkout_qr_tip = 2131230863;
    public static int how_it_works_qr_tip = 2131231152;
}
