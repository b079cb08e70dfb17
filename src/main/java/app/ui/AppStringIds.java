/*
 * Re-exports four shared string resource ids as static fields: an OK button label, a network error
 * message and an unknown-error alert's title and message.
 */
package app.ui;

/** String resource ids. */
public final class AppStringIds {

  public static int global__button__ok = R.string.global__button__ok;
  public static int error__network__message = R.string.error__network__message;
  public static int alert__unknown_error__message = R.string.alert__unknown_error__message;
  public static int alert__unknown_error__title = R.string.alert__unknown_error__title;
}
