/*
 * Gives Java and Kotlin code one static field holding the Material library's default error colour
 * resource id.
 */
package app.res.anim;

/**
 * Colour resource ids the payment screens read (CurrentPaymentMethodFragment): colorError is the
 * Material library's default error colour.
 */
public final class ColorIds {
    public static int colorError = com.google.android.material.R.color.design_default_color_error;
}
