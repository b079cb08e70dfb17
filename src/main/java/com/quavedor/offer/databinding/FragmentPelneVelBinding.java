/*
 * Inflates or binds the fragment_free_minutes layout and holds its six views plus the LinearLayout
 * root. Both inflate overloads end in bind, which looks the views up in a fixed order and throws
 * on the first one missing.
 */
package com.quavedor.offer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.quavedor.offer.R;

/**
 * Binding of the refer-a-friend screen: the details text, the rider's code and the share button.
 */
public final class FragmentPelneVelBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView pelneVelTextDetails;
  public final LinearLayout myPromoCodeLayout;
  public final TextView promoCodeText;
  public final ProgressBar progressBar;
  public final MaterialButton shareCodeButton;
  public final ProgressBar shareButtonProgressBar;

  private FragmentPelneVelBinding(LinearLayout rootView, TextView pelneVelTextDetails, LinearLayout myPromoCodeLayout, TextView promoCodeText, ProgressBar progressBar, MaterialButton shareCodeButton, ProgressBar shareButtonProgressBar) {
    this.rootView = rootView;
    this.pelneVelTextDetails = pelneVelTextDetails;
    this.myPromoCodeLayout = myPromoCodeLayout;
    this.promoCodeText = promoCodeText;
    this.progressBar = progressBar;
    this.shareCodeButton = shareCodeButton;
    this.shareButtonProgressBar = shareButtonProgressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPelneVelBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentPelneVelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, while
    // still letting parent build its LayoutParams. The root is added by hand only when asked, and
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_free_minutes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPelneVelBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so missing names exactly the view not found. For
    // example, with promoCodeText absent, bind throws for that id after finding the first two
    // views.
    id = R.id.pelneVelTextDetails;
    TextView pelneVelTextDetails = ViewBindings.findChildViewById(rootView, id);
    if (pelneVelTextDetails == null) {
      throw missing(rootView, id);
    }
    id = R.id.myPromoCodeLayout;
    LinearLayout myPromoCodeLayout = ViewBindings.findChildViewById(rootView, id);
    if (myPromoCodeLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.promoCodeText;
    TextView promoCodeText = ViewBindings.findChildViewById(rootView, id);
    if (promoCodeText == null) {
      throw missing(rootView, id);
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.shareCodeButton;
    MaterialButton shareCodeButton = ViewBindings.findChildViewById(rootView, id);
    if (shareCodeButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.shareButtonProgressBar;
    ProgressBar shareButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (shareButtonProgressBar == null) {
      throw missing(rootView, id);
    }
    // The cast requires the layout's root to be a LinearLayout. Any other root type throws
    // ClassCastException here.
    return new FragmentPelneVelBinding((LinearLayout) rootView, pelneVelTextDetails, myPromoCodeLayout, promoCodeText, progressBar, shareCodeButton, shareButtonProgressBar);
  }

  /**
   * Returns the exception rather than throwing it, so callers write throw missing(...) and the
   * compiler sees each branch end.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
