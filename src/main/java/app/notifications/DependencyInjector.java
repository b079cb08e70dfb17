package app.notifications;

import auth2.UserSessionState;

import eu.b_2;

/**
 * Sets the session state on a LegalDocumentStatus after the object is built.
 */
public final class DependencyInjector implements b_2<LegalDocumentStatus> {

    public static void injectDependency(LegalDocumentStatus instance, UserSessionState dependency) {
        instance.userSessionState = dependency;
    }
}
