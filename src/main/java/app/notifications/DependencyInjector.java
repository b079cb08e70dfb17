package app.notifications;

import auth2.UserSessionState;

import dagger.MembersInjector;

/**
 * Sets the session state on a LegalDocumentStatus after the object is built.
 */
public final class DependencyInjector implements MembersInjector<LegalDocumentStatus> {

    public static void injectDependency(LegalDocumentStatus instance, UserSessionState dependency) {
        instance.userSessionState = dependency;
    }
}
