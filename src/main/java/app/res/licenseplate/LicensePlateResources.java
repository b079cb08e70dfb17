/*
 * Holds named int constants for a moped license plate set: one per digit 0 to 9, a frame, and the
 * letters b, h, l and z. The values rise by one in the order the fields are declared, and each
 * field is static but not final.
 */
package app.res.licenseplate;

public final class LicensePlateResources {
  public static int licenseplate_ch_moped_digit_0 = 2131231235;

  public static int licenseplate_ch_moped_digit_1 = 2131231236;

  public static int licenseplate_ch_moped_digit_2 = 2131231237;

  public static int licenseplate_ch_moped_digit_3 = 2131231238;

  public static int licenseplate_ch_moped_digit_4 = 2131231239;

  public static int licenseplate_ch_moped_digit_5 = 2131231240;

  public static int licenseplate_ch_moped_digit_6 = 2131231241;

  public static int licenseplate_ch_moped_digit_7 = 2131231242;

  public static int licenseplate_ch_moped_digit_8 = 2131231243;

  public static int licenseplate_ch_moped_digit_9 = 2131231244;

  public static int licenseplate_ch_moped_frame = 2131231245;

  public static int licenseplate_ch_moped_letter_b = 2131231246;

  public static int licenseplate_ch_moped_letter_h = 2131231247;

  public static int licenseplate_ch_moped_letter_l = 2131231248;

  public static int licenseplate_ch_moped_letter_z = 2131231249;
}
