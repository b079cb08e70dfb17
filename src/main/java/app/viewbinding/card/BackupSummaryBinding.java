/*
 * Binds a backup summary screen rooted in a CoordinatorLayout that holds a summary text, a contact
 * button, a launch-backup button and a toolbar. Only bind is offered, so callers inflate the
 * layout elsewhere. bind resolves the four children by id, stops at the first missing one, and
 * otherwise wraps them with the root.
 */
package app.viewbinding.card;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.resources.card.BenefitCardIds;

public final class BackupSummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final Button launchBackupButton;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final MaterialToolbar toolbar;

  private BackupSummaryBinding(@NonNull CoordinatorLayout rootView, @NonNull Button contactButton,
      @NonNull Button launchBackupButton, @NonNull TextView summaryText,
      @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.contactButton = contactButton;
    this.launchBackupButton = launchBackupButton;
    this.summaryText = summaryText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static BackupSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The summary text is looked up first even though it is the fourth constructor argument, so
      // a layout lacking it fails on backup_summary_text before any button is checked.
      id = BenefitCardIds.backup_summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = BenefitCardIds.contact_button;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = BenefitCardIds.launch_backup_button;
      Button launchBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (launchBackupButton == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so it is reported only when the text and both buttons are
      // present.
      id = BenefitCardIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor order, not the lookup order; the CoordinatorLayout cast
      // runs only after every child is found.
      return new BackupSummaryBinding((CoordinatorLayout) rootView, contactButton,
          launchBackupButton, summaryText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
