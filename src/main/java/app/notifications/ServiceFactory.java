/*
 * Dagger factory that builds a new NotificationTokenSyncController on each get() from four
 * dependencies: a PushTokenApi, a PushTokenSyncStore, the UserSessionState and a
 * FirebaseTokenSource. Each provider is asked for its value at call time, in constructor-argument
 * order.
 */
package app.notifications;

import auth2.UserSessionState;

import dagger.internal.Factory;

import pushtoken.PushTokenApi;
import pushtoken.PushTokenSyncStore;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<NotificationTokenSyncController> {

    /**
     * Yields the PushTokenApi passed as the controller's first argument.
     */
    private final Provider<PushTokenApi> profileProvider;
    /**
     * Yields the PushTokenSyncStore passed second.
     */
    private final Provider<PushTokenSyncStore> clientProvider;

    private final Provider<UserSessionState> repositoryProvider;

    /**
     * Yields the FirebaseTokenSource passed as the last argument.
     */
    private final Provider<FirebaseTokenSource> factoryProvider;

    public ServiceFactory(Provider<PushTokenApi> profileProvider, Provider<PushTokenSyncStore> clientProvider, Provider<UserSessionState> repositoryProvider, Provider<FirebaseTokenSource> factoryProvider) {
        this.profileProvider = profileProvider;
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.factoryProvider = factoryProvider;
    }

    public static ServiceFactory create(Provider<PushTokenApi> profileProvider, Provider<PushTokenSyncStore> clientProvider, Provider<UserSessionState> repositoryProvider, Provider<FirebaseTokenSource> factoryProvider) {
        return new ServiceFactory(profileProvider, clientProvider, repositoryProvider, factoryProvider);
    }

    /**
     * Parameter names differ from the field names, but the order matches the constructor: API,
     * sync store, session state, token source.
     */
    public static NotificationTokenSyncController newInstance(PushTokenApi api, PushTokenSyncStore client, UserSessionState cache, FirebaseTokenSource log) {
        return new NotificationTokenSyncController(api, client, cache, log);
    }

    @Override
    public NotificationTokenSyncController get() {
        return newInstance(profileProvider.get(), clientProvider.get(), repositoryProvider.get(), factoryProvider.get());
    }
}
