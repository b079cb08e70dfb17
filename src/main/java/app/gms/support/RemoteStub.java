/*
 * Base for server-side Binder interfaces. The constructor registers this object under the
 * descriptor. onTransact checks each incoming call and passes it to dispatchTransaction, which
 * subclasses override to handle the codes they define.
 */
package app.gms.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

    protected RemoteStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }


    @Override
    public final boolean onTransact(int methodNumber, Parcel arguments, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 (IBinder.LAST_CALL_TRANSACTION) go to Binder first and reach
        // dispatchTransaction only if Binder does not handle them. Lower codes must carry the
        // interface token, or enforceInterface throws.
        if (methodNumber > 16777215) {
            if (super.onTransact(methodNumber, arguments, reply, flags)) {
                return true;
            }
        } else {
            arguments.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(methodNumber, arguments, reply, flags);
    }

    protected boolean dispatchTransaction(int methodNumber, Parcel arguments, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

}
