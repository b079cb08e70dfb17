/*
 * Ties the views of the rental pane layout to typed fields so callers can reach them without
 * repeated lookups. The static bind method searches a given root for each required child in a
 * fixed order. It either builds an instance holding all of them or throws, naming the first id it
 * could not find. Once built, the instance holds the same view objects for its whole life, and
 * getRoot hands back the root as an AppBarLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.common.view.TimerTextView;
import com.quavedor.feature.map.rental.views.CurrentContractsChip;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.di.ViewIds;

/**
 * Instances exist only through bind, since the constructor is private, so every public field holds
 * a view that was actually found.
 */
public final class RentalPaneBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout root;

  @NonNull
  public final CurrentContractsChip contractsChip;

  @NonNull
  public final LinearLayout fleetNameLayout;

  @NonNull
  public final TextView fleetNameText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TimerTextView timerText;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final LinearLayout timerLayout;

  /**
   * Stores the views as given and does no lookup or checking itself, which is why it stays private
   * behind bind.
   */
  private RentalPaneBinding(@NonNull AppBarLayout rootView,
      @NonNull CurrentContractsChip contractsChip, @NonNull LinearLayout fleetNameLayout,
      @NonNull TextView fleetNameText, @NonNull MaterialToolbar toolbar,
      @NonNull TimerTextView timerText, @NonNull ImageView timerIcon,
      @NonNull LinearLayout timerLayout) {
    this.root = rootView;
    this.contractsChip = contractsChip;
    this.fleetNameLayout = fleetNameLayout;
    this.fleetNameText = fleetNameText;
    this.toolbar = toolbar;
    this.timerText = timerText;
    this.timerIcon = timerIcon;
    this.timerLayout = timerLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  /**
   * Looks up seven views in order: contracts chip, fleet name layout, fleet name text, toolbar,
   * timer text, timer icon and timer layout. If, say, the toolbar is missing, the first three
   * lookups succeed, id is left at ViewIds.rentalPaneToolbar and the remaining lookups never run.
   */
  @NonNull
  public static RentalPaneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so on a break id holds the id that failed; a break out
    // of this block is the only way to reach the throw below.
    missingId: {
      id = ViewIds.contractsChip;
      CurrentContractsChip contractsChip = ViewBindings.findChildViewById(rootView, id);
      if (contractsChip == null) {
        break missingId;
      }

      id = ViewIds.privateFleetNameLayout;
      LinearLayout fleetNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fleetNameLayout == null) {
        break missingId;
      }

      id = ViewIds.privateFleetNameText;
      TextView fleetNameText = ViewBindings.findChildViewById(rootView, id);
      if (fleetNameText == null) {
        break missingId;
      }

      id = ViewIds.rentalPaneToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.rentalTimer;
      TimerTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = ViewIds.rentalTimerIcon;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = ViewIds.rentalTimerLayout;
      LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      // The cast requires the root itself to be an AppBarLayout; any other view type fails here
      // with a ClassCastException rather than the missing-view error.
      return new RentalPaneBinding((AppBarLayout) rootView, contractsChip, fleetNameLayout,
          fleetNameText, toolbar, timerText, timerIcon, timerLayout);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, and
    // throws its own exception if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
