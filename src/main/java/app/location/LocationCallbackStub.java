package app.location;

/**
 * Declares no members of its own and only implements the named location interface.
 */
public final class LocationCallbackStub implements com.google.android.gms.location.d_2 {
}
