/*
 * A colour resource id, copied from R at class load.
 */
package theme;

/**
 * Colour resource ids the payment screens read (UnknownPaymentMethodImageLoader).
 */
public final class ColorResources {
    public static int colorPrimary = R.color.colorPrimary;
}
