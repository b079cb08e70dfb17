/*
 * Public static Android resource ids for the sign-in button drawables, full-open-on-phone image
 * and colored googleg icons. The fields are static but not final, so code reading them gets
 * whatever value they currently hold.
 */
package signin.resources;

public final class SignInButtonIds {
    /**
     * These ids run consecutively, each one more than the last, from this entry through
     * common_google_signin_btn_text_light_normal_background. Inserting or reordering entries by
     * hand breaks that run.
     */
    public static int common_full_open_on_phone = 2131230865;
    public static int common_google_signin_btn_icon_dark = 2131230866;
    public static int common_google_signin_btn_icon_dark_focused = 2131230867;
    public static int common_google_signin_btn_icon_dark_normal = 2131230868;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131230869;
    public static int common_google_signin_btn_icon_disabled = 2131230870;
    public static int common_google_signin_btn_icon_light = 2131230871;
    public static int common_google_signin_btn_icon_light_focused = 2131230872;
    public static int common_google_signin_btn_icon_light_normal = 2131230873;
    public static int common_google_signin_btn_icon_light_normal_background = 2131230874;
    public static int common_google_signin_btn_text_dark = 2131230875;
    public static int common_google_signin_btn_text_dark_focused = 2131230876;
    public static int common_google_signin_btn_text_dark_normal = 2131230877;
    public static int common_google_signin_btn_text_dark_normal_background = 2131230878;
    public static int common_google_signin_btn_text_disabled = 2131230879;
    public static int common_google_signin_btn_text_light = 2131230880;
    public static int common_google_signin_btn_text_light_focused = 2131230881;
    public static int common_google_signin_btn_text_light_normal = 2131230882;
    public static int common_google_signin_btn_text_light_normal_background = 2131230883;
    /**
     * The two googleg entries form their own consecutive pair, separate from the run above.
     */
    public static int googleg_disabled_color_18 = 2131231145;
    public static int googleg_standard_color_18 = 2131231146;
}
