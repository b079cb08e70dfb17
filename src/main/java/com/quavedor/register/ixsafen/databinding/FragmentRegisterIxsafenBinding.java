/*
 * Gives typed access to fragment_register_ixsafen, whose ids come from RegisterIxsafenIds and
 * ViewIds instead of an R class. There is no inflate method: a caller inflates the layout itself
 * and passes the root to bind. bind searches the views one after another, each only if the
 * previous one was found, and wraps the start button in Buttons.
 */
package com.quavedor.register.ixsafen.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.di.ViewIds;
import com.quavedor.common.view.FabWithProgress;
import com.quavedor.common.view.FixedCountryCodePicker;
import register.di.RegisterIxsafenIds;

/**
 * Binding of fragment_register_ixsafen: the optional info card, the driving-licence country and the
 * start button (the included next-step button).
 */
public final class FragmentRegisterIxsafenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View infoCard;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final FixedCountryCodePicker countrySelection;

  @NonNull
  public final Buttons buttons;

  private FragmentRegisterIxsafenBinding(@NonNull ScrollView rootView, @NonNull View infoCard,
      @NonNull TextView additionalInfoText, @NonNull FixedCountryCodePicker countrySelection,
      @NonNull Buttons buttons) {
    this.rootView = rootView;
    this.infoCard = infoCard;
    this.additionalInfoText = additionalInfoText;
    this.countrySelection = countrySelection;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterIxsafenBinding bind(@NonNull View rootView) {
    // Each later lookup runs only if the one before succeeded, so a single null check at the end
    // covers every failure, and id holds the id last tried.
    int id = RegisterIxsafenIds.additionalInfoCard;
    View infoCard = ViewBindings.findChildViewById(rootView, id);
    TextView additionalInfoText = null;
    FixedCountryCodePicker countrySelection = null;
    FabWithProgress start = null;
    if (infoCard != null) {
      id = RegisterIxsafenIds.additionalInfoText;
      additionalInfoText = ViewBindings.findChildViewById(rootView, id);
    }
    if (additionalInfoText != null) {
      id = RegisterIxsafenIds.countryPicker;
      countrySelection = ViewBindings.findChildViewById(rootView, id);
    }
    if (countrySelection != null) {
      // id is set to fabProgressCircle before the include is searched, so a missing include and a
      // missing ring inside it both report fabProgressCircle.
      id = ViewIds.fabProgressCircle;
      View buttonsRoot = ViewBindings.findChildViewById(rootView, RegisterIxsafenIds.nextStepFabIxsafenRegister);
      // The start button is searched inside the include's root, not the whole layout.
      start = buttonsRoot == null ? null : ViewBindings.findChildViewById(buttonsRoot, id);
    }
    if (start == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires a ScrollView root.
    return new FragmentRegisterIxsafenBinding((ScrollView) rootView, infoCard, additionalInfoText,
        countrySelection, new Buttons(start));
  }

  /** The included button row: its start button with a progress ring. */
  public static final class Buttons {
    @NonNull
    public final FabWithProgress start;

    /**
     * Package-private: only code in this package, such as bind, can build one.
     */
    Buttons(@NonNull FabWithProgress start) {
      this.start = start;
    }
  }
}
