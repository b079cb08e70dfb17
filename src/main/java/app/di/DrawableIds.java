/*
 * Maps drawable image names to integer resource ids through static int fields that callers read by
 * name. The class holds no logic and cannot be instantiated, so these fields are all it offers.
 * The names fall into families, such as numbered walkthrough screens, white 24dp icons, map
 * markers, and matching small and large vehicle icons and images.
 */
package app.di;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

	/**
	 * Private and empty so that no instance can be made; since the class is also final, callers
	 * can reach the ids only through the static fields.
	 */
	private DrawableIds() {
	}

	/**
	 * These fields are static but not final, so they are not compile-time constants. A reader gets
	 * whatever value the field holds when it is read, and any assignment changes the value for
	 * every later reader.
	 */
	public static int ef_logo = 2131230892;
	public static int filled_circle_white = 2131230896;
	public static int frame = 2131231144;
	/**
	 * The four numbered entries hold consecutive values, 2131231147 through 2131231150. Nothing
	 * here computes one from another, so each one is read by its own name.
	 */
	public static int how_it_works_1 = 2131231147;
	public static int how_it_works_2 = 2131231148;
	public static int how_it_works_3 = 2131231149;
	public static int how_it_works_4 = 2131231150;
	public static int ic_add_white_24dp = 2131231155;
	public static int ic_call_white_24dp = 2131231167;
	public static int ic_chat_white_24dp = 2131231168;
	public static int ic_done_circle = 2131231178;
	public static int ic_email_white_24dp = 2131231180;
	public static int ic_failed_verification_circle = 2131231182;
	public static int ic_fleet_private = 2131231185;
	public static int ic_fleet_public = 2131231186;
	public static int ic_info_outline = 2131231190;
	public static int ic_launcher_foreground = 2131231192;
	public static int ic_license_plate = 2131231193;
	public static int ic_lock_state = 2131231195;
	public static int ic_menu_white_24dp = 2131231199;
	public static int ic_my_location_white_24dp = 2131231204;
	public static int ic_qr = 2131231210;
	public static int ic_selfie = 2131231213;
	public static int ic_stat_onesignal_default = 2131231214;
	public static int ic_switcher_24dp = 2131231215;
	public static int ic_toolbar_minimize = 2131231218;
	public static int ic_vehicle_action_nudge_48dp = 2131231220;
	public static int ic_vehicle_action_unlock_chain_lock_48dp = 2131231221;
	public static int ic_vehicle_action_unlock_seat_48dp = 2131231222;
	public static int ic_vehicle_action_unlock_top_case_48dp = 2131231223;
	public static int icon_battery = 2131231225;
	public static int icon_id = 2131231226;
	public static int icon_parking = 2131231227;
	public static int icon_pin = 2131231228;
	public static int icon_walk = 2131231230;
	public static int identity_card_back = 2131231231;
	public static int identity_card_front = 2131231232;
	public static int intercom_push_icon = 2131231234;
	public static int logo = 2131231275;
	public static int logo_menu = 2131231276;
	public static int logo_menu_signed_in = 2131231277;
	public static int logo_menu_signed_out = 2131231278;
	public static int marker_bubble = 2131231311;
	public static int marker_bubble_shadow = 2131231312;
	public static int marker_dot = 2131231313;
	public static int marker_selected = 2131231314;
	public static int notification_icon = 2131231370;
	/**
	 * Follows the same pattern as the other numbered set: onboarding_1 is 2131231377 and
	 * onboarding_4 is 2131231380, and the selected indicator comes next at 2131231381.
	 */
	public static int onboarding_1 = 2131231377;
	public static int onboarding_2 = 2131231378;
	public static int onboarding_3 = 2131231379;
	public static int onboarding_4 = 2131231380;
	public static int onboarding_selected_indicator = 2131231381;
	public static int pickebike_loading_static = 2131231494;
	public static int splash_icon = 2131231502;
	public static int system_icon_default = 2131231600;
	public static int trip_line_gradient = 2131231605;
	/**
	 * The large and small vehicle icon sets use the same five suffixes, a default plus four types.
	 * A caller choosing by type can therefore use one suffix in both sizes, and each size has its
	 * own default field.
	 */
	public static int vehicle_icon_large_default = 2131231606;
	public static int vehicle_icon_large_electric_bicycle = 2131231607;
	public static int vehicle_icon_large_electric_kick_scooter = 2131231608;
	public static int vehicle_icon_large_scooter = 2131231609;
	public static int vehicle_icon_large_super_soco = 2131231610;
	public static int vehicle_icon_small_default = 2131231611;
	public static int vehicle_icon_small_electric_bicycle = 2131231612;
	public static int vehicle_icon_small_electric_kick_scooter = 2131231613;
	public static int vehicle_icon_small_scooter = 2131231614;
	public static int vehicle_icon_small_super_soco = 2131231615;
	public static int vehicle_identifying_image_ripple = 2131231616;
	/**
	 * Each vehicle image has a pane image with the same suffix, and the two values in each pair
	 * differ by five, for example 2131231617 and 2131231622.
	 */
	public static int vehicle_image_kumpan_1954l = 2131231617;
	public static int vehicle_image_niu_nqi_sharing = 2131231618;
	public static int vehicle_image_pickebike = 2131231619;
	public static int vehicle_image_stromer_st2_comfort = 2131231620;
	public static int vehicle_image_stromer_st2_sport = 2131231621;
	public static int vehicle_pane_image_kumpan_1954l = 2131231622;
	public static int vehicle_pane_image_niu_nqi_sharing = 2131231623;
	public static int vehicle_pane_image_pickebike = 2131231624;
	public static int vehicle_pane_image_stromer_st2_comfort = 2131231625;
	public static int vehicle_pane_image_stromer_st2_sport = 2131231626;
}
