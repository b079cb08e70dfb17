/*
 * Base for client-side Binder calls. A subclass gets a parcel from newRequestParcel, which already
 * carries the interface descriptor, writes its arguments, then sends the parcel with
 * transactForResult or transactOneWay. Both recycle the arguments parcel, so it must not be
 * touched after the call. asBinder returns the binder passed to the constructor.
 */
package app.gms.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Proxy base class for an {@link IInterface}. */
public class RemoteInterfaceProxy implements IInterface {

    private final IBinder binder;
    private final String interfaceDescriptor;

    protected RemoteInterfaceProxy(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    protected final void transactForResult(int methodNumber, Parcel arguments) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(methodNumber, arguments, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply. The reply is
            // recycled either way, and no data from it reaches the caller.
            reply.readException();
        } finally {
            arguments.recycle();
            reply.recycle();
        }
    }

    protected final void transactOneWay(int methodNumber, Parcel arguments) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait for the remote side and
            // needs no reply parcel.
            binder.transact(methodNumber, arguments, null, 1);
        } finally {
            arguments.recycle();
        }
    }

    protected final Parcel newRequestParcel() {
        Parcel arguments = Parcel.obtain();
        // A receiver that calls enforceInterface, as RemoteStub does, rejects parcels that lack
        // this token.
        arguments.writeInterfaceToken(interfaceDescriptor);
        return arguments;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

}
