/*
 * Re-exports view ids from the generated R.id class as static int fields, so payment screens can
 * look up their views through one class.
 */
package app.payments.resources;

/** View id resources. */
public final class PaymentIds {

    public static int title = R.id.title;
    public static int progressBar = R.id.progressBar;
    public static int doneButton = R.id.doneButton;

    /**
     * The cardholder name layout and its edit text have separate ids; field names copy the
     * resource names exactly.
     */
    public static int cardholderNameLayout = R.id.cardholderNameLayout;
    public static int cardHolderNameEditText = R.id.cardHolderNameEditText;

    public static int nextStepFabStripePayments = R.id.nextStepFabStripePayments;
    public static int additionalInfoText = R.id.additionalInfoText;
    public static int creditCardImage = R.id.creditCardImage;

    public static int additionalInfoCard = R.id.additionalInfoCard;
    /**
     * The two card input widget ids are distinct entries, each mapped to its own R.id value.
     */
    public static int stripeCardInputWidget = R.id.stripeCardInputWidget;
    public static int cardInputWidget = R.id.cardInputWidget;

}
