/*
 * Holds typed references to the views of the fragment_parking_photo_request layout, whose root is
 * a ScrollView. The inflate methods build the view tree and pass it to bind, which looks up each
 * required child by ID and builds the binding only when every one is found. If any child is
 * missing, no binding is returned and a NullPointerException names the first ID that failed.
 * Callers then read the public view fields, and getRoot gives the ScrollView that was bound.
 */
package altelio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import altelio.R;

public final class AlteLioRequestBinding implements ViewBinding {
    private final ScrollView rootView;

    public final Guideline endGuideline;

    public final Button endWithoutPhotoButton;

    public final ImageView alteLioImage;

    public final TextView photoMomentBody;

    public final TextView photoMomentTitle;

    public final Guideline startGuideline;

    public final Button takePhotoButton;

    private AlteLioRequestBinding(ScrollView rootView, Guideline endGuideline, Button endWithoutPhotoButton,
                        ImageView alteLioImage, TextView photoMomentBody, TextView photoMomentTitle,
                        Guideline startGuideline, Button takePhotoButton) {
        this.rootView = rootView;
        this.endGuideline = endGuideline;
        this.endWithoutPhotoButton = endWithoutPhotoButton;
        this.alteLioImage = alteLioImage;
        this.photoMomentBody = photoMomentBody;
        this.photoMomentTitle = photoMomentTitle;
        this.startGuideline = startGuideline;
        this.takePhotoButton = takePhotoButton;
    }

    public static AlteLioRequestBinding bind(View rootView) {
        // id is reassigned before each lookup so that, if a lookup returns null and control falls
        // through to the throw, id still holds that view's ID. For example, a missing title makes
        // the message name photo_moment_title, not take_photo_button.
        int id = R.id.end_guideline;
        Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
        if(endGuideline != null) {
            id = R.id.end_without_photo;
            Button endWithoutPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if(endWithoutPhotoButton != null) {
                // The image field is filled from the view with ID parking_photo_image.
                id = R.id.parking_photo_image;
                ImageView alteLioImage = ViewBindings.findChildViewById(rootView, id);
                if(alteLioImage != null) {
                    id = R.id.photo_moment_body;
                    TextView photoMomentBody = ViewBindings.findChildViewById(rootView, id);
                    if(photoMomentBody != null) {
                        id = R.id.photo_moment_title;
                        TextView photoMomentTitle = ViewBindings.findChildViewById(rootView, id);
                        if(photoMomentTitle != null) {
                            id = R.id.start_guideline;
                            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
                            if(startGuideline != null) {
                                id = R.id.take_photo_button;
                                Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
                                if(takePhotoButton != null) {
                                    // The root is cast to ScrollView, so binding a tree whose root
                                    // is another view type throws ClassCastException, even when
                                    // every child was found.
                                    return new AlteLioRequestBinding(((ScrollView)rootView), endGuideline, endWithoutPhotoButton, alteLioImage, photoMomentBody, photoMomentTitle, startGuideline, takePhotoButton);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups above returned null; any views already found are
        // dropped.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static AlteLioRequestBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against any container and
        // nothing is attached.
        return AlteLioRequestBinding.inflate(inflater, null, false);
    }

    public static AlteLioRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
        // attachment happens separately below. When attachToParent is true, parent must be
        // non-null or addView throws.
        View view = inflater.inflate(R.layout.fragment_parking_photo_request, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return AlteLioRequestBinding.bind(view);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
