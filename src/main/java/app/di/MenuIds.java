/*
 * Three non-final static int fields keyed by menu name, listed in ascending value.
 */
package app.di;

public final class MenuIds {
  public static int navigation_view_signed = 2131623937;

  public static int navigation_view_unsigned = 2131623938;

  public static int report_problem_menu = 2131623944;
}
