/*
 * Maps fixed names to int identifiers, sorted into nested holder classes for images, text,
 * quantity-dependent text, an xml file and a raw file. No method exists anywhere in it: callers
 * read a field directly, as AppResources.string.some_name, and pass the int to whatever lookup
 * takes it. The only shared state is the static fields themselves, and each nested class assigns
 * all of its fields during its own static initialization, which the first read of any of its
 * fields triggers. No call order is needed, since every field already holds its value by the time
 * a read returns.
 */
package com.belrelia.sdk.tickets;

/**
 * Outer holder with no fields of its own, only nested classes, so the group name is written at
 * every call site and gives the only hint of which kind of identifier an int is. Across the groups
 * the value ranges do not overlap: drawable runs 2131230864–2131231383, plurals
 * 2131951622–2131951625, raw 2132017696, string 2132082874–2132083835 and xml 2132279296, so no
 * int shown here appears in two groups.
 */
public final class AppResources {
    /**
     * Being private, and the only constructor, it means no code outside this class can create an
     * instance. Declaring the class final also rules out subclassing.
     */
    private AppResources() {
    }

    /**
     * Image identifiers, seventeen in all. Like the other groups, the class is final and has only
     * a private constructor, so it serves only as a scope. Its fields are not final, so they are
     * not compile-time constants; the first read of any one of them runs this class's static
     * initializer, which assigns all seventeen values together.
     */
    public static final class drawable {
        private drawable() {
        }

        /**
         * The compiler does not copy this int into callers because the field is not final. Code
         * compiled against this class loads the current value at run time, so assigning a new int
         * here, or from any other class since the field is public, changes what every later reader
         * sees. Nothing in the int type ties the value to this group, so passing it where a text
         * identifier is expected still compiles.
         */
        public static int axs_bg_seat_locator_header = 2131230864;
        public static int axs_brand_logo = 2131230865;
        public static int axs_button_wallet_content = 2131230866;
        public static int axs_fake_barcode = 2131230867;
        /**
         * Values rise in declaration order but are not consecutive: the field above holds
         * 2131230867 and this one 2131230869. A field's value therefore cannot be worked out from
         * its neighbour's by adding one.
         */
        public static int axs_ic_barcode_refresh = 2131230869;
        public static int axs_ic_star = 2131230875;
        public static int axs_ic_upgrade = 2131230876;
        public static int axs_logo_qr = 2131230879;
        /**
         * The dark and light watermark entries are two independent ints, 2131230882 and
         * 2131230883. Nothing in this class picks between them, so the caller decides which one to
         * read.
         */
        public static int axs_watermark_dark = 2131230882;
        public static int axs_watermark_light = 2131230883;

        /**
         * From here to the end of the group the names lack the axs_ prefix. Declaration order
         * stays alphabetical, since these sort after every axs_ name, and the values keep rising:
         * they jump from 2131230883 on the last prefixed field to 2131231356 here.
         */
        public static int ic_sell_tickets = 2131231356;
        public static int ic_transfer_tickets = 2131231362;
        public static int img_order_placeholder = 2131231378;
        public static int img_sell_success = 2131231379;
        public static int img_transfer_success = 2131231380;
        /**
         * Another dark and light pair, held as separate ints 2131231382 and 2131231383 with no
         * link between them beyond the name. Code that needs both must read both fields.
         */
        public static int img_your_events_calendar_dark = 2131231382;
        public static int img_your_events_calendar_light = 2131231383;
    }

    /**
     * Text identifiers. The section comments inside only help a reader: to the compiler the fields
     * form one flat set, so the headings scope nothing. A field can move between sections without
     * any caller changing, as long as its name stays the same. Every name here starts with axs_
     * except the last two.
     */
    public static final class string {
        private string() {
        }

        // Account -> Mobile ID
        public static int axs_account_mobile_id_barcode_line1 = 2132082874;
        /**
         * The three barcode line entries are separate ints, 2132082874 through 2132082876. Nothing
         * here joins them into one piece of text, so any code that wants all three must read all
         * three fields.
         */
        public static int axs_account_mobile_id_barcode_line2 = 2132082875;
        public static int axs_account_mobile_id_barcode_line3 = 2132082876;
        /**
         * Value 2132082879 is three above the line3 field's 2132082876, another gap in the
         * sequence that a new field placed between them must not be assumed to fill.
         */
        public static int axs_account_mobile_id_modal_title = 2132082879;

        // Donate
        public static int axs_donate_btn_confirm_donation = 2132083100;

        // Refund
        public static int axs_refund_modal_btn_action = 2132083220;
        /**
         * The five refund entries run 2132083220 through 2132083224 with no gap, in alphabetical
         * order (action, cancel, description, error, title) rather than in any order of display.
         */
        public static int axs_refund_modal_btn_cancel = 2132083221;
        public static int axs_refund_modal_description = 2132083222;
        public static int axs_refund_modal_error = 2132083223;
        public static int axs_refund_modal_title = 2132083224;

        // Resale / Add card
        public static int axs_resale_add_card_address_field_address1 = 2132083225;
        /**
         * The address2 field and its placeholder are two ints, 2132083226 and 2132083227. Reading
         * one never yields the other, so code that shows both needs both fields.
         */
        public static int axs_resale_add_card_address_field_address2 = 2132083226;
        public static int axs_resale_add_card_address_field_address2_placeholder = 2132083227;
        public static int axs_resale_add_card_address_field_city = 2132083228;
        public static int axs_resale_add_card_address_field_country = 2132083229;
        public static int axs_resale_add_card_address_field_state = 2132083230;
        public static int axs_resale_add_card_address_field_zip = 2132083231;
        public static int axs_resale_add_card_address_title = 2132083232;
        public static int axs_resale_add_card_btn_continue = 2132083233;
        public static int axs_resale_add_card_card_field_expiration = 2132083234;
        public static int axs_resale_add_card_card_field_name = 2132083235;
        public static int axs_resale_add_card_card_field_number = 2132083236;
        public static int axs_resale_add_card_card_field_required_format = 2132083237;
        public static int axs_resale_add_card_card_title = 2132083238;
        public static int axs_resale_add_card_description_message = 2132083239;
        /**
         * The three message_2 pieces are declared alphabetically (end, not, start), and their
         * values follow that order: _end is 2132083240, _not 2132083241 and _start 2132083242. The
         * numbers say nothing about the order in which the pieces are meant to be joined.
         */
        public static int axs_resale_add_card_description_message_2_end = 2132083240;
        public static int axs_resale_add_card_description_message_2_not = 2132083241;
        public static int axs_resale_add_card_description_message_2_start = 2132083242;
        public static int axs_resale_add_card_description_title = 2132083243;
        public static int axs_resale_add_card_expiration_date_btn_done = 2132083244;
        /**
         * The four validation error entries (card number, empty, length interval, zip code) are
         * independent ints. This class holds no rule for which one applies to a given field.
         */
        public static int axs_resale_add_card_field_validation_error_card_number = 2132083245;
        public static int axs_resale_add_card_field_validation_error_empty = 2132083246;
        public static int axs_resale_add_card_field_validation_error_length_interval = 2132083247;
        public static int axs_resale_add_card_field_validation_error_zip_code = 2132083248;
        public static int axs_resale_add_card_mode_title = 2132083249;
        public static int axs_resale_add_card_title = 2132083250;

        // Resale / Listing details
        public static int axs_resale_listing_details_active = 2132083251;
        /**
         * The listing detail entries run without a gap from 2132083251 to 2132083263, the _active
         * field above through the sold_title field below. Button, alert and section names sit side
         * by side purely by alphabetical order.
         */
        public static int axs_resale_listing_details_btn_delete = 2132083252;
        public static int axs_resale_listing_details_btn_edit = 2132083253;
        public static int axs_resale_listing_details_btn_update = 2132083254;
        public static int axs_resale_listing_details_edit_title = 2132083255;
        public static int axs_resale_listing_details_loading_error = 2132083256;
        public static int axs_resale_listing_details_retract_alert_btn_cancel = 2132083257;
        public static int axs_resale_listing_details_retract_alert_btn_continue = 2132083258;
        public static int axs_resale_listing_details_retract_alert_message = 2132083259;
        public static int axs_resale_listing_details_retract_alert_title = 2132083260;
        public static int axs_resale_listing_details_section_details = 2132083261;
        public static int axs_resale_listing_details_section_tickets = 2132083262;
        public static int axs_resale_listing_details_sold_title = 2132083263;

        // Resale / Sell
        public static int axs_resale_sell_btn_continue = 2132083264;
        /**
         * Seven conversion alert entries, cancel through title, run 2132083265 to 2132083271. Each
         * is read on its own, and nothing here groups them into one alert.
         */
        public static int axs_resale_sell_conversion_alert_cancel = 2132083265;
        public static int axs_resale_sell_conversion_alert_continue = 2132083266;
        public static int axs_resale_sell_conversion_alert_failed = 2132083267;
        public static int axs_resale_sell_conversion_alert_in_progress = 2132083268;
        public static int axs_resale_sell_conversion_alert_message = 2132083269;
        public static int axs_resale_sell_conversion_alert_ok = 2132083270;
        public static int axs_resale_sell_conversion_alert_title = 2132083271;
        /**
         * The title format sits next to five card type entries (amex, discover, mastercard,
         * unknown, visa). This class has no mapping from a card to one of these ints, so that
         * choice rests with whoever reads them.
         */
        public static int axs_resale_sell_credit_card_title_format = 2132083272;
        public static int axs_resale_sell_credit_card_type_amex = 2132083273;
        public static int axs_resale_sell_credit_card_type_discover = 2132083274;
        public static int axs_resale_sell_credit_card_type_mastercard = 2132083275;
        public static int axs_resale_sell_credit_card_type_unknown = 2132083276;
        public static int axs_resale_sell_credit_card_type_visa = 2132083277;
        public static int axs_resale_sell_edit = 2132083278;
        public static int axs_resale_sell_menu_payment = 2132083279;
        public static int axs_resale_sell_menu_personalize = 2132083280;
        public static int axs_resale_sell_menu_review = 2132083281;
        public static int axs_resale_sell_menu_select = 2132083282;
        public static int axs_resale_sell_mode_personalize_cards_add_new = 2132083283;
        public static int axs_resale_sell_mode_personalize_cards_label = 2132083284;
        /**
         * The four expiration date modal entries plus the noon variant, declared on the following
         * lines, are five separate fields valued 2132083285 to 2132083289.
         */
        public static int axs_resale_sell_mode_personalize_expiration_date_modal_date = 2132083285;
        public static int axs_resale_sell_mode_personalize_expiration_date_modal_save = 2132083286;
        public static int axs_resale_sell_mode_personalize_expiration_date_modal_time = 2132083287;
        public static int axs_resale_sell_mode_personalize_expiration_date_modal_time_noon = 2132083288;
        public static int axs_resale_sell_mode_personalize_expiration_date_modal_title = 2132083289;
        public static int axs_resale_sell_mode_personalize_expiration_format = 2132083290;
        public static int axs_resale_sell_mode_personalize_expiration_label = 2132083291;
        /**
         * The eight expiration option entries, from at_start_event down to one_week_now, are
         * independent ints in alphabetical order. Nothing in this class ties an option to a length
         * of time or to a position in a list.
         */
        public static int axs_resale_sell_mode_personalize_expiration_option_at_start_event = 2132083292;
        public static int axs_resale_sell_mode_personalize_expiration_option_custom = 2132083293;
        public static int axs_resale_sell_mode_personalize_expiration_option_end_of_resale = 2132083294;
        public static int axs_resale_sell_mode_personalize_expiration_option_one_day_event = 2132083295;
        public static int axs_resale_sell_mode_personalize_expiration_option_one_day_now = 2132083296;
        public static int axs_resale_sell_mode_personalize_expiration_option_one_hour_event = 2132083297;
        public static int axs_resale_sell_mode_personalize_expiration_option_one_hour_start_event = 2132083298;
        public static int axs_resale_sell_mode_personalize_expiration_option_one_week_now = 2132083299;
        public static int axs_resale_sell_mode_personalize_notes_label = 2132083300;
        public static int axs_resale_sell_mode_personalize_notes_placeholder = 2132083301;
        public static int axs_resale_sell_mode_personalize_price_amount_error = 2132083302;
        public static int axs_resale_sell_mode_personalize_price_for_ticket_label = 2132083303;
        public static int axs_resale_sell_mode_personalize_price_for_ticket_placeholder = 2132083304;
        public static int axs_resale_sell_mode_personalize_price_label = 2132083305;
        public static int axs_resale_sell_mode_personalize_price_max = 2132083306;
        /**
         * The max and min range violation entries, 2132083307 and 2132083308, sit beside the plain
         * max field, 2132083306. All three are distinct ints with no shared value.
         */
        public static int axs_resale_sell_mode_personalize_price_max_range_violation_error = 2132083307;
        public static int axs_resale_sell_mode_personalize_price_min_range_violation_error = 2132083308;
        public static int axs_resale_sell_mode_personalize_price_original = 2132083309;
        public static int axs_resale_sell_mode_personalize_price_range_explanation_max_description = 2132083310;
        public static int axs_resale_sell_mode_personalize_price_range_explanation_max_title = 2132083311;
        public static int axs_resale_sell_mode_personalize_price_range_explanation_original_description = 2132083312;
        public static int axs_resale_sell_mode_personalize_price_range_explanation_original_title = 2132083313;
        public static int axs_resale_sell_mode_personalize_price_range_format = 2132083314;
        public static int axs_resale_sell_mode_personalize_price_trending = 2132083315;
        public static int axs_resale_sell_mode_personalize_split_label = 2132083316;
        /**
         * Three split options (all, any, even) take the consecutive values 2132083317 to
         * 2132083319, following the label field at 2132083316.
         */
        public static int axs_resale_sell_mode_personalize_split_option_all = 2132083317;
        public static int axs_resale_sell_mode_personalize_split_option_any = 2132083318;
        public static int axs_resale_sell_mode_personalize_split_option_even = 2132083319;
        public static int axs_resale_sell_mode_personalize_title = 2132083320;
        public static int axs_resale_sell_mode_review_btn_list = 2132083321;
        public static int axs_resale_sell_mode_review_card_title = 2132083322;
        /**
         * The eight estimates entries run 2132083323 to 2132083330 in alphabetical order,
         * admission_tax through tax_fee. No arithmetic on amounts happens here; these are only
         * identifiers.
         */
        public static int axs_resale_sell_mode_review_estimates_admission_tax = 2132083323;
        public static int axs_resale_sell_mode_review_estimates_connection_fee = 2132083324;
        public static int axs_resale_sell_mode_review_estimates_payout = 2132083325;
        public static int axs_resale_sell_mode_review_estimates_payout_sold = 2132083326;
        public static int axs_resale_sell_mode_review_estimates_price_per_ticket = 2132083327;
        public static int axs_resale_sell_mode_review_estimates_quantity = 2132083328;
        public static int axs_resale_sell_mode_review_estimates_subtotal = 2132083329;
        public static int axs_resale_sell_mode_review_estimates_tax_fee = 2132083330;
        public static int axs_resale_sell_mode_review_fail = 2132083331;
        public static int axs_resale_sell_mode_review_irs_learn_more = 2132083332;
        public static int axs_resale_sell_mode_review_irs_link = 2132083333;
        public static int axs_resale_sell_mode_review_irs_link_ending = 2132083334;
        public static int axs_resale_sell_mode_review_irs_message = 2132083335;
        public static int axs_resale_sell_mode_review_irs_title = 2132083336;
        public static int axs_resale_sell_mode_review_notes_title = 2132083337;
        public static int axs_resale_sell_mode_review_section_estimates_title = 2132083338;
        public static int axs_resale_sell_mode_review_section_options_title = 2132083339;
        public static int axs_resale_sell_mode_review_section_seats_title = 2132083340;
        public static int axs_resale_sell_mode_review_section_total_title = 2132083341;
        /**
         * The terms entries come in three suffix families, each with one more text field than link
         * fields: se has two links and three texts, uk three and four, us_ca four and five. The
         * numbers in the names and the ascending values give no interleaving order.
         */
        public static int axs_resale_sell_mode_review_terms_description_se_link1 = 2132083342;
        public static int axs_resale_sell_mode_review_terms_description_se_link2 = 2132083343;
        public static int axs_resale_sell_mode_review_terms_description_se_text1 = 2132083344;
        public static int axs_resale_sell_mode_review_terms_description_se_text2 = 2132083345;
        public static int axs_resale_sell_mode_review_terms_description_se_text3 = 2132083346;
        public static int axs_resale_sell_mode_review_terms_description_uk_link1 = 2132083347;
        public static int axs_resale_sell_mode_review_terms_description_uk_link2 = 2132083348;
        public static int axs_resale_sell_mode_review_terms_description_uk_link3 = 2132083349;
        public static int axs_resale_sell_mode_review_terms_description_uk_text1 = 2132083350;
        public static int axs_resale_sell_mode_review_terms_description_uk_text2 = 2132083351;
        public static int axs_resale_sell_mode_review_terms_description_uk_text3 = 2132083352;
        public static int axs_resale_sell_mode_review_terms_description_uk_text4 = 2132083353;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_link1 = 2132083354;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_link2 = 2132083355;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_link3 = 2132083356;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_link4 = 2132083357;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_text1 = 2132083358;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_text2 = 2132083359;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_text3 = 2132083360;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_text4 = 2132083361;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_text5 = 2132083362;
        /**
         * The risk assumption format entry, 2132083363, follows the last us_ca text at 2132083362
         * and closes the terms run.
         */
        public static int axs_resale_sell_mode_review_terms_risk_assumption_format = 2132083363;
        public static int axs_resale_sell_mode_review_title = 2132083364;
        public static int axs_resale_sell_mode_select_contiguous_subtitle = 2132083365;
        public static int axs_resale_sell_mode_select_subtitle = 2132083366;
        public static int axs_resale_sell_mode_select_title = 2132083367;

        // Resale / Success
        public static int axs_resale_success_btn_done = 2132083368;
        /**
         * The success entries run 2132083368 to 2132083374, and the three numbered step fields
         * take 2132083371 to 2132083373. The next group starts at 2132083376, leaving 2132083375
         * unused among the fields shown.
         */
        public static int axs_resale_success_btn_view_listings = 2132083369;
        public static int axs_resale_success_message = 2132083370;
        public static int axs_resale_success_step1 = 2132083371;
        public static int axs_resale_success_step2 = 2132083372;
        public static int axs_resale_success_step3 = 2132083373;
        public static int axs_resale_success_title = 2132083374;

        // Share
        public static int axs_share_seat_locator_door_format = 2132083376;
        /**
         * The value jumps from 2132083377 here to 2132083417 at the first field of the next
         * section. Such gaps mean the numbers cannot be used to count how many fields exist.
         */
        public static int axs_share_seat_locator_stub_name = 2132083377;

        // Ticket / Detail
        public static int axs_ticket_attribute_unknown = 2132083417;
        /**
         * Three TBD variants for date, date-time and time are separate ints, 2132083418 to
         * 2132083420. Each caller picks the one it needs, since no field here stands for all
         * three.
         */
        public static int axs_ticket_detail_date_tbd = 2132083418;
        public static int axs_ticket_detail_date_time_tbd = 2132083419;
        public static int axs_ticket_detail_time_tbd = 2132083420;
        public static int axs_ticket_detail_timezone_format = 2132083421;
        public static int axs_ticket_flow_menu_format = 2132083422;

        // Tickets
        public static int axs_tickets_event_status_upgrade_available = 2132083429;
        /**
         * The _view field, 2132083430, directly follows its base name at 2132083429. The two stay
         * distinct ints, so reading one never yields the other.
         */
        public static int axs_tickets_event_status_upgrade_available_view = 2132083430;

        // Order details
        public static int axs_tickets_order_details_additional_event_details = 2132083440;
        /**
         * The four bank account alert entries (cancel, confirm, message, title) take 2132083441 to
         * 2132083444 in alphabetical order.
         */
        public static int axs_tickets_order_details_alert_bank_account_btn_cancel = 2132083441;
        public static int axs_tickets_order_details_alert_bank_account_btn_confirm = 2132083442;
        public static int axs_tickets_order_details_alert_bank_account_message = 2132083443;
        public static int axs_tickets_order_details_alert_bank_account_title = 2132083444;
        public static int axs_tickets_order_details_alert_banner_donate_success_message = 2132083445;
        public static int axs_tickets_order_details_alert_banner_finished_transfer_claim_btn = 2132083446;
        /**
         * The part1 and part2 entries, for finished and pending transfer claims, are separate
         * fields. No join of the parts happens here, so code that wants both parts reads both
         * ints.
         */
        public static int axs_tickets_order_details_alert_banner_finished_transfer_claim_part1 = 2132083447;
        public static int axs_tickets_order_details_alert_banner_finished_transfer_claim_part2 = 2132083448;
        public static int axs_tickets_order_details_alert_banner_pending_transfer_claim_part1 = 2132083449;
        public static int axs_tickets_order_details_alert_banner_pending_transfer_claim_part2 = 2132083450;
        public static int axs_tickets_order_details_alert_banner_refund_error_action = 2132083451;
        public static int axs_tickets_order_details_alert_banner_refund_error_header = 2132083452;
        public static int axs_tickets_order_details_alert_banner_refund_error_message = 2132083453;
        public static int axs_tickets_order_details_alert_banner_refund_pending_action = 2132083454;
        public static int axs_tickets_order_details_alert_banner_refund_pending_header = 2132083455;
        public static int axs_tickets_order_details_alert_banner_refund_pending_message = 2132083456;
        /**
         * The _uk entry, 2132083457, is a distinct int beside the plain pending message at
         * 2132083456. Nothing in this class chooses between them.
         */
        public static int axs_tickets_order_details_alert_banner_refund_pending_message_uk = 2132083457;
        public static int axs_tickets_order_details_alert_banner_refund_requested_header = 2132083458;
        public static int axs_tickets_order_details_alert_banner_success_header = 2132083459;
        public static int axs_tickets_order_details_alert_temp_account_btn_negative = 2132083460;
        public static int axs_tickets_order_details_alert_temp_account_btn_positive = 2132083461;
        public static int axs_tickets_order_details_alert_temp_account_message = 2132083462;
        /**
         * The sell and transfer header entries share a single message field, declared just above
         * them, only by name. Each header is its own int.
         */
        public static int axs_tickets_order_details_alert_temp_account_sell_header = 2132083463;
        public static int axs_tickets_order_details_alert_temp_account_transfer_header = 2132083464;
        public static int axs_tickets_order_details_alert_transfer_blocked = 2132083465;
        public static int axs_tickets_order_details_alert_transfer_blocked_btn_positive = 2132083466;
        public static int axs_tickets_order_details_appear_soon = 2132083467;
        public static int axs_tickets_order_details_brand_mobile_id = 2132083468;
        public static int axs_tickets_order_details_brand_mobile_id_description = 2132083469;
        public static int axs_tickets_order_details_btn_sell = 2132083470;
        public static int axs_tickets_order_details_btn_transfer = 2132083471;
        public static int axs_tickets_order_details_cancelled_order = 2132083472;
        public static int axs_tickets_order_details_delivery_delayed = 2132083473;
        public static int axs_tickets_order_details_different_mod = 2132083474;
        public static int axs_tickets_order_details_different_mod_title = 2132083475;
        public static int axs_tickets_order_details_donate_action = 2132083476;
        public static int axs_tickets_order_details_donate_description = 2132083477;
        public static int axs_tickets_order_details_event_details = 2132083478;
        public static int axs_tickets_order_details_future_sell_format = 2132083479;
        public static int axs_tickets_order_details_future_transfer_format = 2132083480;
        /**
         * Three livestream not-started variants (plain, _tbd and _time_separator) take 2132083481
         * to 2132083483, followed by the started variant at 2132083484.
         */
        public static int axs_tickets_order_details_livestream_description_not_started = 2132083481;
        public static int axs_tickets_order_details_livestream_description_not_started_tbd = 2132083482;
        public static int axs_tickets_order_details_livestream_description_not_started_time_separator = 2132083483;
        public static int axs_tickets_order_details_livestream_description_started = 2132083484;
        public static int axs_tickets_order_details_livestream_enter_event = 2132083485;
        public static int axs_tickets_order_details_refund_action = 2132083486;
        public static int axs_tickets_order_details_refund_description = 2132083487;
        public static int axs_tickets_order_details_scan_label = 2132083488;
        public static int axs_tickets_order_details_seat_id_format = 2132083489;
        public static int axs_tickets_order_details_tab_event_info = 2132083490;
        public static int axs_tickets_order_details_tab_tickets = 2132083491;
        public static int axs_tickets_order_details_ticket_entry = 2132083492;
        public static int axs_tickets_order_details_ticket_fanclub_membership = 2132083493;
        /**
         * The not-scanned entries split into the base field, an _action field and a _line2 field,
         * valued 2132083494 to 2132083496. Each must be read separately.
         */
        public static int axs_tickets_order_details_ticket_not_scanned = 2132083494;
        public static int axs_tickets_order_details_ticket_not_scanned_action = 2132083495;
        public static int axs_tickets_order_details_ticket_not_scanned_line2 = 2132083496;
        public static int axs_tickets_order_details_ticket_row = 2132083497;
        public static int axs_tickets_order_details_ticket_seat = 2132083498;
        public static int axs_tickets_order_details_ticket_seat_barcode_share = 2132083499;
        public static int axs_tickets_order_details_ticket_section = 2132083500;
        public static int axs_tickets_order_details_unknown = 2132083501;
        public static int axs_tickets_order_details_venue_details = 2132083502;

        // Tickets / Shared
        public static int axs_tickets_shared_copied_to_clipboard = 2132083503;
        /**
         * This shared date TBD entry, 2132083504, is a different int from the ticket detail date
         * TBD field (2132083418) despite the similar name. Swapping one for the other compiles but
         * refers to a different entry.
         */
        public static int axs_tickets_shared_date_tbd = 2132083504;
        public static int axs_tickets_shared_error = 2132083505;
        public static int axs_tickets_shared_select_ticket_future_sell_date_format = 2132083506;
        public static int axs_tickets_shared_select_ticket_future_transfer_date_format = 2132083507;
        public static int axs_tickets_shared_select_ticket_na = 2132083508;
        public static int axs_tickets_shared_select_ticket_row = 2132083509;
        public static int axs_tickets_shared_select_ticket_seat = 2132083510;
        public static int axs_tickets_shared_select_ticket_section = 2132083511;

        // Tickets / Transfer
        public static int axs_tickets_transfer_btn_back = 2132083512;
        public static int axs_tickets_transfer_btn_confirm_transfer = 2132083513;
        public static int axs_tickets_transfer_btn_continue = 2132083514;
        public static int axs_tickets_transfer_btn_transfer = 2132083515;
        /**
         * The two cloudflare error entries, action and msg, are 2132083516 and 2132083517. As with
         * every field here, no check ties them to the errors they are named after.
         */
        public static int axs_tickets_transfer_cloudflare_error_action = 2132083516;
        public static int axs_tickets_transfer_cloudflare_error_msg = 2132083517;
        public static int axs_tickets_transfer_details_pending = 2132083518;
        public static int axs_tickets_transfer_details_pending_claim = 2132083519;
        public static int axs_tickets_transfer_details_recall = 2132083520;
        public static int axs_tickets_transfer_details_sent = 2132083521;
        public static int axs_tickets_transfer_error_incorrect_contact = 2132083522;
        public static int axs_tickets_transfer_fail = 2132083523;
        /**
         * The email format and emails-don't-match entries are separate ints, 2132083524 and
         * 2132083525. Which one to use is left to the reader of the fields.
         */
        public static int axs_tickets_transfer_mode_error_email_format = 2132083524;
        public static int axs_tickets_transfer_mode_error_emails_dont_match = 2132083525;
        public static int axs_tickets_transfer_mode_recipient_confirm_email = 2132083526;
        public static int axs_tickets_transfer_mode_recipient_country_picker_modal_title = 2132083527;
        public static int axs_tickets_transfer_mode_recipient_details_from_contacts = 2132083528;
        public static int axs_tickets_transfer_mode_recipient_details_label = 2132083529;
        public static int axs_tickets_transfer_mode_recipient_email = 2132083530;
        public static int axs_tickets_transfer_mode_recipient_first_name = 2132083531;
        public static int axs_tickets_transfer_mode_recipient_last_name = 2132083532;
        public static int axs_tickets_transfer_mode_recipient_message_label = 2132083533;
        public static int axs_tickets_transfer_mode_recipient_message_placeholder = 2132083534;
        public static int axs_tickets_transfer_mode_recipient_phone = 2132083535;
        public static int axs_tickets_transfer_mode_recipient_recent_dropdown_placeholder = 2132083536;
        public static int axs_tickets_transfer_mode_recipient_recent_label = 2132083537;
        public static int axs_tickets_transfer_mode_recipient_send_type_label = 2132083538;
        /**
         * Two send type options, email and phone, take 2132083539 and 2132083540 after the label
         * at 2132083538.
         */
        public static int axs_tickets_transfer_mode_recipient_send_type_option_email = 2132083539;
        public static int axs_tickets_transfer_mode_recipient_send_type_option_phone = 2132083540;
        public static int axs_tickets_transfer_mode_recipient_title = 2132083541;
        public static int axs_tickets_transfer_mode_review_expiration = 2132083542;
        public static int axs_tickets_transfer_mode_review_fee = 2132083543;
        public static int axs_tickets_transfer_mode_review_fee_free = 2132083544;
        public static int axs_tickets_transfer_mode_review_message = 2132083545;
        public static int axs_tickets_transfer_mode_review_recipient = 2132083546;
        public static int axs_tickets_transfer_mode_review_tickets = 2132083547;
        public static int axs_tickets_transfer_mode_review_tickets_listed = 2132083548;
        public static int axs_tickets_transfer_mode_review_title = 2132083549;
        public static int axs_tickets_transfer_mode_review_transfer_details = 2132083550;
        public static int axs_tickets_transfer_mode_review_transfer_options = 2132083551;
        public static int axs_tickets_transfer_mode_seats_contiguous_subtitle = 2132083552;
        public static int axs_tickets_transfer_mode_seats_title = 2132083553;
        public static int axs_tickets_transfer_mode_text_recipient_add_btn = 2132083554;
        public static int axs_tickets_transfer_mode_text_recipient_add_label = 2132083555;
        public static int axs_tickets_transfer_mode_text_recipient_add_new = 2132083556;
        /**
         * The four contacts entries, one allowed and three not allowed (base, cta, description),
         * are consecutive from 2132083557 to 2132083560.
         */
        public static int axs_tickets_transfer_mode_text_recipient_contacts_allowed = 2132083557;
        public static int axs_tickets_transfer_mode_text_recipient_contacts_not_allowed = 2132083558;
        public static int axs_tickets_transfer_mode_text_recipient_contacts_not_allowed_cta = 2132083559;
        public static int axs_tickets_transfer_mode_text_recipient_contacts_not_allowed_description = 2132083560;
        public static int axs_tickets_transfer_mode_text_recipient_create_new = 2132083561;
        public static int axs_tickets_transfer_mode_text_recipient_no_recipients_description = 2132083562;
        public static int axs_tickets_transfer_mode_text_recipient_no_recipients_no_phone_description = 2132083563;
        public static int axs_tickets_transfer_mode_text_recipient_no_recipients_title = 2132083564;
        public static int axs_tickets_transfer_mode_text_recipient_no_search_results_description = 2132083565;
        public static int axs_tickets_transfer_mode_text_recipient_no_search_results_title = 2132083566;
        public static int axs_tickets_transfer_mode_text_recipient_search_placeholder = 2132083567;
        public static int axs_tickets_transfer_mode_text_recipient_search_placeholder_no_phone = 2132083568;
        public static int axs_tickets_transfer_mode_text_recipient_title = 2132083569;
        public static int axs_tickets_transfer_sheet_recent_recipients = 2132083570;
        /**
         * The step entries are declared alphabetically (recipient, review, seats), and their
         * values 2132083571 to 2132083573 follow that order, so the numbers carry no step order.
         */
        public static int axs_tickets_transfer_steps_recipient = 2132083571;
        public static int axs_tickets_transfer_steps_review = 2132083572;
        public static int axs_tickets_transfer_steps_seats = 2132083573;
        public static int axs_tickets_transfer_success_btn_view_transfers = 2132083574;
        public static int axs_tickets_transfer_success_subheader = 2132083575;
        public static int axs_tickets_transfer_success_text = 2132083576;
        public static int axs_tickets_transfer_success_text_header = 2132083577;
        /**
         * The two subheader entries and the username format follow the text_header field in value,
         * 2132083578 to 2132083580.
         */
        public static int axs_tickets_transfer_success_text_subheader1 = 2132083578;
        public static int axs_tickets_transfer_success_text_subheader2 = 2132083579;
        public static int axs_tickets_transfer_success_text_username_format = 2132083580;

        // Upcoming / Tag
        public static int axs_tickets_upcoming_events_tag = 2132083581;

        // Your events / General
        public static int axs_tickets_your_events_apple_registration_message = 2132083582;
        /**
         * The _ok entry, 2132083583, directly follows its message at 2132083582. They are two ints
         * with no link beyond the name.
         */
        public static int axs_tickets_your_events_apple_registration_message_ok = 2132083583;
        public static int axs_tickets_your_events_btn_refresh = 2132083584;
        public static int axs_tickets_your_events_dont_see_tickets = 2132083585;
        public static int axs_tickets_your_events_dont_see_tickets_explanation = 2132083586;
        public static int axs_tickets_your_events_dont_see_tickets_learn_more = 2132083587;
        /**
         * The five event tag entries (donated, refund pending, refund problem, refunded, upgrade
         * available) run 2132083588 to 2132083592 in alphabetical order.
         */
        public static int axs_tickets_your_events_event_tag_donated = 2132083588;
        public static int axs_tickets_your_events_event_tag_refund_pending = 2132083589;
        public static int axs_tickets_your_events_event_tag_refund_problem = 2132083590;
        public static int axs_tickets_your_events_event_tag_refunded = 2132083591;
        public static int axs_tickets_your_events_event_tag_upgrade_available = 2132083592;
        public static int axs_tickets_your_events_loading_error = 2132083593;
        public static int axs_tickets_your_events_loading_view_id = 2132083594;
        public static int axs_tickets_your_events_menu_delete_account = 2132083595;
        public static int axs_tickets_your_events_menu_patents = 2132083596;
        public static int axs_tickets_your_events_menu_policy = 2132083597;
        public static int axs_tickets_your_events_menu_purchase_agreement = 2132083598;
        public static int axs_tickets_your_events_menu_sign_out = 2132083599;
        public static int axs_tickets_your_events_menu_terms = 2132083600;
        public static int axs_tickets_your_events_no_events_btn_find = 2132083601;
        public static int axs_tickets_your_events_no_events_subtitle = 2132083602;
        public static int axs_tickets_your_events_no_events_title = 2132083603;
        public static int axs_tickets_your_events_no_past_events_title = 2132083604;
        public static int axs_tickets_your_events_no_transferred_events_subtitle = 2132083605;
        public static int axs_tickets_your_events_no_transferred_events_title = 2132083606;
        public static int axs_tickets_your_events_past_no_events_subtitle_client = 2132083607;
        /**
         * These three state entries are plain text ids. The x_hours and x_minutes forms of the
         * same state live in the plurals group below as separate ints.
         */
        public static int axs_tickets_your_events_state_few_days = 2132083608;
        public static int axs_tickets_your_events_state_just_now = 2132083609;
        public static int axs_tickets_your_events_state_refreshing = 2132083610;
        public static int axs_tickets_your_events_tab_past = 2132083611;
        public static int axs_tickets_your_events_tab_transferred = 2132083612;
        public static int axs_tickets_your_events_tab_upcoming = 2132083613;
        public static int axs_tickets_your_events_title = 2132083614;
        public static int axs_tickets_your_events_transfer_completed_format = 2132083615;
        public static int axs_tickets_your_events_transfer_eticket_format = 2132083616;
        public static int axs_tickets_your_events_transfer_pending_format = 2132083617;
        public static int axs_tickets_your_events_transfer_pending_subtitle = 2132083618;
        public static int axs_tickets_your_events_transferred_subtitle = 2132083619;
        public static int axs_tickets_your_events_upcoming_no_events_subtitle_client = 2132083620;

        // Transfer claim / General
        public static int axs_transfer_claim_expiration_expires = 2132083621;

        // Upcoming event notification
        public static int axs_upcoming_event_notification_message = 2132083642;
        /**
         * The notification title, 2132083643, directly follows the message at 2132083642. The gap
         * from 2132083621 in the section above is twenty-one.
         */
        public static int axs_upcoming_event_notification_title = 2132083643;

        // Wallet explanation
        public static int axs_wallet_explanation_btn_continue = 2132083688;
        /**
         * The three wallet explanation entries take 2132083688 to 2132083690. After them the
         * values jump to 2132083834.
         */
        public static int axs_wallet_explanation_description = 2132083689;
        public static int axs_wallet_explanation_title = 2132083690;

        /**
         * These two are the only text entries without the axs_ prefix. Sorting after every axs_
         * name, they come last in both name and value (2132083834 and 2132083835).
         */
        public static int default_country_label = 2132083834;
        public static int default_country_value = 2132083835;
    }

    /**
     * Quantity-dependent text identifiers, four fields valued 2131951622 to 2131951625 with no
     * gap. The ints themselves carry no quantity; whatever consumes them supplies the count.
     */
    public static final class plurals {
        private plurals() {
        }

        /**
         * The shared tickets format and the view tickets format are consecutive ints, 2131951622
         * and 2131951623. Like the text group, these fields are not final and are read at run
         * time.
         */
        public static int axs_tickets_shared_tickets_format = 2131951622;
        public static int axs_tickets_upcoming_events_view_tickets_format = 2131951623;
        public static int axs_tickets_your_events_state_x_hours_format = 2131951624;
        public static int axs_tickets_your_events_state_x_minutes_format = 2131951625;
    }

    /**
     * A group holding one field. Like the others it is final and cannot be instantiated from
     * outside.
     */
    public static final class xml {
        private xml() {
        }

        /**
         * The single xml identifier, 2132279296, is the largest value among all groups shown.
         */
        public static int file_paths = 2132279296;
    }

    /**
     * A group holding one field, 2132017696, which falls between the plurals and string ranges.
     */
    public static final class raw {
        private raw() {

        }

        /**
         * The only raw entry. As a non-final public static int, it can be reassigned like every
         * other field here, and every later reader sees the new value.
         */
        public static int lottie_mobile_id_spinner = 2132017696;
    }
}
