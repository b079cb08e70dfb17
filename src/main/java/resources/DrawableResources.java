/*
 * One drawable id, copied from R into a static field at class load.
 */
package resources;

/**
 * Drawable resource ids the payment screens read (UnknownPaymentMethodImageLoader).
 */
public final class DrawableResources {
    public static int ic_payment_method_generic = R.drawable.ic_payment_method_generic;
}
