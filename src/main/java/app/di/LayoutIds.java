/*
 * Maps layout names to int values through public static fields that are not final. Any code may
 * reassign them at run time, and because they are not compile-time constants they cannot serve as
 * switch case labels. Fields are listed in ascending name order, values rise strictly along that
 * order, and so no two names share a value.
 */
package app.di;

public final class LayoutIds {
  /**
   * Lowest value in the class. activity_edit_profile, next in name order, is 4 higher at
   * 2131492896.
   */
  public static int action_layout_payment_problem_indicator = 2131492892;

  public static int activity_edit_profile = 2131492896;

  public static int activity_main = 2131492899;

  public static int activity_redeem_promo_code = 2131492903;

  public static int activity_settings = 2131492905;

  public static int activity_trips = 2131492907;

  public static int address_inputs_layout = 2131492912;

  public static int after_rental_layout = 2131492914;

  public static int allow_access_settings = 2131492915;

  public static int bottom_sheet_service_chooser = 2131492925;

  public static int button_reserve = 2131492928;

  public static int dialog_title_with_body = 2131492961;

  public static int drawer_main_menu = 2131492962;

  public static int fab_progress_done = 2131492964;

  public static int first_last_name_inputs_layout = 2131492967;

  public static int fragment_current_password = 2131492974;

  public static int fragment_delete_account = 2131492976;

  /**
   * From fragment_edit_address to fragment_fleet_switch_sheet the values run without gaps: eight
   * fields holding 2131492977 through 2131492984.
   */
  public static int fragment_edit_address = 2131492977;

  public static int fragment_edit_birthdate = 2131492978;

  public static int fragment_edit_mail = 2131492979;

  public static int fragment_edit_name = 2131492980;

  public static int fragment_edit_profile_base = 2131492981;

  public static int fragment_edit_profile_form_container = 2131492982;

  public static int fragment_email_confirmation = 2131492983;

  public static int fragment_fleet_switch_sheet = 2131492984;

  public static int fragment_fullscreen_image = 2131492986;

  public static int fragment_help = 2131492987;

  public static int fragment_legal = 2131492990;

  public static int fragment_login = 2131492992;

  public static int fragment_map = 2131492993;

  public static int fragment_map_rental_pane = 2131492994;

  public static int fragment_map_vehicle_pane = 2131492995;

  public static int fragment_new_password = 2131492996;

  public static int fragment_other_systems = 2131493000;

  /**
   * The fragment_register_* fields take 2131493011 to 2131493016 and 2131493018 to 2131493022; no
   * field in this class holds 2131493017.
   */
  public static int fragment_register_driver_license_or_id = 2131493011;

  public static int fragment_register_email_password = 2131493012;

  public static int fragment_register_finalize = 2131493013;

  public static int fragment_register_finalize_confirmation = 2131493014;

  public static int fragment_register_identification_document = 2131493015;

  public static int fragment_register_motor_vehicle_report = 2131493016;

  public static int fragment_register_phone_confirmation = 2131493018;

  public static int fragment_register_phone_number = 2131493019;

  public static int fragment_register_profile = 2131493020;

  public static int fragment_register_terms = 2131493021;

  public static int fragment_register_welcome = 2131493022;

  public static int fragment_report_problem = 2131493023;

  public static int fragment_reset_password = 2131493024;

  public static int fragment_selfie = 2131493025;

  public static int fragment_settings = 2131493026;

  public static int fragment_slide_deck = 2131493027;

  public static int fragment_trip_details = 2131493031;

  /**
   * goback_legal_document_view (2131493036) and skipable_legal_document_view (2131493291) sit far
   * apart, because ordering follows the whole name and not a shared suffix.
   */
  public static int goback_legal_document_view = 2131493036;

  public static int hub_details_bottom_sheet = 2131493038;

  public static int hub_details_list_row = 2131493039;

  public static int hub_preview_bottom_sheet = 2131493040;

  /**
   * The item_* fields span 2131493044 to 2131493078, with twenty names in that range.
   */
  public static int item_add_photo = 2131493044;

  public static int item_call_customer_service = 2131493046;

  public static int item_customer_service_chat = 2131493048;

  public static int item_dialog_button = 2131493049;

  public static int item_email_customer_service = 2131493050;

  public static int item_fleet_switch_row = 2131493051;

  public static int item_help_trip = 2131493052;

  public static int item_hub_info = 2131493053;

  public static int item_legal_document = 2131493056;

  public static int item_photo = 2131493063;

  public static int item_single_vehicle_action = 2131493065;

  public static int item_system = 2131493069;

  public static int item_trip = 2131493070;

  public static int item_trip_detail_pricing_item = 2131493071;

  public static int item_vehicle_action = 2131493072;

  public static int item_vehicle_location = 2131493073;

  public static int item_vehicle_lock_state = 2131493074;

  public static int item_vehicle_plate_or_id = 2131493076;

  public static int item_vehicle_range = 2131493077;

  public static int item_vehicle_walking_distance = 2131493078;

  public static int loading_overlay = 2131493093;

  public static int map_bottom_buttons_panel = 2131493099;

  public static int map_info_window = 2131493100;

  /**
   * Follows map_info_window (2131493100) with a jump of 172, the widest gap between neighbouring
   * fields here.
   */
  public static int payment_method_layout = 2131493272;

  public static int pickebike_loading_indicator = 2131493274;

  public static int register_welcome_content = 2131493277;

  public static int rental_action_button = 2131493279;

  public static int rental_help_info_layout = 2131493280;

  public static int rental_progress_view = 2131493281;

  public static int rental_timer_item = 2131493282;

  public static int signed_navigation_header = 2131493290;

  public static int skipable_legal_document_view = 2131493291;

  public static int trip_details_start_end_license_plate = 2131493314;

  public static int trip_simple_layout = 2131493315;

  public static int unsigned_navigation_header = 2131493316;

  /**
   * vehicle_id_row sorts before vehicle_identyfying_view_vehicle_image because the underscore
   * precedes letters in character order. Their values, 2131493318 and 2131493319, follow that
   * order.
   */
  public static int vehicle_id_row = 2131493318;

  public static int vehicle_identyfying_view_vehicle_image = 2131493319;

  /**
   * The four vehicle_pane_* fields are consecutive, 2131493320 to 2131493323.
   */
  public static int vehicle_pane_active_ride_buttons = 2131493320;

  public static int vehicle_pane_browsing_buttons = 2131493321;

  public static int vehicle_pane_paused_ride_buttons = 2131493322;

  public static int vehicle_pane_reserved_buttons = 2131493323;

  public static int vehicle_selected_pricing_row = 2131493324;

  /**
   * Highest value in the class, 2131493328, and last in name order.
   */
  public static int view_policy_error_dismissal = 2131493328;
}
