/*
 * Holds resource ids for the auth module. Each public static field copies the id of the same-named
 * entry in this package's R class when its nested holder is first initialized, so callers can read
 * AuthResources.string or AuthResources.drawable instead of R. The values are integer ids, not
 * text or images; turning them into content needs Resources or a Context. No logic runs beyond
 * those copies.
 */
package com.belrelia.sdk.auth;

public final class AuthResources {

    /**
     * Private so no instance can be made; every member is static.
     */
    private AuthResources() {
    }

    /**
     * The lowercase name matches R.drawable, so swapping R for AuthResources at a call site leaves
     * the rest of the expression unchanged.
     */
    public static final class drawable {
        private drawable() {
        }

        /**
         * Not final, so it is not a compile-time constant: it cannot serve as a switch case label
         * or annotation value, and each read fetches the current field rather than an inlined
         * number.
         */
        public static int axs_ic_account = R.drawable.axs_ic_account;
    }

    /**
     * Initialized separately from drawable: the JVM runs this class's static initializer on first
     * access to one of its fields, copying its R ids in declaration order at that moment.
     */
    public static final class string {
        private string() {
        }

        /**
         * The four delete-account dialog ids cover title, text, confirm and cancel. Like every
         * field here, each can be reassigned at runtime, and later readers see the new value.
         */
        public static int axs_account_account_settings_delete_account_dialog_cancel = R.string.axs_account_account_settings_delete_account_dialog_cancel;
        public static int axs_account_account_settings_delete_account_dialog_confirm = R.string.axs_account_account_settings_delete_account_dialog_confirm;
        public static int axs_account_account_settings_delete_account_dialog_text = R.string.axs_account_account_settings_delete_account_dialog_text;
        public static int axs_account_account_settings_delete_account_dialog_title = R.string.axs_account_account_settings_delete_account_dialog_title;
        /**
         * Production and QA entries come in pairs for client ids, redirect URLs and keys. This
         * class stores both ids of every pair and picks neither, so the environment is chosen by
         * whoever reads them.
         */
        public static int axs_apple_client_id_production = R.string.axs_apple_client_id_production;
        public static int axs_apple_client_id_qa = R.string.axs_apple_client_id_qa;
        /**
         * Two separate redirect URL pairs share this prefix and differ by the segment before the
         * environment suffix.
         */
        public static int axs_apple_redirect_url_apple_production = R.string.axs_apple_redirect_url_apple_production;
        public static int axs_apple_redirect_url_apple_qa = R.string.axs_apple_redirect_url_apple_qa;
        public static int axs_apple_redirect_url_axs_production = R.string.axs_apple_redirect_url_axs_production;
        public static int axs_apple_redirect_url_axs_qa = R.string.axs_apple_redirect_url_axs_qa;
        /**
         * A second provider's client id and redirect URL follow the same production and QA
         * pattern.
         */
        public static int axs_blizzard_client_id_production = R.string.axs_blizzard_client_id_production;
        public static int axs_blizzard_client_id_qa = R.string.axs_blizzard_client_id_qa;
        public static int axs_blizzard_redirect_url_production = R.string.axs_blizzard_redirect_url_production;
        public static int axs_blizzard_redirect_url_qa = R.string.axs_blizzard_redirect_url_qa;
        /**
         * The agreement, goal, sign-up and title ids are separate from the numbered description
         * parts below.
         */
        public static int axs_gdpr_agreement = R.string.axs_gdpr_agreement;
        /**
         * Links are numbered 1 to 3 and description parts 1 to 4. Nothing in this class ties a
         * link to a part, so any pairing or order lives with the code that reads them.
         */
        public static int axs_gdpr_agreement_description_link1 = R.string.axs_gdpr_agreement_description_link1;
        public static int axs_gdpr_agreement_description_link2 = R.string.axs_gdpr_agreement_description_link2;
        public static int axs_gdpr_agreement_description_link3 = R.string.axs_gdpr_agreement_description_link3;
        public static int axs_gdpr_agreement_description_part1 = R.string.axs_gdpr_agreement_description_part1;
        public static int axs_gdpr_agreement_description_part2 = R.string.axs_gdpr_agreement_description_part2;
        public static int axs_gdpr_agreement_description_part3 = R.string.axs_gdpr_agreement_description_part3;
        public static int axs_gdpr_agreement_description_part4 = R.string.axs_gdpr_agreement_description_part4;
        public static int axs_gdpr_agreement_goal = R.string.axs_gdpr_agreement_goal;
        public static int axs_gdpr_agreement_sign_up = R.string.axs_gdpr_agreement_sign_up;
        public static int axs_gdpr_agreement_title = R.string.axs_gdpr_agreement_title;
        public static int axs_log_in_bioauth_subtitle = R.string.axs_log_in_bioauth_subtitle;
        public static int axs_log_in_title = R.string.axs_log_in_title;
        /**
         * Notification preference ids come in groups: an alert (title, message, OK and settings
         * buttons), a failure alert (title, message, OK), a save button, a screen title, and three
         * options, each with a title and a description.
         */
        public static int axs_notification_preferences_alert_btn_ok = R.string.axs_notification_preferences_alert_btn_ok;
        public static int axs_notification_preferences_alert_btn_settings = R.string.axs_notification_preferences_alert_btn_settings;
        public static int axs_notification_preferences_alert_failure_btn_ok = R.string.axs_notification_preferences_alert_failure_btn_ok;
        public static int axs_notification_preferences_alert_failure_message = R.string.axs_notification_preferences_alert_failure_message;
        public static int axs_notification_preferences_alert_failure_title = R.string.axs_notification_preferences_alert_failure_title;
        public static int axs_notification_preferences_alert_message = R.string.axs_notification_preferences_alert_message;
        public static int axs_notification_preferences_alert_title = R.string.axs_notification_preferences_alert_title;
        public static int axs_notification_preferences_button_save = R.string.axs_notification_preferences_button_save;
        public static int axs_notification_preferences_option_event_alerts_description = R.string.axs_notification_preferences_option_event_alerts_description;
        public static int axs_notification_preferences_option_event_alerts_title = R.string.axs_notification_preferences_option_event_alerts_title;
        public static int axs_notification_preferences_option_partner_offers_description = R.string.axs_notification_preferences_option_partner_offers_description;
        public static int axs_notification_preferences_option_partner_offers_title = R.string.axs_notification_preferences_option_partner_offers_title;
        public static int axs_notification_preferences_option_ticket_offers_description = R.string.axs_notification_preferences_option_ticket_offers_description;
        public static int axs_notification_preferences_option_ticket_offers_title = R.string.axs_notification_preferences_option_ticket_offers_title;
        public static int axs_notification_preferences_title = R.string.axs_notification_preferences_title;
        /**
         * OTP phone-number ids are split by channel. SMS and call each get a button,
         * max_attempts_timed and temp_blocked_timed variants, editable and non-editable
         * descriptions, and a switch prompt toward the other channel.
         */
        public static int axs_otp_phone_number_call_btn = R.string.axs_otp_phone_number_call_btn;
        public static int axs_otp_phone_number_call_btn_max_attempts_timed = R.string.axs_otp_phone_number_call_btn_max_attempts_timed;
        public static int axs_otp_phone_number_call_btn_temp_blocked_timed = R.string.axs_otp_phone_number_call_btn_temp_blocked_timed;
        public static int axs_otp_phone_number_description_call_editable = R.string.axs_otp_phone_number_description_call_editable;
        public static int axs_otp_phone_number_description_call_non_editable = R.string.axs_otp_phone_number_description_call_non_editable;
        public static int axs_otp_phone_number_description_sms_editable = R.string.axs_otp_phone_number_description_sms_editable;
        public static int axs_otp_phone_number_description_sms_non_editable = R.string.axs_otp_phone_number_description_sms_non_editable;
        public static int axs_otp_phone_number_error_max_attempts = R.string.axs_otp_phone_number_error_max_attempts;
        public static int axs_otp_phone_number_placeholder = R.string.axs_otp_phone_number_placeholder;
        public static int axs_otp_phone_number_sms_btn = R.string.axs_otp_phone_number_sms_btn;
        public static int axs_otp_phone_number_sms_btn_max_attempts_timed = R.string.axs_otp_phone_number_sms_btn_max_attempts_timed;
        public static int axs_otp_phone_number_sms_btn_temp_blocked_timed = R.string.axs_otp_phone_number_sms_btn_temp_blocked_timed;
        public static int axs_otp_phone_number_switch_to_call = R.string.axs_otp_phone_number_switch_to_call;
        public static int axs_otp_phone_number_switch_to_sms = R.string.axs_otp_phone_number_switch_to_sms;
        public static int axs_otp_phone_number_title = R.string.axs_otp_phone_number_title;
        /**
         * Verification-code ids: title, description, error, a continue button, and a send-new-code
         * action with the same max_attempts_timed and temp_blocked_timed suffixes as the
         * phone-number buttons.
         */
        public static int axs_otp_verification_code_continue_btn = R.string.axs_otp_verification_code_continue_btn;
        public static int axs_otp_verification_code_description = R.string.axs_otp_verification_code_description;
        public static int axs_otp_verification_code_error = R.string.axs_otp_verification_code_error;
        public static int axs_otp_verification_code_send_new_code = R.string.axs_otp_verification_code_send_new_code;
        public static int axs_otp_verification_code_send_new_code_max_attempts_timed = R.string.axs_otp_verification_code_send_new_code_max_attempts_timed;
        public static int axs_otp_verification_code_send_new_code_temp_blocked_timed = R.string.axs_otp_verification_code_send_new_code_temp_blocked_timed;
        public static int axs_otp_verification_code_title = R.string.axs_otp_verification_code_title;
        public static int axs_partner_log_in_btn = R.string.axs_partner_log_in_btn;
        public static int axs_partner_log_in_label = R.string.axs_partner_log_in_label;
        public static int axs_partner_log_in_message = R.string.axs_partner_log_in_message;
        /**
         * Password rule ids: mismatch error, last passwords, length, lowercase, number and
         * uppercase. The ids only name the rules and hold no thresholds.
         */
        public static int axs_password_requirement_error_not_match = R.string.axs_password_requirement_error_not_match;
        public static int axs_password_requirement_last_passwords = R.string.axs_password_requirement_last_passwords;
        public static int axs_password_requirement_length = R.string.axs_password_requirement_length;
        public static int axs_password_requirement_lowercase = R.string.axs_password_requirement_lowercase;
        public static int axs_password_requirement_number = R.string.axs_password_requirement_number;
        public static int axs_password_requirement_uppercase = R.string.axs_password_requirement_uppercase;
        /**
         * plus_id key and URL pairs, one per environment, like the client ids above.
         */
        public static int axs_plus_id_key_prod = R.string.axs_plus_id_key_prod;
        public static int axs_plus_id_key_qa = R.string.axs_plus_id_key_qa;
        public static int axs_plus_id_url_prod = R.string.axs_plus_id_url_prod;
        public static int axs_plus_id_url_qa = R.string.axs_plus_id_url_qa;
        public static int axs_shared_auth_apple_user_initials = R.string.axs_shared_auth_apple_user_initials;
        public static int axs_shared_auth_notifications_format = R.string.axs_shared_auth_notifications_format;
        /**
         * Sign-out alert ids: title, message, and positive and negative buttons.
         */
        public static int axs_sign_out_alert_message = R.string.axs_sign_out_alert_message;
        public static int axs_sign_out_alert_negative_btn = R.string.axs_sign_out_alert_negative_btn;
        public static int axs_sign_out_alert_positive_btn = R.string.axs_sign_out_alert_positive_btn;
        public static int axs_sign_out_alert_title = R.string.axs_sign_out_alert_title;
        /**
         * An id for a delete-account URL string; the URL itself lives in the resource, so changing
         * it needs no change to this class.
         */
        public static int axs_url_delete_account = R.string.axs_url_delete_account;
        /**
         * The last two fields lack the axs_ prefix that every other string id carries, yet they
         * copy from R the same way.
         */
        public static int facebook_app_id = R.string.facebook_app_id;
        public static int facebook_app_name = R.string.facebook_app_name;
    }
}
