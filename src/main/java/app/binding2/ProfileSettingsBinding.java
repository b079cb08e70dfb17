/*
 * Binds the profile settings screen, whose ScrollView root holds TextViews and LinearLayout rows,
 * a sign-out button, an access view and four document update sections. bind looks up twenty child
 * views in a fixed nested order. Each document section is found as a plain View and wrapped in its
 * own DocumentUpdateBinding before the next lookup. The finished binding keeps every reference in
 * final fields. A missing view ends the chain with a NullPointerException naming that view.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavedor.feature.settings.AllowAccessView;
import app.di.ViewIds;

public final class ProfileSettingsBinding implements ViewBinding {
  /**
   * The root ScrollView, exposed only through getRoot.
   */
  private final ScrollView scrollRoot;

  public final TextView addressText;

  public final AllowAccessView allowAccessView;

  public final LinearLayout birthDateLayout;

  public final TextView birthDateText;

  public final TextView changePasswordText;

  /**
   * Found under the delete_account_textview ID, whose name differs from this field's.
   */
  public final TextView deleteAccountText;

  public final LinearLayout emailLayout;

  public final TextView emailText;

  /**
   * Found under the legalDocumentsUpdateSection ID rather than an ID matching this field's name.
   */
  public final LinearLayout legalDocumentsLayout;

  public final TextView measureUnitsCurrentText;

  public final LinearLayout measureUnitsLayout;

  public final LinearLayout profileNameLayout;

  public final Button signOutButton;

  public final TextView themeChooserCurrentText;

  public final LinearLayout themeChooserLayout;

  /**
   * The four document sections are nested bindings built from included layouts, so their child
   * views are reached through these fields rather than directly.
   */
  public final DocumentUpdateBinding driverLicenseSection;

  public final DocumentUpdateBinding identityCardSection;

  /**
   * Bound from the view with the updateIxsafenLayout ID.
   */
  public final DocumentUpdateBinding ixsafenSection;

  public final DocumentUpdateBinding selfieSection;

  public final TextView userNameText;

  /**
   * Private, so instances come only from bind, which checks each looked-up view for null before
   * calling here.
   */
  private ProfileSettingsBinding(ScrollView scrollRoot, TextView addressText,
      AllowAccessView allowAccessView, LinearLayout birthDateLayout, TextView birthDateText,
      TextView changePasswordText, TextView deleteAccountText, LinearLayout emailLayout,
      TextView emailText, LinearLayout legalDocumentsLayout, TextView measureUnitsCurrentText,
      LinearLayout measureUnitsLayout, LinearLayout profileNameLayout, Button signOutButton,
      TextView themeChooserCurrentText, LinearLayout themeChooserLayout,
      DocumentUpdateBinding driverLicenseSection, DocumentUpdateBinding identityCardSection,
      DocumentUpdateBinding ixsafenSection, DocumentUpdateBinding selfieSection,
      TextView userNameText) {
    this.scrollRoot = scrollRoot;
    this.addressText = addressText;
    this.allowAccessView = allowAccessView;
    this.birthDateLayout = birthDateLayout;
    this.birthDateText = birthDateText;
    this.changePasswordText = changePasswordText;
    this.deleteAccountText = deleteAccountText;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.legalDocumentsLayout = legalDocumentsLayout;
    this.measureUnitsCurrentText = measureUnitsCurrentText;
    this.measureUnitsLayout = measureUnitsLayout;
    this.profileNameLayout = profileNameLayout;
    this.signOutButton = signOutButton;
    this.themeChooserCurrentText = themeChooserCurrentText;
    this.themeChooserLayout = themeChooserLayout;
    this.driverLicenseSection = driverLicenseSection;
    this.identityCardSection = identityCardSection;
    this.ixsafenSection = ixsafenSection;
    this.selfieSection = selfieSection;
    this.userNameText = userNameText;
  }

  public static ProfileSettingsBinding bind(View view) {
    // Each step stores the ID it is about to search in viewId before the lookup, so on failure
    // viewId identifies exactly the view that was not found.
    int viewId = ViewIds.addressText;
    TextView addressText = ViewBindings.findChildViewById(view, viewId);
    if (addressText != null) {
      // The generic lookup casts to the declared type on assignment, so a view of another class
      // under this ID fails with a ClassCastException instead of a null check.
      viewId = ViewIds.allowAccessView;
      AllowAccessView allowAccessView = ViewBindings.findChildViewById(view, viewId);
      if (allowAccessView != null) {
        viewId = ViewIds.birthDateLayout;
        LinearLayout birthDateLayout = ViewBindings.findChildViewById(view, viewId);
        if (birthDateLayout != null) {
          viewId = ViewIds.birthDateText;
          TextView birthDateText = ViewBindings.findChildViewById(view, viewId);
          if (birthDateText != null) {
            viewId = ViewIds.changePasswordText;
            TextView changePasswordText = ViewBindings.findChildViewById(view, viewId);
            if (changePasswordText != null) {
              viewId = ViewIds.delete_account_textview;
              TextView deleteAccountText = ViewBindings.findChildViewById(view, viewId);
              if (deleteAccountText != null) {
                viewId = ViewIds.emailLayout;
                LinearLayout emailLayout = ViewBindings.findChildViewById(view, viewId);
                if (emailLayout != null) {
                  viewId = ViewIds.emailText;
                  TextView emailText = ViewBindings.findChildViewById(view, viewId);
                  if (emailText != null) {
                    viewId = ViewIds.legalDocumentsUpdateSection;
                    LinearLayout legalDocumentsLayout = ViewBindings.findChildViewById(view, viewId);
                    if (legalDocumentsLayout != null) {
                      viewId = ViewIds.measureUnitsCurrentText;
                      TextView measureUnitsCurrentText = ViewBindings.findChildViewById(view, viewId);
                      if (measureUnitsCurrentText != null) {
                        viewId = ViewIds.measureUnitsLayout;
                        LinearLayout measureUnitsLayout = ViewBindings.findChildViewById(view, viewId);
                        if (measureUnitsLayout != null) {
                          viewId = ViewIds.profileNameLayout;
                          LinearLayout profileNameLayout = ViewBindings.findChildViewById(view, viewId);
                          if (profileNameLayout != null) {
                            viewId = ViewIds.signOutButton;
                            Button signOutButton = ViewBindings.findChildViewById(view, viewId);
                            // signOutButton is typed as Button, so the layout must provide a
                            // Button or a subclass under this ID.
                            if (signOutButton != null) {
                              viewId = ViewIds.themeChooserCurrentText;
                              TextView themeChooserCurrentText = ViewBindings.findChildViewById(view, viewId);
                              if (themeChooserCurrentText != null) {
                                viewId = ViewIds.themeChooserLayout;
                                LinearLayout themeChooserLayout = ViewBindings.findChildViewById(view, viewId);
                                if (themeChooserLayout != null) {
                                  viewId = ViewIds.updateDriverLicenseLayout;
                                  // Included sections are fetched as plain Views and handed to
                                  // DocumentUpdateBinding.bind, which builds the nested binding
                                  // from that view.
                                  View viewdriverLicenseSection = ViewBindings.findChildViewById(view, viewId);
                                  if (viewdriverLicenseSection != null) {
                                    DocumentUpdateBinding driverLicenseSection = DocumentUpdateBinding.bind(viewdriverLicenseSection);
                                    viewId = ViewIds.updateIdentityCardLayout;
                                    View viewidentityCardSection = ViewBindings.findChildViewById(view, viewId);
                                    if (viewidentityCardSection != null) {
                                      DocumentUpdateBinding identityCardSection = DocumentUpdateBinding.bind(viewidentityCardSection);
                                      viewId = ViewIds.updateIxsafenLayout;
                                      // The local is named viewonfidoSection but holds the view
                                      // under updateIxsafenLayout, which becomes ixsafenSection.
                                      View viewonfidoSection = ViewBindings.findChildViewById(view, viewId);
                                      if (viewonfidoSection != null) {
                                        DocumentUpdateBinding ixsafenSection = DocumentUpdateBinding.bind(viewonfidoSection);
                                        viewId = ViewIds.updateSelfieLayout;
                                        View viewselfieSection = ViewBindings.findChildViewById(view, viewId);
                                        if (viewselfieSection != null) {
                                          // All four sections share the DocumentUpdateBinding
                                          // type, so they are told apart only by the layout ID
                                          // used to find them.
                                          DocumentUpdateBinding selfieSection = DocumentUpdateBinding.bind(viewselfieSection);
                                          viewId = ViewIds.userNameText;
                                          // userNameText is searched last, after all four
                                          // sections, so its absence is reported only when every
                                          // earlier view is present.
                                          TextView userNameText = ViewBindings.findChildViewById(view, viewId);
                                          if (userNameText != null) {
                                            // The root is cast to ScrollView only here, after all
                                            // twenty lookups succeed. The arguments must follow
                                            // the constructor's parameter order: many parameters
                                            // share the TextView or LinearLayout type, so a swap
                                            // would still compile.
                                            return new ProfileSettingsBinding((ScrollView) view, addressText, allowAccessView, birthDateLayout, birthDateText, changePasswordText, deleteAccountText, emailLayout, emailText, legalDocumentsLayout, measureUnitsCurrentText, measureUnitsLayout, profileNameLayout, signOutButton, themeChooserCurrentText, themeChooserLayout, driverLicenseSection, identityCardSection, ixsafenSection, selfieSection, userNameText);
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
    // Reached when any lookup returns null. For example, if emailText is missing, viewId equals
    // ViewIds.emailText here and later views such as signOutButton are never searched.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind cast from its argument.
    return scrollRoot;
  }
}
