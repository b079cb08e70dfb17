/*
 * Binds a verification-code screen rooted at a CoordinatorLayout: a six-digit code input, two
 * TextViews, resend and wrong-number buttons, a progress indicator and an included fab stored as
 * includedFab. bind finds the fab first and wraps it in a NextStepFabBinding before looking up the
 * other six views by id. It builds the binding only after every lookup succeeds, so no partially
 * bound instance is ever returned. The constructor takes its arguments in a different order from
 * the lookups, with the fab fourth.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import com.quavedor.common.view.SixDigitsCodeEditText;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import nextstep.NextStepFabBinding;

public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final Button resendCodeButton;

  @NonNull
  public final SixDigitsCodeEditText sixDigitsEditText;

  @NonNull
  public final NextStepFabBinding includedFab;

  @NonNull
  public final TextView verificationCodeText;

  @NonNull
  public final TextView verificationInfoText;

  @NonNull
  public final Button wrongPhoneNumberButton;

  private VerificationCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Button resendCodeButton,
      @NonNull SixDigitsCodeEditText sixDigitsEditText, @NonNull NextStepFabBinding includedFab,
      @NonNull TextView verificationCodeText, @NonNull TextView verificationInfoText,
      @NonNull Button wrongPhoneNumberButton) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.resendCodeButton = resendCodeButton;
    this.sixDigitsEditText = sixDigitsEditText;
    this.includedFab = includedFab;
    this.verificationCodeText = verificationCodeText;
    this.verificationInfoText = verificationInfoText;
    this.wrongPhoneNumberButton = wrongPhoneNumberButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    // Because the fab is looked up first, a layout missing both the fab and any other view reports
    // the fab's id. For example, if the fab and the resend button are both absent, the message
    // names the fab.
    missingId: {
      id = ViewIds.nextStepFabPhoneConfirmation;
      View includedFab = ViewBindings.findChildViewById(rootView, id);
      if (includedFab == null) {
        break missingId;
      }
      // The field keeps the result of NextStepFabBinding.bind, not the raw view. This call runs
      // before any other view is checked, so any failure inside it comes ahead of every other
      // missing-view error.
      NextStepFabBinding binding_includedFab = NextStepFabBinding.bind(includedFab);

      // The progress indicator's id differs from the field name, so renaming the resource means
      // changing this line, not the field.
      id = ViewIds.progressBarResendCode;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.resendCodeButton;
      Button resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      // The code input is resolved by id and type like the other views; nothing here checks the
      // digit count implied by its type.
      id = ViewIds.sixDigitsEditText;
      SixDigitsCodeEditText sixDigitsEditText = ViewBindings.findChildViewById(rootView, id);
      if (sixDigitsEditText == null) {
        break missingId;
      }

      id = ViewIds.verificationCodeText;
      TextView verificationCodeText = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeText == null) {
        break missingId;
      }

      id = ViewIds.verificationInfoText;
      TextView verificationInfoText = ViewBindings.findChildViewById(rootView, id);
      if (verificationInfoText == null) {
        break missingId;
      }

      id = ViewIds.wrongPhoneNumberButton;
      Button wrongPhoneNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongPhoneNumberButton == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order. The cast throws ClassCastException
      // for a root that is not a CoordinatorLayout, even when all seven views were found.
      return new VerificationCodeBinding((CoordinatorLayout) rootView, progressIndicator,
          resendCodeButton, sixDigitsEditText, binding_includedFab, verificationCodeText,
          verificationInfoText, wrongPhoneNumberButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
