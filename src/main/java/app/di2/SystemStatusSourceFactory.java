package app.di2;

import app.di.booking.RentalSystemRepository;
import app.provide.services.DocumentUploadServiceStateInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Only the static method is used. Its return type is the app.provide.services interactor.
 */
public abstract class SystemStatusSourceFactory implements Factory<DocumentUploadServiceStateInteractor>
{
    
    public static DocumentUploadServiceStateInteractor provideSystemStatusSource(final RentalSystemRepository rentalSystemRepository) {
        // checkNotNull throws NullPointerException when the module returns null.
        return Preconditions.checkNotNull(AppModule.instance.provideSystemStatusSource(rentalSystemRepository));
    }
}
