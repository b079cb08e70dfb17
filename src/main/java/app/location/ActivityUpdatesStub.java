/*
 * Declares no members of its own and only implements the named location interface.
 */
package app.location;

public final class ActivityUpdatesStub implements com.google.android.gms.location.a_2 {
}
