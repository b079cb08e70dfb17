package app.notifications;

import auth2.UserSessionState;

import dagger.MembersInjector;

/**
 * Sets the session state on a NotificationPermissionHelper after the object is built.
 */
public abstract class DependencyInjector implements MembersInjector<NotificationPermissionHelper> {

    public static void injectDependency(NotificationPermissionHelper instance, UserSessionState dependency) {
        instance.userSessionStateRepository = dependency;
    }
}
