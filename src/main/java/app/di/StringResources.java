/*
 * Defines 695 public static int fields, each set to a fixed integer. There are no methods or
 * instance state, so other code gets a value only by reading a named field such as action__retry.
 * All fields are assigned in one pass when the class is first initialised. None is final, so each
 * read goes through the field instead of being inlined as a constant. Reading down the listing,
 * every value is strictly larger than the one above it, so no two fields share a value, but the
 * numbering jumps between many groups of names.
 */
package app.di;

/**
 * The class is final and has no written constructor, so Java supplies an implicit public
 * no-argument constructor; an instance would carry nothing, since every member is static and is
 * read as StringResources.name. The first read of any field triggers class initialisation, which
 * runs all 695 assignments in declaration order. After that the values stay as assigned unless
 * some code writes to a field, and every later reader sees such a write because nothing here
 * caches the value.
 */
public final class StringResources {
    /**
     * This name and the next one begin with an underscore, which Java accepts, and callers must
     * write them exactly that way. Their values, 2131951616 and 2131951621, are five apart with
     * nothing declared in between, so code must not reach one value by adding to another.
     */
    public static int _app_link_host = 2131951616;
    /**
     * Worked gap: this value is 2131951621 and the next field holds 2131951664, a jump of 43. A
     * loop that walked values by incrementing would land on numbers no field declares, so each
     * value has to be taken from its named field.
     */
    public static int _locale = 2131951621;
    /**
     * From here through account_info__unknown__title there is a run of 36 fields with contiguous
     * values: 2131951699 minus 2131951664, plus one, gives 36, which matches the field count.
     * Within each named state the __body value sits below the __title value, for example
     * 2131951664 for this body against 2131951666 for its title, so code must not assume the title
     * has the lower number.
     */
    public static int account_info__account_suspended__body = 2131951664;
    public static int account_info__account_suspended__contact_button = 2131951665;
    public static int account_info__account_suspended__title = 2131951666;
    public static int account_info__approval_corrections_required__body = 2131951667;
    public static int account_info__approval_corrections_required__contact_button = 2131951668;
    public static int account_info__approval_corrections_required__title = 2131951669;
    public static int account_info__approval_pending__body = 2131951670;
    public static int account_info__approval_pending__title = 2131951671;
    public static int account_info__approval_rejected__body = 2131951672;
    public static int account_info__approval_rejected__contact_button = 2131951673;
    public static int account_info__approval_rejected__title = 2131951674;
    public static int account_info__deletion_requested__body = 2131951675;
    public static int account_info__deletion_requested__title = 2131951676;
    public static int account_info__email_confirmation_missing__body = 2131951677;
    /**
     * The resend button and its disabled variant are separate values, 2131951678 and 2131951679.
     * No flag here selects between them, so code showing either state has to read the matching
     * field. The email_confirmation_required set below repeats the same four-name shape with its
     * own values, 2131951681 to 2131951684.
     */
    public static int account_info__email_confirmation_missing__resend_button = 2131951678;
    public static int account_info__email_confirmation_missing__resend_button_disabled = 2131951679;
    public static int account_info__email_confirmation_missing__title = 2131951680;
    public static int account_info__email_confirmation_required__body = 2131951681;
    public static int account_info__email_confirmation_required__resend_button = 2131951682;
    public static int account_info__email_confirmation_required__resend_button_disabled = 2131951683;
    public static int account_info__email_confirmation_required__title = 2131951684;
    /**
     * Two dialog families follow, each with a body and a title: the plain resend error at
     * 2131951685 and 2131951686, and the unknown resend error at 2131951687 and 2131951688.
     * Choosing the unknown variant means reading its own two fields, not reusing the first pair.
     */
    public static int account_info__email_resend_error_dialog__body = 2131951685;
    public static int account_info__email_resend_error_dialog__title = 2131951686;
    public static int account_info__email_resend_unknown_error_dialog__body = 2131951687;
    public static int account_info__email_resend_unknown_error_dialog__title = 2131951688;
    public static int account_info__payment_method_about_to_expire__body = 2131951689;
    public static int account_info__payment_method_about_to_expire__title = 2131951690;
    public static int account_info__payment_method_about_to_expire__update_button = 2131951691;
    /**
     * Payment method issues come in resolvable and unresolvable forms, with three fields each,
     * from 2131951692 to 2131951697. Their third entries have different names, view_invoice_button
     * and update_button, so code handling both forms cannot pick the button through one shared
     * name.
     */
    public static int account_info__payment_method_issue__resolvable__body = 2131951692;
    public static int account_info__payment_method_issue__resolvable__title = 2131951693;
    public static int account_info__payment_method_issue__resolvable__view_invoice_button = 2131951694;
    public static int account_info__payment_method_issue__unresolvable__body = 2131951695;
    public static int account_info__payment_method_issue__unresolvable__title = 2131951696;
    public static int account_info__payment_method_issue__unresolvable__update_button = 2131951697;
    public static int account_info__unknown__body = 2131951698;
    public static int account_info__unknown__title = 2131951699;
    /**
     * The footer title, 2131951700, is declared before the header title, 2131951701, and has the
     * lower value.
     */
    public static int account_step__footer__title = 2131951700;
    public static int account_step__header__title = 2131951701;
    /**
     * The three action__ values, 2131951702 to 2131951704, are separate from the ui_alert_action__
     * and global__button__ fields further down, even where the last name part matches:
     * action__settings holds 2131951704 while ui_alert_action__settings holds 2131953222.
     */
    public static int action__done = 2131951702;
    public static int action__retry = 2131951703;
    public static int action__settings = 2131951704;
    /**
     * Eight active_offer_contracts fields fill 2131951705 to 2131951712 with no gaps; the empty
     * and error states each pair a __button value with an __info value.
     */
    public static int active_offer_contracts__bottom_sheet__empty__button = 2131951705;
    public static int active_offer_contracts__bottom_sheet__empty__info = 2131951706;
    public static int active_offer_contracts__bottom_sheet__error__button = 2131951707;
    public static int active_offer_contracts__bottom_sheet__error__info = 2131951708;
    public static int active_offer_contracts__bottom_sheet__footer__subtitle = 2131951709;
    public static int active_offer_contracts__bottom_sheet__footer__title = 2131951710;
    public static int active_offer_contracts__bottom_sheet__title = 2131951711;
    public static int active_offer_contracts__pill_title__none = 2131951712;
    /**
     * Six activity__ fields run contiguously from 2131951713 to 2131951718. The next declared
     * value, 2131951782, is 64 higher, another jump that rules out deriving values across groups.
     */
    public static int activity__rental_ending = 2131951713;
    public static int activity__rental_pausing = 2131951714;
    public static int activity__rental_resuming = 2131951715;
    public static int activity__rental_starting = 2131951716;
    public static int activity__reservation_canceling = 2131951717;
    public static int activity__reservation_starting = 2131951718;
    /**
     * The alert__ block holds 84 fields, from 2131951782 here to 2131951866 for
     * vehicle_unavailable__title. That range contains 85 numbers and exactly one is not declared,
     * 2131951853, so 85 minus 1 gives 84. Paired alerts usually put the message one below the
     * title, as hub_not_found does with 2131951792 and 2131951793.
     */
    public static int alert__app_update_required__message = 2131951782;
    public static int alert__app_update_required__title = 2131951783;
    public static int alert__camera__cant_create_new_file_camera__message = 2131951784;
    public static int alert__camera__cant_open_camera__message = 2131951785;
    public static int alert__camera__cant_open_galery__message = 2131951786;
    public static int alert__camera__general_error__message = 2131951787;
    public static int alert__camera__general_error__title = 2131951788;
    public static int alert__camera__permission_error__message = 2131951789;
    public static int alert__camera__permission_error__title = 2131951790;
    public static int alert__general_error__title = 2131951791;
    public static int alert__hub_not_found__message = 2131951792;
    public static int alert__hub_not_found__title = 2131951793;
    public static int alert__hub_too_far__message = 2131951794;
    public static int alert__hub_too_far__title = 2131951795;
    public static int alert__invalid_fleet__message = 2131951796;
    public static int alert__invalid_fleet__title = 2131951797;
    public static int alert__location_error__authorization_denied__message = 2131951798;
    public static int alert__location_error__authorization_denied__title = 2131951799;
    public static int alert__location_error__not_within_system__message = 2131951800;
    public static int alert__location_error__not_within_system__title = 2131951801;
    public static int alert__location_error__too_far_away__message = 2131951802;
    public static int alert__location_error__too_far_away__title = 2131951803;
    public static int alert__location_error__unavailable__message = 2131951804;
    public static int alert__location_error__unavailable__title = 2131951805;
    public static int alert__new_system_alert_optional__message = 2131951806;
    public static int alert__new_system_alert_optional__title = 2131951807;
    public static int alert__payment_intent_not_found__message = 2131951808;
    public static int alert__payment_intent_not_found__title = 2131951809;
    public static int alert__payment_method_error__card_declined__message = 2131951810;
    public static int alert__payment_method_error__card_declined__title = 2131951811;
    public static int alert__payment_method_error__failed_3d_secure__message = 2131951812;
    public static int alert__payment_method_error__failed_3d_secure__title = 2131951813;
    public static int alert__payment_method_error__incorrect_cvc__message = 2131951814;
    public static int alert__payment_method_error__incorrect_cvc__title = 2131951815;
    public static int alert__payment_method_error__incorrect_zip__message = 2131951816;
    public static int alert__payment_method_error__incorrect_zip__title = 2131951817;
    public static int alert__payment_method_error__ongoing_authentication__message = 2131951818;
    public static int alert__payment_method_error__ongoing_authentication__title = 2131951819;
    public static int alert__payment_method_error__timed_out_3d_secure__message = 2131951820;
    public static int alert__payment_method_error__timed_out_3d_secure__title = 2131951821;
    public static int alert__payment_method_error__unknown__message = 2131951822;
    public static int alert__payment_method_error__unknown__title = 2131951823;
    public static int alert__payment_method_error__user_did_not_authorize__message = 2131951824;
    public static int alert__payment_method_error__user_did_not_authorize__title = 2131951825;
    public static int alert__reservation_expired__message = 2131951826;
    public static int alert__reservation_expired__title = 2131951827;
    public static int alert__reservation_not_possible__message = 2131951828;
    public static int alert__reservation_not_possible__title = 2131951829;
    /**
     * The rider count prompt declares its two buttons, __one and __two, as 2131951830 and
     * 2131951831, ahead of its message and title; the prompt's four fields run 2131951830 to
     * 2131951833.
     */
    public static int alert__rider_count_prompt__button__one = 2131951830;
    public static int alert__rider_count_prompt__button__two = 2131951831;
    public static int alert__rider_count_prompt__message = 2131951832;
    public static int alert__rider_count_prompt__title = 2131951833;
    /**
     * session_error has four fields: message at 2131951834, must_be_logged_in at 2131951835,
     * must_be_not_logged_in at 2131951836 and title at 2131951837. Its message and title are
     * therefore three apart, not adjacent like the other alert pairs.
     */
    public static int alert__session_error__message = 2131951834;
    public static int alert__session_error__must_be_logged_in = 2131951835;
    public static int alert__session_error__must_be_not_logged_in = 2131951836;
    public static int alert__session_error__title = 2131951837;
    public static int alert__sign_out_not_possible__message = 2131951838;
    public static int alert__sign_out_not_possible__title = 2131951839;
    public static int alert__skip_parking_photo__message = 2131951840;
    public static int alert__skip_parking_photo__title = 2131951841;
    /**
     * The end-renewal text is split into a message plus two parts, part_ends_at at 2131951843 and
     * part_fallback at 2131951844, before its title at 2131951845. The two parts are separate
     * values, so code choosing between them reads one field or the other.
     */
    public static int alert__subscriptions__end_renewal__message = 2131951842;
    public static int alert__subscriptions__end_renewal__part_ends_at = 2131951843;
    public static int alert__subscriptions__end_renewal__part_fallback = 2131951844;
    public static int alert__subscriptions__end_renewal__title = 2131951845;
    /**
     * The subscribe alert offers two message values, message_for_free at 2131951846 and
     * message_with_price at 2131951847, and one title at 2131951848 that both of them sit beside.
     */
    public static int alert__subscriptions__subscribe__message_for_free = 2131951846;
    public static int alert__subscriptions__subscribe__message_with_price = 2131951847;
    public static int alert__subscriptions__subscribe__title = 2131951848;
    public static int alert__system_closed__message = 2131951849;
    public static int alert__system_closed__title = 2131951850;
    public static int alert__telematics_error__message = 2131951851;
    public static int alert__telematics_error__title = 2131951852;
    /**
     * This value is 2131951854, two above telematics_error__title at 2131951852; 2131951853 is the
     * single number the alert__ block skips.
     */
    public static int alert__unknown_error__message = 2131951854;
    public static int alert__unknown_error__title = 2131951855;
    public static int alert__user_suspended__message = 2131951856;
    public static int alert__user_suspended__title = 2131951857;
    public static int alert__user_unapproved__message = 2131951858;
    public static int alert__user_unapproved__title = 2131951859;
    public static int alert__validation_error__title = 2131951860;
    public static int alert__vehicle_change__message = 2131951861;
    public static int alert__vehicle_change__title = 2131951862;
    public static int alert__vehicle_range_information_optional__message = 2131951863;
    public static int alert__vehicle_range_information_optional__title = 2131951864;
    public static int alert__vehicle_unavailable__message = 2131951865;
    public static int alert__vehicle_unavailable__title = 2131951866;
    /**
     * app_name, at 2131951868, stands between two gaps: the alert block ends at 2131951866 and the
     * attributes block starts at 2131951870.
     */
    public static int app_name = 2131951868;
    /**
     * Twenty-one attributes__ fields run without gaps from 2131951870 to 2131951890, since
     * 2131951890 minus 2131951870 plus one is 21. The user__ names alone account for 14 of them.
     */
    public static int attributes__change_password__current_password = 2131951870;
    public static int attributes__change_password__new_password = 2131951871;
    public static int attributes__change_password__repeat_new_password = 2131951872;
    public static int attributes__coupon__code = 2131951873;
    public static int attributes__phone_validation__phone = 2131951874;
    public static int attributes__phone_validation__verification_code = 2131951875;
    public static int attributes__problem_report__body = 2131951876;
    public static int attributes__user__address = 2131951877;
    public static int attributes__user__address_city = 2131951878;
    public static int attributes__user__address_country_code = 2131951879;
    public static int attributes__user__address_state = 2131951880;
    public static int attributes__user__address_street = 2131951881;
    public static int attributes__user__address_zip = 2131951882;
    public static int attributes__user__age = 2131951883;
    public static int attributes__user__birthdate = 2131951884;
    public static int attributes__user__email = 2131951885;
    public static int attributes__user__first_name = 2131951886;
    public static int attributes__user__last_name = 2131951887;
    public static int attributes__user__middle_name = 2131951888;
    public static int attributes__user__name = 2131951889;
    public static int attributes__user__password = 2131951890;
    /**
     * The 29 benefit_card_optional fields fill 2131951904 to 2131951932 with no gap. Every name in
     * this run starts with that same first part, and some carry _optional again near the end, as
     * in note__highlight_optional, so each field must be read under its full name.
     */
    public static int benefit_card_optional__details__about_button = 2131951904;
    public static int benefit_card_optional__details__connected_state__disconnect_button = 2131951905;
    public static int benefit_card_optional__details__connected_state__note__highlight_optional = 2131951906;
    public static int benefit_card_optional__details__connected_state__note__text = 2131951907;
    public static int benefit_card_optional__details__disconnected_state__connect_button = 2131951908;
    public static int benefit_card_optional__details__disconnected_state__note = 2131951909;
    public static int benefit_card_optional__details__disconnected_state__subscriptions_footnote = 2131951910;
    public static int benefit_card_optional__details__disconnected_state__subscriptions_header = 2131951911;
    public static int benefit_card_optional__details__disconnected_state__unapproved_user_notice = 2131951912;
    public static int benefit_card_optional__preview__subscription__subtitle = 2131951913;
    public static int benefit_card_optional__preview__subscription__title = 2131951914;
    public static int benefit_card_optional__preview__wallet__section_title = 2131951915;
    public static int benefit_card_optional__subscription__restricted__no_benefit_card = 2131951916;
    /**
     * Although the name ends in url_optional, the field holds only the int 2131951917 and no
     * address text.
     */
    public static int benefit_card_optional__type__u_abo__about_url_optional = 2131951917;
    public static int benefit_card_optional__type__u_abo__name = 2131951918;
    public static int benefit_card_optional__type__u_abo__not_found_screen__contact_us__button = 2131951919;
    /**
     * mail__address, mail__body and mail__subject are three separate values, 2131951920 to
     * 2131951922, so a message assembled from them reads each field on its own.
     */
    public static int benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__address = 2131951920;
    public static int benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__body = 2131951921;
    public static int benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__subject = 2131951922;
    public static int benefit_card_optional__type__u_abo__not_found_screen__launch_swiss_pass_flow_button = 2131951923;
    public static int benefit_card_optional__type__u_abo__not_found_screen__summary__highlight_optional = 2131951924;
    public static int benefit_card_optional__type__u_abo__not_found_screen__summary__text = 2131951925;
    public static int benefit_card_optional__type__u_abo__not_found_screen__summary_contact = 2131951926;
    public static int benefit_card_optional__type__u_abo__swiss_pass_screen__failed_dialog__body = 2131951927;
    public static int benefit_card_optional__type__u_abo__swiss_pass_screen__failed_dialog__contact_us__mail__body = 2131951928;
    public static int benefit_card_optional__type__u_abo__swiss_pass_screen__failed_dialog__title = 2131951929;
    public static int benefit_card_optional__type__u_abo__swiss_pass_screen__input__hint = 2131951930;
    public static int benefit_card_optional__type__u_abo__swiss_pass_screen__title = 2131951931;
    public static int benefit_card_optional__validation__attributes__number = 2131951932;
    /**
     * This value, 2131951941, is distinct from help__call_customer_service at 2131952108, although
     * both names mention calling customer service.
     */
    public static int call_customer_service__action_title = 2131951941;
    /**
     * Six card_upload fields run from 2131951953 to 2131951958. Add, back, edit and front are one
     * value each, and the all_fields error pairs its message, 2131951956, with its title,
     * 2131951957.
     */
    public static int card_upload__add = 2131951953;
    public static int card_upload__back = 2131951954;
    public static int card_upload__edit = 2131951955;
    public static int card_upload__error__all_fields__message = 2131951956;
    public static int card_upload__error__all_fields__title = 2131951957;
    public static int card_upload__front = 2131951958;
    /**
     * Sixteen confirmation fields fill 2131951986 to 2131952001: cancel_optional, then five
     * actions with confirm, message and title each, and five times three plus one gives 16.
     */
    public static int confirmation__cancel_optional = 2131951986;
    public static int confirmation__cancel_reservation_optional__confirm = 2131951987;
    public static int confirmation__cancel_reservation_optional__message = 2131951988;
    public static int confirmation__cancel_reservation_optional__title = 2131951989;
    public static int confirmation__end_rental_optional__confirm = 2131951990;
    public static int confirmation__end_rental_optional__message = 2131951991;
    public static int confirmation__end_rental_optional__title = 2131951992;
    public static int confirmation__pause_rental_optional__confirm = 2131951993;
    public static int confirmation__pause_rental_optional__message = 2131951994;
    public static int confirmation__pause_rental_optional__title = 2131951995;
    public static int confirmation__resume_rental_optional__confirm = 2131951996;
    public static int confirmation__resume_rental_optional__message = 2131951997;
    public static int confirmation__resume_rental_optional__title = 2131951998;
    public static int confirmation__start_rental_optional__confirm = 2131951999;
    public static int confirmation__start_rental_optional__message = 2131952000;
    public static int confirmation__start_rental_optional__title = 2131952001;
    /**
     * The credit_card values begin at 2131952003; 2131952002 is skipped after the confirmation
     * block. Three __error__ values cover the cvc, expiry date and number, two labels cover expiry
     * date and number, and only the expiry date has a placeholder.
     */
    public static int credit_card__error__cvc_invalid = 2131952003;
    public static int credit_card__error__expiry_date_invalid = 2131952004;
    public static int credit_card__error__number_invalid = 2131952005;
    public static int credit_card__label__expiry_date = 2131952006;
    public static int credit_card__label__number = 2131952007;
    public static int credit_card__placeholder__expiry_date = 2131952008;
    /**
     * credit_card_step continues directly at 2131952009 to 2131952011, right after the last
     * credit_card field at 2131952008.
     */
    public static int credit_card_step__error__form__message = 2131952009;
    public static int credit_card_step__info_optional = 2131952010;
    public static int credit_card_step__title = 2131952011;
    /**
     * Seven credit_packs fields hold 2131952012 to 2131952018; the item help pairs a __title at
     * 2131952015 with a __url at 2131952016.
     */
    public static int credit_packs__alert__success__message = 2131952012;
    public static int credit_packs__alert__success__title = 2131952013;
    public static int credit_packs__caption__packs = 2131952014;
    public static int credit_packs__item__help_optional__title = 2131952015;
    public static int credit_packs__item__help_optional__url = 2131952016;
    public static int credit_packs__no_content = 2131952017;
    public static int credit_packs__title = 2131952018;
    /**
     * Fourteen deeplink_path fields occupy 2131952023 to 2131952036 without gaps. Each holds only
     * an int, not path text, so comparing a path string with the field value directly would
     * compare unlike types.
     */
    public static int deeplink_path_credit_packs = 2131952023;
    public static int deeplink_path_faq = 2131952024;
    public static int deeplink_path_help = 2131952025;
    public static int deeplink_path_how_it_works = 2131952026;
    public static int deeplink_path_invite_friends = 2131952027;
    public static int deeplink_path_invoices = 2131952028;
    public static int deeplink_path_offer_contracts = 2131952029;
    public static int deeplink_path_offers = 2131952030;
    public static int deeplink_path_pattern_benefit_card = 2131952031;
    public static int deeplink_path_redeem_code = 2131952032;
    public static int deeplink_path_settings = 2131952033;
    public static int deeplink_path_subscriptions = 2131952034;
    public static int deeplink_path_trips = 2131952035;
    public static int deeplink_path_wallet = 2131952036;
    /**
     * This single entry, 2131952038, sits between the deeplink block, which ends at 2131952036,
     * and email_confirmation, which starts at 2131952050.
     */
    public static int default_web_client_id = 2131952038;
    /**
     * Ten email_confirmation fields, 2131952050 to 2131952059, are grouped by name into failed,
     * success and verifying states, with four, three and three fields respectively.
     */
    public static int email_confirmation__failed__resend__button = 2131952050;
    public static int email_confirmation__failed__resend__information = 2131952051;
    public static int email_confirmation__failed__text = 2131952052;
    public static int email_confirmation__failed__title = 2131952053;
    public static int email_confirmation__success__button = 2131952054;
    public static int email_confirmation__success__text = 2131952055;
    public static int email_confirmation__success__title = 2131952056;
    public static int email_confirmation__verifying__text = 2131952057;
    public static int email_confirmation__verifying__title = 2131952058;
    public static int email_confirmation__verifying__verfiying = 2131952059;
    /**
     * The three entry_item values, 2131952061 to 2131952063, include both placeholder__optional
     * and placeholder__required, so picking a placeholder by required state means choosing between
     * those two fields.
     */
    public static int entry_item__optional_designator = 2131952061;
    public static int entry_item__placeholder__optional = 2131952062;
    public static int entry_item__placeholder__required = 2131952063;
    /**
     * There are four error__ values, 2131952065 to 2131952068, then a gap of eleven before
     * finish_step.
     */
    public static int error__couldnt_open_app_settings = 2131952065;
    public static int error__location_is_not_locked_yet__message = 2131952066;
    public static int error__network__message = 2131952067;
    public static int error__wrong_form_inputs = 2131952068;
    /**
     * finish_step holds four contiguous values, 2131952080 to 2131952083.
     */
    public static int finish_step__completing_registration = 2131952080;
    public static int finish_step__description = 2131952081;
    public static int finish_step__redeem_promo_code = 2131952082;
    public static int finish_step__title = 2131952083;
    /**
     * Single values and small groups sit close together here: this one at 2131952084,
     * fleet__switcher at 2131952085 and 2131952086, and forgot_password at 2131952087 to
     * 2131952090.
     */
    public static int firebase_database_url = 2131952084;
    public static int fleet__switcher__footer = 2131952085;
    public static int fleet__switcher__header = 2131952086;
    public static int forgot_password__button__submit = 2131952087;
    public static int forgot_password__info = 2131952088;
    public static int forgot_password__success__message = 2131952089;
    public static int forgot_password__success__title = 2131952090;
    /**
     * This field holds 2131952093; 2131952091 and 2131952092 are not declared between it and
     * forgot_password__success__title.
     */
    public static int gcm_defaultSenderId = 2131952093;
    /**
     * Nine global__ fields fill 2131952094 to 2131952102. Footnote formatting has a separate
     * postfix value, 2131952100, and prefix value, 2131952101, so text wrapped as a footnote reads
     * both fields.
     */
    public static int global__button__back = 2131952094;
    public static int global__button__next = 2131952095;
    public static int global__button__ok = 2131952096;
    public static int global__button__skip = 2131952097;
    public static int global__error__component_error__title = 2131952098;
    public static int global__error__no_internet_connection__title = 2131952099;
    public static int global__footnote_format_postfix = 2131952100;
    public static int global__footnote_format_prefix = 2131952101;
    public static int global__message__please_wait = 2131952102;
    /**
     * The next three fields hold consecutive values, 2131952103 to 2131952105, and the fourth
     * jumps to 2131952107, so 2131952106 is skipped.
     */
    public static int google_api_key = 2131952103;
    public static int google_app_id = 2131952104;
    public static int google_crash_reporting_api_key = 2131952105;
    public static int google_storage_bucket = 2131952107;
    /**
     * Fifteen help__ fields run from 2131952108 to 2131952122. The customer email entry is three
     * values, address, body_footer and label, at 2131952110 to 2131952112, and the table_group
     * values at 2131952118 to 2131952120 cover active rental, active reservation and last trip.
     */
    public static int help__call_customer_service = 2131952108;
    public static int help__chat_with_customer_service = 2131952109;
    public static int help__email_customer_service__address = 2131952110;
    public static int help__email_customer_service__body_footer = 2131952111;
    public static int help__email_customer_service__label = 2131952112;
    public static int help__faq_optional = 2131952113;
    public static int help__how_it_works = 2131952114;
    public static int help__legal = 2131952115;
    public static int help__other_cities = 2131952116;
    public static int help__report_problem = 2131952117;
    public static int help__table_group__active_rental = 2131952118;
    public static int help__table_group__active_reservation = 2131952119;
    public static int help__table_group__last_trip = 2131952120;
    public static int help__title = 2131952121;
    public static int help__version = 2131952122;
    /**
     * how_it_works__title, at 2131952124, is separate from help__how_it_works at 2131952114 and
     * menu__how_it_works at 2131952280; each name carries its own value.
     */
    public static int how_it_works__title = 2131952124;
    /**
     * hub_checkout_pane runs from 2131952125 to 2131952128. Its incentive badge and description
     * resemble incentive__idle_vehicle's badge and explanation at 2131952139 and 2131952140, but
     * the values are different.
     */
    public static int hub_checkout_pane__action_title = 2131952125;
    public static int hub_checkout_pane__hub_annotation_character = 2131952126;
    public static int hub_checkout_pane__incentive__badge = 2131952127;
    public static int hub_checkout_pane__incentive__description = 2131952128;
    /**
     * identity_step holds 2131952136 and 2131952137, after a gap from the hub_checkout_pane block
     * ending at 2131952128.
     */
    public static int identity_step__header__title = 2131952136;
    public static int identity_step__info_optional = 2131952137;
    public static int incentive__idle_vehicle__badge = 2131952139;
    public static int incentive__idle_vehicle__explanation = 2131952140;
    /**
     * Twenty-eight invoice fields run from 2131952149 through invoices__title at 2131952176 with
     * no gap. The payment_method_issue banner has five kinds, each with a body and title:
     * authentication_required, declined, insufficient_funds, invalid and temporary. It also has
     * three buttons and three hints.
     */
    public static int invoice__banner__open__title = 2131952149;
    public static int invoice__banner__paid__title = 2131952150;
    public static int invoice__banner__payment_method_issue__authentication_required__body = 2131952151;
    public static int invoice__banner__payment_method_issue__authentication_required__title = 2131952152;
    public static int invoice__banner__payment_method_issue__button__authorize = 2131952153;
    public static int invoice__banner__payment_method_issue__button__change_payment_method = 2131952154;
    public static int invoice__banner__payment_method_issue__button__try_again = 2131952155;
    public static int invoice__banner__payment_method_issue__declined__body = 2131952156;
    public static int invoice__banner__payment_method_issue__declined__title = 2131952157;
    /**
     * The three hints, attempt_available, charge_attempt_in_progress and no_attempt_available, are
     * 2131952158 to 2131952160; showing one means reading its matching field.
     */
    public static int invoice__banner__payment_method_issue__hint__attempt_available = 2131952158;
    public static int invoice__banner__payment_method_issue__hint__charge_attempt_in_progress = 2131952159;
    public static int invoice__banner__payment_method_issue__hint__no_attempt_available = 2131952160;
    public static int invoice__banner__payment_method_issue__insufficient_funds__body = 2131952161;
    public static int invoice__banner__payment_method_issue__insufficient_funds__title = 2131952162;
    public static int invoice__banner__payment_method_issue__invalid__body = 2131952163;
    public static int invoice__banner__payment_method_issue__invalid__title = 2131952164;
    public static int invoice__banner__payment_method_issue__temporary__body = 2131952165;
    public static int invoice__banner__payment_method_issue__temporary__title = 2131952166;
    public static int invoice__error__cant_open_pdf__message = 2131952167;
    public static int invoice__open_pdf_button = 2131952168;
    /**
     * These three invoice__state fields are non-final, so they are not constant expressions and
     * cannot serve as case labels in a switch; code mapping a state to one of them has to select
     * the field inside its branches.
     */
    public static int invoice__state__failed = 2131952169;
    public static int invoice__state__open = 2131952170;
    public static int invoice__state__paid = 2131952171;
    public static int invoice__title__credit_note = 2131952172;
    public static int invoice__title__invoice = 2131952173;
    public static int invoices__no_content_subtitle = 2131952174;
    public static int invoices__no_content_title = 2131952175;
    public static int invoices__title = 2131952176;
    /**
     * This single entry, 2131952181, sits between invoices__title at 2131952176 and the legal__
     * block starting at 2131952182.
     */
    public static int leak_canary_display_activity_label = 2131952181;
    /**
     * The four legal__ values run from 2131952182 to 2131952185. They are separate from the url__
     * fields at 2131953223 to 2131953226, which share some of the same document names.
     */
    public static int legal__membership_agreement = 2131952182;
    public static int legal__privacy_policy = 2131952183;
    public static int legal__software_licenses = 2131952184;
    public static int legal__terms_of_service = 2131952185;
    /**
     * The license_or_identity_step values, 2131952189 and 2131952190, come just before
     * license_step's 2131952191 and 2131952192, making one unbroken run of four.
     */
    public static int license_or_identity_step__identity__back__info_optional = 2131952189;
    public static int license_or_identity_step__license__skip__info_optional = 2131952190;
    public static int license_step__header__title = 2131952191;
    public static int license_step__info_optional = 2131952192;
    /**
     * The six login values run from 2131952197 to 2131952202; the wrong_credentials error pairs
     * its message, 2131952198, with its title, 2131952199.
     */
    public static int login__button__sign_in = 2131952197;
    public static int login__error__wrong_credentials__message = 2131952198;
    public static int login__error__wrong_credentials__title = 2131952199;
    public static int login__forgot_password__button = 2131952200;
    public static int login__forgot_password__invalid_token__alert__message = 2131952201;
    public static int login__verify_token_tooltip = 2131952202;
    /**
     * Twenty-two map__ fields run contiguously from 2131952219 to 2131952240, since 2131952240
     * minus 2131952219 plus one is 22. The vehicle pane alone has nine __button__ values, from
     * cancel_reservation to start_rental.
     */
    public static int map__button__scan_qr_vehicle_code = 2131952219;
    public static int map__rental_pane__active__title = 2131952220;
    public static int map__rental_pane__paused__title = 2131952221;
    public static int map__rental_pane__reservation__remaining_time = 2131952222;
    public static int map__rental_pane__reservation__title = 2131952223;
    public static int map__tooltips__inside_zone = 2131952224;
    public static int map__tooltips__near_hub = 2131952225;
    public static int map__tooltips__near_zone = 2131952226;
    public static int map__vehicle_pane__active_offer_contracts_details = 2131952227;
    public static int map__vehicle_pane__browsing__reservation_time = 2131952228;
    public static int map__vehicle_pane__button__cancel_reservation = 2131952229;
    public static int map__vehicle_pane__button__end_rental = 2131952230;
    public static int map__vehicle_pane__button__end_rental_in_hub = 2131952231;
    public static int map__vehicle_pane__button__parking_rules = 2131952232;
    public static int map__vehicle_pane__button__pause_rental = 2131952233;
    public static int map__vehicle_pane__button__reserve = 2131952234;
    public static int map__vehicle_pane__button__resume_rental = 2131952235;
    public static int map__vehicle_pane__button__riding_rules = 2131952236;
    public static int map__vehicle_pane__button__start_rental = 2131952237;
    /**
     * The lock state is two values: locked at 2131952238 and unlocked at 2131952239.
     */
    public static int map__vehicle_pane__lock_state__locked = 2131952238;
    public static int map__vehicle_pane__lock_state__unlocked = 2131952239;
    public static int map__zone_callout = 2131952240;
    /**
     * The thirteen menu__ values run from 2131952278 to 2131952290, which is 38 above
     * map__zone_callout at 2131952240.
     */
    public static int menu__credit = 2131952278;
    public static int menu__help = 2131952279;
    public static int menu__how_it_works = 2131952280;
    public static int menu__offers = 2131952281;
    public static int menu__payment = 2131952282;
    public static int menu__redeem_code = 2131952283;
    public static int menu__refer_a_friend = 2131952284;
    public static int menu__register = 2131952285;
    public static int menu__rentals = 2131952286;
    public static int menu__settings = 2131952287;
    public static int menu__sign_in = 2131952288;
    public static int menu__subscriptions = 2131952289;
    public static int menu__wallet = 2131952290;
    /**
     * This value, 2131952371, stands apart: it is 81 above menu__wallet at 2131952290 and four
     * below the offer_contracts block starting at 2131952375.
     */
    public static int notification_channel_general = 2131952371;
    /**
     * Fifteen offer_contracts values run from 2131952375 to 2131952389. Card bottom titles have
     * five variants, and the pill has four: active, ended, expired and future. Each variant is its
     * own field.
     */
    public static int offer_contracts__card__bottom_title__ended = 2131952375;
    public static int offer_contracts__card__bottom_title__expired = 2131952376;
    public static int offer_contracts__card__bottom_title__expiring = 2131952377;
    public static int offer_contracts__card__bottom_title__never_expires = 2131952378;
    public static int offer_contracts__card__bottom_title__starts_in = 2131952379;
    public static int offer_contracts__card__labels__free_unlock = 2131952380;
    public static int offer_contracts__card__labels__remaining_monetary_benefit = 2131952381;
    public static int offer_contracts__card__pill__active = 2131952382;
    public static int offer_contracts__card__pill__ended = 2131952383;
    public static int offer_contracts__card__pill__expired = 2131952384;
    public static int offer_contracts__card__pill__future = 2131952385;
    public static int offer_contracts__no_content__subtitle = 2131952386;
    public static int offer_contracts__no_content__title = 2131952387;
    public static int offer_contracts__summary__no_contracts = 2131952388;
    public static int offer_contracts__title = 2131952389;
    /**
     * Fourteen offers__ values run from 2131952390 to 2131952403. The help and terms items each
     * split into a __title and a __url, at 2131952397 and 2131952398 and at 2131952399 and
     * 2131952400.
     */
    public static int offers__alert__buy_success__message = 2131952390;
    public static int offers__alert__buy_success__title = 2131952391;
    public static int offers__alert__redeem_confirmation__title = 2131952392;
    public static int offers__details__button__free = 2131952393;
    public static int offers__details__button__purchase = 2131952394;
    public static int offers__details__no_content = 2131952395;
    public static int offers__details__terms_and_conditions_optional = 2131952396;
    public static int offers__item__help_optional__title = 2131952397;
    public static int offers__item__help_optional__url = 2131952398;
    public static int offers__item__terms_and_conditions_optional__title = 2131952399;
    public static int offers__item__terms_and_conditions_optional__url = 2131952400;
    public static int offers__no_content = 2131952401;
    public static int offers__section__offers__title = 2131952402;
    public static int offers__title = 2131952403;
    /**
     * onboarding runs from 2131952405 to 2131952408; the login button has separate inner and outer
     * values, 2131952405 and 2131952406.
     */
    public static int onboarding__button__login__inner = 2131952405;
    public static int onboarding__button__login__outer = 2131952406;
    public static int onboarding__button__register = 2131952407;
    public static int onboarding__title = 2131952408;
    /**
     * This single entry holds 2131952409. The next field, parking_photo__upload, holds 2131952909,
     * exactly 500 higher, the widest jump between neighbouring fields in the class.
     */
    public static int onesignal_notification_accent_color = 2131952409;
    /**
     * The five parking_photo values run from 2131952909 to 2131952913; the view has separate
     * photo_button and skip_button fields.
     */
    public static int parking_photo__upload = 2131952909;
    public static int parking_photo__view__message = 2131952910;
    public static int parking_photo__view__photo_button = 2131952911;
    public static int parking_photo__view__skip_button = 2131952912;
    public static int parking_photo__view__title = 2131952913;
    /**
     * The seven payment__ fields and two payment_method__ fields together fill 2131952919 to
     * 2131952927 without a gap.
     */
    public static int payment__item__invoices = 2131952919;
    public static int payment__item__redeem_promo_code = 2131952920;
    public static int payment__section__expired = 2131952921;
    public static int payment__section__invalid_warning = 2131952922;
    public static int payment__section__payment_method = 2131952923;
    public static int payment__title = 2131952924;
    public static int payment__update__title = 2131952925;
    public static int payment_method__add_payment_method = 2131952926;
    public static int payment_method__payment_update_success__message = 2131952927;
    /**
     * The three payment_sheet values sit at 2131952930 to 2131952932, after 2131952928 and
     * 2131952929 are skipped.
     */
    public static int payment_sheet__button = 2131952930;
    public static int payment_sheet__section__item__price = 2131952931;
    public static int payment_sheet__section__item__title = 2131952932;
    /**
     * phone_confirmation_step has eight values, 2131952937 to 2131952944, and phone_number_step
     * continues at 2131952945 to 2131952948. The sms_not_received entry splits into disabled and
     * enabled, at 2131952940 and 2131952941.
     */
    public static int phone_confirmation_step__error__all_fields__message = 2131952937;
    public static int phone_confirmation_step__error__all_fields__title = 2131952938;
    public static int phone_confirmation_step__error__wrong_code = 2131952939;
    public static int phone_confirmation_step__sms_not_received__disabled = 2131952940;
    public static int phone_confirmation_step__sms_not_received__enabled = 2131952941;
    public static int phone_confirmation_step__subtitle = 2131952942;
    public static int phone_confirmation_step__title = 2131952943;
    public static int phone_confirmation_step__wrong_phone_number = 2131952944;
    public static int phone_number_step__country = 2131952945;
    public static int phone_number_step__footer__title = 2131952946;
    public static int phone_number_step__header__title = 2131952947;
    public static int phone_number_step__number = 2131952948;
    /**
     * placeholder__unknown, at 2131952949, joins the phone run to the policy_error run without a
     * gap.
     */
    public static int placeholder__unknown = 2131952949;
    /**
     * Seventeen policy_error values run from 2131952950 to 2131952966, since 2131952966 minus
     * 2131952950 plus one is 17. Each named condition has exactly one field, so showing the text
     * for a condition means reading that condition's own field.
     */
    public static int policy_error___unknown = 2131952950;
    public static int policy_error__central_stand_must_be_down = 2131952951;
    public static int policy_error__driver_license_not_eligible = 2131952952;
    public static int policy_error__handbrake_must_be_applied = 2131952953;
    public static int policy_error__helmet_must_be_present = 2131952954;
    public static int policy_error__keyfob_must_be_present = 2131952955;
    public static int policy_error__must_be_at_hub = 2131952956;
    public static int policy_error__must_be_at_hub_or_inside_geo_fence = 2131952957;
    public static int policy_error__must_be_charging = 2131952958;
    public static int policy_error__must_be_inside_geo_fence = 2131952959;
    public static int policy_error__must_be_locked = 2131952960;
    public static int policy_error__must_be_online = 2131952961;
    public static int policy_error__must_be_powered_off = 2131952962;
    public static int policy_error__no_gps_reception = 2131952963;
    public static int policy_error__reservation_cooldown_active = 2131952964;
    public static int policy_error__seat_must_be_closed = 2131952965;
    public static int policy_error__top_case_must_be_closed = 2131952966;
    /**
     * policy_error_dismissal carries nine values, 2131952967 to 2131952975: five __confirm__
     * entries, an error message and error title, then a subtitle and title.
     */
    public static int policy_error_dismissal__confirm__helmet_is_present = 2131952967;
    public static int policy_error_dismissal__confirm__is_charging = 2131952968;
    public static int policy_error_dismissal__confirm__rental_closed = 2131952969;
    public static int policy_error_dismissal__confirm__seat_is_closed = 2131952970;
    public static int policy_error_dismissal__confirm__top_case_is_closed = 2131952971;
    public static int policy_error_dismissal__error__message = 2131952972;
    public static int policy_error_dismissal__error__title = 2131952973;
    public static int policy_error_dismissal__subtitle = 2131952974;
    public static int policy_error_dismissal__title = 2131952975;
    /**
     * price__per_minute at 2131952978 and pricing_details__title at 2131952980 leave 2131952979
     * undeclared.
     */
    public static int price__per_minute = 2131952978;
    public static int pricing_details__title = 2131952980;
    public static int profile_step__title = 2131952981;
    /**
     * Another single value, 2131952982, placed directly before the promo_code run.
     */
    public static int project_id = 2131952982;
    /**
     * Six promo_code values run from 2131952983 to 2131952988. The last of them,
     * promo_code_clipboard_data_label, joins its name parts with single underscores.
     */
    public static int promo_code__alert__success__message = 2131952983;
    public static int promo_code__alert__success__title = 2131952984;
    public static int promo_code__button__redeem = 2131952985;
    public static int promo_code__copy__button__label = 2131952986;
    public static int promo_code__copy__confirmation_text = 2131952987;
    public static int promo_code_clipboard_data_label = 2131952988;
    /**
     * Twelve qr_scanning_view values run from 2131952989 to 2131953000. Manual entry has three
     * forms, plain, confirm_checkin and confirm_checkout, and the light button has turn_on and
     * turn_off; each is a separate field.
     */
    public static int qr_scanning_view__button__enter_manually = 2131952989;
    public static int qr_scanning_view__button__enter_manually_confirm_checkin = 2131952990;
    public static int qr_scanning_view__button__enter_manually_confirm_checkout = 2131952991;
    public static int qr_scanning_view__button__how_does_it_work = 2131952992;
    public static int qr_scanning_view__button__light__turn_off = 2131952993;
    public static int qr_scanning_view__button__light__turn_on = 2131952994;
    public static int qr_scanning_view__how_it_works_view__button__understood = 2131952995;
    /**
     * how_it_works_view splits checkin and checkout into body and title pairs at 2131952996 to
     * 2131952999, with the understood button at 2131952995 just before them.
     */
    public static int qr_scanning_view__how_it_works_view__checkin__body = 2131952996;
    public static int qr_scanning_view__how_it_works_view__checkin__title = 2131952997;
    public static int qr_scanning_view__how_it_works_view__checkout__body = 2131952998;
    public static int qr_scanning_view__how_it_works_view__checkout__title = 2131952999;
    public static int qr_scanning_view__title = 2131953000;
    /**
     * Seven refer_a_friend values run from 2131953001 to 2131953007. The subtitle label has three
     * variants, capped none_left, capped some_left and uncapped, at 2131953004 to 2131953006.
     */
    public static int refer_a_friend__button__share = 2131953001;
    public static int refer_a_friend__promo_code_title = 2131953002;
    public static int refer_a_friend__shareable_message = 2131953003;
    public static int refer_a_friend__subtitle_label__capped__none_left = 2131953004;
    public static int refer_a_friend__subtitle_label__capped__some_left = 2131953005;
    public static int refer_a_friend__subtitle_label__uncapped = 2131953006;
    public static int refer_a_friend__title_label = 2131953007;
    /**
     * registration__ holds four values, 2131953008 to 2131953011: a cancel message and title, and
     * two errors.
     */
    public static int registration__cancel__message = 2131953008;
    public static int registration__cancel__title = 2131953009;
    public static int registration__error__cant_finalize_registration = 2131953010;
    public static int registration__error__fatal_need_to_retake_step = 2131953011;
    /**
     * Seventeen registration_step values run from 2131953012 to 2131953028. The declaration order
     * here is not alphabetical, since motor_vehicle_report comes before ixsafen, yet the values
     * still rise field by field, so sorting fields by name would not sort them by value.
     */
    public static int registration_step__motor_vehicle_report__error = 2131953012;
    public static int registration_step__motor_vehicle_report__field__signature = 2131953013;
    public static int registration_step__motor_vehicle_report__read_link = 2131953014;
    public static int registration_step__motor_vehicle_report__title = 2131953015;
    public static int registration_step__motor_vehicle_report__url = 2131953016;
    public static int registration_step__ixsafen__info_optional = 2131953017;
    public static int registration_step__ixsafen__section_title = 2131953018;
    public static int registration_step__ixsafen__title = 2131953019;
    public static int registration_step__selfie__button__retake = 2131953020;
    public static int registration_step__selfie__button__take = 2131953021;
    public static int registration_step__selfie__error = 2131953022;
    public static int registration_step__selfie__info_optional = 2131953023;
    public static int registration_step__selfie__title = 2131953024;
    public static int registration_step__terms__error = 2131953025;
    public static int registration_step__terms__read_link = 2131953026;
    public static int registration_step__terms__title = 2131953027;
    public static int registration_step__terms__url = 2131953028;
    /**
     * rental_ended, at 2131953031 to 2131953033, and rentals__, at 2131953034 to 2131953036, form
     * one unbroken run of six after a two-value gap from 2131953028.
     */
    public static int rental_ended__button__dismiss = 2131953031;
    public static int rental_ended__subtitle = 2131953032;
    public static int rental_ended__title = 2131953033;
    public static int rentals__no_content_subtitle = 2131953034;
    public static int rentals__no_content_title = 2131953035;
    public static int rentals__title = 2131953036;
    /**
     * Fifteen report_problem values run from 2131953037 to 2131953051: ten for the screen itself
     * and five report_problem_tag entries, which are read by their names exactly as declared.
     */
    public static int report_problem__delete_confirmation = 2131953037;
    public static int report_problem__error__photo_already_selected__message = 2131953038;
    public static int report_problem__info__text_optional = 2131953039;
    public static int report_problem__photo_section_title = 2131953040;
    public static int report_problem__report_button_title = 2131953041;
    public static int report_problem__sending_report = 2131953042;
    public static int report_problem__success__message = 2131953043;
    public static int report_problem__success__title = 2131953044;
    public static int report_problem__switch_section_title = 2131953045;
    public static int report_problem__title = 2131953046;
    public static int report_problem_tag__fahrzeug = 2131953047;
    public static int report_problem_tag__helm_fehlt = 2131953048;
    public static int report_problem_tag__software = 2131953049;
    public static int report_problem_tag__spiegel_defekt = 2131953050;
    public static int report_problem_tag__unfall_schaden_sturz = 2131953051;
    /**
     * resume_registration offers separate restart and resume values, 2131953053 and 2131953054,
     * beside its message and title.
     */
    public static int resume_registration__message = 2131953052;
    public static int resume_registration__restart = 2131953053;
    public static int resume_registration__resume = 2131953054;
    public static int resume_registration__title = 2131953055;
    /**
     * The five ride_credits values run from 2131953056 to 2131953060; the settings group starts
     * eleven higher, at 2131953071.
     */
    public static int ride_credits__footer = 2131953056;
    public static int ride_credits__refer_a_friend__caption = 2131953057;
    public static int ride_credits__title = 2131953058;
    public static int ride_credits__top_ups__button = 2131953059;
    public static int ride_credits__top_ups__caption = 2131953060;
    /**
     * Forty-six settings__ values span 2131953071 to 2131953117. That range holds 47 numbers, and
     * only 2131953097, between settings__language and the legal_document rows, is skipped.
     */
    public static int settings__button__sign_out = 2131953071;
    public static int settings__change_password__current_password_info_text = 2131953072;
    public static int settings__change_password__new_password_min_length_text = 2131953073;
    public static int settings__change_password__reset__title = 2131953074;
    public static int settings__change_password__success_message = 2131953075;
    public static int settings__change_password__title = 2131953076;
    public static int settings__delete_account__confirm_button = 2131953077;
    /**
     * Account deletion confirmation has a deactivated dialog and a suspended dialog, each with a
     * body and title, at 2131953078 to 2131953081.
     */
    public static int settings__delete_account__confirmation_dialog__deactivated__body = 2131953078;
    public static int settings__delete_account__confirmation_dialog__deactivated__title = 2131953079;
    public static int settings__delete_account__confirmation_dialog__suspended__body = 2131953080;
    public static int settings__delete_account__confirmation_dialog__suspended__title = 2131953081;
    public static int settings__delete_account__footer = 2131953082;
    public static int settings__delete_account__header = 2131953083;
    public static int settings__delete_account__password_input_placeholder = 2131953084;
    public static int settings__delete_account__title = 2131953085;
    /**
     * The delete_account_footer group has base_text, base_text_link and pending, at 2131953086 to
     * 2131953088. It is separate from settings__delete_account__footer at 2131953082.
     */
    public static int settings__delete_account_footer__base_text = 2131953086;
    public static int settings__delete_account_footer__base_text_link = 2131953087;
    public static int settings__delete_account_footer__pending = 2131953088;
    public static int settings__edit_address__title = 2131953089;
    public static int settings__edit_birthdate__title = 2131953090;
    public static int settings__edit_email__alert__successful_change__message = 2131953091;
    public static int settings__edit_email__alert__successful_change__title = 2131953092;
    public static int settings__edit_email__footer = 2131953093;
    public static int settings__edit_email__title = 2131953094;
    public static int settings__edit_name__title = 2131953095;
    public static int settings__language = 2131953096;
    /**
     * Three legal_document rows, drivers_license, identity_card and selfie, each pair a __row with
     * an __update_info_optional, spread over 2131953098 to 2131953104. redo_identity_verification,
     * at 2131953102, sits between the identity_card and selfie pairs.
     */
    public static int settings__legal_document__drivers_license__row = 2131953098;
    public static int settings__legal_document__drivers_license__update_info_optional = 2131953099;
    public static int settings__legal_document__identity_card__row = 2131953100;
    public static int settings__legal_document__identity_card__update_info_optional = 2131953101;
    public static int settings__legal_document__redo_identity_verification = 2131953102;
    public static int settings__legal_document__selfie__row = 2131953103;
    public static int settings__legal_document__selfie__update_info_optional = 2131953104;
    /**
     * The legal document state is three values, pending, update and upload, at 2131953105 to
     * 2131953107.
     */
    public static int settings__legal_document__state__pending = 2131953105;
    public static int settings__legal_document__state__update = 2131953106;
    public static int settings__legal_document__state__upload = 2131953107;
    public static int settings__privacy__label__location = 2131953108;
    public static int settings__privacy__label__push_notifications = 2131953109;
    public static int settings__privacy__status__denied = 2131953110;
    public static int settings__profile__change_password = 2131953111;
    public static int settings__section__account = 2131953112;
    public static int settings__section__legal = 2131953113;
    public static int settings__section__payment_method = 2131953114;
    public static int settings__section__privacy = 2131953115;
    public static int settings__section__profile = 2131953116;
    public static int settings__title = 2131953117;
    /**
     * Nineteen subscriptions values run from 2131953172 to 2131953190, which starts 55 above
     * settings__title. detail_view and list_view each have their own active ends_at, active
     * renews_at and next starts_at fields, so matching wording in the two views is still read from
     * different fields.
     */
    public static int subscriptions__detail_view__active__banner = 2131953172;
    public static int subscriptions__detail_view__active__ends_at = 2131953173;
    public static int subscriptions__detail_view__active__renews_at = 2131953174;
    public static int subscriptions__detail_view__auto_renew = 2131953175;
    public static int subscriptions__detail_view__button__end_renewal = 2131953176;
    public static int subscriptions__detail_view__button__subscribe = 2131953177;
    public static int subscriptions__detail_view__disconnected_benefit_card__banner__link = 2131953178;
    public static int subscriptions__detail_view__disconnected_benefit_card__banner__text = 2131953179;
    public static int subscriptions__detail_view__next__banner = 2131953180;
    public static int subscriptions__detail_view__next__starts_at = 2131953181;
    public static int subscriptions__detail_view__payment_plan__pay_in_full_switch = 2131953182;
    public static int subscriptions__detail_view__prohibited__banner = 2131953183;
    public static int subscriptions__free_price = 2131953184;
    public static int subscriptions__list_view__active__badge = 2131953185;
    public static int subscriptions__list_view__active__ends_at = 2131953186;
    public static int subscriptions__list_view__active__renews_at = 2131953187;
    public static int subscriptions__list_view__next__badge = 2131953188;
    public static int subscriptions__list_view__next__starts_at = 2131953189;
    public static int subscriptions__title = 2131953190;
    /**
     * Fourteen trip_details values run from 2131953204 to 2131953217. The incentive_discount cells
     * split into hub, idle_vehicle and zone, at 2131953209 to 2131953211.
     */
    public static int trip_details__address_approximate_notice_optional = 2131953204;
    public static int trip_details__cell_title__base_price = 2131953205;
    public static int trip_details__cell_title__billed_duration = 2131953206;
    public static int trip_details__cell_title__credit = 2131953207;
    public static int trip_details__cell_title__duration = 2131953208;
    public static int trip_details__cell_title__incentive_discount__hub = 2131953209;
    public static int trip_details__cell_title__incentive_discount__idle_vehicle = 2131953210;
    public static int trip_details__cell_title__incentive_discount__zone = 2131953211;
    public static int trip_details__cell_title__other_discounts = 2131953212;
    public static int trip_details__cell_title__pricing = 2131953213;
    public static int trip_details__cell_title__subscription = 2131953214;
    public static int trip_details__cell_title__tariff = 2131953215;
    public static int trip_details__cell_title__total = 2131953216;
    public static int trip_details__title = 2131953217;
    /**
     * The five ui_alert_action values, 2131953218 to 2131953222, continue directly from
     * trip_details__title.
     */
    public static int ui_alert_action__cancel = 2131953218;
    public static int ui_alert_action__confirm = 2131953219;
    public static int ui_alert_action__delete = 2131953220;
    public static int ui_alert_action__ok = 2131953221;
    public static int ui_alert_action__settings = 2131953222;
    /**
     * Four url__ values run from 2131953223 to 2131953226; like the other url-named fields, each
     * holds only an int.
     */
    public static int url__faq_optional = 2131953223;
    public static int url__membership_agreement_optional = 2131953224;
    public static int url__privacy_policy = 2131953225;
    public static int url__terms_of_service = 2131953226;
    /**
     * Seventeen validation_error values run from 2131953227 to 2131953243. The comparison kinds
     * come in strict and or_equal_to pairs for after, before, greater_than and less_than, eight
     * fields in all.
     */
    public static int validation_error___format = 2131953227;
    public static int validation_error___unknown = 2131953228;
    public static int validation_error__after = 2131953229;
    public static int validation_error__after_or_equal_to = 2131953230;
    public static int validation_error__before = 2131953231;
    public static int validation_error__before_or_equal_to = 2131953232;
    public static int validation_error__blank = 2131953233;
    public static int validation_error__greater_than = 2131953234;
    public static int validation_error__greater_than_or_equal_to = 2131953235;
    public static int validation_error__invalid = 2131953236;
    public static int validation_error__less_than = 2131953237;
    public static int validation_error__less_than_or_equal_to = 2131953238;
    public static int validation_error__not_found = 2131953239;
    public static int validation_error__taken = 2131953240;
    public static int validation_error__too_long = 2131953241;
    public static int validation_error__too_short = 2131953242;
    public static int validation_error__used = 2131953243;
    /**
     * The vehicle__ fields run from 2131953244 to 2131953248: three pricing captions, a pricing
     * url title, and range.
     */
    public static int vehicle__pricing__private_fleet__caption = 2131953244;
    public static int vehicle__pricing__subscription__caption = 2131953245;
    public static int vehicle__pricing__url__caption = 2131953246;
    public static int vehicle__pricing__url__title = 2131953247;
    public static int vehicle__range = 2131953248;
    /**
     * The four vehicle_action values run from 2131953249 to 2131953252.
     */
    public static int vehicle_action__nudge = 2131953249;
    public static int vehicle_action__unlock_chain_lock = 2131953250;
    public static int vehicle_action__unlock_seat = 2131953251;
    public static int vehicle_action__unlock_top_case = 2131953252;
    /**
     * vehicle_hub and vehicle_model_filter hold two values each, together covering 2131953253 to
     * 2131953256.
     */
    public static int vehicle_hub__more_info_link = 2131953253;
    public static int vehicle_hub__no_vehicles = 2131953254;
    public static int vehicle_model_filter__button__select_all = 2131953255;
    public static int vehicle_model_filter__title = 2131953256;
    /**
     * wallet holds three values, 2131953257 to 2131953259, and its help item again splits into a
     * __title and a __url.
     */
    public static int wallet__item__help_optional__title = 2131953257;
    public static int wallet__item__help_optional__url = 2131953258;
    public static int wallet__title = 2131953259;
    /**
     * The two warning values are 2131953261 and 2131953262; 2131953260, between wallet__title and
     * here, is not declared.
     */
    public static int warning__no_fine_location_permission = 2131953261;
    public static int warning__no_notification_permission = 2131953262;
    /**
     * Eleven welcome_step values, 2131953263 to 2131953273, close the class, and 2131953273 is the
     * largest value declared. The fine print has a base value plus separate privacy_policy and
     * terms_of_service values, and the two error dialogs each pair a body with a title.
     */
    public static int welcome_step__error_next__title = 2131953263;
    public static int welcome_step__fine_print__base = 2131953264;
    public static int welcome_step__fine_print__privacy_policy = 2131953265;
    public static int welcome_step__fine_print__terms_of_service = 2131953266;
    public static int welcome_step__phone_number_verification_error__body = 2131953267;
    public static int welcome_step__phone_number_verification_error__title = 2131953268;
    public static int welcome_step__registration_rate_limit_error__body = 2131953269;
    public static int welcome_step__registration_rate_limit_error__title = 2131953270;
    public static int welcome_step__requirements = 2131953271;
    public static int welcome_step__requirements_description = 2131953272;
    public static int welcome_step__title = 2131953273;
}
