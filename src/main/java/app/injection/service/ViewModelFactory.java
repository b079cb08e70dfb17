/*
 * Dagger Factory for CustomerServiceDialer, which combines a CustomerServiceSelector with an
 * ActivityProvider. get reads both providers when it is called and passes them to newInstance, so
 * each call constructs a new dialer. If the selector provider is backed by ServiceFactory, each
 * dialer also gets its own new selector.
 */
package app.injection.service;

import activity.ActivityProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<CustomerServiceDialer> {
    private final Provider<CustomerServiceSelector> selectorProvider;
    private final Provider<ActivityProvider> activityProviderSource;

    public ViewModelFactory(Provider<CustomerServiceSelector> provider, Provider<ActivityProvider> provider2) {
        this.selectorProvider = provider;
        this.activityProviderSource = provider2;
    }

    @Override
    public CustomerServiceDialer get() {
        // Both providers are resolved here rather than in the constructor, so the dialer sees the
        // values current at this call.
        return ViewModelFactory.newInstance(this.selectorProvider.get(), this.activityProviderSource.get());
    }

    public static ViewModelFactory create(Provider<CustomerServiceSelector> provider, Provider<ActivityProvider> provider2) {
        return new ViewModelFactory(provider, provider2);
    }

    public static CustomerServiceDialer newInstance(CustomerServiceSelector customerServiceSelector, ActivityProvider activityProvider) {
        return new CustomerServiceDialer(customerServiceSelector, activityProvider);
    }
}
