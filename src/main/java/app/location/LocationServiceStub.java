package app.location;

/**
 * Declares no members of its own and only implements the named location interface.
 */
public final class LocationServiceStub implements com.google.android.gms.location.i_2 {
}
