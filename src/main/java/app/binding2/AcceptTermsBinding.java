/*
 * Turns an already-inflated accept-terms layout into an object with one typed, final field per
 * required child view. The static bind method looks up each child ID in a fixed order and wraps
 * the two included sub-layouts in their own bindings. It either returns a complete instance or
 * throws on the first view it cannot find. getRoot returns the same root view that bind was given.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;
import common.DividerBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AcceptTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial acceptTermsSwitch;

  @NonNull
  public final RelativeLayout acceptTermsSwitchLayout;

  @NonNull
  public final TextView acceptTermsText;

  @NonNull
  public final ScrollView flavorContentScrollView;

  @NonNull
  public final RegisterHeaderBinding flavorCustomizableContent;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final DividerBinding scrollableContentDivider;

  /**
   * Private, so every instance comes from bind, which has already checked each argument; all
   * fields are set once here and never reassigned.
   */
  private AcceptTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial acceptTermsSwitch, @NonNull RelativeLayout acceptTermsSwitchLayout,
      @NonNull TextView acceptTermsText, @NonNull ScrollView flavorContentScrollView,
      @NonNull RegisterHeaderBinding flavorCustomizableContent, @NonNull Button nextButton,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull DividerBinding scrollableContentDivider) {
    this.rootView = rootView;
    this.acceptTermsSwitch = acceptTermsSwitch;
    this.acceptTermsSwitchLayout = acceptTermsSwitchLayout;
    this.acceptTermsText = acceptTermsText;
    this.flavorContentScrollView = flavorContentScrollView;
    this.flavorCustomizableContent = flavorCustomizableContent;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.scrollableContentDivider = scrollableContentDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptTermsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a lookup fails, the block is left with id still set, so
    // the exception below names the first view that is absent.
    int id;
    // Each path that finds every view returns from inside this block, so code after the block runs
    // only after a break.
    missingId: {
      id = ViewIds.acceptTermsSwitch;
      SwitchMaterial acceptTermsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsSwitch == null) {
        break missingId;
      }

      id = ViewIds.acceptTermsSwitchLayout;
      RelativeLayout acceptTermsSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsSwitchLayout == null) {
        break missingId;
      }

      id = ViewIds.acceptTermsText;
      TextView acceptTermsText = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsText == null) {
        break missingId;
      }

      id = ViewIds.flavorContentScrollView;
      ScrollView flavorContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (flavorContentScrollView == null) {
        break missingId;
      }

      id = ViewIds.flavorCustomizableContent;
      // Fetched as a plain View because it is the root of an included layout;
      // RegisterHeaderBinding.bind then gives typed access to that layout's own children.
      View flavorCustomizableContent = ViewBindings.findChildViewById(rootView, id);
      if (flavorCustomizableContent == null) {
        break missingId;
      }
      RegisterHeaderBinding binding_flavorCustomizableContent = RegisterHeaderBinding.bind(flavorCustomizableContent);

      id = ViewIds.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.scrollableContentDivider;
      View scrollableContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContentDivider == null) {
        break missingId;
      }
      DividerBinding binding_scrollableContentDivider = DividerBinding.bind(scrollableContentDivider);

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new AcceptTermsBinding((ConstraintLayout) rootView, acceptTermsSwitch,
          acceptTermsSwitchLayout, acceptTermsText, flavorContentScrollView,
          binding_flavorCustomizableContent, nextButton, progressBar,
          binding_scrollableContentDivider);
    }
    // Example: if the switch and its layout are found but acceptTermsText is not, id equals
    // ViewIds.acceptTermsText and the message is the fixed prefix plus that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
