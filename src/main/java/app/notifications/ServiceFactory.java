package app.notifications;

import auth2.UserSessionState;

import hu.e_2;

import pushtoken.PushTokenApi;
import pushtoken.PushTokenSyncStore;

import zw.a_2;

/**
 * Creates a NotificationTokenSyncController from four providers. Every get() resolves all of them
 * again and returns a new controller.
 */
public final class ServiceFactory implements e_2<NotificationTokenSyncController> {

    private final a_2<PushTokenApi> profileProvider;
    private final a_2<PushTokenSyncStore> clientProvider;

    private final a_2<UserSessionState> repositoryProvider;

    private final a_2<TokenDataChanges> factoryProvider;

    public ServiceFactory(a_2<PushTokenApi> profileProvider, a_2<PushTokenSyncStore> clientProvider, a_2<UserSessionState> repositoryProvider, a_2<TokenDataChanges> factoryProvider) {
        this.profileProvider = profileProvider;
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.factoryProvider = factoryProvider;
    }

    public static ServiceFactory create(a_2<PushTokenApi> profileProvider, a_2<PushTokenSyncStore> clientProvider, a_2<UserSessionState> repositoryProvider, a_2<TokenDataChanges> factoryProvider) {
        return new ServiceFactory(profileProvider, clientProvider, repositoryProvider, factoryProvider);
    }

    /**
     * Argument order must match the controller's constructor: api, sync store, session state, then
     * token changes.
     */
    public static NotificationTokenSyncController newInstance(PushTokenApi api, PushTokenSyncStore client, UserSessionState cache, TokenDataChanges log) {
        return new NotificationTokenSyncController(api, client, cache, log);
    }

    @Override
    public NotificationTokenSyncController get() {
        // The providers are read in constructor order, so any provider with side effects runs in
        // that order.
        return newInstance(profileProvider.get(), clientProvider.get(), repositoryProvider.get(), factoryProvider.get());
    }
}
