package app.di.network;

/**
 * These fields are not final, so callers read them at run time rather than inlining the values.
 */
public final class StringIds {
  /** String resource identifier */
  public static int alert__vehicle_unavailable__message = 2131951865;
  /** String resource identifier */
  public static int alert__vehicle_unavailable__title = 2131951866;
  /** String resource identifier */
  public static int login__forgot_password__invalid_token__alert__message = 2131952201;
}
