/*
 * Turns an IBinder into an IAdvertisingIdService and returns null for a null binder.
 */
package jalmevex;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends AdvertisingIdBinderBase
    implements IAdvertisingIdService {
  public static IAdvertisingIdService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface queriedLocalInterface =
        binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    // A same-process binder that already implements the interface is returned directly; otherwise
    // calls go through a new AdvertisingIdServiceProxy.
    return queriedLocalInterface instanceof IAdvertisingIdService
        ? (IAdvertisingIdService) queriedLocalInterface
        : new AdvertisingIdServiceProxy(binder);
  }
}
