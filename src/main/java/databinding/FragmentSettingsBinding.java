/*
 * Ties the views of an inflated settings layout to typed fields. bind walks the root's descendants
 * once, looking up each required view by id in a fixed order and wrapping the four included
 * document-update layouts in their own DocumentUpdateBinding. Only when every lookup succeeds does
 * it call the private constructor; the first id not found ends the walk with a
 * NullPointerException naming that id's resource. The object keeps nothing but these references,
 * so it stays meaningful exactly as long as the view tree it was bound to.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.DocumentUpdateBinding;
import app.di.R;
import app.di.ViewIds;

import com.quavedor.feature.settings.AllowAccessView;

/**
 * View binding of the settings screen (layout fragment_settings): the profile rows, the document update rows,
 * the unit and theme choosers, the access hints, the sign-out button and the delete-account footer.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ScrollView; getRoot returns it so callers can attach or show
   * the whole screen.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final AllowAccessView allowAccessView;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final TextView changePasswordText;

  @NonNull
  public final TextView deleteAccountText;

  /**
   * Declared as a plain View, so only View members such as visibility and click listeners are
   * reachable through it without a cast.
   */
  @NonNull
  public final View emailLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final View legalDocumentsUpdateSection;

  @NonNull
  public final TextView measureUnitsCurrentText;

  @NonNull
  public final View measureUnitsLayout;

  @NonNull
  public final View passwordLayout;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final TextView themeChooserCurrentText;

  @NonNull
  public final View themeChooserLayout;

  /**
   * A nested binding: bind found the include's root by id and passed it to
   * DocumentUpdateBinding.bind, so the include's own views are reached through this object.
   */
  @NonNull
  public final DocumentUpdateBinding updateDriverLicenseLayout;

  @NonNull
  public final DocumentUpdateBinding updateIdentityCardLayout;

  @NonNull
  public final DocumentUpdateBinding updateIxsafenLayout;

  @NonNull
  public final DocumentUpdateBinding updateSelfieLayout;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final Button verificationButton;

  /**
   * Private, so instances come from this class alone; bind calls it only after every lookup
   * returned a view, which is what lets each field be marked NonNull.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextView addressText,
      @NonNull AllowAccessView allowAccessView,
      @NonNull TextView birthDateText,
      @NonNull TextView changePasswordText,
      @NonNull TextView deleteAccountText,
      @NonNull View emailLayout,
      @NonNull TextView emailText,
      @NonNull View legalDocumentsUpdateSection,
      @NonNull TextView measureUnitsCurrentText,
      @NonNull View measureUnitsLayout,
      @NonNull View passwordLayout,
      @NonNull Button signOutButton,
      @NonNull TextView themeChooserCurrentText,
      @NonNull View themeChooserLayout,
      @NonNull DocumentUpdateBinding updateDriverLicenseLayout,
      @NonNull DocumentUpdateBinding updateIdentityCardLayout,
      @NonNull DocumentUpdateBinding updateIxsafenLayout,
      @NonNull DocumentUpdateBinding updateSelfieLayout,
      @NonNull TextView userNameText,
      @NonNull Button verificationButton) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.allowAccessView = allowAccessView;
    this.birthDateText = birthDateText;
    this.changePasswordText = changePasswordText;
    this.deleteAccountText = deleteAccountText;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.legalDocumentsUpdateSection = legalDocumentsUpdateSection;
    this.measureUnitsCurrentText = measureUnitsCurrentText;
    this.measureUnitsLayout = measureUnitsLayout;
    this.passwordLayout = passwordLayout;
    this.signOutButton = signOutButton;
    this.themeChooserCurrentText = themeChooserCurrentText;
    this.themeChooserLayout = themeChooserLayout;
    this.updateDriverLicenseLayout = updateDriverLicenseLayout;
    this.updateIdentityCardLayout = updateIdentityCardLayout;
    this.updateIxsafenLayout = updateIxsafenLayout;
    this.updateSelfieLayout = updateSelfieLayout;
    this.userNameText = userNameText;
    this.verificationButton = verificationButton;
  }

  /**
   * Returns the same ScrollView on every call; nothing here replaces it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from an already inflated root. ViewBindings.findChildViewById searches the
   * root's descendants, not the root itself, and yields null when the root is not a ViewGroup, so
   * such a root fails at the first lookup with addressText's id. Each result is assigned to its
   * declared type, so a view found under an id but of another class fails with ClassCastException
   * instead of this method's NullPointerException.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // just failed; every step writes it before looking up, which keeps the message on the failing
    // view and not an earlier one.
    int id;
    // The labelled block gives every failed lookup one shared exit: a break jumps to the error
    // path below, and the block can only be left normally through its return.
    missingId: {
      id = ViewIds.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.allowAccessView;
      AllowAccessView allowAccessView = ViewBindings.findChildViewById(rootView, id);
      if (allowAccessView == null) {
        break missingId;
      }

      id = ViewIds.birthDateText;
      TextView birthDateText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateText == null) {
        break missingId;
      }

      id = ViewIds.changePasswordText;
      TextView changePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordText == null) {
        break missingId;
      }

      id = R.id.deleteAccountText;
      TextView deleteAccountText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountText == null) {
        break missingId;
      }

      id = ViewIds.emailLayout;
      View emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = ViewIds.legalDocumentsUpdateSection;
      View legalDocumentsUpdateSection = ViewBindings.findChildViewById(rootView, id);
      if (legalDocumentsUpdateSection == null) {
        break missingId;
      }

      id = ViewIds.measureUnitsCurrentText;
      TextView measureUnitsCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (measureUnitsCurrentText == null) {
        break missingId;
      }

      id = ViewIds.measureUnitsLayout;
      View measureUnitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureUnitsLayout == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      View passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ViewIds.signOutButton;
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = ViewIds.themeChooserCurrentText;
      TextView themeChooserCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (themeChooserCurrentText == null) {
        break missingId;
      }

      id = ViewIds.themeChooserLayout;
      View themeChooserLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeChooserLayout == null) {
        break missingId;
      }

      // Only the include's root is checked for null here; the view found goes to
      // DocumentUpdateBinding.bind, and the nested binding it returns is what the field stores.
      id = ViewIds.updateDriverLicenseLayout;
      View updateDriverLicenseLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (updateDriverLicenseLayoutView == null) {
        break missingId;
      }
      DocumentUpdateBinding updateDriverLicenseLayout = DocumentUpdateBinding.bind(updateDriverLicenseLayoutView);

      id = ViewIds.updateIdentityCardLayout;
      View updateIdentityCardLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (updateIdentityCardLayoutView == null) {
        break missingId;
      }
      DocumentUpdateBinding updateIdentityCardLayout = DocumentUpdateBinding.bind(updateIdentityCardLayoutView);

      id = ViewIds.updateIxsafenLayout;
      View updateIxsafenLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (updateIxsafenLayoutView == null) {
        break missingId;
      }
      DocumentUpdateBinding updateIxsafenLayout = DocumentUpdateBinding.bind(updateIxsafenLayoutView);

      id = ViewIds.updateSelfieLayout;
      View updateSelfieLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (updateSelfieLayoutView == null) {
        break missingId;
      }
      DocumentUpdateBinding updateSelfieLayout = DocumentUpdateBinding.bind(updateSelfieLayoutView);

      id = ViewIds.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.verificationButton;
      Button verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded. The cast assumes the layout's root is a
      // ScrollView; any other root type fails here with ClassCastException even though every child
      // was found.
      return new FragmentSettingsBinding((ScrollView) rootView, addressText, allowAccessView, birthDateText, changePasswordText, deleteAccountText, emailLayout, emailText, legalDocumentsUpdateSection, measureUnitsCurrentText, measureUnitsLayout, passwordLayout, signOutButton, themeChooserCurrentText, themeChooserLayout, updateDriverLicenseLayout, updateIdentityCardLayout, updateIxsafenLayout, updateSelfieLayout, userNameText, verificationButton);
    }
    // Turns the failing id into its full resource name of package, type and entry, so the message
    // names the absent view rather than a bare number; the local may share the label's name
    // because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller ever holds a half-filled binding. When
    // several views are absent the lookup order decides which is reported: with both emailText and
    // userNameText absent, the message names emailText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
