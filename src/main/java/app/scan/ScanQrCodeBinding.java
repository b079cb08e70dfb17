/*
 * Binds the QR scan screen's layout to typed fields. inflate builds activity_scan_qr_code and
 * passes its root to bind, which finds the scanner, the torch controls, the manual-entry panel,
 * the toolbar buttons and the tip images by id. The root must be a CoordinatorLayout; it is
 * exposed both through getRoot and as the public coordinatorLayout field. Lookups run one by one,
 * and the first missing view ends bind with a NullPointerException naming that resource, so a
 * layout that matches only in part yields no binding.
 */
package app.scan;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.qr.CustomDecoratedBarcodeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final CustomDecoratedBarcodeView barcodeScanner;

  /**
   * A ConstraintLayout Barrier is a helper view that positions itself against the views it
   * references; it is found by id like the rest.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final ConstraintLayout controlPanel;

  /**
   * Not looked up by id: bind takes it from the root itself, so it is never the missing view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final Button howItWorksButton;

  @NonNull
  public final FloatingActionButton manualCodeButton;

  @NonNull
  public final TextView manualCodeText;

  @NonNull
  public final Button manualEntryContinueButton;

  /**
   * The editable text field; manualEntryText below is its TextInputLayout, held as a separate
   * field.
   */
  @NonNull
  public final TextInputEditText manualEntryEditText;

  @NonNull
  public final ConstraintLayout manualEntryPanel;

  @NonNull
  public final TextInputLayout manualEntryText;

  @NonNull
  public final ImageView qrCodeFindTipImage;

  @NonNull
  public final ImageView qrManualFindCodeTipImage;

  @NonNull
  public final TextView text;

  /**
   * A ConstraintLayout, not an Android Toolbar widget.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * A ConstraintLayout Group only applies visibility to the views it references; it is not their
   * parent.
   */
  @NonNull
  public final Group torch;

  @NonNull
  public final FloatingActionButton torchButton;

  @NonNull
  public final TextView torchText;

  /**
   * Parameter order differs from field order: exitButton comes before coordinatorLayout here, and
   * bind passes its arguments in this same order.
   */
  private ScanQrCodeBinding(@NonNull CoordinatorLayout rootView, @NonNull Button backButton,
      @NonNull CustomDecoratedBarcodeView barcodeScanner, @NonNull Barrier barrier,
      @NonNull FrameLayout bottomPanel, @NonNull ConstraintLayout controlPanel,
      @NonNull ImageView exitButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull Button howItWorksButton, @NonNull FloatingActionButton manualCodeButton,
      @NonNull TextView manualCodeText, @NonNull Button manualEntryContinueButton,
      @NonNull TextInputEditText manualEntryEditText, @NonNull ConstraintLayout manualEntryPanel,
      @NonNull TextInputLayout manualEntryText, @NonNull ImageView qrCodeFindTipImage,
      @NonNull ImageView qrManualFindCodeTipImage, @NonNull TextView text,
      @NonNull ConstraintLayout toolbar, @NonNull Group torch,
      @NonNull FloatingActionButton torchButton, @NonNull TextView torchText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barcodeScanner = barcodeScanner;
    this.barrier = barrier;
    this.bottomPanel = bottomPanel;
    this.controlPanel = controlPanel;
    this.exitButton = exitButton;
    this.coordinatorLayout = coordinatorLayout;
    this.howItWorksButton = howItWorksButton;
    this.manualCodeButton = manualCodeButton;
    this.manualCodeText = manualCodeText;
    this.manualEntryContinueButton = manualEntryContinueButton;
    this.manualEntryEditText = manualEntryEditText;
    this.manualEntryPanel = manualEntryPanel;
    this.manualEntryText = manualEntryText;
    this.qrCodeFindTipImage = qrCodeFindTipImage;
    this.qrManualFindCodeTipImage = qrManualFindCodeTipImage;
    this.text = text;
    this.toolbar = toolbar;
    this.torch = torch;
    this.torchButton = torchButton;
    this.torchText = torchText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Typed as CoordinatorLayout, narrower than the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root, not the parent;
    // attaching, if asked for, is done by hand below.
    View root = inflater.inflate(LayoutIds.activity_scan_qr_code, parent, false);
    // When attachToParent is true, parent must be non-null, or this step throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ScanQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = ViewIds.backButton;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when none matches, which the null checks rely on.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.barcodeScanner;
      CustomDecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ViewIds.controlPanel;
      ConstraintLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = ViewIds.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // The root is cast between lookups: a root of another type throws ClassCastException here,
      // after the first six lookups and before the rest.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.howItWorksButton;
      Button howItWorksButton = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksButton == null) {
        break missingId;
      }

      id = ViewIds.manualCodeButton;
      FloatingActionButton manualCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (manualCodeButton == null) {
        break missingId;
      }

      id = ViewIds.manualCodeText;
      TextView manualCodeText = ViewBindings.findChildViewById(rootView, id);
      if (manualCodeText == null) {
        break missingId;
      }

      id = ViewIds.manualEntryContinueButton;
      Button manualEntryContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryContinueButton == null) {
        break missingId;
      }

      id = ViewIds.manualEntryEditText;
      TextInputEditText manualEntryEditText = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryEditText == null) {
        break missingId;
      }

      id = ViewIds.manualEntryPanel;
      ConstraintLayout manualEntryPanel = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryPanel == null) {
        break missingId;
      }

      id = ViewIds.manualEntryText;
      TextInputLayout manualEntryText = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryText == null) {
        break missingId;
      }

      id = ViewIds.qrCodeFindTipImage;
      ImageView qrCodeFindTipImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFindTipImage == null) {
        break missingId;
      }

      id = ViewIds.qrManualFindCodeTipImage;
      ImageView qrManualFindCodeTipImage = ViewBindings.findChildViewById(rootView, id);
      if (qrManualFindCodeTipImage == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Group extends View through ConstraintHelper, so findChildViewById returns it like any
      // widget.
      id = ViewIds.torch;
      Group torch = ViewBindings.findChildViewById(rootView, id);
      if (torch == null) {
        break missingId;
      }

      id = ViewIds.torchButton;
      FloatingActionButton torchButton = ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      id = ViewIds.torchText;
      TextView torchText = ViewBindings.findChildViewById(rootView, id);
      if (torchText == null) {
        break missingId;
      }

      // A second cast of the same root fills rootView; it cannot fail once the cast above has
      // passed.
      return new ScanQrCodeBinding((CoordinatorLayout) rootView, backButton, barcodeScanner,
          barrier, bottomPanel, controlPanel, exitButton, coordinatorLayout, howItWorksButton,
          manualCodeButton, manualCodeText, manualEntryContinueButton, manualEntryEditText,
          manualEntryPanel, manualEntryText, qrCodeFindTipImage, qrManualFindCodeTipImage, text,
          toolbar, torch, torchButton, torchText);
    }
    // For example, if every lookup through toolbar succeeds but torch is missing, id holds
    // ViewIds.torch and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
