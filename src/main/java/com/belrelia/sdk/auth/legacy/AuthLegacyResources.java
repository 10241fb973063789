/*
 * Holds integer resource identifiers for the legacy auth module, grouped into drawable images and
 * string texts using the nested-class layout of an Android R class, so code can refer to a
 * resource by its field name. Nothing here loads a resource; the ids are only handed to whatever
 * lookup the caller uses. The fields are static but not final, so they are not compile-time
 * constants: callers read them at run time instead of having the numbers inlined, and they cannot
 * serve as switch case labels.
 */
package com.belrelia.sdk.auth.legacy;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; only its
 * nested classes carry data.
 */
public final class AuthLegacyResources {

    private AuthLegacyResources() {

    }

    /**
     * Image ids. The values rise in the same order as the alphabetically sorted field names, from
     * axs_ic_social_apple at 2131230870 to axs_logo at 2131230878.
     */
    public static final class drawable {
        private drawable() {

        }

        /**
         * The five social icons take consecutive ids, 2131230870 to 2131230874, but the next
         * field, axs_log_in_options_bg, is 2131230877, so an id cannot be worked out by adding to
         * a neighbour.
         */
        public static int axs_ic_social_apple = 2131230870;
        public static int axs_ic_social_blizzard = 2131230871;
        public static int axs_ic_social_fb = 2131230872;
        public static int axs_ic_social_fb_rounded = 2131230873;
        public static int axs_ic_social_plus_id = 2131230874;
        public static int axs_log_in_options_bg = 2131230877;
        public static int axs_logo = 2131230878;
    }

    /**
     * Text ids, following the same pattern as drawable: fields sorted by name, each value larger
     * than the one above it, running from 2132083005 to 2132083913.
     */
    public static final class string {
        private string() {

        }

        /**
         * Apple settings come as production and qa pairs on adjacent ids, such as 2132083005 and
         * 2132083006 for the client id. Each pair is two separate fields, so each caller names the
         * environment it wants.
         */
        public static int axs_apple_client_id_production = 2132083005;
        public static int axs_apple_client_id_qa = 2132083006;
        /**
         * Apple redirect urls exist for two targets, apple and axs, each with its own production
         * and qa field: four ids in all, from 2132083007 to 2132083010.
         */
        public static int axs_apple_redirect_url_apple_production = 2132083007;
        public static int axs_apple_redirect_url_apple_qa = 2132083008;
        public static int axs_apple_redirect_url_axs_production = 2132083009;
        public static int axs_apple_redirect_url_axs_qa = 2132083010;
        public static int axs_auth_notification_email_verified_message = 2132083011;
        public static int axs_auth_notification_password_updated_message = 2132083012;
        public static int axs_auth_notification_success_header = 2132083013;
        /**
         * The plus id details form uses the unbroken run 2132083014 to 2132083038, twenty-five ids
         * covering its labels, error texts, gender choices, header and submit button.
         */
        public static int axs_auth_plus_id_details_address1_label = 2132083014;
        public static int axs_auth_plus_id_details_address2_label = 2132083015;
        public static int axs_auth_plus_id_details_birthday_label = 2132083016;
        public static int axs_auth_plus_id_details_city_label = 2132083017;
        public static int axs_auth_plus_id_details_country_jp = 2132083018;
        public static int axs_auth_plus_id_details_country_label = 2132083019;
        /**
         * The five error texts for this form, 2132083020 to 2132083024, sit between its country
         * and first-name labels because of the name sorting.
         */
        public static int axs_auth_plus_id_details_error_birthdate_format = 2132083020;
        public static int axs_auth_plus_id_details_error_katakana_required = 2132083021;
        public static int axs_auth_plus_id_details_error_required_field = 2132083022;
        public static int axs_auth_plus_id_details_error_validation_failed = 2132083023;
        public static int axs_auth_plus_id_details_error_zip_code_format = 2132083024;
        public static int axs_auth_plus_id_details_first_name_alt_label = 2132083025;
        public static int axs_auth_plus_id_details_first_name_label = 2132083026;
        /**
         * The gender choices surround gender_label, again because of name sorting: female
         * 2132083027, label 2132083028, male 2132083029, no choice 2132083030.
         */
        public static int axs_auth_plus_id_details_gender_female = 2132083027;
        public static int axs_auth_plus_id_details_gender_label = 2132083028;
        public static int axs_auth_plus_id_details_gender_male = 2132083029;
        public static int axs_auth_plus_id_details_gender_no_choice = 2132083030;
        public static int axs_auth_plus_id_details_header = 2132083031;
        public static int axs_auth_plus_id_details_last_name_alt_label = 2132083032;
        public static int axs_auth_plus_id_details_last_name_label = 2132083033;
        public static int axs_auth_plus_id_details_phone1_label = 2132083034;
        public static int axs_auth_plus_id_details_phone2_label = 2132083035;
        public static int axs_auth_plus_id_details_prefecture_label = 2132083036;
        public static int axs_auth_plus_id_details_submit = 2132083037;
        public static int axs_auth_plus_id_details_zip_code_label = 2132083038;
        /**
         * The numbering jumps here from 2132083038 to 2132083084, so the ids in this table are not
         * one continuous range.
         */
        public static int axs_biometrics_alert_message = 2132083084;
        public static int axs_biometrics_alert_settings_btn = 2132083085;
        public static int axs_biometrics_alert_title = 2132083086;
        /**
         * Blizzard settings follow the Apple pattern: a client id and a redirect url, each with a
         * production and a qa field.
         */
        public static int axs_blizzard_client_id_production = 2132083087;
        public static int axs_blizzard_client_id_qa = 2132083088;
        public static int axs_blizzard_redirect_url_production = 2132083089;
        public static int axs_blizzard_redirect_url_qa = 2132083090;
        /**
         * Forgot-password texts, 2132083113 to 2132083118, come after another gap, this time from
         * 2132083090.
         */
        public static int axs_forgot_password_email_error = 2132083113;
        public static int axs_forgot_password_email_hint = 2132083114;
        public static int axs_forgot_password_enter_your_email = 2132083115;
        public static int axs_forgot_password_error = 2132083116;
        public static int axs_forgot_password_reset_my_password = 2132083117;
        public static int axs_forgot_password_title = 2132083118;
        /**
         * Log-in texts run unbroken from 2132083133 to 2132083157, covering the biometrics toggle,
         * form labels and errors, the options screen and the social log-in buttons.
         */
        public static int axs_log_in_biometrics_toggle = 2132083133;
        public static int axs_log_in_btn_log_in = 2132083134;
        public static int axs_log_in_credentials_error = 2132083135;
        public static int axs_log_in_dont_have_account_btn = 2132083136;
        public static int axs_log_in_dont_have_account_label = 2132083137;
        public static int axs_log_in_email_error = 2132083138;
        public static int axs_log_in_email_label = 2132083139;
        public static int axs_log_in_error = 2132083140;
        public static int axs_log_in_more_ways = 2132083141;
        public static int axs_log_in_options_btn_continue_with_apple = 2132083142;
        public static int axs_log_in_options_btn_continue_with_facebook = 2132083143;
        public static int axs_log_in_options_btn_log_in = 2132083144;
        /**
         * Directly follows axs_log_in_options_btn_log_in because its name extends that one:
         * 2132083144, then 2132083145.
         */
        public static int axs_log_in_options_btn_log_in_claim = 2132083145;
        public static int axs_log_in_options_btn_sign_up = 2132083146;
        public static int axs_log_in_options_skip_label = 2132083147;
        public static int axs_log_in_options_subheader = 2132083148;
        public static int axs_log_in_password_label = 2132083149;
        public static int axs_log_in_reset_password = 2132083150;
        public static int axs_log_in_sdk_version_format = 2132083151;
        public static int axs_log_in_snackbar_password_reset = 2132083152;
        public static int axs_log_in_title = 2132083153;
        public static int axs_log_in_with_apple = 2132083154;
        public static int axs_log_in_with_blizzard = 2132083155;
        public static int axs_log_in_with_fb = 2132083156;
        public static int axs_log_in_with_plus_id = 2132083157;
        /**
         * New-password texts, 2132083158 to 2132083163, continue straight on from the log-in run.
         */
        public static int axs_new_password_btn_confirm = 2132083158;
        public static int axs_new_password_cannot_use_last_password = 2132083159;
        public static int axs_new_password_hint = 2132083160;
        public static int axs_new_password_repeat_hint = 2132083161;
        public static int axs_new_password_subtitle = 2132083162;
        public static int axs_new_password_title = 2132083163;
        /**
         * One-time-code phone texts come in call and sms variants, each with plain, max-attempts
         * and temp-blocked button forms, plus editable and non-editable descriptions.
         */
        public static int axs_otp_phone_number_call_btn = 2132083179;
        public static int axs_otp_phone_number_call_btn_max_attempts_timed = 2132083180;
        public static int axs_otp_phone_number_call_btn_temp_blocked_timed = 2132083181;
        public static int axs_otp_phone_number_description_call_editable = 2132083182;
        public static int axs_otp_phone_number_description_call_non_editable = 2132083183;
        public static int axs_otp_phone_number_description_sms_editable = 2132083184;
        public static int axs_otp_phone_number_description_sms_non_editable = 2132083185;
        public static int axs_otp_phone_number_error_max_attempts = 2132083186;
        public static int axs_otp_phone_number_placeholder = 2132083187;
        public static int axs_otp_phone_number_sms_btn = 2132083188;
        public static int axs_otp_phone_number_sms_btn_max_attempts_timed = 2132083189;
        public static int axs_otp_phone_number_sms_btn_temp_blocked_timed = 2132083190;
        public static int axs_otp_phone_number_switch_to_call = 2132083191;
        public static int axs_otp_phone_number_switch_to_sms = 2132083192;
        public static int axs_otp_phone_number_title = 2132083193;
        /**
         * Verification-code texts continue the one-time-code run up to 2132083200, with the same
         * max-attempts and temp-blocked variants for sending a new code.
         */
        public static int axs_otp_verification_code_continue_btn = 2132083194;
        public static int axs_otp_verification_code_description = 2132083195;
        public static int axs_otp_verification_code_error = 2132083196;
        public static int axs_otp_verification_code_send_new_code = 2132083197;
        public static int axs_otp_verification_code_send_new_code_max_attempts_timed = 2132083198;
        public static int axs_otp_verification_code_send_new_code_temp_blocked_timed = 2132083199;
        public static int axs_otp_verification_code_title = 2132083200;
        /**
         * Partner log-in texts and the password-mismatch error close this run at 2132083204.
         */
        public static int axs_partner_log_in_btn = 2132083201;
        public static int axs_partner_log_in_label = 2132083202;
        public static int axs_partner_log_in_message = 2132083203;
        public static int axs_password_requirement_error_not_match = 2132083204;
        /**
         * Plus id settings mirror the Apple and Blizzard pairs but use prod where those fields use
         * production, so code that picks fields by name must use each spelling exactly as it
         * stands.
         */
        public static int axs_plus_id_key_prod = 2132083210;
        public static int axs_plus_id_key_qa = 2132083211;
        public static int axs_plus_id_url_prod = 2132083212;
        public static int axs_plus_id_url_qa = 2132083213;
        /**
         * axs_shared_auth_apple_user_initials is 2132083380 and axs_shared_auth_powered_by is
         * 2132083382, so even neighbours in the same group can skip an id.
         */
        public static int axs_shared_auth_apple_user_initials = 2132083380;
        public static int axs_shared_auth_powered_by = 2132083382;
        /**
         * Sign-out confirmation texts (message, negative and positive buttons, and title) run from
         * 2132083393 to 2132083396.
         */
        public static int axs_sign_out_alert_message = 2132083393;
        public static int axs_sign_out_alert_negative_btn = 2132083394;
        public static int axs_sign_out_alert_positive_btn = 2132083395;
        public static int axs_sign_out_alert_title = 2132083396;
        /**
         * Sign-up texts run from 2132083397 to 2132083416. The email errors cover consecutive
         * symbols, mismatch, bounds, domain, top-level domain and format.
         */
        public static int axs_sign_up_already_have_account = 2132083397;
        public static int axs_sign_up_btn = 2132083398;
        public static int axs_sign_up_character_limit = 2132083399;
        public static int axs_sign_up_confirm_email_hint = 2132083400;
        public static int axs_sign_up_email_hint = 2132083401;
        public static int axs_sign_up_error_account_already_exist = 2132083402;
        public static int axs_sign_up_error_email_consecutive_symbols = 2132083403;
        public static int axs_sign_up_error_email_do_not_match = 2132083404;
        public static int axs_sign_up_error_email_wrong_bounds = 2132083405;
        public static int axs_sign_up_error_email_wrong_domain = 2132083406;
        public static int axs_sign_up_error_email_wrong_domain_top_level = 2132083407;
        public static int axs_sign_up_error_email_wrong_format = 2132083408;
        public static int axs_sign_up_first_name_hint = 2132083409;
        public static int axs_sign_up_last_name_hint = 2132083410;
        public static int axs_sign_up_log_in = 2132083411;
        public static int axs_sign_up_password_hint = 2132083412;
        public static int axs_sign_up_personal_data_confirmation = 2132083413;
        public static int axs_sign_up_terms_confirmation = 2132083414;
        /**
         * A separate uk variant of the terms confirmation sits next to the general one.
         */
        public static int axs_sign_up_terms_confirmation_uk = 2132083415;
        public static int axs_sign_up_title = 2132083416;
        /**
         * Unverified-email texts, 2132083622 to 2132083641, come after a gap of 206 ids from the
         * end of the sign-up run. Among the banner texts is a max-attempts message split into two
         * parts plus a link.
         */
        public static int axs_unverified_email_after_pause_continue_btn = 2132083622;
        public static int axs_unverified_email_after_pause_message = 2132083623;
        public static int axs_unverified_email_alert_signout_body = 2132083624;
        public static int axs_unverified_email_alert_signout_btn_negative = 2132083625;
        public static int axs_unverified_email_alert_signout_btn_positive = 2132083626;
        public static int axs_unverified_email_alert_signout_header = 2132083627;
        public static int axs_unverified_email_banner_not_verified = 2132083628;
        public static int axs_unverified_email_banner_polling_stopped = 2132083629;
        public static int axs_unverified_email_banner_sent_first = 2132083630;
        public static int axs_unverified_email_banner_sent_max_attempts_link = 2132083631;
        public static int axs_unverified_email_banner_sent_max_attempts_part1 = 2132083632;
        public static int axs_unverified_email_banner_sent_max_attempts_part2 = 2132083633;
        public static int axs_unverified_email_banner_sent_resent = 2132083634;
        public static int axs_unverified_email_banner_sent_second = 2132083635;
        public static int axs_unverified_email_continue = 2132083636;
        public static int axs_unverified_email_message = 2132083637;
        public static int axs_unverified_email_message2 = 2132083638;
        public static int axs_unverified_email_resend = 2132083639;
        public static int axs_unverified_email_title = 2132083640;
        public static int axs_unverified_email_unrecognized_device = 2132083641;
        /**
         * A url kept as a string resource, named for account deletion.
         */
        public static int axs_url_delete_account = 2132083647;
        public static int axs_verify_account_label = 2132083674;
        public static int axs_verify_account_message = 2132083675;
        public static int axs_verify_account_notification_email_sent = 2132083676;
        public static int axs_verify_account_send_email_link = 2132083677;
        /**
         * The Facebook app id and name are the last and largest ids in the table, 2132083912 and
         * 2132083913.
         */
        public static int facebook_app_id = 2132083912;
        public static int facebook_app_name = 2132083913;
    }
}
