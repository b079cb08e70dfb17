/*
 * Binds a CoordinatorLayout root that holds a toolbar, a circular progress indicator and a
 * ConstraintLayout. The one-argument inflate delegates with no parent. The three-argument inflate
 * inflates, optionally attaches, and then calls bind, which checks three ids and throws naming the
 * first absent one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import app.di.LayoutIds;
import app.di.ViewIds;

public final class RedeemPromoCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout promoCodeLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private RedeemPromoCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ConstraintLayout promoCodeLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.promoCodeLayout = promoCodeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root gets no layout params from a parent and
    // addView is skipped, so this path never reaches parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_redeem_promo_code, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating with false keeps root as the inflated layout, which bind
      // must receive. Inflating with true would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemPromoCodeBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // progressIndicator comes from the progressBar id, and promoCodeLayout comes from
      // promoCodeProcessingLayout.
      id = ViewIds.progressBar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.promoCodeProcessingLayout;
      ConstraintLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RedeemPromoCodeBinding((CoordinatorLayout) rootView, progressIndicator,
          promoCodeLayout, toolbar);
    }
    // For example, a layout missing the toolbar id passes the first two lookups, and the message
    // names the toolbar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
