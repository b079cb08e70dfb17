/*
 * Binds an already-inflated loading layout. bind looks up the message view under the given root
 * once and keeps both, so callers reach the text through fields. There is no inflate here, so the
 * caller inflates first.
 */
package com.quavedor.common.view.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

/**
 * Binds the loading screen (layout fragment_loading): its message line.
 */
public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView loadingText;

  private FragmentLoadingBinding(@NonNull View rootView, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Searches the whole hierarchy under rootView, not only its direct children.
    TextView loadingText = ViewBindings.findChildViewById(rootView, ViewIds.loadingText);
    if (loadingText == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.loadingText);
      // Fails at bind time and names the id's resource, rather than leaving a null field.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentLoadingBinding(rootView, loadingText);
  }
}
