/*
 * Re-exports three layout ids from R.layout as static fields: the payment update screen, the
 * credit card registration screen and a card widget with a cardholder line.
 */
package app.payments.resources;

/** Layout resource ids. */
public final class PaymentLayoutIds {

    public static int fragment_payment_update = R.layout.fragment_payment_update;
    public static int fragment_register_credit_card = R.layout.fragment_register_credit_card;
    public static int card_with_cardholder_multiline_widget = R.layout.card_with_cardholder_multiline_widget;
}
