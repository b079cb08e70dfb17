package emailconfirmation;

import com.quavedor.feature.emailconfirmation.EmailConfirmationFragment;

import fu.b_2;

/**
 * Injector contract for the email confirmation fragment, with a nested factory type.
 */
public interface EmailConfirmationMembersInjector extends b_2<EmailConfirmationFragment> {

    interface Factory extends b_2.a_2<EmailConfirmationFragment> {
    }

}
