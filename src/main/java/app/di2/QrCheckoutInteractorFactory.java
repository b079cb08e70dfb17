package app.di2;

import checkout.qr.DocumentUploadServiceStateInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This DocumentUploadServiceStateInteractor comes from checkout.qr. A type with the same simple
 * name also exists in vehiclescan.
 */
public final class QrCheckoutInteractorFactory implements Factory<DocumentUploadServiceStateInteractor> {
    @Override
    public DocumentUploadServiceStateInteractor get() {
        return provideQrCheckoutInteractor();
    }

    /**
     * checkNotNull throws NullPointerException if the module returns null.
     */
    public static DocumentUploadServiceStateInteractor provideQrCheckoutInteractor() {
        return Preconditions.checkNotNull(AppModule.instance.provideBackgroundSettings());
    }

    public static QrCheckoutInteractorFactory create() {
        return QrCheckoutInteractorHolder.INSTANCE;
    }

    private static final class QrCheckoutInteractorHolder {
        private static final QrCheckoutInteractorFactory INSTANCE;

        static {
            INSTANCE = new QrCheckoutInteractorFactory();
        }
    }
}
