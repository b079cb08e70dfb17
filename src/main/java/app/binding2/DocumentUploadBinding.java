/*
 * Gives typed references to every view of a layout whose root must be a CoordinatorLayout. The
 * fields come in front and back groups of matching types: header, image container, image, progress
 * indicator, edit text and two dividers. Beyond those sit two ViewStubs and a nested next-step
 * button binding. There is no inflate here, so bind takes a view that is already inflated. It
 * resolves each child in turn, binds the included layouts through their own bind methods, and
 * throws naming the first child it cannot find.
 */
package app.binding2;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import common.DividerBinding;
import nextstep.NextStepFabBinding;
import app.di.ViewIds;

public final class DocumentUploadBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts its argument to that type, so getRoot returns it
   * without a further cast by callers.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final LinearLayout additionalViewContainer;

  /**
   * The first of four DividerBinding fields; each wraps an included divider layout and exposes its
   * inner views through that nested binding.
   */
  @NonNull
  public final DividerBinding backBottomDivider;

  @NonNull
  public final ImageView backDocumentImage;

  @NonNull
  public final CircularProgressIndicator backDocumentProgressbar;

  @NonNull
  public final TextView backHeader;

  @NonNull
  public final ConstraintLayout backImageLayout;

  @NonNull
  public final LinearLayout backPanel;

  @NonNull
  public final DividerBinding backTopDivider;

  @NonNull
  public final TextView documentTypeHeader;

  @NonNull
  public final TextView editBackDocumentText;

  @NonNull
  public final TextView editFrontDocumentText;

  @NonNull
  public final DividerBinding frontBottomDivider;

  @NonNull
  public final ImageView frontDocumentImage;

  @NonNull
  public final CircularProgressIndicator frontDocumentProgressbar;

  @NonNull
  public final TextView frontHeader;

  @NonNull
  public final ConstraintLayout frontImageLayout;

  @NonNull
  public final LinearLayout frontPanel;

  @NonNull
  public final DividerBinding frontTopDivider;

  /**
   * Holds the ViewStub itself; inflating a stub replaces it in its parent, so afterwards this
   * field no longer refers to a view on screen and the inflated view is what ViewStub.inflate
   * returns.
   */
  @NonNull
  public final ViewStub goBackView;

  /**
   * Nested binding for the included next-step button layout, built from the child view that
   * carries this id.
   */
  @NonNull
  public final NextStepFabBinding nextStepFabDocumentUpload;

  /**
   * Second stub, stored the same way as goBackView.
   */
  @NonNull
  public final ViewStub skipView;

  /**
   * Called only from bind, after every argument has been found non-null; each argument is stored
   * in the field of the same name.
   */
  private DocumentUploadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView additionalInfoText, @NonNull LinearLayout additionalViewContainer,
      @NonNull DividerBinding backBottomDivider, @NonNull ImageView backDocumentImage,
      @NonNull CircularProgressIndicator backDocumentProgressbar, @NonNull TextView backHeader,
      @NonNull ConstraintLayout backImageLayout, @NonNull LinearLayout backPanel,
      @NonNull DividerBinding backTopDivider, @NonNull TextView documentTypeHeader,
      @NonNull TextView editBackDocumentText, @NonNull TextView editFrontDocumentText,
      @NonNull DividerBinding frontBottomDivider, @NonNull ImageView frontDocumentImage,
      @NonNull CircularProgressIndicator frontDocumentProgressbar, @NonNull TextView frontHeader,
      @NonNull ConstraintLayout frontImageLayout, @NonNull LinearLayout frontPanel,
      @NonNull DividerBinding frontTopDivider, @NonNull ViewStub goBackView,
      @NonNull NextStepFabBinding nextStepFabDocumentUpload, @NonNull ViewStub skipView) {
    this.rootView = rootView;
    this.additionalInfoText = additionalInfoText;
    this.additionalViewContainer = additionalViewContainer;
    this.backBottomDivider = backBottomDivider;
    this.backDocumentImage = backDocumentImage;
    this.backDocumentProgressbar = backDocumentProgressbar;
    this.backHeader = backHeader;
    this.backImageLayout = backImageLayout;
    this.backPanel = backPanel;
    this.backTopDivider = backTopDivider;
    this.documentTypeHeader = documentTypeHeader;
    this.editBackDocumentText = editBackDocumentText;
    this.editFrontDocumentText = editFrontDocumentText;
    this.frontBottomDivider = frontBottomDivider;
    this.frontDocumentImage = frontDocumentImage;
    this.frontDocumentProgressbar = frontDocumentProgressbar;
    this.frontHeader = frontHeader;
    this.frontImageLayout = frontImageLayout;
    this.frontPanel = frontPanel;
    this.frontTopDivider = frontTopDivider;
    this.goBackView = goBackView;
    this.nextStepFabDocumentUpload = nextStepFabDocumentUpload;
    this.skipView = skipView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static DocumentUploadBinding bind(@NonNull View view) {
    TextView additionalInfoText = ViewBindings.findChildViewById(view, ViewIds.additionalInfoText);
    int id = ViewIds.additionalInfoText;
    if (additionalInfoText != null) {
      LinearLayout additionalViewContainer = ViewBindings.findChildViewById(view, ViewIds.additionalViewContainer);
      id = ViewIds.additionalViewContainer;
      if (additionalViewContainer != null) {
        View backBottomDivider = ViewBindings.findChildViewById(view, ViewIds.backBottomDivider);
        id = ViewIds.backBottomDivider;
        if (backBottomDivider != null) {
          // Each included layout is bound as soon as its container is found, so a fault inside the
          // divider surfaces from DividerBinding.bind before backDocumentImage and later ids are
          // even looked up.
          var backBottomDividerBinding = DividerBinding.bind(backBottomDivider);
          ImageView backDocumentImage = ViewBindings.findChildViewById(view, ViewIds.backDocumentImage);
          id = ViewIds.backDocumentImage;
          if (backDocumentImage != null) {
            CircularProgressIndicator backDocumentProgressbar = ViewBindings.findChildViewById(view, ViewIds.backDocumentProgressbar);
            id = ViewIds.backDocumentProgressbar;
            if (backDocumentProgressbar != null) {
              TextView backHeader = ViewBindings.findChildViewById(view, ViewIds.backHeader);
              id = ViewIds.backHeader;
              if (backHeader != null) {
                ConstraintLayout backImageLayout = ViewBindings.findChildViewById(view, ViewIds.backImageLayout);
                id = ViewIds.backImageLayout;
                if (backImageLayout != null) {
                  LinearLayout backPanel = ViewBindings.findChildViewById(view, ViewIds.backPanel);
                  id = ViewIds.backPanel;
                  if (backPanel != null) {
                    View backTopDivider = ViewBindings.findChildViewById(view, ViewIds.backTopDivider);
                    id = ViewIds.backTopDivider;
                    if (backTopDivider != null) {
                      var backTopDividerBinding = DividerBinding.bind(backTopDivider);
                      TextView documentTypeHeader = ViewBindings.findChildViewById(view, ViewIds.documentTypeHeader);
                      id = ViewIds.documentTypeHeader;
                      if (documentTypeHeader != null) {
                        TextView editBackDocumentText = ViewBindings.findChildViewById(view, ViewIds.editBackDocumentText);
                        id = ViewIds.editBackDocumentText;
                        if (editBackDocumentText != null) {
                          TextView editFrontDocumentText = ViewBindings.findChildViewById(view, ViewIds.editFrontDocumentText);
                          id = ViewIds.editFrontDocumentText;
                          if (editFrontDocumentText != null) {
                            View frontBottomDivider = ViewBindings.findChildViewById(view, ViewIds.frontBottomDivider);
                            id = ViewIds.frontBottomDivider;
                            if (frontBottomDivider != null) {
                              var frontBottomDividerBinding = DividerBinding.bind(frontBottomDivider);
                              ImageView frontDocumentImage = ViewBindings.findChildViewById(view, ViewIds.frontDocumentImage);
                              id = ViewIds.frontDocumentImage;
                              if (frontDocumentImage != null) {
                                CircularProgressIndicator frontDocumentProgressbar = ViewBindings.findChildViewById(view, ViewIds.frontDocumentProgressbar);
                                id = ViewIds.frontDocumentProgressbar;
                                if (frontDocumentProgressbar != null) {
                                  TextView frontHeader = ViewBindings.findChildViewById(view, ViewIds.frontHeader);
                                  id = ViewIds.frontHeader;
                                  if (frontHeader != null) {
                                    ConstraintLayout frontImageLayout = ViewBindings.findChildViewById(view, ViewIds.frontImageLayout);
                                    id = ViewIds.frontImageLayout;
                                    if (frontImageLayout != null) {
                                      LinearLayout frontPanel = ViewBindings.findChildViewById(view, ViewIds.frontPanel);
                                      id = ViewIds.frontPanel;
                                      if (frontPanel != null) {
                                        View frontTopDivider = ViewBindings.findChildViewById(view, ViewIds.frontTopDivider);
                                        id = ViewIds.frontTopDivider;
                                        if (frontTopDivider != null) {
                                          var frontTopDividerBinding = DividerBinding.bind(frontTopDivider);
                                          ViewStub goBackView = ViewBindings.findChildViewById(view, ViewIds.goBackView);
                                          id = ViewIds.goBackView;
                                          if (goBackView != null) {
                                            // Looked up as a plain View because only the included
                                            // layout's root carries this id; its typed children
                                            // come from the nested binding.
                                            View nextStepFabDocumentUpload = ViewBindings.findChildViewById(view, ViewIds.nextStepFabDocumentUpload);
                                            id = ViewIds.nextStepFabDocumentUpload;
                                            if (nextStepFabDocumentUpload != null) {
                                              // NextStepFabBinding.bind receives the included root
                                              // view and resolves its inner views, so it may throw
                                              // from inside that call.
                                              var nextStepFabDocumentUploadBinding = NextStepFabBinding.bind(nextStepFabDocumentUpload);
                                              ViewStub skipView = ViewBindings.findChildViewById(view, ViewIds.skipView);
                                              id = ViewIds.skipView;
                                              if (skipView != null) {
                                                // The cast runs only after all lookups succeeded, so
                                                // a root that isn't a CoordinatorLayout throws
                                                // ClassCastException even when every child is
                                                // present.
                                                return new DocumentUploadBinding((CoordinatorLayout) view,
                                                    additionalInfoText, additionalViewContainer, backBottomDividerBinding,
                                                    backDocumentImage, backDocumentProgressbar, backHeader,
                                                    backImageLayout, backPanel, backTopDividerBinding,
                                                    documentTypeHeader, editBackDocumentText, editFrontDocumentText,
                                                    frontBottomDividerBinding, frontDocumentImage,
                                                    frontDocumentProgressbar, frontHeader, frontImageLayout,
                                                    frontPanel, frontTopDividerBinding, goBackView,
                                                    nextStepFabDocumentUploadBinding, skipView);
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
      }
    }
    // Reached on any null lookup; getResourceName turns the numeric id into the readable resource
    // name used in the message.
    var missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
