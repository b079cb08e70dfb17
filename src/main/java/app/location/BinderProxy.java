/*
 * Base for client-side binder proxies: it holds the remote IBinder and its interface descriptor.
 * Subclasses call createParcelWithToken, write their arguments, then call one of the two transact
 * helpers. Both helpers take ownership of the request parcel and recycle it. Calls use flags 0, so
 * each one is synchronous and waits for the reply.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected BinderProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   protected final Parcel createParcelWithToken() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   /**
    * Used when no reply payload is needed; both parcels are recycled even when transact or
    * readException throws.
    */
   protected final void transactAndRecycle(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }
   }

   /**
    * Returns the reply still open for reading, so the caller must recycle it. A RuntimeException,
    * such as a remote error rethrown by readException, recycles the reply before propagating.
    */
   protected final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }
}
