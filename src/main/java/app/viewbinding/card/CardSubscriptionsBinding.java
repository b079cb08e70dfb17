/*
 * Binds a card subscriptions screen rooted in a CoordinatorLayout with fourteen required children:
 * six text views, a card image, two card views, a connect button, two guidelines, a recycler view
 * and a toolbar. Only bind is provided, so the caller inflates the layout and passes its root.
 * bind resolves each child by id in a fixed order and leaves at the first that is absent, carrying
 * its id. Only when all fourteen exist does it cast the root and build the binding.
 */
package app.viewbinding.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import app.resources.card.BenefitCardIds;

public final class CardSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView aboutText;

  /**
   * Filled from the cardDesription id.
   */
  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Button connectButton;

  /**
   * Filled from the disconnectTextView id.
   */
  @NonNull
  public final TextView disconnectText;

  @NonNull
  public final Guideline contentEndGuideline;

  @NonNull
  public final Guideline contentStartGuideline;

  @NonNull
  public final TextView subscriptionsFootnote;

  @NonNull
  public final TextView subscriptionsHeader;

  /**
   * Filled from the susbcriptionsRecyclerView id, whose spelling differs from this field's name,
   * so a search by field name will not find the lookup.
   */
  @NonNull
  public final RecyclerView subscriptionsRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Filled from the unapprovedNoticeCardView id; it is the second MaterialCardView alongside
   * cardView.
   */
  @NonNull
  public final MaterialCardView unapprovedNoticeCard;

  @NonNull
  public final TextView unapprovedNoticeText;

  private CardSubscriptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aboutText, @NonNull TextView cardDescription, @NonNull ImageView cardImage,
      @NonNull MaterialCardView cardView, @NonNull Button connectButton,
      @NonNull TextView disconnectText, @NonNull Guideline contentEndGuideline,
      @NonNull Guideline contentStartGuideline, @NonNull TextView subscriptionsFootnote,
      @NonNull TextView subscriptionsHeader, @NonNull RecyclerView subscriptionsRecyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView unapprovedNoticeCard,
      @NonNull TextView unapprovedNoticeText) {
    this.root = rootView;
    this.aboutText = aboutText;
    this.cardDescription = cardDescription;
    this.cardImage = cardImage;
    this.cardView = cardView;
    this.connectButton = connectButton;
    this.disconnectText = disconnectText;
    this.contentEndGuideline = contentEndGuideline;
    this.contentStartGuideline = contentStartGuideline;
    this.subscriptionsFootnote = subscriptionsFootnote;
    this.subscriptionsHeader = subscriptionsHeader;
    this.subscriptionsRecyclerView = subscriptionsRecyclerView;
    this.toolbar = toolbar;
    this.unapprovedNoticeCard = unapprovedNoticeCard;
    this.unapprovedNoticeText = unapprovedNoticeText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardSubscriptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, so the first missing view in
      // that order is the one reported.
      id = BenefitCardIds.aboutTextView;
      // ViewBindings.findChildViewById returns null when no view with this id is found under rootView; the result is
      // then treated as missing.
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = BenefitCardIds.cardDesription;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = BenefitCardIds.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // This is the first of the two MaterialCardView lookups; the other uses
      // unapprovedNoticeCardView.
      id = BenefitCardIds.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = BenefitCardIds.connectButton;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = BenefitCardIds.disconnectTextView;
      TextView disconnectText = ViewBindings.findChildViewById(rootView, id);
      if (disconnectText == null) {
        break missingId;
      }

      // The end guideline is checked before the start guideline, matching the field order.
      id = BenefitCardIds.guidelineContentEnd;
      Guideline contentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentEndGuideline == null) {
        break missingId;
      }

      id = BenefitCardIds.guidelineContentStart;
      Guideline contentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline == null) {
        break missingId;
      }

      id = BenefitCardIds.subscriptionsFootnote;
      TextView subscriptionsFootnote = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsFootnote == null) {
        break missingId;
      }

      id = BenefitCardIds.subscriptionsHeader;
      TextView subscriptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsHeader == null) {
        break missingId;
      }

      id = BenefitCardIds.susbcriptionsRecyclerView;
      RecyclerView subscriptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRecyclerView == null) {
        break missingId;
      }

      id = BenefitCardIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = BenefitCardIds.unapprovedNoticeCardView;
      MaterialCardView unapprovedNoticeCard = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedNoticeCard == null) {
        break missingId;
      }

      id = BenefitCardIds.unapprovedNoticeText;
      TextView unapprovedNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedNoticeText == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all fourteen lookups pass, so a root of
      // another type fails with ClassCastException rather than the missing-view message.
      return new CardSubscriptionsBinding((CoordinatorLayout) rootView, aboutText, cardDescription,
          cardImage, cardView, connectButton, disconnectText, contentEndGuideline,
          contentStartGuideline, subscriptionsFootnote, subscriptionsHeader,
          subscriptionsRecyclerView, toolbar, unapprovedNoticeCard, unapprovedNoticeText);
    }
    // Worked case: if the first eleven views resolve and the toolbar does not, id was last set to
    // BenefitCardIds.toolbar, so the message names that resource and the two unapproved-notice
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name in the package:type/entry form, so the message reads as
    // the fixed prefix followed by that name; callers catching by type must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
