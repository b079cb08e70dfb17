/*
 * Public static int ids for the QR scanning view's manual-entry button and how-it-works text.
 */
package checkout.qr;

public final class QrScanningStrings {
    public static int qr_scanning_view__button__enter_manually_confirm_checkout = 2131952991;
    public static int qr_scanning_view__how_it_works_view__checkout__body = 2131952998;
    public static int qr_scanning_view__how_it_works_view__checkout__title = 2131952999;
}
