/*
 * Holds the integer identifier of the BubbleLayout style resource as a mutable static field.
 */
package app.resources;

public final class StyleIds {
  public static int BubbleLayout = 2132017458;
}
