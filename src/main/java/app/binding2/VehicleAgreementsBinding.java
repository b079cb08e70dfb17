/*
 * Gives typed references to a CoordinatorLayout-rooted layout: an agreements button and
 * RecyclerView, a ScrollView, a Material text field pair, and an included layout held as a nested
 * NextStepFabBinding. Only bind exists, and it takes an already inflated view. It looks up each
 * child in alphabetical field order, binds the included layout through its own bind, and throws
 * naming the first id it cannot find.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nextstep.NextStepFabBinding;
import app.di.ViewIds;

public final class VehicleAgreementsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button agreementsButton;

  @NonNull
  public final RecyclerView agreementsRecyclerView;

  /**
   * Wraps the included next-step layout; its own views are reached through this nested binding.
   */
  @NonNull
  public final NextStepFabBinding nextStepFabVehicleReport;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText signatureEditText;

  /**
   * The TextInputLayout and its TextInputEditText are separate fields, each required under its own
   * id.
   */
  @NonNull
  public final TextInputLayout signatureLayout;

  private VehicleAgreementsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button agreementsButton, @NonNull RecyclerView agreementsRecyclerView,
      @NonNull NextStepFabBinding nextStepFabVehicleReport, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText signatureEditText, @NonNull TextInputLayout signatureLayout) {
    this.rootView = rootView;
    this.agreementsButton = agreementsButton;
    this.agreementsRecyclerView = agreementsRecyclerView;
    this.nextStepFabVehicleReport = nextStepFabVehicleReport;
    this.scrollView = scrollView;
    this.signatureEditText = signatureEditText;
    this.signatureLayout = signatureLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static VehicleAgreementsBinding bind(@NonNull View view) {
    Button agreementsButton = ViewBindings.findChildViewById(view, ViewIds.agreementsButton);
    int id = ViewIds.agreementsButton;
    if (agreementsButton != null) {
      RecyclerView agreementsRecyclerView = ViewBindings.findChildViewById(view, ViewIds.agreementsRecyclerView);
      id = ViewIds.agreementsRecyclerView;
      if (agreementsRecyclerView != null) {
        View nextStepFabVehicleReport = ViewBindings.findChildViewById(view, ViewIds.nextStepFabVehicleReport);
        id = ViewIds.nextStepFabVehicleReport;
        if (nextStepFabVehicleReport != null) {
          // Bound as soon as it is found, so errors inside the included layout come from
          // NextStepFabBinding.bind before scrollView is looked up.
          var nextStepFabVehicleReportBinding = NextStepFabBinding.bind(nextStepFabVehicleReport);
          ScrollView scrollView = ViewBindings.findChildViewById(view, ViewIds.scrollView);
          id = ViewIds.scrollView;
          if (scrollView != null) {
            TextInputEditText signatureEditText = ViewBindings.findChildViewById(view, ViewIds.signatureEditText);
            id = ViewIds.signatureEditText;
            if (signatureEditText != null) {
              TextInputLayout signatureLayout = ViewBindings.findChildViewById(view, ViewIds.signatureLayout);
              id = ViewIds.signatureLayout;
              if (signatureLayout != null) {
                // The CoordinatorLayout cast runs only after all six lookups succeed, so a root of
                // another type throws ClassCastException.
                return new VehicleAgreementsBinding((CoordinatorLayout) view, agreementsButton,
                    agreementsRecyclerView, nextStepFabVehicleReportBinding,
                    scrollView, signatureEditText, signatureLayout);
              }
            }
          }
        }
      }
    }
    var missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
