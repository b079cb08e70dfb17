/*
 * Binds a side menu laid out in a ConstraintLayout: a NavigationView, two ImageViews, and a
 * powered-by area made of a TextView, a Barrier and a Group. bind looks up all six children by id
 * and requires each one, including the Barrier and Group, which are ConstraintLayout helper views
 * but still live in the view tree. The lookup order differs from the field and constructor order.
 * That only affects which id an error names, not which views end up in which field.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

import com.google.android.material.navigation.NavigationView;

public final class SideMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier poweredByBarrier;

  @NonNull
  public final ImageView efLogoImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Group poweredByPanel;

  @NonNull
  public final TextView poweredByText;

  private SideMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier poweredByBarrier,
      @NonNull ImageView efLogoImage, @NonNull ImageView logoImage,
      @NonNull NavigationView navigationView, @NonNull Group poweredByPanel,
      @NonNull TextView poweredByText) {
    this.rootView = rootView;
    this.poweredByBarrier = poweredByBarrier;
    this.efLogoImage = efLogoImage;
    this.logoImage = logoImage;
    this.navigationView = navigationView;
    this.poweredByPanel = poweredByPanel;
    this.poweredByText = poweredByText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the last id looked up.
    int id;
    // Lookups go from the two images to the NavigationView and then the powered-by views. With
    // both the NavigationView and the Barrier missing, the error therefore names the
    // NavigationView's id.
    missingId: {
      id = ViewIds.efLogoImage;
      ImageView efLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (efLogoImage == null) {
        break missingId;
      }

      id = ViewIds.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The Barrier and the Group are found as ordinary children, so removing either from the
      // layout makes bind throw even though neither draws anything itself.
      id = ViewIds.poweredByBarrier;
      Barrier poweredByBarrier = ViewBindings.findChildViewById(rootView, id);
      if (poweredByBarrier == null) {
        break missingId;
      }

      id = ViewIds.poweredByPanel;
      Group poweredByPanel = ViewBindings.findChildViewById(rootView, id);
      if (poweredByPanel == null) {
        break missingId;
      }

      id = ViewIds.poweredByText;
      TextView poweredByText = ViewBindings.findChildViewById(rootView, id);
      if (poweredByText == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, with the Barrier second although it was looked
      // up fourth. The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SideMenuBinding((ConstraintLayout) rootView, poweredByBarrier, efLogoImage,
          logoImage, navigationView, poweredByPanel, poweredByText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
