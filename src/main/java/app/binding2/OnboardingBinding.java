/*
 * Binds an onboarding screen with a FrameLayout root, a close icon, a page indicator, register and
 * sign-in buttons and a ViewPager. bind looks up the five views in a fixed order, each only after
 * the previous one was found. It casts the root only once all five are present.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;
import app.di.ViewIds;

public final class OnboardingBinding implements ViewBinding {
  private final FrameLayout rootFrame;

  public final ImageView closeButton;

  public final CircleIndicator pagingIndicator;

  public final Button registerButton;

  public final Button signInButton;

  public final ViewPager viewPager;

  private OnboardingBinding(FrameLayout rootFrame, ImageView closeButton,
      CircleIndicator pagingIndicator, Button registerButton, Button signInButton,
      ViewPager viewPager) {
    this.rootFrame = rootFrame;
    this.closeButton = closeButton;
    this.pagingIndicator = pagingIndicator;
    this.registerButton = registerButton;
    this.signInButton = signInButton;
    this.viewPager = viewPager;
  }

  public static OnboardingBinding bind(View view) {
    // Lookups run in the order close button, indicator, register, sign-in, pager; changing this
    // order changes which ID is reported when several views are missing.
    int viewId = ViewIds.closeButton;
    ImageView closeButton = ViewBindings.findChildViewById(view, viewId);
    if (closeButton != null) {
      viewId = ViewIds.pagingIndicator;
      CircleIndicator pagingIndicator = ViewBindings.findChildViewById(view, viewId);
      if (pagingIndicator != null) {
        viewId = ViewIds.registerButton;
        Button registerButton = ViewBindings.findChildViewById(view, viewId);
        if (registerButton != null) {
          viewId = ViewIds.signInButton;
          Button signInButton = ViewBindings.findChildViewById(view, viewId);
          if (signInButton != null) {
            viewId = ViewIds.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, viewId);
            if (viewPager != null) {
              // The root cast happens last, so a root of another type fails with a
              // ClassCastException only after every child has been found.
              return new OnboardingBinding((FrameLayout) view, closeButton, pagingIndicator, registerButton, signInButton, viewPager);
            }
          }
        }
      }
    }
    // For example, if the sign-in button is absent, viewId still holds its ID here and the pager
    // is never searched.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return rootFrame;
  }
}
