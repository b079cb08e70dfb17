/*
 * Copies two layout ids from R into static fields when the class first loads, for inflating the
 * scanner's screens.
 */
package res;

/**
 * Layouts of the QR scanner (com.quavedor.qr.ScanQrCodeActivity and its "how it works" sheet); the numbers are the ones
 * aapt gives these layouts.
 */
public final class LayoutIds {
    public static int activity_scan_qr_code = R.layout.activity_scan_qr_code;
    public static int fragment_qr_how_it_works = R.layout.fragment_qr_how_it_works;
}
