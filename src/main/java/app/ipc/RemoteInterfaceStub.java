package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {

    protected RemoteInterfaceStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Handles a transaction that Binder itself did not take; returns false by default.
     *
     */
    protected boolean onTransactInternal(
            int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data,
            Parcel reply, int flags) throws RemoteException {
        // 16777215 is IBinder.LAST_CALL_TRANSACTION, so anything higher is a system transaction.
        if (code > 16777215) {
            // Codes past the last user call are offered to Binder first.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Rejects user calls whose interface token does not match, before subclass handling
            // runs.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransactInternal(code, data, reply, flags);
    }
}
