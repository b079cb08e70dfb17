/*
 * Gathers the view ids of the scanner layouts in one class, each copied from R when the class
 * first loads, so the bindings read every id from here.
 */
package res;

/**
 * View ids of the QR scanner's layouts (activity_scan_qr_code, fragment_qr_how_it_works) for the bindings in app/scan; the
 * numbers are the ones aapt gives these ids.
 */
public final class ViewIds {
    /**
     * The fields are not final, so they are not compile-time constants: Java can't use them as
     * switch case labels, and each read goes to the field instead of being inlined. Code that
     * assigns one changes it for every reader.
     */
    public static int backButton = R.id.backButton;
    public static int barcodeScanner = R.id.barcodeScanner;
    public static int barrier = R.id.barrier;
    public static int bottomPanel = R.id.bottomPanel;
    public static int controlPanel = R.id.controlPanel;
    public static int exitButton = R.id.exitButton;
    public static int guidelineEnd = R.id.guidelineEnd;
    public static int guidelineStart = R.id.guidelineStart;
    public static int howItWorksButton = R.id.howItWorksButton;
    public static int howItWorksDescription = R.id.howItWorksDescription;
    public static int howItWorksTipImage = R.id.howItWorksTipImage;
    public static int howItWorksTitle = R.id.howItWorksTitle;
    public static int howItWorksUnderstood = R.id.howItWorksUnderstood;
    public static int manualCodeButton = R.id.manualCodeButton;
    public static int manualCodeText = R.id.manualCodeText;
    public static int manualEntryContinueButton = R.id.manualEntryContinueButton;
    public static int manualEntryEditText = R.id.manualEntryEditText;
    public static int manualEntryPanel = R.id.manualEntryPanel;
    public static int manualEntryText = R.id.manualEntryText;
    public static int qrCodeFindTipImage = R.id.qrCodeFindTipImage;
    public static int qrManualFindCodeTipImage = R.id.qrManualFindCodeTipImage;
    /**
     * A bare id such as text can appear in several layouts; a lookup by it returns the first match
     * under the root it is searched from.
     */
    public static int text = R.id.text;
    public static int toolbar = R.id.toolbar;
    public static int zxing_barcode_surface = R.id.zxing_barcode_surface;
    public static int zxing_viewfinder_view = R.id.zxing_viewfinder_view;
    public static int torch = R.id.torch;
    public static int torchButton = R.id.torchButton;
    public static int torchText = R.id.torchText;
}
