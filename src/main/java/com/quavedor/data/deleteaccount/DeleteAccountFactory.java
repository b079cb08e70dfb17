/*
 * Supplies DeleteAccountController instances to Dagger from three providers: the API, the
 * current-password error parser and the profile repository. The constructor and create only keep
 * the providers, so nothing is resolved until get is called. Each get call pulls one value from
 * every provider and passes them to newInstance, which builds a new controller every time.
 */
package com.quavedor.data.deleteaccount;

import account.profile.ProfileRepository;

import app.password.CurrentPasswordErrorParser;

import dagger.internal.Factory;

public final class DeleteAccountFactory implements Factory<DeleteAccountController> {
    /**
     * Gives the first constructor argument, the DeleteAccountApi, despite the field name.
     */
    private final javax.inject.Provider<DeleteAccountApi> dataProvider;
    private final javax.inject.Provider<CurrentPasswordErrorParser> sessionProvider;
    private final javax.inject.Provider<ProfileRepository> repositoryProvider;

    public DeleteAccountFactory(javax.inject.Provider<DeleteAccountApi> dataProvider, javax.inject.Provider<CurrentPasswordErrorParser> sessionProvider, javax.inject.Provider<ProfileRepository> repositoryProvider) {
        this.dataProvider = dataProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static DeleteAccountFactory create(javax.inject.Provider<DeleteAccountApi> dataProvider, javax.inject.Provider<CurrentPasswordErrorParser> sessionProvider, javax.inject.Provider<ProfileRepository> repositoryProvider) {
        return new DeleteAccountFactory(dataProvider, sessionProvider, repositoryProvider);
    }

    /**
     * Lets callers build a controller without providers; the argument order must follow the
     * controller constructor (api, parser, repository).
     */
    public static DeleteAccountController newInstance(DeleteAccountApi api, CurrentPasswordErrorParser parser, ProfileRepository repository) {
        return new DeleteAccountController(api, parser, repository);
    }

    @Override
    public DeleteAccountController get() {
        return newInstance(dataProvider.get(), sessionProvider.get(), repositoryProvider.get());
    }
}
