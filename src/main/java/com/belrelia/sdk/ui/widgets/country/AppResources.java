/*
 * Holds a fixed table of named int values, grouped in the nested drawable class, which any code
 * can read by name. The 240 fields are listed in alphabetical order of their names, and their
 * values rise with that order, from 2131230999 to 2131231245. Most neighbouring values differ by
 * one, but seven steps differ by two, so the values do not form an unbroken run. Nothing here
 * computes or looks up a value; callers read the public static fields directly.
 */
package com.belrelia.sdk.ui.widgets.country;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; it serves only as a namespace for the nested table.
 */
public final class AppResources {

    /**
     * Private and empty, so no code outside this class can create an AppResources, and no code
     * inside it does.
     */
    private AppResources() {
    }

    
    /**
     * Each field is public and static but not final, so it is not a compile-time constant: other
     * classes read its current value at run time rather than a copy fixed when they were compiled,
     * and any code may assign a new value that every later reader sees. The values strictly
     * increase in declaration order, so no two fields share a value, and a map from value back to
     * field name would have no collisions.
     */
    public static final class drawable {
        /**
         * First and lowest value in the table. Each entry's value is 2131230999, plus its
         * zero-based position, plus the number of two-step gaps above it; for the last entry that
         * gives 2131230999 + 239 + 7 = 2131231245.
         */
        public static int flag_afghanistan = 2131230999;
        public static int flag_aland = 2131231000;
        public static int flag_albania = 2131231001;
        public static int flag_algeria = 2131231002;
        public static int flag_american_samoa = 2131231003;
        public static int flag_andorra = 2131231004;
        public static int flag_angola = 2131231005;
        public static int flag_anguilla = 2131231006;
        public static int flag_antarctica = 2131231007;
        public static int flag_antigua_and_barbuda = 2131231008;
        public static int flag_argentina = 2131231009;
        public static int flag_armenia = 2131231010;
        public static int flag_aruba = 2131231011;
        public static int flag_australia = 2131231012;
        public static int flag_austria = 2131231013;
        public static int flag_azerbaijan = 2131231014;
        public static int flag_bahamas = 2131231015;
        public static int flag_bahrain = 2131231016;
        public static int flag_bangladesh = 2131231017;
        public static int flag_barbados = 2131231018;
        public static int flag_belarus = 2131231019;
        public static int flag_belgium = 2131231020;
        public static int flag_belize = 2131231021;
        public static int flag_benin = 2131231022;
        public static int flag_bermuda = 2131231023;
        public static int flag_bhutan = 2131231024;
        public static int flag_bolivia = 2131231025;
        public static int flag_bosnia = 2131231026;
        public static int flag_botswana = 2131231027;
        public static int flag_brazil = 2131231028;
        public static int flag_british_indian_ocean_territory = 2131231029;
        public static int flag_british_virgin_islands = 2131231030;
        public static int flag_brunei = 2131231031;
        public static int flag_bulgaria = 2131231032;
        public static int flag_burkina_faso = 2131231033;
        public static int flag_burundi = 2131231034;
        public static int flag_cambodia = 2131231035;
        public static int flag_cameroon = 2131231036;
        public static int flag_canada = 2131231037;
        public static int flag_cape_verde = 2131231038;
        public static int flag_cayman_islands = 2131231039;
        public static int flag_central_african_republic = 2131231040;
        public static int flag_chad = 2131231041;
        public static int flag_chile = 2131231042;
        public static int flag_china = 2131231043;
        public static int flag_christmas_island = 2131231044;
        public static int flag_cocos = 2131231045;
        public static int flag_colombia = 2131231046;
        public static int flag_comoros = 2131231047;
        public static int flag_cook_islands = 2131231048;
        public static int flag_costa_rica = 2131231049;
        public static int flag_cote_divoire = 2131231050;
        public static int flag_croatia = 2131231051;
        public static int flag_cuba = 2131231052;
        public static int flag_curacao = 2131231053;
        public static int flag_cyprus = 2131231054;
        public static int flag_czech_republic = 2131231055;
        public static int flag_democratic_republic_of_the_congo = 2131231056;
        public static int flag_denmark = 2131231057;
        public static int flag_djibouti = 2131231058;
        public static int flag_dominica = 2131231059;
        public static int flag_dominican_republic = 2131231060;
        public static int flag_ecuador = 2131231061;
        public static int flag_egypt = 2131231062;
        public static int flag_el_salvador = 2131231063;
        public static int flag_equatorial_guinea = 2131231064;
        public static int flag_eritrea = 2131231065;
        public static int flag_estonia = 2131231066;
        public static int flag_ethiopia = 2131231067;
        public static int flag_falkland_islands = 2131231068;
        public static int flag_faroe_islands = 2131231069;
        public static int flag_fiji = 2131231070;
        public static int flag_finland = 2131231071;
        public static int flag_france = 2131231072;
        public static int flag_french_polynesia = 2131231073;
        public static int flag_gabon = 2131231074;
        public static int flag_gambia = 2131231075;
        public static int flag_georgia = 2131231076;
        public static int flag_germany = 2131231077;
        public static int flag_ghana = 2131231078;
        public static int flag_gibraltar = 2131231079;
        public static int flag_greece = 2131231080;
        public static int flag_greenland = 2131231081;
        public static int flag_grenada = 2131231082;
        /**
         * The step from the entry above is two, from 2131231082 to 2131231084, so no field in this
         * class holds 2131231083; this is the first of the seven gaps.
         */
        public static int flag_guam = 2131231084;
        public static int flag_guatemala = 2131231085;
        public static int flag_guernsey = 2131231086;
        public static int flag_guinea = 2131231087;
        public static int flag_guinea_bissau = 2131231088;
        public static int flag_guyana = 2131231089;
        /**
         * Directly follows flag_guyana because the two names differ only in their last letter;
         * they are separate fields with separate values, 2131231089 and 2131231090.
         */
        public static int flag_guyane = 2131231090;
        public static int flag_haiti = 2131231091;
        public static int flag_honduras = 2131231092;
        public static int flag_hong_kong = 2131231093;
        public static int flag_hungary = 2131231094;
        public static int flag_iceland = 2131231095;
        public static int flag_india = 2131231096;
        public static int flag_indonesia = 2131231097;
        public static int flag_iran = 2131231098;
        /**
         * Another two-step gap: flag_iran holds 2131231098 and this entry holds 2131231100, so
         * this table leaves 2131231099 unused. The name sorts after flag_iran because "iraq"
         * follows "iran" letter by letter.
         */
        public static int flag_iraq_new = 2131231100;
        public static int flag_ireland = 2131231101;
        /**
         * The name as written sorts between flag_ireland and flag_israel by its letters.
         */
        public static int flag_isleof_man = 2131231102;
        public static int flag_israel = 2131231103;
        public static int flag_italy = 2131231104;
        public static int flag_jamaica = 2131231105;
        public static int flag_japan = 2131231106;
        public static int flag_jersey = 2131231107;
        public static int flag_jordan = 2131231108;
        public static int flag_kazakhstan = 2131231109;
        public static int flag_kenya = 2131231110;
        public static int flag_kiribati = 2131231111;
        public static int flag_kosovo = 2131231112;
        public static int flag_kuwait = 2131231113;
        public static int flag_kyrgyzstan = 2131231114;
        public static int flag_laos = 2131231115;
        public static int flag_latvia = 2131231116;
        public static int flag_lebanon = 2131231117;
        public static int flag_lesotho = 2131231118;
        public static int flag_liberia = 2131231119;
        public static int flag_libya = 2131231120;
        public static int flag_liechtenstein = 2131231121;
        public static int flag_lithuania = 2131231122;
        public static int flag_luxembourg = 2131231123;
        public static int flag_macao = 2131231124;
        public static int flag_macedonia = 2131231125;
        public static int flag_madagascar = 2131231126;
        public static int flag_malawi = 2131231127;
        public static int flag_malaysia = 2131231128;
        public static int flag_maldives = 2131231129;
        public static int flag_mali = 2131231130;
        public static int flag_malta = 2131231131;
        public static int flag_marshall_islands = 2131231132;
        public static int flag_martinique = 2131231133;
        public static int flag_mauritania = 2131231134;
        public static int flag_mauritius = 2131231135;
        public static int flag_mexico = 2131231136;
        public static int flag_micronesia = 2131231137;
        public static int flag_moldova = 2131231138;
        public static int flag_monaco = 2131231139;
        public static int flag_mongolia = 2131231140;
        public static int flag_montserrat = 2131231141;
        public static int flag_morocco = 2131231142;
        public static int flag_mozambique = 2131231143;
        public static int flag_myanmar = 2131231144;
        public static int flag_namibia = 2131231145;
        public static int flag_nauru = 2131231146;
        public static int flag_nepal = 2131231147;
        public static int flag_netherlands = 2131231148;
        /**
         * Two-step gap: flag_netherlands holds 2131231148 and this entry holds 2131231150, so
         * 2131231149 is absent.
         */
        public static int flag_new_caledonia = 2131231150;
        public static int flag_new_zealand = 2131231151;
        public static int flag_nicaragua = 2131231152;
        public static int flag_niger = 2131231153;
        public static int flag_nigeria = 2131231154;
        public static int flag_niue = 2131231155;
        public static int flag_norfolk_island = 2131231156;
        public static int flag_north_korea = 2131231157;
        public static int flag_northern_mariana_islands = 2131231158;
        public static int flag_norway = 2131231159;
        /**
         * Unlike its neighbours, this name has a word between the prefix and the place, so it
         * sorts under "of", after flag_norway, rather than among the m entries; anyone scanning
         * that part of the list will not find it there.
         */
        public static int flag_of_montenegro = 2131231160;
        public static int flag_oman = 2131231161;
        public static int flag_pakistan = 2131231162;
        public static int flag_palau = 2131231163;
        public static int flag_palestine = 2131231164;
        public static int flag_panama = 2131231165;
        public static int flag_papua_new_guinea = 2131231166;
        public static int flag_paraguay = 2131231167;
        public static int flag_peru = 2131231168;
        public static int flag_philippines = 2131231169;
        public static int flag_pitcairn_islands = 2131231170;
        public static int flag_poland = 2131231171;
        public static int flag_portugal = 2131231172;
        public static int flag_puerto_rico = 2131231173;
        public static int flag_qatar = 2131231174;
        public static int flag_republic_of_the_congo = 2131231175;
        public static int flag_romania = 2131231176;
        public static int flag_russian_federation = 2131231177;
        public static int flag_rwanda = 2131231178;
        public static int flag_saint_barthelemy = 2131231179;
        public static int flag_saint_helena = 2131231180;
        public static int flag_saint_kitts_and_nevis = 2131231181;
        public static int flag_saint_lucia = 2131231182;
        public static int flag_saint_martin = 2131231183;
        public static int flag_saint_pierre = 2131231184;
        public static int flag_saint_vicent_and_the_grenadines = 2131231185;
        public static int flag_samoa = 2131231186;
        public static int flag_san_marino = 2131231187;
        public static int flag_sao_tome_and_principe = 2131231188;
        public static int flag_saudi_arabia = 2131231189;
        public static int flag_senegal = 2131231190;
        public static int flag_serbia = 2131231191;
        /**
         * Two-step gap: flag_serbia holds 2131231191 and this entry holds 2131231193, so
         * 2131231192 is absent.
         */
        public static int flag_seychelles = 2131231193;
        public static int flag_sierra_leone = 2131231194;
        public static int flag_singapore = 2131231195;
        public static int flag_sint_maarten = 2131231196;
        public static int flag_slovakia = 2131231197;
        public static int flag_slovenia = 2131231198;
        public static int flag_soloman_islands = 2131231199;
        public static int flag_somalia = 2131231200;
        public static int flag_south_africa = 2131231201;
        /**
         * Two-step gap: flag_south_africa holds 2131231201 and this entry holds 2131231203, so no
         * field here holds 2131231202.
         */
        public static int flag_south_korea = 2131231203;
        public static int flag_south_sudan = 2131231204;
        /**
         * Another two-step gap, directly after the one two lines up: flag_south_sudan holds
         * 2131231204 and this entry holds 2131231206, so 2131231205 belongs to no field.
         */
        public static int flag_spain = 2131231206;
        public static int flag_sri_lanka = 2131231207;
        public static int flag_sudan = 2131231208;
        public static int flag_suriname = 2131231209;
        public static int flag_swaziland = 2131231210;
        public static int flag_sweden = 2131231211;
        public static int flag_switzerland = 2131231212;
        public static int flag_syria = 2131231213;
        public static int flag_taiwan = 2131231214;
        public static int flag_tajikistan = 2131231215;
        public static int flag_tanzania = 2131231216;
        public static int flag_thailand = 2131231217;
        /**
         * Last two-step gap: flag_thailand holds 2131231217 and this entry holds 2131231219,
         * leaving 2131231218 unused; every step after this one is exactly one.
         */
        public static int flag_timor_leste = 2131231219;
        public static int flag_togo = 2131231220;
        public static int flag_tokelau = 2131231221;
        public static int flag_tonga = 2131231222;
        /**
         * The name has no place after the prefix, yet it is ordered among the others purely by its
         * letters, between flag_tonga and flag_trinidad_and_tobago, and takes the next value in
         * sequence, 2131231223.
         */
        public static int flag_transparent = 2131231223;
        public static int flag_trinidad_and_tobago = 2131231224;
        public static int flag_tunisia = 2131231225;
        public static int flag_turkey = 2131231226;
        public static int flag_turkmenistan = 2131231227;
        public static int flag_turks_and_caicos_islands = 2131231228;
        public static int flag_tuvalu = 2131231229;
        public static int flag_uae = 2131231230;
        public static int flag_uganda = 2131231231;
        public static int flag_ukraine = 2131231232;
        public static int flag_united_kingdom = 2131231233;
        public static int flag_united_states_of_america = 2131231234;
        public static int flag_uruguay = 2131231235;
        public static int flag_us_virgin_islands = 2131231236;
        public static int flag_uzbekistan = 2131231237;
        public static int flag_vanuatu = 2131231238;
        public static int flag_vatican_city = 2131231239;
        public static int flag_venezuela = 2131231240;
        public static int flag_vietnam = 2131231241;
        public static int flag_wallis_and_futuna = 2131231242;
        public static int flag_yemen = 2131231243;
        public static int flag_zambia = 2131231244;
        /**
         * Last and highest value. Every value lies between 2131230999 and 2131231245, inside the
         * positive int range, so no entry is zero or negative.
         */
        public static int flag_zimbabwe = 2131231245;

        /**
         * Private, so the nested table cannot be instantiated any more than its outer class can;
         * its fields are reached only through the class name, as in
         * AppResources.drawable.flag_chad.
         */
        private drawable() {
        }
    }
}
