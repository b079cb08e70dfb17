/*
 * Maps drawable names to fixed integer identifiers, held in public static int fields on one class
 * with no methods, so callers read each value through the class name and no call order is needed.
 * Names run in alphabetical order and values rise strictly with them, so every value is distinct.
 * Values mostly step by one, with jumps at group boundaries. The fields are not final, so an
 * assignment anywhere changes what every later reader in the process sees.
 */
package app.res.anim;

/**
 * Has only static members and is final, so it cannot be subclassed. Because the fields lack final,
 * they are not compile-time constants, so they cannot serve as switch case labels, and reads
 * happen at run time rather than being copied into callers.
 */
public final class DrawableIds {
    /**
     * The abc_ group runs without gaps from this field through abc_vector_test, each value one
     * above the field before it. For example, 2131230763 here is followed by 2131230764 on the
     * next field. A new name inserted alphabetically inside this run would have no free value
     * without renumbering the fields after it.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230763;
    public static int abc_action_bar_item_background_material = 2131230764;
    public static int abc_btn_borderless_material = 2131230765;
    public static int abc_btn_check_material = 2131230766;
    /**
     * Suffixes such as _anim and the numbered _000 and _015 variants are separate entries with
     * their own values, so code that needs one of them must name it exactly rather than derive it
     * from a base name.
     */
    public static int abc_btn_check_material_anim = 2131230767;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230768;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230769;
    public static int abc_btn_colored_material = 2131230770;
    public static int abc_btn_default_mtrl_shape = 2131230771;
    public static int abc_btn_radio_material = 2131230772;
    public static int abc_btn_radio_material_anim = 2131230773;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230774;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230775;
    /**
     * The two switch entries differ only in their numeric suffix, and their values are adjacent,
     * 2131230776 and 2131230777.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
    public static int abc_cab_background_internal_bg = 2131230778;
    public static int abc_cab_background_top_material = 2131230779;
    public static int abc_cab_background_top_mtrl_alpha = 2131230780;
    public static int abc_control_background_material = 2131230781;
    public static int abc_dialog_material_background = 2131230782;
    public static int abc_edit_text_material = 2131230783;
    public static int abc_ic_ab_back_material = 2131230784;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230785;
    public static int abc_ic_clear_material = 2131230786;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
    public static int abc_ic_go_search_api_material = 2131230788;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230790;
    public static int abc_ic_menu_overflow_material = 2131230791;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230794;
    public static int abc_ic_search_api_material = 2131230795;
    public static int abc_ic_voice_search_api_material = 2131230796;
    public static int abc_item_background_holo_dark = 2131230797;
    public static int abc_item_background_holo_light = 2131230798;
    public static int abc_list_divider_material = 2131230799;
    public static int abc_list_divider_mtrl_alpha = 2131230800;
    public static int abc_list_focused_holo = 2131230801;
    public static int abc_list_longpressed_holo = 2131230802;
    public static int abc_list_pressed_holo_dark = 2131230803;
    public static int abc_list_pressed_holo_light = 2131230804;
    public static int abc_list_selector_background_transition_holo_dark = 2131230805;
    public static int abc_list_selector_background_transition_holo_light = 2131230806;
    public static int abc_list_selector_disabled_holo_dark = 2131230807;
    public static int abc_list_selector_disabled_holo_light = 2131230808;
    public static int abc_list_selector_holo_dark = 2131230809;
    public static int abc_list_selector_holo_light = 2131230810;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
    public static int abc_popup_background_mtrl_mult = 2131230812;
    public static int abc_ratingbar_indicator_material = 2131230813;
    public static int abc_ratingbar_material = 2131230814;
    public static int abc_ratingbar_small_material = 2131230815;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230816;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230819;
    public static int abc_scrubber_track_mtrl_alpha = 2131230820;
    public static int abc_seekbar_thumb_material = 2131230821;
    public static int abc_seekbar_tick_mark_material = 2131230822;
    public static int abc_seekbar_track_material = 2131230823;
    public static int abc_spinner_mtrl_am_alpha = 2131230824;
    public static int abc_spinner_textfield_background_material = 2131230825;
    public static int abc_star_black_48dp = 2131230826;
    public static int abc_star_half_black_48dp = 2131230827;
    public static int abc_switch_thumb_material = 2131230828;
    public static int abc_switch_track_mtrl_alpha = 2131230829;
    public static int abc_tab_indicator_material = 2131230830;
    public static int abc_tab_indicator_mtrl_alpha = 2131230831;
    public static int abc_text_cursor_material = 2131230832;
    public static int abc_text_select_handle_left_mtrl = 2131230833;
    public static int abc_text_select_handle_middle_mtrl = 2131230834;
    public static int abc_text_select_handle_right_mtrl = 2131230835;
    public static int abc_textfield_activated_mtrl_alpha = 2131230836;
    public static int abc_textfield_default_mtrl_alpha = 2131230837;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230838;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230839;
    public static int abc_textfield_search_material = 2131230840;
    /**
     * abc_vector_test ends the abc_ run at 2131230841, and the avd_ pair continues directly at
     * 2131230842 and 2131230843.
     */
    public static int abc_vector_test = 2131230841;
    public static int avd_hide_password = 2131230842;
    public static int avd_show_password = 2131230843;
    /**
     * The value jumps here from 2131230843 to 2131230851, leaving seven unused values between the
     * two groups. Nothing in this class refers to the skipped values.
     */
    public static int btn_checkbox_checked_mtrl = 2131230851;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230852;
    public static int btn_checkbox_unchecked_mtrl = 2131230853;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230854;
    /**
     * 2131230855 is skipped between btn_checkbox_unchecked_to_checked_mtrl_animation and this
     * field, so the btn_ run is not contiguous.
     */
    public static int btn_radio_off_mtrl = 2131230856;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230857;
    public static int btn_radio_on_mtrl = 2131230858;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230859;
    /**
     * The design_ group starts at 2131230887, 28 above the last btn_ value 2131230859, and then
     * runs consecutively through 2131230891.
     */
    public static int design_fab_background = 2131230887;
    public static int design_ic_visibility = 2131230888;
    public static int design_ic_visibility_off = 2131230889;
    public static int design_password_eye = 2131230890;
    public static int design_snackbar_background = 2131230891;
    /**
     * A large jump from 2131230891 to 2131231157 leaves 265 values unused. The ic_ entries after
     * it are sparse, for example 2131231157 then 2131231172, a step of fifteen, so their ordering
     * holds but their spacing does not.
     */
    public static int ic_arrow_back_black_24 = 2131231157;
    public static int ic_clear_black_24 = 2131231172;
    public static int ic_clock_black_24dp = 2131231176;
    public static int ic_keyboard_black_24dp = 2131231191;
    /**
     * The m3_chip and mtrl_chip icons interleave by name but keep strictly rising values,
     * 2131231196 through 2131231203, with only 2131231199 missing.
     */
    public static int ic_m3_chip_check = 2131231196;
    public static int ic_m3_chip_checked_circle = 2131231197;
    public static int ic_m3_chip_close = 2131231198;
    public static int ic_mtrl_checked_circle = 2131231200;
    public static int ic_mtrl_chip_checked_black = 2131231201;
    public static int ic_mtrl_chip_checked_circle = 2131231202;
    public static int ic_mtrl_chip_close_circle = 2131231203;
    public static int ic_search_black_24 = 2131231212;
    /**
     * The m3_ group begins 67 above ic_search_black_24 and is consecutive from 2131231279 to
     * 2131231289.
     */
    public static int m3_avd_hide_password = 2131231279;
    public static int m3_avd_show_password = 2131231280;
    public static int m3_bottom_sheet_drag_handle = 2131231281;
    public static int m3_password_eye = 2131231282;
    public static int m3_popupmenu_background_overlay = 2131231283;
    public static int m3_radiobutton_ripple = 2131231284;
    public static int m3_selection_control_ripple = 2131231285;
    public static int m3_tabs_background = 2131231286;
    public static int m3_tabs_line_indicator = 2131231287;
    public static int m3_tabs_rounded_line_indicator = 2131231288;
    public static int m3_tabs_transparent_background = 2131231289;
    /**
     * material_ entries start at 2131231315 and run without gaps into the mtrl_ group, which
     * continues at 2131231325 right after 2131231324.
     */
    public static int material_cursor_drawable = 2131231315;
    public static int material_ic_calendar_black_24dp = 2131231316;
    public static int material_ic_clear_black_24dp = 2131231317;
    public static int material_ic_edit_black_24dp = 2131231318;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231319;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231320;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231321;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231322;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231323;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231324;
    public static int mtrl_bottomsheet_drag_handle = 2131231325;
    /**
     * The mtrl_checkbox_button family lists each transition as its own field. Checked, unchecked
     * and indeterminate pairs appear in both directions with distinct values, for example
     * icon_checked_unchecked at 2131231330 and icon_unchecked_checked at 2131231333.
     */
    public static int mtrl_checkbox_button = 2131231326;
    public static int mtrl_checkbox_button_checked_unchecked = 2131231327;
    public static int mtrl_checkbox_button_icon = 2131231328;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231329;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231330;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231331;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231332;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231333;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231334;
    public static int mtrl_checkbox_button_unchecked_checked = 2131231335;
    public static int mtrl_dialog_background = 2131231336;
    public static int mtrl_dropdown_arrow = 2131231337;
    public static int mtrl_ic_arrow_drop_down = 2131231338;
    public static int mtrl_ic_arrow_drop_up = 2131231339;
    public static int mtrl_ic_cancel = 2131231340;
    public static int mtrl_ic_check_mark = 2131231341;
    public static int mtrl_ic_checkbox_checked = 2131231342;
    public static int mtrl_ic_checkbox_unchecked = 2131231343;
    public static int mtrl_ic_error = 2131231344;
    public static int mtrl_ic_indeterminate = 2131231345;
    public static int mtrl_navigation_bar_item_background = 2131231346;
    public static int mtrl_popupmenu_background = 2131231347;
    public static int mtrl_popupmenu_background_overlay = 2131231348;
    /**
     * The mtrl_switch_thumb family follows the same pattern for checked, pressed and unchecked
     * states, ten consecutive values from 2131231349 to 2131231358. The track entries continue at
     * 2131231359.
     */
    public static int mtrl_switch_thumb = 2131231349;
    public static int mtrl_switch_thumb_checked = 2131231350;
    public static int mtrl_switch_thumb_checked_pressed = 2131231351;
    public static int mtrl_switch_thumb_checked_unchecked = 2131231352;
    public static int mtrl_switch_thumb_pressed = 2131231353;
    public static int mtrl_switch_thumb_pressed_checked = 2131231354;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131231355;
    public static int mtrl_switch_thumb_unchecked = 2131231356;
    public static int mtrl_switch_thumb_unchecked_checked = 2131231357;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131231358;
    public static int mtrl_switch_track = 2131231359;
    public static int mtrl_switch_track_decoration = 2131231360;
    public static int mtrl_tabs_default_indicator = 2131231361;
    /**
     * navigation_empty_icon follows mtrl_tabs_default_indicator with no gap, at 2131231362.
     */
    public static int navigation_empty_icon = 2131231362;
    /**
     * The notification_ entries are consecutive up to notification_bg_normal_pressed at
     * 2131231369.
     */
    public static int notification_action_background = 2131231363;
    public static int notification_bg = 2131231364;
    public static int notification_bg_low = 2131231365;
    public static int notification_bg_low_normal = 2131231366;
    public static int notification_bg_low_pressed = 2131231367;
    public static int notification_bg_normal = 2131231368;
    public static int notification_bg_normal_pressed = 2131231369;
    /**
     * 2131231370 is skipped before this field and 2131231372 before the next, so the notification
     * run has two single-value holes while name order and rising values still agree.
     */
    public static int notification_icon_background = 2131231371;
    public static int notification_template_icon_bg = 2131231373;
    public static int notification_template_icon_low_bg = 2131231374;
    public static int notification_tile_bg = 2131231375;
    public static int notify_panel_notification_icon_bg = 2131231376;
    /**
     * The last jump goes from 2131231376 to 2131231601, leaving 224 unused values before
     * test_level_drawable.
     */
    public static int test_level_drawable = 2131231601;
    /**
     * 2131231602 is skipped. The tooltip pair takes 2131231603 and 2131231604, the largest values
     * in the class, so any field added after them by name must exceed 2131231604 to keep values
     * rising with names.
     */
    public static int tooltip_frame_dark = 2131231603;
    public static int tooltip_frame_light = 2131231604;
}
