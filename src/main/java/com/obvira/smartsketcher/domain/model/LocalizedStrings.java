/*
 * Holds one language's UI text as a flat set of public String fields that a Moshi adapter fills
 * from one JSON object. Each field is bound to the JSON key named in its @Json annotation. Data
 * flows one way: JSON with string values is parsed into an instance, and the finished instance is
 * then read field by field. There are no methods and no required call order, so any field can be
 * read once parsing returns. Keys missing from the JSON leave their field null, and JSON keys with
 * no matching annotation are skipped by Moshi's default class adapter.
 */
package com.obvira.smartsketcher.domain.model;

import com.squareup.moshi.Json;

public class LocalizedStrings {
    // General
    @Json(name = "ok")
    public String ok;
    /**
     * ok_got is its own key, separate from ok. If the JSON supplies only ok, this field stays
     * null, because nothing in this class copies one value into another or provides a fallback.
     */
    @Json(name = "ok_got")
    public String ok_got;
    @Json(name = "error")
    public String error;
    @Json(name = "save")
    public String save;
    @Json(name = "cancel")
    public String cancel;
    @Json(name = "submit")
    public String submit;
    @Json(name = "try_again")
    public String try_again;
    @Json(name = "skip")
    public String skip;
    /**
     * The key is spelled c_ontinue here, so the JSON must use that exact spelling. A key spelled
     * any other way is skipped as unknown and leaves this field null.
     */
    @Json(name = "c_ontinue")
    public String c_ontinue;
    @Json(name = "help")
    public String help;
    @Json(name = "more")
    public String more;
    @Json(name = "enter_here")
    public String enter_here;
    @Json(name = "done")
    public String done;
    @Json(name = "update")
    public String update;
    @Json(name = "delete")
    public String delete;
    @Json(name = "select")
    public String select;
    @Json(name = "next")
    public String next;
    @Json(name = "lets_start")
    public String lets_start;
    /**
     * sign_in is a separate key from acc_sign_in_title further down. Filling one never fills the
     * other, so both must be present in the JSON for both fields to be non-null.
     */
    @Json(name = "sign_in")
    public String sign_in;

    // Onboarding
    @Json(name = "wel_have_smart_sketcher")
    public String wel_have_smart_sketcher;
    @Json(name = "wel_no_smart_sketcher")
    public String wel_no_smart_sketcher;
    @Json(name = "wel_select_language")
    public String wel_select_language;
    @Json(name = "wel_loading_languages")
    public String wel_loading_languages;
    @Json(name = "wel_start_drawing")
    public String wel_start_drawing;
    /**
     * The analytics consent text is spread over three keys: this one, the agree key and the
     * disagree key. Each can independently be null when its key is absent, so a reader needing all
     * three has to handle each one.
     */
    @Json(name = "wel_analytics_consent")
    public String wel_analytics_consent;
    @Json(name = "wel_analytics_agree")
    public String wel_analytics_agree;
    @Json(name = "wel_analytics_disagree")
    public String wel_analytics_disagree;
    @Json(name = "wel_push_notification_info")
    public String wel_push_notification_info;


    // Account
    @Json(name = "acc_user_already_exist_error")
    public String acc_user_already_exist_error;
    @Json(name = "acc_already_have")
    public String acc_already_have;
    @Json(name = "acc_conf_title")
    public String acc_conf_title;
    @Json(name = "acc_conf_msg")
    public String acc_conf_msg;
    /**
     * acc_conf_info_b1 to b3 are three independent fields, not an array. A b4 key in the JSON
     * would be skipped unless a matching field and annotation were added here.
     */
    @Json(name = "acc_conf_info_b1")
    public String acc_conf_info_b1;
    @Json(name = "acc_conf_info_b2")
    public String acc_conf_info_b2;
    @Json(name = "acc_conf_info_b3")
    public String acc_conf_info_b3;
    @Json(name = "acc_conf_info_mail")
    public String acc_conf_info_mail;
    @Json(name = "acc_conf_info_text")
    public String acc_conf_info_text;
    @Json(name = "acc_conf_error")
    public String acc_conf_error;
    @Json(name = "acc_conf_resend")
    public String acc_conf_resend;
    @Json(name = "acc_conf_resend_ok")
    public String acc_conf_resend_ok;
    /**
     * acc_conf_resend_ok_to is parsed as an ordinary string like every other field. Any
     * substitution or formatting of its text happens outside this class, which stores the value
     * exactly as received.
     */
    @Json(name = "acc_conf_resend_ok_to")
    public String acc_conf_resend_ok_to;

    @Json(name = "acc_email")
    public String acc_email;
    @Json(name = "acc_email_tip_enter")
    public String acc_email_tip_enter;
    @Json(name = "acc_password")
    public String acc_password;
    @Json(name = "acc_password_tip_enter")
    public String acc_password_tip_enter;
    @Json(name = "acc_password_recovery_successfull")
    public String acc_password_recovery_successfull;
    @Json(name = "acc_blocked_email_msg")
    public String acc_blocked_email_msg;
    /**
     * err_sign_in_fail carries the err_ prefix but is declared among the account keys. Placement
     * has no effect on parsing; the same holds for err_delete_acc_fail under settings and
     * set_enable_offline_mode under offline mode.
     */
    @Json(name = "err_sign_in_fail")
    public String err_sign_in_fail;
    @Json(name = "acc_sign_in_title")
    public String acc_sign_in_title;

    @Json(name = "acc_confirm_email")
    public String acc_confirm_email;
    @Json(name = "acc_reset_password")
    public String acc_reset_password;
    @Json(name = "acc_verified_info")
    public String acc_verified_info;

    @Json(name = "acc_first_name")
    public String acc_first_name;
    @Json(name = "acc_last_name")
    public String acc_last_name;
    @Json(name = "acc_confirm_pass")
    public String acc_confirm_pass;
    @Json(name = "acc_different_account_sign_in")
    public String acc_different_account_sign_in;

    @Json(name = "acc_email_tip_create")
    public String acc_email_tip_create;
    @Json(name = "acc_password_tip_create")
    public String acc_password_tip_create;
    @Json(name = "acc_lets_create")
    public String acc_lets_create;

    @Json(name = "acc_email_already_exist_error")
    public String acc_email_already_exist_error;
    @Json(name = "acc_new_password")
    public String acc_new_password;
    @Json(name = "acc_new_password_re")
    public String acc_new_password_re;
    @Json(name = "acc_pass_mismatch")
    public String acc_pass_mismatch;
    @Json(name = "acc_forgot_password")
    public String acc_forgot_password;
    @Json(name = "acc_forgot_password_info")
    public String acc_forgot_password_info;

    /**
     * The forgot-password flow uses a long run of separate keys for code entry: already sent,
     * expired, incorrect, invalid, send errors, resend and too short. Each is its own field, so an
     * absent entry is null rather than replaced by a neighbour.
     */
    @Json(name = "acc_forgot_password_code_input_title")
    public String acc_forgot_password_code_input_title;

    @Json(name = "acc_forgot_password_code_already_sent")
    public String acc_forgot_password_code_already_sent;
    @Json(name = "acc_forgot_password_code_expired")
    public String acc_forgot_password_code_expired;
    @Json(name = "acc_forgot_password_code_incorrect")
    public String acc_forgot_password_code_incorrect;
    @Json(name = "acc_forgot_password_code_invalid")
    public String acc_forgot_password_code_invalid;
    @Json(name = "acc_forgot_password_code_sent_error")
    public String acc_forgot_password_code_sent_error;
    /**
     * The _2 suffix makes this a distinct key from acc_forgot_password_code_sent_error. The two
     * are parsed and stored independently.
     */
    @Json(name = "acc_forgot_password_code_sent_error_2")
    public String acc_forgot_password_code_sent_error_2;
    @Json(name = "acc_forgot_password_code_resend")
    public String acc_forgot_password_code_resend;
    @Json(name = "acc_forgot_password_code_too_short")
    public String acc_forgot_password_code_too_short;
    @Json(name = "acc_forgot_password_insert_code_info")
    public String acc_forgot_password_insert_code_info;
    @Json(name = "acc_forgot_password_code_sent_info")
    public String acc_forgot_password_code_sent_info;
    @Json(name = "acc_forgot_password_verify_your_acc")
    public String acc_forgot_password_verify_your_acc;
    @Json(name = "acc_forgot_password_verify_my_acc")
    public String acc_forgot_password_verify_my_acc;
    @Json(name = "acc_forgot_password_unknown_email")
    public String acc_forgot_password_unknown_email;
    @Json(name = "acc_input_pass_empty_error")
    public String acc_input_pass_empty_error;
    @Json(name = "acc_input_pass_short_error")
    public String acc_input_pass_short_error;
    @Json(name = "acc_input_password_mismatch_error")
    public String acc_input_password_mismatch_error;
    @Json(name = "acc_forgot")
    public String acc_forgot;
    @Json(name = "acc_no_account_create")
    public String acc_no_account_create;
    @Json(name = "acc_input_email_error")
    public String acc_input_email_error;
    @Json(name = "acc_input_fname_error")
    public String acc_input_fname_error;
    @Json(name = "acc_input_lname_error")
    public String acc_input_lname_error;
    @Json(name = "acc_secure")
    public String acc_secure;

    @Json(name = "acc_valid_email_tip")
    public String acc_valid_email_tip;
    @Json(name = "acc_valid_email_msg")
    public String acc_valid_email_msg;
    @Json(name = "acc_email_mismatch")
    public String acc_email_mismatch;
    @Json(name = "acc_send_offers")
    public String acc_send_offers;
    @Json(name = "acc_send_verification_mail")
    public String acc_send_verification_mail;



    // Gallery
    @Json(name = "glr_select_photo")
    public String glr_select_photo;
    @Json(name = "glr_grant_access")
    public String glr_grant_access;
    @Json(name = "glr_no_access")
    public String glr_no_access;
    @Json(name = "glr_no_images")
    public String glr_no_images;
    @Json(name = "partial_access_info_dialog")
    public String partial_access_info_dialog;
    @Json(name = "partial_access_update_privileges")
    public String partial_access_update_privileges;
    @Json(name = "partial_access_no_photos")
    public String partial_access_no_photos;

    // Assembly
    @Json(name = "ass_step_1_title")
    public String ass_step_1_title;
    @Json(name = "ass_step_1")
    public String ass_step_1;
    @Json(name = "ass_step_2_title")
    public String ass_step_2_title;
    @Json(name = "ass_step_2")
    public String ass_step_2;
    @Json(name = "ass_step_3_title")
    public String ass_step_3_title;
    @Json(name = "ass_step_3")
    public String ass_step_3;
    @Json(name = "ass_step_4_title")
    public String ass_step_4_title;
    @Json(name = "ass_step_4")
    public String ass_step_4;
    @Json(name = "ass_step_5_title")
    public String ass_step_5_title;
    @Json(name = "ass_step_5")
    public String ass_step_5;
    @Json(name = "ass_step_4_battery_title")
    public String ass_step_4_battery_title;
    @Json(name = "ass_step_4_battery_message")
    public String ass_step_4_battery_message;
    /**
     * start sits among the assembly keys without a prefix. It is a different key from lets_start
     * and nsp_start, and each of the three is filled only by its own entry.
     */
    @Json(name = "start")
    public String start;


    // Main Menu
    @Json(name = "mn_unzipping_sketches")
    public String mn_unzipping_sketches;
    @Json(name = "mn_downloading_sketches")
    public String mn_downloading_sketches;
    @Json(name = "mn_error_downloading_sketches_title")
    public String mn_error_downloading_sketches_title;
    @Json(name = "mn_error_downloading_sketches_message")
    public String mn_error_downloading_sketches_message;
    @Json(name = "mn_error_downloading_sketches_mobile_data_message")
    public String mn_error_downloading_sketches_mobile_data_message;
    @Json(name = "mn_error_downloading_sketches_no_space_message")
    public String mn_error_downloading_sketches_no_space_message;

    @Json(name = "mn_select_profile")
    public String mn_select_profile;
    @Json(name = "mn_select_profile_edit")
    public String mn_select_profile_edit;
    @Json(name = "mn_locked_sd_card")
    public String mn_locked_sd_card;
    @Json(name = "mn_insert_sd_card")
    public String mn_insert_sd_card;
    @Json(name = "mn_where_sd_card")
    public String mn_where_sd_card;
    @Json(name = "mn_where_cartridge")
    public String mn_where_cartridge;
    @Json(name = "mn_insert_cartridge")
    public String mn_insert_cartridge;
    @Json(name = "mn_drag_to_delete")
    public String mn_drag_to_delete;
    @Json(name = "mn_profile_delete_error")
    public String mn_profile_delete_error;
    @Json(name = "mn_profile_deleting")
    public String mn_profile_deleting;
    @Json(name = "mn_no_packages_yet")
    public String mn_no_packages_yet;
    @Json(name = "mn_access_settings_info1")
    public String mn_access_settings_info1;
    @Json(name = "mn_access_settings_info2")
    public String mn_access_settings_info2;
    @Json(name = "mn_cam_grant_access")
    public String mn_cam_grant_access;
    @Json(name = "mn_type_sd")
    public String mn_type_sd;
    @Json(name = "mn_type_subscription")
    public String mn_type_subscription;

    //Profile Setup
    //Details
    @Json(name = "prf_details_title")
    public String prf_details_title;
    @Json(name = "prf_nickname")
    public String prf_nickname;
    @Json(name = "prf_create")
    public String prf_create;
    @Json(name = "prf_boy")
    public String prf_boy;
    @Json(name = "prf_girl")
    public String prf_girl;
    @Json(name = "prf_here_char")
    public String prf_here_char;
    @Json(name = "prf_birth_year")
    public String prf_birth_year;
    @Json(name = "prf_nickname_error")
    public String prf_nickname_error;
    @Json(name = "prf_birth_year_error")
    public String prf_birth_year_error;
    @Json(name = "prf_nickname_exists_error")
    public String prf_nickname_exists_error;
    @Json(name = "prf_max_profiles_error")
    public String prf_max_profiles_error;
    @Json(name = "prf_nickname_length_error")
    public String prf_nickname_length_error;

    //Avatar
    @Json(name = "prf_avatar_title")
    public String prf_avatar_title;

    //Interests
    @Json(name = "prf_interests_title")
    public String prf_interests_title;
    @Json(name = "prf_another")
    public String prf_another;

    /**
     * There are eleven prf_tag_ keys, one per field. A tag key that appears in the JSON but has no
     * field here is skipped, so adding a tag string needs a new annotated field.
     */
    @Json(name = "prf_tag_cars")
    public String prf_tag_cars;
    @Json(name = "prf_tag_boats")
    public String prf_tag_boats;
    @Json(name = "prf_tag_airplanes")
    public String prf_tag_airplanes;
    @Json(name = "prf_tag_dinosaurs")
    public String prf_tag_dinosaurs;
    @Json(name = "prf_tag_legend")
    public String prf_tag_legend;
    @Json(name = "prf_tag_animals")
    public String prf_tag_animals;
    @Json(name = "prf_tag_space")
    public String prf_tag_space;
    @Json(name = "prf_tag_urban")
    public String prf_tag_urban;
    @Json(name = "prf_tag_sea")
    public String prf_tag_sea;
    @Json(name = "prf_tag_transportation")
    public String prf_tag_transportation;
    @Json(name = "prf_tag_languages")
    public String prf_tag_languages;

    // Settings
    @Json(name = "set_settings")
    public String set_settings;

    @Json(name = "set_account_settings")
    public String set_account_settings;
    @Json(name = "set_account")
    public String set_account;
    @Json(name = "set_subscribe")
    public String set_subscribe;
    @Json(name = "set_unsubscribe")
    public String set_unsubscribe;
    @Json(name = "set_logout")
    public String set_logout;
    @Json(name = "set_account_details")
    public String set_account_details;
    @Json(name = "set_current_pass")
    public String set_current_pass;
    @Json(name = "set_new_pass")
    public String set_new_pass;
    @Json(name = "set_new_pass_check")
    public String set_new_pass_check;
    @Json(name = "set_change_pass")
    public String set_change_pass;
    @Json(name = "set_change_your_pass")
    public String set_change_your_pass;
    @Json(name = "set_delete_account")
    public String set_delete_account;
    @Json(name = "set_activation_err_fix")
    public String set_activation_err_fix;
    @Json(name = "set_activation_err_fix_message")
    public String set_activation_err_fix_message;

    @Json(name = "set_privacy")
    public String set_privacy;
    @Json(name = "set_push_notifications")
    public String set_push_notifications;
    @Json(name = "set_gallery_access")
    public String set_gallery_access;
    @Json(name = "set_analytics")
    public String set_analytics;
    @Json(name = "set_an_title")
    public String set_an_title;
    @Json(name = "set_an_text")
    public String set_an_text;
    @Json(name = "set_an_toggle")
    public String set_an_toggle;
    @Json(name = "set_terms")
    public String set_terms;

    @Json(name = "set_support")
    public String set_support;
    @Json(name = "set_rate_app")
    public String set_rate_app;
    @Json(name = "set_send_feedback")
    public String set_send_feedback;
    @Json(name = "set_support_info")
    public String set_support_info;

    @Json(name = "set_general")
    public String set_general;
    @Json(name = "set_select_language")
    public String set_select_language;
    @Json(name = "set_use_cellular_data")
    public String set_use_cellular_data;

    @Json(name = "set_brightness")
    public String set_brightness;
    @Json(name = "set_speed")
    public String set_speed;
    @Json(name = "set_volume")
    public String set_volume;
    @Json(name = "set_disconnect_from_device")
    public String set_disconnect_from_device;

    @Json(name = "set_firmware_ver")
    public String set_firmware_ver;
    @Json(name = "set_lcd_ver")
    public String set_lcd_ver;
    @Json(name = "set_version")
    public String set_version;
    @Json(name = "set_img_transfer_comp")
    public String set_img_transfer_comp;

    /**
     * The six set_sf_ keys are parsed as independent strings. Two of them are error texts for an
     * invalid subject and an invalid message; this class only stores those texts and performs no
     * validation itself.
     */
    @Json(name = "set_sf_title")
    public String set_sf_title;
    @Json(name = "set_sf_subject")
    public String set_sf_subject;
    @Json(name = "set_sf_msg")
    public String set_sf_msg;
    @Json(name = "set_sf_btn")
    public String set_sf_btn;
    @Json(name = "set_sf_err_subject_invalid")
    public String set_sf_err_subject_invalid;
    @Json(name = "set_sf_err_message_invalid")
    public String set_sf_err_message_invalid;

    @Json(name = "set_acc_delete_title")
    public String set_acc_delete_title;
    @Json(name = "set_acc_delete_message")
    public String set_acc_delete_message;
    @Json(name = "err_delete_acc_fail")
    public String err_delete_acc_fail;

    // Connect to Smart Sketcher
    @Json(name = "ble_permission_info")
    public String ble_permission_info;
    @Json(name = "ble_scan_connect_grant_access")
    public String ble_scan_connect_grant_access;
    @Json(name = "ble_turn_on")
    public String ble_turn_on;
    @Json(name = "ble_make_sure_on")
    public String ble_make_sure_on;
    @Json(name = "ble_make_sure_on_fail")
    public String ble_make_sure_on_fail;
    @Json(name = "ble_locating")
    public String ble_locating;
    @Json(name = "ble_couldnt_locate")
    public String ble_couldnt_locate;
    @Json(name = "ble_found")
    public String ble_found;
    @Json(name = "ble_connect")
    public String ble_connect;
    @Json(name = "ble_select_device_title")
    public String ble_select_device_title;
    @Json(name = "ble_select_device_message")
    public String ble_select_device_message;
    @Json(name = "prms_ble_rationale")
    public String prms_ble_rationale;
    @Json(name = "prms_request")
    public String prms_request;
    @Json(name = "prms_grant")
    public String prms_grant;

    @Json(name = "ble_location_grant_access")
    public String ble_location_grant_access;
    @Json(name = "ble_location_grant_access_info")
    public String ble_location_grant_access_info;
    @Json(name ="ble_location_enable")
    public String ble_location_enable;

    /**
     * sc_redirect_amazon and sc_redirect_google are both declared unconditionally. Each is filled
     * whenever its key is present, whichever store is in use elsewhere.
     */
    @Json(name = "sc_title")
    public String sc_title;
    @Json(name = "sc_redirect_amazon")
    public String sc_redirect_amazon;
    @Json(name = "sc_redirect_google")
    public String sc_redirect_google;
    @Json(name = "sc_keep")
    public String sc_keep;
    @Json(name = "sc_cancel")
    public String sc_cancel;

    /**
     * Several parallel subscription sets follow: sbp_, sbpn_, sp_, spn_, sp22_ and, further down,
     * nsp_. Keys with similar endings in different sets, such as sp22_best_offer and
     * nsp_best_offer, are separate entries that the JSON must supply separately.
     */
    @Json(name = "sbp_title")
    public String sbp_title;
    @Json(name = "sbp_text")
    public String sbp_text;
    @Json(name = "sbp_subscribe_now")
    public String sbp_subscribe_now;
    @Json(name = "sbp_benefit1")
    public String sbp_benefit1;
    @Json(name = "sbp_benefit2")
    public String sbp_benefit2;
    @Json(name = "sbp_benefit3")
    public String sbp_benefit3;
    @Json(name = "sbp_benefit_banner")
    public String sbp_benefit_banner;

    @Json(name = "sbp_multiple_platforms")
    public String sbp_multiple_platforms;
    @Json(name = "sbp_internet_required")
    public String sbp_internet_required;
    /**
     * The store-validation failures use three keys: one for Google, one for Google on hold, and
     * one for Amazon. Each is stored independently of the others.
     */
    @Json(name = "sbp_store_validation_failed_google")
    public String sbp_store_validation_failed_google;
    @Json(name = "sbp_store_validation_failed_google_onhold")
    public String sbp_store_validation_failed_google_onhold;
    @Json(name = "sbp_store_validation_failed_amazon")
    public String sbp_store_validation_failed_amazon;

    @Json(name = "sbpn_title")
    public String sbpn_title;
    @Json(name = "sbpn_text")
    public String sbpn_text;
    @Json(name = "sbpn_subscribe_now")
    public String sbpn_subscribe_now;
    @Json(name = "sbpn_benefit1")
    public String sbpn_benefit1;
    @Json(name = "sbpn_benefit2")
    public String sbpn_benefit2;

    @Json(name = "sp_buy_now")
    public String sp_buy_now;
    @Json(name = "sp_legal_google")
    public String sp_legal_google;
    @Json(name = "sp_legal_amazon")
    public String sp_legal_amazon;
    @Json(name = "sp_title1")
    public String sp_title1;
    @Json(name = "sp_title2")
    public String sp_title2;
    @Json(name = "sp_description1")
    public String sp_description1;
    @Json(name = "sp_description2")
    public String sp_description2;
    @Json(name = "sp_description3")
    public String sp_description3;
    @Json(name = "sp_description4")
    public String sp_description4;
    @Json(name = "sp_period_month")
    public String sp_period_month;
    @Json(name = "sp_report_failed_generic")
    public String sp_report_failed_generic;
    @Json(name = "sp_creation_failed_no_support")
    public String sp_creation_failed_no_support;
    @Json(name = "sp_creation_failed_generic")
    public String sp_creation_failed_generic;
    @Json(name = "sp_creation_failed_owned")
    public String sp_creation_failed_owned;

    @Json(name = "spn_buy_now")
    public String spn_buy_now;
    @Json(name = "spn_title2")
    public String spn_title2;
    @Json(name = "spn_description1")
    public String spn_description1;
    @Json(name = "spn_description2")
    public String spn_description2;

    @Json(name = "sp22_title")
    public String sp22_title;
    @Json(name = "sp22_monthly_basic")
    public String sp22_monthly_basic;
    @Json(name = "sp22_monthly_premium")
    public String sp22_monthly_premium;
    @Json(name = "sp22_yearly_premium")
    public String sp22_yearly_premium;

    /**
     * The sp22_ keys use new_drawing_5 and new_drawing_20, while the nsp_ keys further down use
     * new_drawings_5 and new_drawings_20. Because matching is exact, the JSON must carry each
     * spelling for its own field.
     */
    @Json(name = "sp22_new_drawing_5")
    public String sp22_new_drawing_5;
    @Json(name = "sp22_new_drawing_20")
    public String sp22_new_drawing_20;
    @Json(name = "sp22_best_offer")
    public String sp22_best_offer;

    @Json(name = "sp22_play_on_all")
    public String sp22_play_on_all;
    @Json(name = "sp22_limited_version")
    public String sp22_limited_version;

    @Json(name = "sp22_get_basic")
    public String sp22_get_basic;
    @Json(name = "sp22_get_monthly")
    public String sp22_get_monthly;
    @Json(name = "sp22_get_yearly")
    public String sp22_get_yearly;
    @Json(name = "sp22_free_trial")
    public String sp22_free_trial;

    //Subscription Page
    @Json(name = "nsp_premium")
    public String nsp_premium;
    @Json(name = "nsp_basic")
    public String nsp_basic;
    @Json(name = "nsp_save")
    public String nsp_save;
    @Json(name = "nsp_best_offer")
    public String nsp_best_offer;
    @Json(name = "nsp_step_by_step")
    public String nsp_step_by_step;
    @Json(name = "nsp_super_smart")
    public String nsp_super_smart;
    @Json(name = "nsp_new_drawings_5")
    public String nsp_new_drawings_5;
    @Json(name = "nsp_new_drawings_20")
    public String nsp_new_drawings_20;
    @Json(name = "nsp_select")
    public String nsp_select;
    @Json(name = "nsp_select_sub")
    public String nsp_select_sub;
    @Json(name = "nsp_month")
    public String nsp_month;
    @Json(name = "nsp_year")
    public String nsp_year;
    @Json(name = "nsp_start")
    public String nsp_start;
    @Json(name = "nsp_get")
    public String nsp_get;
    @Json(name = "nsp_cancel")
    public String nsp_cancel;
    @Json(name = "nsp_manage_sub")
    public String nsp_manage_sub;
    @Json(name = "nsp_legal_free_trial")
    public String nsp_legal_free_trial;
    @Json(name = "nsp_legal_you_get20")
    public String nsp_legal_you_get20;
    @Json(name = "nsp_legal_you_get5")
    public String nsp_legal_you_get5;
    @Json(name = "nsp_legal_google_month")
    public String nsp_legal_google_month;
    @Json(name = "nsp_legal_google_year")
    public String nsp_legal_google_year;
    @Json(name = "nsp_premium_yearly")
    public String nsp_premium_yearly;

    //Step by Step Subscription
    @Json(name = "step_by_step_sub_msg")
    public String step_by_step_sub_msg;

    //Offline mode
    @Json(name = "offline_enable_cartridge_detected")
    public String offline_enable_cartridge_detected;
    @Json(name = "offline_enable_sd_detected")
    public String offline_enable_sd_detected;
    @Json(name = "offline_enable_no_sd_content")
    public String offline_enable_no_sd_content;
    @Json(name = "offline_enable_no_cartridge_content")
    public String offline_enable_no_cartridge_content;
    @Json(name = "set_enable_offline_mode")
    public String set_enable_offline_mode;

    @Json(name = "offline_select_sd_card_title")
    public String offline_select_sd_card_title;
    @Json(name = "offline_select_sd_card_message")
    public String offline_select_sd_card_message;

    //Errors
    @Json(name = "err_generic_fail")
    public String err_generic_fail;
    @Json(name = "err_net_not_connected")
    public String err_net_not_connected;
    @Json(name = "err_password_incorrect")
    public String err_password_incorrect;
    @Json(name = "err_ble_not_supported")
    public String err_ble_not_supported;
    @Json(name = "err_cam_photo_error")
    public String err_cam_photo_error;

    // Permissions
    @Json(name = "prms_camera_rationale")
    public String prms_camera_rationale;
    @Json(name = "prms_files_rationale")
    public String prms_files_rationale;
    @Json(name = "eos_cam_grant_access")
    public String eos_cam_grant_access;
    @Json(name = "eos_cam_grant_access_info")
    public String eos_cam_grant_access_info;

    @Json(name = "cns_title")
    public String cns_title;
    @Json(name = "cns_wrong_answer")
    public String cns_wrong_answer;
    @Json(name = "cns_cant_verify")
    public String cns_cant_verify;
    @Json(name = "cns_info")
    public String cns_info;

    @Json(name = "alb_invalid_image")
    public String alb_invalid_image;

    /**
     * The three fu_new_version_available_ keys are the last fields in the class. Like every field
     * above, each is null unless its exact key appears in the parsed JSON.
     */
    @Json(name = "fu_new_version_available_title")
    public String fu_new_version_available_title;

    @Json(name = "fu_new_version_available_message")
    public String fu_new_version_available_message;

    @Json(name = "fu_new_version_available_btn")
    public String fu_new_version_available_btn;

}
