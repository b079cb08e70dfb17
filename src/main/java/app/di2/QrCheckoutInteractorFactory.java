/*
 * Supplies a HubQrCheckout from AppModule.instance.provideBackgroundSettings() on each get(), and
 * throws NullPointerException if that call returns null.
 */
package app.di2;

import checkout.qr.HubQrCheckout;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The hub QR check-out (checkout.qr), as AppModule gives it.
 */
public final class QrCheckoutInteractorFactory implements Factory<HubQrCheckout> {
    @Override
    public HubQrCheckout get() {
        return provideQrCheckoutInteractor();
    }

    public static HubQrCheckout provideQrCheckoutInteractor() {
        return Preconditions.checkNotNull(AppModule.instance.provideBackgroundSettings());
    }

    public static QrCheckoutInteractorFactory create() {
        return QrCheckoutInteractorHolder.INSTANCE;
    }

    /**
     * The holder is loaded only when create() first touches it, so the single shared factory is
     * built once, on first use.
     */
    private static final class QrCheckoutInteractorHolder {
        private static final QrCheckoutInteractorFactory INSTANCE;

        static {
            INSTANCE = new QrCheckoutInteractorFactory();
        }
    }
}
