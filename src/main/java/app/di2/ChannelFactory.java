/*
 * Supplies an InvoiceNotifier taken from AppModule.instance.provideWallet(), and
 * Preconditions.checkNotNull throws NullPointerException if that call returns null. create()
 * returns one shared factory, built when the holder class is first loaded.
 */
package app.di2;

import app.profile.InvoiceNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelFactory implements Factory<InvoiceNotifier> {
    @Override
    public InvoiceNotifier get() {
        return provideInvoiceNotifier();
    }

    public static InvoiceNotifier provideInvoiceNotifier() {
        return Preconditions.checkNotNull(AppModule.instance.provideWallet());
    }

    public static ChannelFactory create() {
        return ChannelHolder.INSTANCE;
    }

    private static final class ChannelHolder {
        private static final ChannelFactory INSTANCE;

        static {
            INSTANCE = new ChannelFactory();
        }
    }
}
