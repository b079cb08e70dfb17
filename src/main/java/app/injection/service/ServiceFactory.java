/*
 * Dagger Factory for CustomerServiceSelector, which is built from a RentalSystemRepository, a
 * PhoneNumberFormatter and an AppLanguageApiCodeProvider. get resolves all three providers at call
 * time and forwards them to newInstance, so each call creates a new selector. create mirrors the
 * constructor. ViewModelFactory in the same package consumes a Provider of this selector type.
 */
package app.injection.service;

import app.di.AppLanguageApiCodeProvider;
import app.di.booking.RentalSystemRepository;
import app.extensions.PhoneNumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<CustomerServiceSelector> {
    private final Provider<RentalSystemRepository> systemRepositoryProvider;
    private final Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;
    private final Provider<AppLanguageApiCodeProvider> languageCodeProvider;

    public ServiceFactory(Provider<RentalSystemRepository> provider, Provider<PhoneNumberFormatter> provider2, Provider<AppLanguageApiCodeProvider> provider3) {
        this.systemRepositoryProvider = provider;
        this.phoneNumberFormatterProvider = provider2;
        this.languageCodeProvider = provider3;
    }

    @Override
    public CustomerServiceSelector get() {
        // The providers are read in the same order as the constructor parameters: repository, then
        // formatter, then language code. Every get queries all three again.
        return ServiceFactory.newInstance(this.systemRepositoryProvider.get(), this.phoneNumberFormatterProvider.get(), this.languageCodeProvider.get());
    }

    public static ServiceFactory create(Provider<RentalSystemRepository> provider, Provider<PhoneNumberFormatter> provider2, Provider<AppLanguageApiCodeProvider> provider3) {
        return new ServiceFactory(provider, provider2, provider3);
    }

    /**
     * Static path that builds the selector directly from already-resolved dependencies, with no
     * provider involved.
     */
    public static CustomerServiceSelector newInstance(RentalSystemRepository rentalSystemRepository, PhoneNumberFormatter phoneNumberFormatter, AppLanguageApiCodeProvider languageCodeProvider) {
        return new CustomerServiceSelector(rentalSystemRepository, phoneNumberFormatter, languageCodeProvider);
    }
}
