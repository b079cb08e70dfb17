package app.location;

/**
 * Interface for an object that registers, exposes and clears a ListenerHolder.
 */
public interface LocationListenerHolder {
   void clearListener();

   com.google.android.gms.common.api.internal.ListenerHolder getListenerHolder();

   void register(com.google.android.gms.common.api.internal.ListenerHolder listenerHolder);
}
