/*
 * Final class with no declared members; it cannot be subclassed.
 */
package app.gms.result;

public final class GmsUtils {
}
