/*
 * Contract for results that hold resources, which are freed by calling release.
 */
package app.gms.result;

public interface Releasable {
    void release();
}
