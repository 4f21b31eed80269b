package com.obvira.smartsketcher.domain.model;

import serialization.FieldName;

public class LocalizedStrings {
    // General
    @FieldName(name = "ok")
    public String ok;
    @FieldName(name = "ok_got")
    public String ok_got;
    @FieldName(name = "error")
    public String error;
    @FieldName(name = "save")
    public String save;
    @FieldName(name = "cancel")
    public String cancel;
    @FieldName(name = "submit")
    public String submit;
    @FieldName(name = "try_again")
    public String try_again;
    @FieldName(name = "skip")
    public String skip;
    /**
     * Java reserves "continue" as a keyword, so the field cannot take that name. The key keeps the
     * field's "c_ontinue" spelling so the two still match.
     */
    @FieldName(name = "c_ontinue")
    public String c_ontinue;
    @FieldName(name = "help")
    public String help;
    @FieldName(name = "more")
    public String more;
    @FieldName(name = "enter_here")
    public String enter_here;
    @FieldName(name = "done")
    public String done;
    @FieldName(name = "update")
    public String update;
    @FieldName(name = "delete")
    public String delete;
    @FieldName(name = "select")
    public String select;
    @FieldName(name = "next")
    public String next;
    @FieldName(name = "lets_start")
    public String lets_start;
    @FieldName(name = "sign_in")
    public String sign_in;

    // Onboarding
    @FieldName(name = "wel_have_smart_sketcher")
    public String wel_have_smart_sketcher;
    @FieldName(name = "wel_no_smart_sketcher")
    public String wel_no_smart_sketcher;
    @FieldName(name = "wel_select_language")
    public String wel_select_language;
    @FieldName(name = "wel_loading_languages")
    public String wel_loading_languages;
    @FieldName(name = "wel_start_drawing")
    public String wel_start_drawing;
    @FieldName(name = "wel_analytics_consent")
    public String wel_analytics_consent;
    @FieldName(name = "wel_analytics_agree")
    public String wel_analytics_agree;
    @FieldName(name = "wel_analytics_disagree")
    public String wel_analytics_disagree;
    @FieldName(name = "wel_push_notification_info")
    public String wel_push_notification_info;


    // Account
    @FieldName(name = "acc_user_already_exist_error")
    public String acc_user_already_exist_error;
    @FieldName(name = "acc_already_have")
    public String acc_already_have;
    @FieldName(name = "acc_conf_title")
    public String acc_conf_title;
    @FieldName(name = "acc_conf_msg")
    public String acc_conf_msg;
    @FieldName(name = "acc_conf_info_b1")
    public String acc_conf_info_b1;
    @FieldName(name = "acc_conf_info_b2")
    public String acc_conf_info_b2;
    @FieldName(name = "acc_conf_info_b3")
    public String acc_conf_info_b3;
    @FieldName(name = "acc_conf_info_mail")
    public String acc_conf_info_mail;
    @FieldName(name = "acc_conf_info_text")
    public String acc_conf_info_text;
    @FieldName(name = "acc_conf_error")
    public String acc_conf_error;
    @FieldName(name = "acc_conf_resend")
    public String acc_conf_resend;
    @FieldName(name = "acc_conf_resend_ok")
    public String acc_conf_resend_ok;
    @FieldName(name = "acc_conf_resend_ok_to")
    public String acc_conf_resend_ok_to;

    @FieldName(name = "acc_email")
    public String acc_email;
    @FieldName(name = "acc_email_tip_enter")
    public String acc_email_tip_enter;
    @FieldName(name = "acc_password")
    public String acc_password;
    @FieldName(name = "acc_password_tip_enter")
    public String acc_password_tip_enter;
    /**
     * The key is taken exactly as written in the annotation. Changing its spelling changes the key
     * this field is declared under, not just the Java name.
     */
    @FieldName(name = "acc_password_recovery_successfull")
    public String acc_password_recovery_successfull;
    @FieldName(name = "acc_blocked_email_msg")
    public String acc_blocked_email_msg;
    /**
     * This key uses the "err_" prefix but sits in the account block. The section comments are only
     * for reading and have no effect on which key a field binds to.
     */
    @FieldName(name = "err_sign_in_fail")
    public String err_sign_in_fail;
    @FieldName(name = "acc_sign_in_title")
    public String acc_sign_in_title;

    @FieldName(name = "acc_confirm_email")
    public String acc_confirm_email;
    @FieldName(name = "acc_reset_password")
    public String acc_reset_password;
    @FieldName(name = "acc_verified_info")
    public String acc_verified_info;

    @FieldName(name = "acc_first_name")
    public String acc_first_name;
    @FieldName(name = "acc_last_name")
    public String acc_last_name;
    @FieldName(name = "acc_confirm_pass")
    public String acc_confirm_pass;
    @FieldName(name = "acc_different_account_sign_in")
    public String acc_different_account_sign_in;

    @FieldName(name = "acc_email_tip_create")
    public String acc_email_tip_create;
    @FieldName(name = "acc_password_tip_create")
    public String acc_password_tip_create;
    @FieldName(name = "acc_lets_create")
    public String acc_lets_create;

    @FieldName(name = "acc_email_already_exist_error")
    public String acc_email_already_exist_error;
    @FieldName(name = "acc_new_password")
    public String acc_new_password;
    @FieldName(name = "acc_new_password_re")
    public String acc_new_password_re;
    @FieldName(name = "acc_pass_mismatch")
    public String acc_pass_mismatch;
    @FieldName(name = "acc_forgot_password")
    public String acc_forgot_password;
    @FieldName(name = "acc_forgot_password_info")
    public String acc_forgot_password_info;

    @FieldName(name = "acc_forgot_password_code_input_title")
    public String acc_forgot_password_code_input_title;

    @FieldName(name = "acc_forgot_password_code_already_sent")
    public String acc_forgot_password_code_already_sent;
    @FieldName(name = "acc_forgot_password_code_expired")
    public String acc_forgot_password_code_expired;
    @FieldName(name = "acc_forgot_password_code_incorrect")
    public String acc_forgot_password_code_incorrect;
    @FieldName(name = "acc_forgot_password_code_invalid")
    public String acc_forgot_password_code_invalid;
    @FieldName(name = "acc_forgot_password_code_sent_error")
    public String acc_forgot_password_code_sent_error;
    /**
     * The "_2" suffix makes this a separate key from the one above. Nothing here links the two,
     * and each is filled on its own.
     */
    @FieldName(name = "acc_forgot_password_code_sent_error_2")
    public String acc_forgot_password_code_sent_error_2;
    @FieldName(name = "acc_forgot_password_code_resend")
    public String acc_forgot_password_code_resend;
    @FieldName(name = "acc_forgot_password_code_too_short")
    public String acc_forgot_password_code_too_short;
    @FieldName(name = "acc_forgot_password_insert_code_info")
    public String acc_forgot_password_insert_code_info;
    @FieldName(name = "acc_forgot_password_code_sent_info")
    public String acc_forgot_password_code_sent_info;
    @FieldName(name = "acc_forgot_password_verify_your_acc")
    public String acc_forgot_password_verify_your_acc;
    @FieldName(name = "acc_forgot_password_verify_my_acc")
    public String acc_forgot_password_verify_my_acc;
    @FieldName(name = "acc_forgot_password_unknown_email")
    public String acc_forgot_password_unknown_email;
    @FieldName(name = "acc_input_pass_empty_error")
    public String acc_input_pass_empty_error;
    @FieldName(name = "acc_input_pass_short_error")
    public String acc_input_pass_short_error;
    @FieldName(name = "acc_input_password_mismatch_error")
    public String acc_input_password_mismatch_error;
    @FieldName(name = "acc_forgot")
    public String acc_forgot;
    @FieldName(name = "acc_no_account_create")
    public String acc_no_account_create;
    @FieldName(name = "acc_input_email_error")
    public String acc_input_email_error;
    @FieldName(name = "acc_input_fname_error")
    public String acc_input_fname_error;
    @FieldName(name = "acc_input_lname_error")
    public String acc_input_lname_error;
    @FieldName(name = "acc_secure")
    public String acc_secure;

    @FieldName(name = "acc_valid_email_tip")
    public String acc_valid_email_tip;
    @FieldName(name = "acc_valid_email_msg")
    public String acc_valid_email_msg;
    @FieldName(name = "acc_email_mismatch")
    public String acc_email_mismatch;
    @FieldName(name = "acc_send_offers")
    public String acc_send_offers;
    @FieldName(name = "acc_send_verification_mail")
    public String acc_send_verification_mail;



    // Gallery
    @FieldName(name = "glr_select_photo")
    public String glr_select_photo;
    @FieldName(name = "glr_grant_access")
    public String glr_grant_access;
    @FieldName(name = "glr_no_access")
    public String glr_no_access;
    @FieldName(name = "glr_no_images")
    public String glr_no_images;
    /**
     * These keys have no "glr_" prefix even though they are listed under Gallery. Search by the
     * exact key, not by the section prefix.
     */
    @FieldName(name = "partial_access_info_dialog")
    public String partial_access_info_dialog;
    @FieldName(name = "partial_access_update_privileges")
    public String partial_access_update_privileges;
    @FieldName(name = "partial_access_no_photos")
    public String partial_access_no_photos;

    // Assembly
    @FieldName(name = "ass_step_1_title")
    public String ass_step_1_title;
    @FieldName(name = "ass_step_1")
    public String ass_step_1;
    @FieldName(name = "ass_step_2_title")
    public String ass_step_2_title;
    @FieldName(name = "ass_step_2")
    public String ass_step_2;
    @FieldName(name = "ass_step_3_title")
    public String ass_step_3_title;
    @FieldName(name = "ass_step_3")
    public String ass_step_3;
    @FieldName(name = "ass_step_4_title")
    public String ass_step_4_title;
    @FieldName(name = "ass_step_4")
    public String ass_step_4;
    @FieldName(name = "ass_step_5_title")
    public String ass_step_5_title;
    @FieldName(name = "ass_step_5")
    public String ass_step_5;
    @FieldName(name = "ass_step_4_battery_title")
    public String ass_step_4_battery_title;
    @FieldName(name = "ass_step_4_battery_message")
    public String ass_step_4_battery_message;
    /**
     * This key has no prefix and is separate from "lets_start" and "nsp_start". Each of the three
     * holds its own text.
     */
    @FieldName(name = "start")
    public String start;


    // Main Menu
    @FieldName(name = "mn_unzipping_sketches")
    public String mn_unzipping_sketches;
    @FieldName(name = "mn_downloading_sketches")
    public String mn_downloading_sketches;
    @FieldName(name = "mn_error_downloading_sketches_title")
    public String mn_error_downloading_sketches_title;
    @FieldName(name = "mn_error_downloading_sketches_message")
    public String mn_error_downloading_sketches_message;
    @FieldName(name = "mn_error_downloading_sketches_mobile_data_message")
    public String mn_error_downloading_sketches_mobile_data_message;
    @FieldName(name = "mn_error_downloading_sketches_no_space_message")
    public String mn_error_downloading_sketches_no_space_message;

    @FieldName(name = "mn_select_profile")
    public String mn_select_profile;
    @FieldName(name = "mn_select_profile_edit")
    public String mn_select_profile_edit;
    @FieldName(name = "mn_locked_sd_card")
    public String mn_locked_sd_card;
    @FieldName(name = "mn_insert_sd_card")
    public String mn_insert_sd_card;
    @FieldName(name = "mn_where_sd_card")
    public String mn_where_sd_card;
    @FieldName(name = "mn_where_cartridge")
    public String mn_where_cartridge;
    @FieldName(name = "mn_insert_cartridge")
    public String mn_insert_cartridge;
    @FieldName(name = "mn_drag_to_delete")
    public String mn_drag_to_delete;
    @FieldName(name = "mn_profile_delete_error")
    public String mn_profile_delete_error;
    @FieldName(name = "mn_profile_deleting")
    public String mn_profile_deleting;
    @FieldName(name = "mn_no_packages_yet")
    public String mn_no_packages_yet;
    @FieldName(name = "mn_access_settings_info1")
    public String mn_access_settings_info1;
    @FieldName(name = "mn_access_settings_info2")
    public String mn_access_settings_info2;
    @FieldName(name = "mn_cam_grant_access")
    public String mn_cam_grant_access;
    @FieldName(name = "mn_type_sd")
    public String mn_type_sd;
    @FieldName(name = "mn_type_subscription")
    public String mn_type_subscription;

    //Profile Setup
    //Details
    @FieldName(name = "prf_details_title")
    public String prf_details_title;
    @FieldName(name = "prf_nickname")
    public String prf_nickname;
    @FieldName(name = "prf_create")
    public String prf_create;
    @FieldName(name = "prf_boy")
    public String prf_boy;
    @FieldName(name = "prf_girl")
    public String prf_girl;
    @FieldName(name = "prf_here_char")
    public String prf_here_char;
    @FieldName(name = "prf_birth_year")
    public String prf_birth_year;
    @FieldName(name = "prf_nickname_error")
    public String prf_nickname_error;
    @FieldName(name = "prf_birth_year_error")
    public String prf_birth_year_error;
    @FieldName(name = "prf_nickname_exists_error")
    public String prf_nickname_exists_error;
    @FieldName(name = "prf_max_profiles_error")
    public String prf_max_profiles_error;
    @FieldName(name = "prf_nickname_length_error")
    public String prf_nickname_length_error;

    //Avatar
    @FieldName(name = "prf_avatar_title")
    public String prf_avatar_title;

    //Interests
    @FieldName(name = "prf_interests_title")
    public String prf_interests_title;
    @FieldName(name = "prf_another")
    public String prf_another;

    @FieldName(name = "prf_tag_cars")
    public String prf_tag_cars;
    @FieldName(name = "prf_tag_boats")
    public String prf_tag_boats;
    @FieldName(name = "prf_tag_airplanes")
    public String prf_tag_airplanes;
    @FieldName(name = "prf_tag_dinosaurs")
    public String prf_tag_dinosaurs;
    @FieldName(name = "prf_tag_legend")
    public String prf_tag_legend;
    @FieldName(name = "prf_tag_animals")
    public String prf_tag_animals;
    @FieldName(name = "prf_tag_space")
    public String prf_tag_space;
    @FieldName(name = "prf_tag_urban")
    public String prf_tag_urban;
    @FieldName(name = "prf_tag_sea")
    public String prf_tag_sea;
    @FieldName(name = "prf_tag_transportation")
    public String prf_tag_transportation;
    @FieldName(name = "prf_tag_languages")
    public String prf_tag_languages;

    // Settings
    @FieldName(name = "set_settings")
    public String set_settings;

    @FieldName(name = "set_account_settings")
    public String set_account_settings;
    @FieldName(name = "set_account")
    public String set_account;
    @FieldName(name = "set_subscribe")
    public String set_subscribe;
    @FieldName(name = "set_unsubscribe")
    public String set_unsubscribe;
    @FieldName(name = "set_logout")
    public String set_logout;
    @FieldName(name = "set_account_details")
    public String set_account_details;
    @FieldName(name = "set_current_pass")
    public String set_current_pass;
    @FieldName(name = "set_new_pass")
    public String set_new_pass;
    @FieldName(name = "set_new_pass_check")
    public String set_new_pass_check;
    @FieldName(name = "set_change_pass")
    public String set_change_pass;
    @FieldName(name = "set_change_your_pass")
    public String set_change_your_pass;
    @FieldName(name = "set_delete_account")
    public String set_delete_account;
    @FieldName(name = "set_activation_err_fix")
    public String set_activation_err_fix;
    @FieldName(name = "set_activation_err_fix_message")
    public String set_activation_err_fix_message;

    @FieldName(name = "set_privacy")
    public String set_privacy;
    @FieldName(name = "set_push_notifications")
    public String set_push_notifications;
    @FieldName(name = "set_gallery_access")
    public String set_gallery_access;
    @FieldName(name = "set_analytics")
    public String set_analytics;
    @FieldName(name = "set_an_title")
    public String set_an_title;
    @FieldName(name = "set_an_text")
    public String set_an_text;
    @FieldName(name = "set_an_toggle")
    public String set_an_toggle;
    @FieldName(name = "set_terms")
    public String set_terms;

    @FieldName(name = "set_support")
    public String set_support;
    @FieldName(name = "set_rate_app")
    public String set_rate_app;
    @FieldName(name = "set_send_feedback")
    public String set_send_feedback;
    @FieldName(name = "set_support_info")
    public String set_support_info;

    @FieldName(name = "set_general")
    public String set_general;
    @FieldName(name = "set_select_language")
    public String set_select_language;
    @FieldName(name = "set_use_cellular_data")
    public String set_use_cellular_data;

    @FieldName(name = "set_brightness")
    public String set_brightness;
    @FieldName(name = "set_speed")
    public String set_speed;
    @FieldName(name = "set_volume")
    public String set_volume;
    @FieldName(name = "set_disconnect_from_device")
    public String set_disconnect_from_device;

    @FieldName(name = "set_firmware_ver")
    public String set_firmware_ver;
    @FieldName(name = "set_lcd_ver")
    public String set_lcd_ver;
    @FieldName(name = "set_version")
    public String set_version;
    @FieldName(name = "set_img_transfer_comp")
    public String set_img_transfer_comp;

    @FieldName(name = "set_sf_title")
    public String set_sf_title;
    @FieldName(name = "set_sf_subject")
    public String set_sf_subject;
    @FieldName(name = "set_sf_msg")
    public String set_sf_msg;
    @FieldName(name = "set_sf_btn")
    public String set_sf_btn;
    @FieldName(name = "set_sf_err_subject_invalid")
    public String set_sf_err_subject_invalid;
    @FieldName(name = "set_sf_err_message_invalid")
    public String set_sf_err_message_invalid;

    @FieldName(name = "set_acc_delete_title")
    public String set_acc_delete_title;
    @FieldName(name = "set_acc_delete_message")
    public String set_acc_delete_message;
    /**
     * This key uses the "err_" prefix inside the settings block, like the sign-in failure key in
     * the account block. It is bound only by its key string, not by where it sits.
     */
    @FieldName(name = "err_delete_acc_fail")
    public String err_delete_acc_fail;

    // Connect to Smart Sketcher
    @FieldName(name = "ble_permission_info")
    public String ble_permission_info;
    @FieldName(name = "ble_scan_connect_grant_access")
    public String ble_scan_connect_grant_access;
    @FieldName(name = "ble_turn_on")
    public String ble_turn_on;
    @FieldName(name = "ble_make_sure_on")
    public String ble_make_sure_on;
    @FieldName(name = "ble_make_sure_on_fail")
    public String ble_make_sure_on_fail;
    @FieldName(name = "ble_locating")
    public String ble_locating;
    @FieldName(name = "ble_couldnt_locate")
    public String ble_couldnt_locate;
    @FieldName(name = "ble_found")
    public String ble_found;
    @FieldName(name = "ble_connect")
    public String ble_connect;
    @FieldName(name = "ble_select_device_title")
    public String ble_select_device_title;
    @FieldName(name = "ble_select_device_message")
    public String ble_select_device_message;
    /**
     * This "prms_" key is listed with the Bluetooth texts, while the other "prms_" rationale keys
     * appear under Permissions. Placement in the file does not group them.
     */
    @FieldName(name = "prms_ble_rationale")
    public String prms_ble_rationale;
    @FieldName(name = "prms_request")
    public String prms_request;
    @FieldName(name = "prms_grant")
    public String prms_grant;

    @FieldName(name = "ble_location_grant_access")
    public String ble_location_grant_access;
    @FieldName(name = "ble_location_grant_access_info")
    public String ble_location_grant_access_info;
    /**
     * The missing space after "name =" has no effect. The key is still the plain string
     * "ble_location_enable".
     */
    @FieldName(name ="ble_location_enable")
    public String ble_location_enable;

    @FieldName(name = "sc_title")
    public String sc_title;
    @FieldName(name = "sc_redirect_amazon")
    public String sc_redirect_amazon;
    @FieldName(name = "sc_redirect_google")
    public String sc_redirect_google;
    @FieldName(name = "sc_keep")
    public String sc_keep;
    @FieldName(name = "sc_cancel")
    public String sc_cancel;

    @FieldName(name = "sbp_title")
    public String sbp_title;
    @FieldName(name = "sbp_text")
    public String sbp_text;
    @FieldName(name = "sbp_subscribe_now")
    public String sbp_subscribe_now;
    @FieldName(name = "sbp_benefit1")
    public String sbp_benefit1;
    @FieldName(name = "sbp_benefit2")
    public String sbp_benefit2;
    @FieldName(name = "sbp_benefit3")
    public String sbp_benefit3;
    @FieldName(name = "sbp_benefit_banner")
    public String sbp_benefit_banner;

    @FieldName(name = "sbp_multiple_platforms")
    public String sbp_multiple_platforms;
    @FieldName(name = "sbp_internet_required")
    public String sbp_internet_required;
    @FieldName(name = "sbp_store_validation_failed_google")
    public String sbp_store_validation_failed_google;
    @FieldName(name = "sbp_store_validation_failed_google_onhold")
    public String sbp_store_validation_failed_google_onhold;
    @FieldName(name = "sbp_store_validation_failed_amazon")
    public String sbp_store_validation_failed_amazon;

    @FieldName(name = "sbpn_title")
    public String sbpn_title;
    @FieldName(name = "sbpn_text")
    public String sbpn_text;
    @FieldName(name = "sbpn_subscribe_now")
    public String sbpn_subscribe_now;
    @FieldName(name = "sbpn_benefit1")
    public String sbpn_benefit1;
    @FieldName(name = "sbpn_benefit2")
    public String sbpn_benefit2;

    @FieldName(name = "sp_buy_now")
    public String sp_buy_now;
    @FieldName(name = "sp_legal_google")
    public String sp_legal_google;
    @FieldName(name = "sp_legal_amazon")
    public String sp_legal_amazon;
    @FieldName(name = "sp_title1")
    public String sp_title1;
    @FieldName(name = "sp_title2")
    public String sp_title2;
    @FieldName(name = "sp_description1")
    public String sp_description1;
    @FieldName(name = "sp_description2")
    public String sp_description2;
    @FieldName(name = "sp_description3")
    public String sp_description3;
    @FieldName(name = "sp_description4")
    public String sp_description4;
    @FieldName(name = "sp_period_month")
    public String sp_period_month;
    @FieldName(name = "sp_report_failed_generic")
    public String sp_report_failed_generic;
    @FieldName(name = "sp_creation_failed_no_support")
    public String sp_creation_failed_no_support;
    @FieldName(name = "sp_creation_failed_generic")
    public String sp_creation_failed_generic;
    @FieldName(name = "sp_creation_failed_owned")
    public String sp_creation_failed_owned;

    @FieldName(name = "spn_buy_now")
    public String spn_buy_now;
    @FieldName(name = "spn_title2")
    public String spn_title2;
    @FieldName(name = "spn_description1")
    public String spn_description1;
    @FieldName(name = "spn_description2")
    public String spn_description2;

    @FieldName(name = "sp22_title")
    public String sp22_title;
    @FieldName(name = "sp22_monthly_basic")
    public String sp22_monthly_basic;
    @FieldName(name = "sp22_monthly_premium")
    public String sp22_monthly_premium;
    @FieldName(name = "sp22_yearly_premium")
    public String sp22_yearly_premium;

    /**
     * The digits are part of the key name. A key with a different number is a different key and
     * would need its own field.
     */
    @FieldName(name = "sp22_new_drawing_5")
    public String sp22_new_drawing_5;
    @FieldName(name = "sp22_new_drawing_20")
    public String sp22_new_drawing_20;
    @FieldName(name = "sp22_best_offer")
    public String sp22_best_offer;

    @FieldName(name = "sp22_play_on_all")
    public String sp22_play_on_all;
    @FieldName(name = "sp22_limited_version")
    public String sp22_limited_version;

    @FieldName(name = "sp22_get_basic")
    public String sp22_get_basic;
    @FieldName(name = "sp22_get_monthly")
    public String sp22_get_monthly;
    @FieldName(name = "sp22_get_yearly")
    public String sp22_get_yearly;
    @FieldName(name = "sp22_free_trial")
    public String sp22_free_trial;

    //Subscription Page
    @FieldName(name = "nsp_premium")
    public String nsp_premium;
    @FieldName(name = "nsp_basic")
    public String nsp_basic;
    @FieldName(name = "nsp_save")
    public String nsp_save;
    @FieldName(name = "nsp_best_offer")
    public String nsp_best_offer;
    @FieldName(name = "nsp_step_by_step")
    public String nsp_step_by_step;
    @FieldName(name = "nsp_super_smart")
    public String nsp_super_smart;
    /**
     * These keys use "drawings" (plural), while the "sp22_" keys above use "drawing". The two sets
     * are distinct keys and are not interchangeable.
     */
    @FieldName(name = "nsp_new_drawings_5")
    public String nsp_new_drawings_5;
    @FieldName(name = "nsp_new_drawings_20")
    public String nsp_new_drawings_20;
    @FieldName(name = "nsp_select")
    public String nsp_select;
    @FieldName(name = "nsp_select_sub")
    public String nsp_select_sub;
    @FieldName(name = "nsp_month")
    public String nsp_month;
    @FieldName(name = "nsp_year")
    public String nsp_year;
    @FieldName(name = "nsp_start")
    public String nsp_start;
    @FieldName(name = "nsp_get")
    public String nsp_get;
    @FieldName(name = "nsp_cancel")
    public String nsp_cancel;
    @FieldName(name = "nsp_manage_sub")
    public String nsp_manage_sub;
    @FieldName(name = "nsp_legal_free_trial")
    public String nsp_legal_free_trial;
    @FieldName(name = "nsp_legal_you_get20")
    public String nsp_legal_you_get20;
    @FieldName(name = "nsp_legal_you_get5")
    public String nsp_legal_you_get5;
    @FieldName(name = "nsp_legal_google_month")
    public String nsp_legal_google_month;
    @FieldName(name = "nsp_legal_google_year")
    public String nsp_legal_google_year;
    @FieldName(name = "nsp_premium_yearly")
    public String nsp_premium_yearly;

    //Step by Step Subscription
    @FieldName(name = "step_by_step_sub_msg")
    public String step_by_step_sub_msg;

    //Offline mode
    @FieldName(name = "offline_enable_cartridge_detected")
    public String offline_enable_cartridge_detected;
    @FieldName(name = "offline_enable_sd_detected")
    public String offline_enable_sd_detected;
    @FieldName(name = "offline_enable_no_sd_content")
    public String offline_enable_no_sd_content;
    @FieldName(name = "offline_enable_no_cartridge_content")
    public String offline_enable_no_cartridge_content;
    /**
     * This key has the "set_" prefix but is listed with the offline texts. Its key string, not its
     * section, decides where it binds.
     */
    @FieldName(name = "set_enable_offline_mode")
    public String set_enable_offline_mode;

    @FieldName(name = "offline_select_sd_card_title")
    public String offline_select_sd_card_title;
    @FieldName(name = "offline_select_sd_card_message")
    public String offline_select_sd_card_message;

    //Errors
    @FieldName(name = "err_generic_fail")
    public String err_generic_fail;
    @FieldName(name = "err_net_not_connected")
    public String err_net_not_connected;
    @FieldName(name = "err_password_incorrect")
    public String err_password_incorrect;
    @FieldName(name = "err_ble_not_supported")
    public String err_ble_not_supported;
    @FieldName(name = "err_cam_photo_error")
    public String err_cam_photo_error;

    // Permissions
    @FieldName(name = "prms_camera_rationale")
    public String prms_camera_rationale;
    @FieldName(name = "prms_files_rationale")
    public String prms_files_rationale;
    /**
     * This "eos_" key is separate from "mn_cam_grant_access" in the main menu block. Each is
     * declared on its own field.
     */
    @FieldName(name = "eos_cam_grant_access")
    public String eos_cam_grant_access;
    @FieldName(name = "eos_cam_grant_access_info")
    public String eos_cam_grant_access_info;

    @FieldName(name = "cns_title")
    public String cns_title;
    @FieldName(name = "cns_wrong_answer")
    public String cns_wrong_answer;
    @FieldName(name = "cns_cant_verify")
    public String cns_cant_verify;
    @FieldName(name = "cns_info")
    public String cns_info;

    @FieldName(name = "alb_invalid_image")
    public String alb_invalid_image;

    @FieldName(name = "fu_new_version_available_title")
    public String fu_new_version_available_title;

    @FieldName(name = "fu_new_version_available_message")
    public String fu_new_version_available_message;

    @FieldName(name = "fu_new_version_available_btn")
    public String fu_new_version_available_btn;

}
