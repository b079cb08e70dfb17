/*
 * A Binder base class that registers itself under the given descriptor and routes incoming
 * transactions. Codes above 16777215 go to Binder's own handling first. Codes in range must carry
 * this stub's interface token. Any code not handled is passed to dispatchTransaction, which
 * subclasses override.
 */
package app.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {
    protected RemoteInterfaceStub(String s){
        attachInterface(this, s);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String interfaceDescriptor;
        if (i > 16777215) {
            // If Binder's own handling does not claim a high code, the code still reaches
            // dispatchTransaction below.
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            interfaceDescriptor = getInterfaceDescriptor();
            // Rejects a parcel whose interface token is not this stub's descriptor before any
            // arguments are read.
            parcel.enforceInterface(interfaceDescriptor);
        }
        return dispatchTransaction(i, parcel, parcel2, i2);
    }

    protected boolean dispatchTransaction(int dispatchResult, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        throw null;
    }
}
