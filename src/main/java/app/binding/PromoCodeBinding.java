/*
 * Turns an inflated promo-code screen, rooted in a ScrollView, into typed references to its texts,
 * logo, code layout, two progress indicators and share button. bind() looks up ten child views by
 * ID one after another, stopping at the first that is absent, and then throws a
 * NullPointerException naming that ID; only when all are found does it build the binding. The
 * looked-up views are exposed as public final fields and the root through getRoot().
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.di.offers.ViewIds;

public final class PromoCodeBinding implements ViewBinding {

    /**
     * The scrolling root passed to bind(); it is not looked up by ID and is reachable only through
     * getRoot().
     */
    private final ScrollView rootScrollView;

    public final TextView pelneVelText;

    public final TextView pelneVelTextDetails;

    public final ImageView logo;

    public final RelativeLayout myPromoCodeLayout;

    /**
     * Bound from ViewIds.progressBar; a second, separate indicator is held in
     * shareButtonProgressBar, so the two are distinct views.
     */
    public final CircularProgressIndicator progressBar;

    public final TextView promoCodeText;

    public final CircularProgressIndicator shareButtonProgressBar;

    public final Button shareCodeButton;

    public final TextView textView;

    public final TextView yourPromoCodeText;

    private PromoCodeBinding(ScrollView rootScrollView, TextView pelneVelText, TextView pelneVelTextDetails, ImageView logo, RelativeLayout myPromoCodeLayout, CircularProgressIndicator progressBar, TextView promoCodeText, CircularProgressIndicator shareButtonProgressBar, Button shareCodeButton, TextView textView, TextView yourPromoCodeText) {
        this.rootScrollView = rootScrollView;
        this.pelneVelText = pelneVelText;
        this.pelneVelTextDetails = pelneVelTextDetails;
        this.logo = logo;
        this.myPromoCodeLayout = myPromoCodeLayout;
        this.progressBar = progressBar;
        this.promoCodeText = promoCodeText;
        this.shareButtonProgressBar = shareButtonProgressBar;
        this.shareCodeButton = shareCodeButton;
        this.textView = textView;
        this.yourPromoCodeText = yourPromoCodeText;
    }

    public static PromoCodeBinding bind(View rootScrollView) {
        // Tracks the ID being looked up; since every failed check skips to the end, its value at
        // the throw is exactly the missing view's ID.
        int resourceId;
        resourceId = ViewIds.pelneVelText;

        // A view present under this ID but of a different class throws ClassCastException here,
        // before any null check.
        TextView pelneVelText = (TextView) ViewBindings.findChildViewById(rootScrollView, resourceId);

        // Each check nests the next lookup inside it, so later views are never looked up once one
        // is missing.
        if (pelneVelText != null) {
            resourceId = ViewIds.pelneVelTextDetails;

            TextView pelneVelTextDetails = (TextView) ViewBindings.findChildViewById(rootScrollView, resourceId);

            if (pelneVelTextDetails != null) {
                resourceId = ViewIds.logo;

                ImageView logo = (ImageView) ViewBindings.findChildViewById(rootScrollView, resourceId);

                if (logo != null) {
                    resourceId = ViewIds.myPromoCodeLayout;

                    RelativeLayout myPromoCodeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootScrollView, resourceId);

                    if (myPromoCodeLayout != null) {
                        resourceId = ViewIds.progressBar;

                        CircularProgressIndicator progressBar = (CircularProgressIndicator) ViewBindings.findChildViewById(rootScrollView, resourceId);

                        if (progressBar != null) {
                            resourceId = ViewIds.promoCodeText;

                            TextView promoCodeText = (TextView) ViewBindings.findChildViewById(rootScrollView, resourceId);

                            if (promoCodeText != null) {
                                resourceId = ViewIds.shareButtonProgressBar;

                                CircularProgressIndicator shareButtonProgressBar = (CircularProgressIndicator) ViewBindings.findChildViewById(rootScrollView, resourceId);

                                if (shareButtonProgressBar != null) {
                                    resourceId = ViewIds.shareCodeButton;

                                    Button shareCodeButton = (Button) ViewBindings.findChildViewById(rootScrollView, resourceId);

                                    if (shareCodeButton != null) {
                                        resourceId = ViewIds.textView;

                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootScrollView, resourceId);

                                        if (textView != null) {
                                            resourceId = ViewIds.yourPromoCodeText;

                                            TextView yourPromoCodeText = (TextView) ViewBindings.findChildViewById(rootScrollView, resourceId);

                                            if (yourPromoCodeText != null) {
                                                // All ten children are non-null at this point;
                                                // casting the root to ScrollView throws if the
                                                // layout's root is another type.
                                                return new PromoCodeBinding((ScrollView) rootScrollView, pelneVelText, pelneVelTextDetails, logo, myPromoCodeLayout, progressBar, promoCodeText, shareButtonProgressBar, shareCodeButton, textView, yourPromoCodeText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with promoCodeText absent, lookups stop after progressBar and the message names
        // ViewIds.promoCodeText; shareCodeButton and the rest are never searched.
        String resourceName = rootScrollView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ScrollView getRoot() {
        // Returns the same root passed to bind(), typed as ScrollView for callers.
        return rootScrollView;
    }
}
