/*
 * Supplies a VehicleQrScan from AppModule.instance.provideVehicleScanSettings() on each get(), and
 * throws NullPointerException if that call returns null.
 */
package app.di2;

import vehiclescan.VehicleQrScan;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The vehicle QR scan (vehiclescan), as AppModule gives it.
 */
public final class QrVehicleScanInteractorFactory implements Factory<VehicleQrScan> {
    @Override
    public VehicleQrScan get() {
        return provideQrVehicleScanInteractor();
    }

    public static VehicleQrScan provideQrVehicleScanInteractor() {
        return Preconditions.checkNotNull(AppModule.instance.provideVehicleScanSettings());
    }

    public static QrVehicleScanInteractorFactory create() {
        return QrVehicleScanInteractorHolder.INSTANCE;
    }

    /**
     * The holder is loaded only when create() first touches it, so the one shared factory is built
     * a single time, on first use.
     */
    private static final class QrVehicleScanInteractorHolder {
        private static final QrVehicleScanInteractorFactory INSTANCE;

        static {
            INSTANCE = new QrVehicleScanInteractorFactory();
        }
    }
}
