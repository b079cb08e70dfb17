package app.di2;

import vehiclescan.DocumentUploadServiceStateInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This DocumentUploadServiceStateInteractor comes from vehiclescan, not the checkout.qr type with
 * the same simple name.
 */
public final class QrVehicleScanInteractorFactory implements Factory<DocumentUploadServiceStateInteractor> {
    @Override
    public DocumentUploadServiceStateInteractor get() {
        return provideQrVehicleScanInteractor();
    }

    /**
     * checkNotNull throws NullPointerException if the module returns null.
     */
    public static DocumentUploadServiceStateInteractor provideQrVehicleScanInteractor() {
        return Preconditions.checkNotNull(AppModule.instance.provideVehicleScanSettings());
    }

    public static QrVehicleScanInteractorFactory create() {
        return QrVehicleScanInteractorHolder.INSTANCE;
    }

    private static final class QrVehicleScanInteractorHolder {
        private static final QrVehicleScanInteractorFactory INSTANCE;

        static {
            INSTANCE = new QrVehicleScanInteractorFactory();
        }
    }
}
