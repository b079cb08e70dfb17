/*
 * Holds only a static helper that turns a RentalSystemRepository into a RegistrationTokenProvider
 * through AppModule.instance, and throws NullPointerException on a null result.
 */
package app.di2;

import app.di.booking.RentalSystemRepository;
import app.provide.services.RegistrationTokenProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SystemStatusSourceFactory implements Factory<RegistrationTokenProvider>
{
    
    public static RegistrationTokenProvider provideSystemStatusSource(final RentalSystemRepository rentalSystemRepository) {
        return Preconditions.checkNotNull(AppModule.instance.provideSystemStatusSource(rentalSystemRepository));
    }
}
