/*
 * Holds one static int field that is not final, so callers can read it or reassign it.
 */
package app.map.style;

public final class MapboxResources {
    public static int mapbox_puck_shadow_fix = 2131231303;
}
