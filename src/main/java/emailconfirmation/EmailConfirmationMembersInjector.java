/*
 * Declares the Dagger Android injector type for EmailConfirmationFragment, with a nested Factory
 * that creates it for a given fragment.
 */
package emailconfirmation;

import com.quavedor.feature.emailconfirmation.EmailConfirmationFragment;

import dagger.android.AndroidInjector;

public interface EmailConfirmationMembersInjector extends AndroidInjector<EmailConfirmationFragment> {

    interface Factory extends AndroidInjector.Factory<EmailConfirmationFragment> {
    }

}
