package app.di;

/**
 * Integer ids of colour resources. The values are generated and must stay in step with the
 * packaged resource table, so entries are renamed or removed in the resources, not edited here.
 * The ixsafen-prefixed names follow the attribute names of that library's theme, and the alpha and
 * lighten suffixes mark variants of the base colours.
 */
public final class ColorResourceIds {
    public static int ic_launcher_background = 2131099895;
    public static int notification_icon_color = 2131100616;
    public static int onboarding_navigation_bar_icons = 2131100618;
    public static int onboarding_page_indicator = 2131100619;
    public static int onboarding_register_button_background = 2131100620;
    public static int onboarding_register_button_text = 2131100621;
    public static int onboarding_sign_in_link = 2131100622;
    public static int onboarding_sign_in_text = 2131100623;
    public static int ixsafenPrimaryButtonColor = 2131100627;
    public static int ixsafenPrimaryButtonColorPressed = 2131100628;
    public static int ixsafenPrimaryButtonTextColor = 2131100629;
    public static int ixsafenSecondaryButtonTextColor = 2131100630;
    public static int ixsafenTextColorPrimary = 2131100631;
    public static int ixsafenTextColorSecondary = 2131100632;
    public static int pickebike_blue = 2131100709;
    public static int pickebike_gold = 2131100710;
    public static int pickebike_gold_alpha_10 = 2131100711;
    public static int pickebike_gold_alpha_25 = 2131100712;
    public static int pickebike_gold_alpha_60 = 2131100713;
    public static int pickebike_red = 2131100714;
    public static int pickebike_red_lighten_10 = 2131100715;
    public static int pickebike_red_weak = 2131100716;
    public static int pickebike_red_weak_light = 2131100717;
}
