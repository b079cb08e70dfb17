package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Remote interface proxy implementation for IPC.
 */
public class RemoteInterfaceProxy implements IInterface {
    private final IBinder remote;
    private final String interfaceDescriptor;

    protected RemoteInterfaceProxy(
            IBinder remote, String interfaceDescriptor) {
        this.remote = remote;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    /**
     * Sends transaction code as one-way with no reply, and the parcel is always recycled.
     */
    protected final void sendTransaction(int code, Parcel parcel)
            throws RemoteException {
        try {
            remote.transact(code, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Returns a Parcel with the interface token written.
     */
    protected final Parcel obtainRequest() {
        final Parcel request = Parcel.obtain();
        request.writeInterfaceToken(interfaceDescriptor);
        return request;
    }

    /**
     * Transacts a request and reads the reply.
     *
     */
    protected final Parcel transactAndRead(
            int code, Parcel request) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, request, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            // On failure the reply is freed here; on success the caller owns it and must recycle
            // it.
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return reply;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
