/*
 * Exposes the boolean resource that controls collecting a card's postal code as a static field.
 */
package app.payments.resources;

/** Boolean resource ids. */
public final class PaymentDimenIds {

    public static int collect_credit_card_postal_code = R.bool.collect_credit_card_postal_code;
}
