/*
 * Maps names to int identifiers for the package's mipmap resources, so code can choose an image by
 * a field such as base_ic_back_white instead of by a raw number. The class holds only static final
 * int fields and a private constructor. It has no shared state and no call order to keep, because
 * nothing is computed at run time. Each value is meant to be passed to Android resource APIs,
 * which look it up in the app's resource table; a value that table does not hold makes lookups
 * such as Resources.getDrawable throw Resources.NotFoundException. Going down the file, the names
 * run in character-code order and the values rise with them, with gaps between some neighbours.
 */
package com.jaltavel.baselibrary;

/**
 * The class is final and its constructor is private, so it cannot be subclassed or instantiated,
 * and callers reach it only as R$mipmap.name. Each field is a static final int set from a literal,
 * so Java treats it as a constant variable. Code that reads a field takes the number when that
 * code is compiled, so changing a value here does not reach callers built before the change. The
 * fields can also serve as case labels in a switch.
 */
public final class R$mipmap {

	/**
	 * This is the only entry that starts with base_. Its value, 2131623967, is the lowest in the
	 * class, and it sorts ahead of the bdxunyou_ block because "ba" comes before "bd".
	 */
	public static final int base_ic_back_white = 2131623967;

	/**
	 * The three frames numbered _01 to _03 hold consecutive values: 2131623971, 2131623972 and
	 * 2131623973. Nothing in the class promises that spacing, so code that cycles through them is
	 * safer naming each field than adding 1 to the first.
	 */
	public static final int bdxunyou_amin_space_voice_01 = 2131623971;
	public static final int bdxunyou_amin_space_voice_02 = 2131623972;
	public static final int bdxunyou_amin_space_voice_03 = 2131623973;
	/**
	 * 2131623977 is four above _03 (2131623973). A counter that runs one past the last frame
	 * reaches 2131623974, which no field here names.
	 */
	public static final int bdxunyou_anime_voice_pause = 2131623977;
	/**
	 * The value jumps to 2131624034. From here the app_ group is ordered by the text after
	 * bdxunyou_app_, so bg_ comes before ic_ because 'b' sorts before 'i'.
	 */
	public static final int bdxunyou_app_bg_like_homepage = 2131624034;
	/**
	 * _i1 to _i3 are consecutive (2131624203 to 2131624205). The next field, add_grey, is
	 * 2131624208, three higher, and the skipped numbers belong to no field in this class.
	 */
	public static final int bdxunyou_app_ic_activity_helper_i1 = 2131624203;
	public static final int bdxunyou_app_ic_activity_helper_i2 = 2131624204;
	public static final int bdxunyou_app_ic_activity_helper_i3 = 2131624205;
	/**
	 * Any of these ids can be passed to an API that takes a drawable resource id, for example
	 * ImageView.setImageResource(R$mipmap.bdxunyou_app_ic_add_grey). The int carries no type
	 * check, so passing one where a string or layout id is expected compiles and fails only at run
	 * time.
	 */
	public static final int bdxunyou_app_ic_add_grey = 2131624208;
	public static final int bdxunyou_app_ic_all_mic_unselect_bg = 2131624210;
	/**
	 * Character order, not numeric order, puts _ui14 (2131624219) before _ui6 (2131624220),
	 * because the comparison stops at '1' versus '6'. Code that assumes suffix numbers grow with
	 * the value will pair the wrong entries.
	 */
	public static final int bdxunyou_app_ic_box_sign_item_ui14 = 2131624219;
	public static final int bdxunyou_app_ic_box_sign_item_ui6 = 2131624220;
	public static final int bdxunyou_app_ic_cup = 2131624291;
	/**
	 * The _boy and _girl avatars are adjacent (2131624302 and 2131624303), but that one-apart
	 * spacing is not general. For example, base_ic_female_min and base_ic_male_min further down
	 * differ by seven, so code that chooses by a flag needs each field named.
	 */
	public static final int bdxunyou_app_ic_def_avatar_boy = 2131624302;
	public static final int bdxunyou_app_ic_def_avatar_girl = 2131624303;
	/**
	 * family_icon (2131624321) and family_icon_rect (2131624325) differ by four, with no field
	 * between them here. The _rect name sorts after the plain one because the plain name is a
	 * prefix of it.
	 */
	public static final int bdxunyou_app_ic_family_create = 2131624320;
	public static final int bdxunyou_app_ic_family_icon = 2131624321;
	public static final int bdxunyou_app_ic_family_icon_rect = 2131624325;
	/**
	 * info_video_show (2131624434) comes before info_voice_sign (2131624435) because 'i' in "vid"
	 * precedes 'o' in "voi".
	 */
	public static final int bdxunyou_app_ic_info_video_show = 2131624434;
	public static final int bdxunyou_app_ic_info_voice_sign = 2131624435;
	public static final int bdxunyou_app_ic_like_coin = 2131624442;
	public static final int bdxunyou_app_ic_like_diamond = 2131624443;
	/**
	 * mic_down, mic_off, mic_on and mic_up hold 2131624444 to 2131624447 in alphabetical order,
	 * not in any on/off pairing. Code that switches between states has to map each state to its
	 * field explicitly.
	 */
	public static final int bdxunyou_app_ic_live_mic_down = 2131624444;
	public static final int bdxunyou_app_ic_live_mic_off = 2131624445;
	public static final int bdxunyou_app_ic_live_mic_on = 2131624446;
	public static final int bdxunyou_app_ic_live_mic_up = 2131624447;
	/**
	 * sound_off (2131624448) precedes sound_on (2131624449) because "of" sorts before "on". A
	 * toggle between them uses the two fields directly.
	 */
	public static final int bdxunyou_app_ic_live_sound_off = 2131624448;
	public static final int bdxunyou_app_ic_live_sound_on = 2131624449;
	/**
	 * From message_bottom (2131624480) to mic_seat_muted (2131624507) the value rises by 27 across
	 * a single line of source.
	 */
	public static final int bdxunyou_app_ic_message_bottom = 2131624480;
	public static final int bdxunyou_app_ic_mic_seat_muted = 2131624507;
	public static final int bdxunyou_app_ic_more_bottom_white = 2131624606;
	public static final int bdxunyou_app_ic_nearby_link = 2131624621;
	public static final int bdxunyou_app_ic_nearby_swipe = 2131624626;
	/**
	 * pause_voice_sign (2131624633) precedes pay_ali because "pau" sorts before "pay".
	 */
	public static final int bdxunyou_app_ic_pause_voice_sign = 2131624633;
	/**
	 * pay_ali (2131624634) and pay_wchat (2131624637) are three apart, so code that picks by
	 * payment option keeps its own map from option to field.
	 */
	public static final int bdxunyou_app_ic_pay_ali = 2131624634;
	public static final int bdxunyou_app_ic_pay_wchat = 2131624637;
	/**
	 * Among the five play_voice_sign entries, the first has no digit and the others carry 2 to 5.
	 * Code that picks one by a number from 1 to 5 maps 1 to play_voice_sign (2131624645) and any n
	 * from 2 to 5 to play_voice_sign followed by n. For 3 that gives play_voice_sign3, which is
	 * 2131624647.
	 */
	public static final int bdxunyou_app_ic_play_voice = 2131624644;
	public static final int bdxunyou_app_ic_play_voice_sign = 2131624645;
	public static final int bdxunyou_app_ic_play_voice_sign2 = 2131624646;
	public static final int bdxunyou_app_ic_play_voice_sign3 = 2131624647;
	public static final int bdxunyou_app_ic_play_voice_sign4 = 2131624648;
	public static final int bdxunyou_app_ic_play_voice_sign5 = 2131624649;
	public static final int bdxunyou_app_ic_play_voice_white = 2131624650;
	public static final int bdxunyou_app_ic_question_mark_black = 2131624656;
	/**
	 * The relation_*_dialog ids (2131624679 to 2131624690) rise by 1 to 3 between neighbours. For
	 * example, backer is 2131624679 and brother is 2131624681, so there is no fixed step from one
	 * kind to the next.
	 */
	public static final int bdxunyou_app_ic_relation_backer_dialog = 2131624679;
	public static final int bdxunyou_app_ic_relation_brother_dialog = 2131624681;
	public static final int bdxunyou_app_ic_relation_default_dialog = 2131624682;
	public static final int bdxunyou_app_ic_relation_girlfriend_dialog = 2131624684;
	public static final int bdxunyou_app_ic_relation_only_love_dialog = 2131624687;
	public static final int bdxunyou_app_ic_relation_piggy_dialog = 2131624689;
	public static final int bdxunyou_app_ic_relation_star_dialog = 2131624690;
	/**
	 * seekbar_bg (2131624697) sorts before select_icon_blue (2131624698) because "see" comes
	 * before "sel".
	 */
	public static final int bdxunyou_app_ic_seekbar_bg = 2131624697;
	public static final int bdxunyou_app_ic_select_icon_blue = 2131624698;
	/**
	 * The system_info_daily numbering skips 3 to 5. daily_2 is 2131624752, and adding 1 gives
	 * 2131624753, which is daily_6, not a daily_3.
	 */
	public static final int bdxunyou_app_ic_system_info_daily = 2131624750;
	public static final int bdxunyou_app_ic_system_info_daily_1 = 2131624751;
	public static final int bdxunyou_app_ic_system_info_daily_2 = 2131624752;
	public static final int bdxunyou_app_ic_system_info_daily_6 = 2131624753;
	public static final int bdxunyou_app_ic_system_info_up_q = 2131624754;
	/**
	 * toast_error, toast_loading and toast_success are consecutive (2131624757 to 2131624759), in
	 * alphabetical order of their last word.
	 */
	public static final int bdxunyou_app_ic_toast_error = 2131624757;
	public static final int bdxunyou_app_ic_toast_loading = 2131624758;
	public static final int bdxunyou_app_ic_toast_success = 2131624759;
	/**
	 * black_signN and white_signN for the same N differ by exactly 4; for example, black_sign2 is
	 * 2131624867 and white_sign2 is 2131624871. That offset holds only for these eight fields.
	 */
	public static final int bdxunyou_app_ic_voice_live_list_black_sign1 = 2131624866;
	public static final int bdxunyou_app_ic_voice_live_list_black_sign2 = 2131624867;
	public static final int bdxunyou_app_ic_voice_live_list_black_sign3 = 2131624868;
	public static final int bdxunyou_app_ic_voice_live_list_black_sign4 = 2131624869;
	public static final int bdxunyou_app_ic_voice_live_list_white_sign1 = 2131624870;
	public static final int bdxunyou_app_ic_voice_live_list_white_sign2 = 2131624871;
	public static final int bdxunyou_app_ic_voice_live_list_white_sign3 = 2131624872;
	public static final int bdxunyou_app_ic_voice_live_list_white_sign4 = 2131624873;
	/**
	 * voice_live_sign follows the same pattern as play_voice_sign: an unnumbered first entry
	 * (2131624874), then sign2 to sign5 (2131624875 to 2131624878).
	 */
	public static final int bdxunyou_app_ic_voice_live_sign = 2131624874;
	public static final int bdxunyou_app_ic_voice_live_sign2 = 2131624875;
	public static final int bdxunyou_app_ic_voice_live_sign3 = 2131624876;
	public static final int bdxunyou_app_ic_voice_live_sign4 = 2131624877;
	public static final int bdxunyou_app_ic_voice_live_sign5 = 2131624878;
	/**
	 * login_foreground_bdxy (2131624919) sorts before _bdxy2 (2131624920) because the shorter name
	 * is a prefix of the longer one.
	 */
	public static final int bdxunyou_app_login_foreground_bdxy = 2131624919;
	public static final int bdxunyou_app_login_foreground_bdxy2 = 2131624920;
	/**
	 * 2131624990 is the last app_ entry. The base_ entries that follow start at 2131625067.
	 */
	public static final int bdxunyou_app_voice_like_bg = 2131624990;

	/**
	 * bdxunyou_lib_fate_boy_entrance_icon further down holds 2131625608, a different id from this
	 * one (2131625067) despite the shared ending. Swapping the two compiles but loads a different
	 * resource.
	 */
	public static final int bdxunyou_base_fate_boy_entrance_icon = 2131625067;
	public static final int bdxunyou_base_ic_back_golden = 2131625068;
	public static final int bdxunyou_base_ic_check = 2131625069;
	/**
	 * Within the close_ entries, main_color_ui10 (2131625073) and ui12 come before ui7 and ui9,
	 * because '1' sorts before '7'. ui_bdxy (2131625077) comes last because '_' sorts after every
	 * digit.
	 */
	public static final int bdxunyou_base_ic_close_black = 2131625070;
	public static final int bdxunyou_base_ic_close_gery = 2131625071;
	public static final int bdxunyou_base_ic_close_main_color_ui10 = 2131625073;
	public static final int bdxunyou_base_ic_close_main_color_ui12 = 2131625074;
	public static final int bdxunyou_base_ic_close_main_color_ui7 = 2131625075;
	public static final int bdxunyou_base_ic_close_main_color_ui9 = 2131625076;
	public static final int bdxunyou_base_ic_close_main_color_ui_bdxy = 2131625077;
	/**
	 * close_min is the unnumbered first entry (2131625079), followed by min2 to min4 (2131625080
	 * to 2131625082).
	 */
	public static final int bdxunyou_base_ic_close_min = 2131625079;
	public static final int bdxunyou_base_ic_close_min2 = 2131625080;
	public static final int bdxunyou_base_ic_close_min3 = 2131625081;
	public static final int bdxunyou_base_ic_close_min4 = 2131625082;
	/**
	 * family_voice_live_black (2131625083) and family_voice_live_white (2131625084) differ by one
	 * and sort by their last word.
	 */
	public static final int bdxunyou_base_ic_family_voice_live_black = 2131625083;
	public static final int bdxunyou_base_ic_family_voice_live_white = 2131625084;
	/**
	 * ic_female_min (2131625085) and ic_male_min (2131625092) are seven apart, with gift and heart
	 * entries between them.
	 */
	public static final int bdxunyou_base_ic_female_min = 2131625085;
	/**
	 * These gift_num_more_down/up ids (2131625086, 2131625087) are separate from
	 * bdxunyou_ic_gift_num_more_down/up (2131625423, 2131625424), which have the same name
	 * endings.
	 */
	public static final int bdxunyou_base_ic_gift_num_more_down = 2131625086;
	public static final int bdxunyou_base_ic_gift_num_more_up = 2131625087;
	/**
	 * Each _small variant follows its base name: heart_liked is 2131625088 and heart_liked_small
	 * is 2131625089, so liked_small sits between liked and unlike.
	 */
	public static final int bdxunyou_base_ic_heart_liked = 2131625088;
	public static final int bdxunyou_base_ic_heart_liked_small = 2131625089;
	public static final int bdxunyou_base_ic_heart_unlike = 2131625090;
	public static final int bdxunyou_base_ic_heart_unlike_small = 2131625091;
	public static final int bdxunyou_base_ic_male_min = 2131625092;
	/**
	 * base_ic_stranger_msg (2131625093) and lib_icon_stranger_msg_ui1 (2131625692) are distinct
	 * ids.
	 */
	public static final int bdxunyou_base_ic_stranger_msg = 2131625093;

	/**
	 * base_lib_ sorts after base_ic_ because 'l' follows 'i', so these two come after every
	 * base_ic_ entry.
	 */
	public static final int bdxunyou_base_lib_ic_more_pink = 2131625094;
	public static final int bdxunyou_base_lib_ic_more_red = 2131625095;
	/**
	 * The bg_chat_ and bg_common_ values rise, but not always by one. For example,
	 * common_daily_reward is 2131625102 and common_edit_label is 2131625104.
	 */
	public static final int bdxunyou_bg_chat_fjznya = 2131625099;
	public static final int bdxunyou_bg_chat_lele = 2131625100;
	public static final int bdxunyou_bg_common_bdxy = 2131625101;
	public static final int bdxunyou_bg_common_daily_reward = 2131625102;
	public static final int bdxunyou_bg_common_edit_label = 2131625104;
	public static final int bdxunyou_bg_common_fjcl = 2131625105;
	public static final int bdxunyou_bg_common_fjsl = 2131625107;
	public static final int bdxunyou_bg_common_hxl = 2131625108;
	public static final int bdxunyou_bg_common_lele = 2131625109;
	public static final int bdxunyou_bg_common_my = 2131625113;
	public static final int bdxunyou_bg_common_tccl2 = 2131625115;
	public static final int bdxunyou_bg_dynamic_fjcl = 2131625117;
	public static final int bdxunyou_bg_dynamic_fjznya = 2131625118;

	/**
	 * family_float_live (2131625122) is followed directly by its _small variant (2131625123).
	 */
	public static final int bdxunyou_bg_family_float_live = 2131625122;
	public static final int bdxunyou_bg_family_float_live_small = 2131625123;
	/**
	 * Each *_home_top suffix has its own id. The step between neighbours varies from 1 (ui6 to
	 * ui7) to 12 (lele at 2131625142 to ui11 at 2131625154), so a lookup keyed by suffix has to
	 * list every pair.
	 */
	public static final int bdxunyou_bg_fjcl_home_top = 2131625131;
	public static final int bdxunyou_bg_fjmnyl_entertainment_top = 2131625132;
	public static final int bdxunyou_bg_fjmnyl_home_top = 2131625133;
	public static final int bdxunyou_bg_fjznya_entertainment_top = 2131625134;
	public static final int bdxunyou_bg_fjznya_home_top = 2131625135;
	public static final int bdxunyou_bg_lele_dynamic_top = 2131625140;
	public static final int bdxunyou_bg_lele_entertainment_top = 2131625141;
	public static final int bdxunyou_bg_lele_home_top = 2131625142;
	public static final int bdxunyou_bg_login_top_fjsl = 2131625145;
	public static final int bdxunyou_bg_ui11_home_top = 2131625154;
	public static final int bdxunyou_bg_ui12_dynamic_top = 2131625155;
	public static final int bdxunyou_bg_ui12_home_top = 2131625156;
	public static final int bdxunyou_bg_ui12_mine_top = 2131625157;

	/**
	 * ui6, ui7 and ui9 are consecutive (2131625158 to 2131625160). ui11 and ui12 appear earlier in
	 * the file because "ui1" sorts before "ui6".
	 */
	public static final int bdxunyou_bg_ui6_home_top = 2131625158;
	public static final int bdxunyou_bg_ui7_home_top = 2131625159;
	public static final int bdxunyou_bg_ui9_home_top = 2131625160;
	/**
	 * ui_chat_top (2131625161) follows ui9 because '_' sorts after '9'.
	 */
	public static final int bdxunyou_bg_ui_chat_top = 2131625161;
	/**
	 * missed_icon (2131625169) is followed by missed_my_icon and then pass_icon, which add 1 and
	 * 2.
	 */
	public static final int bdxunyou_call_records_missed_icon = 2131625169;
	public static final int bdxunyou_call_records_missed_my_icon = 2131625170;
	public static final int bdxunyou_call_records_pass_icon = 2131625171;

	/**
	 * The value jumps from 2131625171 to 2131625278 between the call_records_ entries and this
	 * one.
	 */
	public static final int bdxunyou_chat_ic_option_down = 2131625278;
	/**
	 * For n from 1 to 3, voice_play_n_left is 2131625353 + 2(n - 1) and _right is one higher. For
	 * n = 2 that gives 2131625355 and 2131625356. The formula holds only for these six fields.
	 */
	public static final int bdxunyou_chat_page_voice_play_1_left = 2131625353;
	public static final int bdxunyou_chat_page_voice_play_1_right = 2131625354;
	public static final int bdxunyou_chat_page_voice_play_2_left = 2131625355;
	public static final int bdxunyou_chat_page_voice_play_2_right = 2131625356;
	public static final int bdxunyou_chat_page_voice_play_3_left = 2131625357;
	public static final int bdxunyou_chat_page_voice_play_3_right = 2131625358;
	/**
	 * ic_excellent_icon_ui8 (2131625422) is a different id from lib_excellent_icon2 (2131625607).
	 */
	public static final int bdxunyou_ic_excellent_icon_ui8 = 2131625422;

	public static final int bdxunyou_ic_gift_num_more_down = 2131625423;
	public static final int bdxunyou_ic_gift_num_more_up = 2131625424;
	/**
	 * Most lib_ entries from here are one apart, but a few numbers are skipped, for example
	 * 2131625524 between bg_sign_top_svip_ui9 and bg_sign_top_ui10. Counting forward from a known
	 * entry goes wrong once it passes a skip.
	 */
	public static final int bdxunyou_lib_accost_video_icon = 2131625480;
	public static final int bdxunyou_lib_anchor_sex_man = 2131625481;
	public static final int bdxunyou_lib_anchor_sex_woman = 2131625482;
	public static final int bdxunyou_lib_back_icon_right_white = 2131625483;

	public static final int bdxunyou_lib_bag_bg = 2131625484;
	public static final int bdxunyou_lib_bag_gold_icon = 2131625485;
	/**
	 * The twelve beauty_ic_ stems each come as a pair, where the variant ending in 2 is the base
	 * plus one. For example, dy is 2131625486 and dy2 is 2131625487. The 24 fields fill 2131625486
	 * to 2131625509 with no skip.
	 */
	public static final int bdxunyou_lib_beauty_ic_dy = 2131625486;
	public static final int bdxunyou_lib_beauty_ic_dy2 = 2131625487;
	public static final int bdxunyou_lib_beauty_ic_et = 2131625488;
	public static final int bdxunyou_lib_beauty_ic_et2 = 2131625489;
	public static final int bdxunyou_lib_beauty_ic_mb = 2131625490;
	public static final int bdxunyou_lib_beauty_ic_mb2 = 2131625491;
	public static final int bdxunyou_lib_beauty_ic_mp = 2131625492;
	public static final int bdxunyou_lib_beauty_ic_mp2 = 2131625493;
	public static final int bdxunyou_lib_beauty_ic_sb = 2131625494;
	public static final int bdxunyou_lib_beauty_ic_sb2 = 2131625495;
	public static final int bdxunyou_lib_beauty_ic_seg = 2131625496;
	public static final int bdxunyou_lib_beauty_ic_seg2 = 2131625497;
	public static final int bdxunyou_lib_beauty_ic_sl = 2131625498;
	public static final int bdxunyou_lib_beauty_ic_sl2 = 2131625499;
	public static final int bdxunyou_lib_beauty_ic_sxeg = 2131625500;
	public static final int bdxunyou_lib_beauty_ic_sxeg2 = 2131625501;
	public static final int bdxunyou_lib_beauty_ic_xb = 2131625502;
	public static final int bdxunyou_lib_beauty_ic_xb2 = 2131625503;
	public static final int bdxunyou_lib_beauty_ic_xl = 2131625504;
	public static final int bdxunyou_lib_beauty_ic_xl2 = 2131625505;
	public static final int bdxunyou_lib_beauty_ic_zl = 2131625506;
	public static final int bdxunyou_lib_beauty_ic_zl2 = 2131625507;
	public static final int bdxunyou_lib_beauty_ic_zx = 2131625508;
	public static final int bdxunyou_lib_beauty_ic_zx2 = 2131625509;

	public static final int bdxunyou_lib_bg_hello_chat_dialog = 2131625510;
	public static final int bdxunyou_lib_bg_person_bottom = 2131625511;
	/**
	 * bg_sign, bg_sign_confirm and bg_sign_confirm1 are consecutive, with each longer name
	 * following the name it extends.
	 */
	public static final int bdxunyou_lib_bg_sign = 2131625512;
	public static final int bdxunyou_lib_bg_sign_confirm = 2131625513;
	public static final int bdxunyou_lib_bg_sign_confirm1 = 2131625514;
	/**
	 * A suffix under bg_sign_top_ has up to three ids: plain, svip_ and vip_. For ui10 these are
	 * 2131625525, 2131625517 and 2131625534. svip_ sorts before ui and vip_ after it because 's' <
	 * 'u' < 'v'.
	 */
	public static final int bdxunyou_lib_bg_sign_top_fjcl = 2131625515;
	public static final int bdxunyou_lib_bg_sign_top_svip_fjcl = 2131625516;
	public static final int bdxunyou_lib_bg_sign_top_svip_ui10 = 2131625517;
	public static final int bdxunyou_lib_bg_sign_top_svip_ui11 = 2131625518;
	public static final int bdxunyou_lib_bg_sign_top_svip_ui12 = 2131625519;
	public static final int bdxunyou_lib_bg_sign_top_svip_ui14 = 2131625520;
	public static final int bdxunyou_lib_bg_sign_top_svip_ui6 = 2131625521;
	public static final int bdxunyou_lib_bg_sign_top_svip_ui7 = 2131625522;
	public static final int bdxunyou_lib_bg_sign_top_svip_ui9 = 2131625523;
	public static final int bdxunyou_lib_bg_sign_top_ui10 = 2131625525;
	public static final int bdxunyou_lib_bg_sign_top_ui11 = 2131625526;
	public static final int bdxunyou_lib_bg_sign_top_ui12 = 2131625527;
	public static final int bdxunyou_lib_bg_sign_top_ui14 = 2131625528;
	public static final int bdxunyou_lib_bg_sign_top_ui6 = 2131625529;
	public static final int bdxunyou_lib_bg_sign_top_ui7 = 2131625530;

	/**
	 * After ui9 (2131625531) the value skips 2131625532 and resumes at vip_fjcl (2131625533).
	 */
	public static final int bdxunyou_lib_bg_sign_top_ui9 = 2131625531;
	public static final int bdxunyou_lib_bg_sign_top_vip_fjcl = 2131625533;
	public static final int bdxunyou_lib_bg_sign_top_vip_ui10 = 2131625534;
	public static final int bdxunyou_lib_bg_sign_top_vip_ui11 = 2131625535;
	public static final int bdxunyou_lib_bg_sign_top_vip_ui12 = 2131625536;
	public static final int bdxunyou_lib_bg_sign_top_vip_ui14 = 2131625537;
	public static final int bdxunyou_lib_bg_sign_top_vip_ui6 = 2131625538;
	public static final int bdxunyou_lib_bg_sign_top_vip_ui7 = 2131625539;
	public static final int bdxunyou_lib_bg_sign_top_vip_ui9 = 2131625540;
	/**
	 * today_fate is 2131625542, so 2131625541 after vip_ui9 is unused here. The fate_top entries
	 * follow one apart.
	 */
	public static final int bdxunyou_lib_bg_today_fate = 2131625542;
	public static final int bdxunyou_lib_bg_today_fate_top = 2131625543;
	public static final int bdxunyou_lib_bg_today_fate_top_ui11 = 2131625544;
	public static final int bdxunyou_lib_bg_today_fate_top_ui12 = 2131625545;
	public static final int bdxunyou_lib_black_white_icon = 2131625547;
	/**
	 * Each boy_ check entry has a girl_ counterpart exactly 64 higher. For example, boy_check_icon
	 * is 2131625548 and girl_check_icon is 2131625612. The offset holds for these four pairs only.
	 */
	public static final int bdxunyou_lib_boy_check_icon = 2131625548;
	public static final int bdxunyou_lib_boy_check_photo_icon = 2131625549;
	public static final int bdxunyou_lib_boy_uncheck_icon = 2131625550;
	public static final int bdxunyou_lib_boy_uncheck_photo_icon = 2131625551;
	public static final int bdxunyou_lib_camera_icon_share_love = 2131625552;
	public static final int bdxunyou_lib_card_example = 2131625553;
	public static final int bdxunyou_lib_card_national_emblem = 2131625554;
	public static final int bdxunyou_lib_card_person = 2131625555;
	public static final int bdxunyou_lib_carton_icon = 2131625556;
	/**
	 * charge_first_bag1_bg and bag2_bg (2131625557, 2131625558) come before charge_first_top_bg,
	 * because '1' and '2' sort before 't'.
	 */
	public static final int bdxunyou_lib_charge_first_bag1_bg = 2131625557;
	public static final int bdxunyou_lib_charge_first_bag2_bg = 2131625558;
	public static final int bdxunyou_lib_charge_first_top_bg = 2131625559;
	public static final int bdxunyou_lib_charge_more_icon = 2131625560;
	public static final int bdxunyou_lib_charge_top_bg = 2131625561;
	public static final int bdxunyou_lib_chat_icon_video = 2131625562;
	public static final int bdxunyou_lib_chat_online_icon_ui1 = 2131625563;
	public static final int bdxunyou_lib_chat_page_black_back_icon3 = 2131625564;
	public static final int bdxunyou_lib_chat_page_more_icon3 = 2131625565;
	public static final int bdxunyou_lib_chat_up_close = 2131625566;
	public static final int bdxunyou_lib_chat_up_close2 = 2131625567;
	public static final int bdxunyou_lib_comment_dynamic_icon = 2131625568;
	/**
	 * common_dialog_bg (2131625569) and common_dialog_bg2 (2131625570) are a prefix pair, so the
	 * shorter name comes first.
	 */
	public static final int bdxunyou_lib_common_dialog_bg = 2131625569;
	public static final int bdxunyou_lib_common_dialog_bg2 = 2131625570;
	public static final int bdxunyou_lib_default_error = 2131625571;
	public static final int bdxunyou_lib_default_girl_icon = 2131625572;
	public static final int bdxunyou_lib_default_girl_icon2 = 2131625573;
	public static final int bdxunyou_lib_dialog_gift_icon_right = 2131625574;

	/**
	 * For index n from 1 to 4, blue_iconN is 2131625574 + n, red_iconN is 2131625587 + n and
	 * yellow_iconN is 2131625591 + n. For n = 3 that gives 2131625577, 2131625590 and 2131625594.
	 */
	public static final int bdxunyou_lib_dialog_three_verify_blue_icon1 = 2131625575;
	public static final int bdxunyou_lib_dialog_three_verify_blue_icon2 = 2131625576;
	public static final int bdxunyou_lib_dialog_three_verify_blue_icon3 = 2131625577;
	public static final int bdxunyou_lib_dialog_three_verify_blue_icon4 = 2131625578;
	/**
	 * icon12 (2131625580) sits between icon1 and icon2 because of character order. Adding 1 to
	 * icon1 (2131625579) reaches icon12, not icon2.
	 */
	public static final int bdxunyou_lib_dialog_three_verify_icon1 = 2131625579;
	public static final int bdxunyou_lib_dialog_three_verify_icon12 = 2131625580;
	public static final int bdxunyou_lib_dialog_three_verify_icon2 = 2131625581;
	public static final int bdxunyou_lib_dialog_three_verify_icon3 = 2131625582;
	public static final int bdxunyou_lib_dialog_three_verify_icon4 = 2131625583;
	public static final int bdxunyou_lib_dialog_three_verify_icon5 = 2131625584;
	public static final int bdxunyou_lib_dialog_three_verify_man = 2131625585;
	public static final int bdxunyou_lib_dialog_three_verify_name = 2131625586;
	public static final int bdxunyou_lib_dialog_three_verify_phone = 2131625587;
	public static final int bdxunyou_lib_dialog_three_verify_red_icon1 = 2131625588;
	public static final int bdxunyou_lib_dialog_three_verify_red_icon2 = 2131625589;
	public static final int bdxunyou_lib_dialog_three_verify_red_icon3 = 2131625590;
	public static final int bdxunyou_lib_dialog_three_verify_red_icon4 = 2131625591;
	public static final int bdxunyou_lib_dialog_three_verify_yellow_icon1 = 2131625592;
	public static final int bdxunyou_lib_dialog_three_verify_yellow_icon2 = 2131625593;
	public static final int bdxunyou_lib_dialog_three_verify_yellow_icon3 = 2131625594;
	public static final int bdxunyou_lib_dialog_three_verify_yellow_icon4 = 2131625595;
	public static final int bdxunyou_lib_diamond_icon_small = 2131625596;
	/**
	 * Each vip suffix here has an icon_cover_ counterpart exactly 44 higher. For example,
	 * message_bg_icon_vip_1 is 2131625599 and icon_cover_vip_1 is 2131625643. The guard entries do
	 * not follow this offset.
	 */
	public static final int bdxunyou_lib_dress_show_message_bg_icon_default = 2131625597;
	public static final int bdxunyou_lib_dress_show_message_bg_icon_guard = 2131625598;
	public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_1 = 2131625599;
	public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_2 = 2131625600;
	public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_s_1 = 2131625601;
	public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_s_2 = 2131625602;
	public static final int bdxunyou_lib_dynamic_delete_icon = 2131625603;
	public static final int bdxunyou_lib_dynamic_publish_bt = 2131625604;
	public static final int bdxunyou_lib_edit_info_tip_corner = 2131625605;
	public static final int bdxunyou_lib_empty_round_corner_bg = 2131625606;
	public static final int bdxunyou_lib_excellent_icon2 = 2131625607;
	public static final int bdxunyou_lib_fate_boy_entrance_icon = 2131625608;
	/**
	 * fate_item_chose_icon (2131625609) is followed directly by chose_normal_icon, then
	 * location_icon.
	 */
	public static final int bdxunyou_lib_fate_item_chose_icon = 2131625609;
	public static final int bdxunyou_lib_fate_item_chose_normal_icon = 2131625610;
	public static final int bdxunyou_lib_fate_item_location_icon = 2131625611;
	public static final int bdxunyou_lib_girl_check_icon = 2131625612;
	public static final int bdxunyou_lib_girl_check_photo_icon = 2131625613;
	public static final int bdxunyou_lib_girl_uncheck_icon = 2131625614;
	public static final int bdxunyou_lib_girl_uncheck_photo_icon = 2131625615;
	/**
	 * The guard_ entries run without a skip from 2131625616 to 2131625626.
	 */
	public static final int bdxunyou_lib_guard_avatar_bg = 2131625616;
	public static final int bdxunyou_lib_guard_chat_extend_icon = 2131625617;
	public static final int bdxunyou_lib_guard_chat_icon = 2131625618;
	public static final int bdxunyou_lib_guard_chat_refuse_btn = 2131625619;
	public static final int bdxunyou_lib_guard_chat_sure_btn = 2131625620;
	public static final int bdxunyou_lib_guard_chat_tip_bg = 2131625621;
	public static final int bdxunyou_lib_guard_chat_woman_icon = 2131625622;
	public static final int bdxunyou_lib_guard_chat_woman_icon1 = 2131625623;
	public static final int bdxunyou_lib_guard_gold_big_icon = 2131625624;
	public static final int bdxunyou_lib_guard_info_icon = 2131625625;
	public static final int bdxunyou_lib_guard_null_icon = 2131625626;
	public static final int bdxunyou_lib_head_upload_camera_icon = 2131625627;
	public static final int bdxunyou_lib_hello_icon_right = 2131625628;
	public static final int bdxunyou_lib_home_new_daily_icon = 2131625629;
	public static final int bdxunyou_lib_home_stay_dialog_bg = 2131625630;
	public static final int bdxunyou_lib_ic_daily_sign_bg_ui12 = 2131625631;
	public static final int bdxunyou_lib_ic_live_role_admin = 2131625632;
	public static final int bdxunyou_lib_ic_live_role_owner = 2131625633;
	/**
	 * approve_fail and approve_success (2131625634, 2131625635) come before approving
	 * (2131625636), because '_' sorts before 'i'.
	 */
	public static final int bdxunyou_lib_icon_approve_fail = 2131625634;
	public static final int bdxunyou_lib_icon_approve_success = 2131625635;
	public static final int bdxunyou_lib_icon_approving = 2131625636;
	public static final int bdxunyou_lib_icon_close = 2131625637;
	public static final int bdxunyou_lib_icon_close_recharge = 2131625638;
	/**
	 * coins2_sign_item (2131625639) precedes coins_sign_item (2131625640) because '2' sorts before
	 * '_'. The same order puts icon_gold2 before icon_gold_pay.
	 */
	public static final int bdxunyou_lib_icon_coins2_sign_item = 2131625639;
	public static final int bdxunyou_lib_icon_coins_sign_item = 2131625640;
	public static final int bdxunyou_lib_icon_cover_guard_boy = 2131625641;
	public static final int bdxunyou_lib_icon_cover_guard_girl = 2131625642;
	public static final int bdxunyou_lib_icon_cover_vip_1 = 2131625643;
	public static final int bdxunyou_lib_icon_cover_vip_2 = 2131625644;
	public static final int bdxunyou_lib_icon_cover_vip_s_1 = 2131625645;
	public static final int bdxunyou_lib_icon_cover_vip_s_2 = 2131625646;
	public static final int bdxunyou_lib_icon_customer_service_online = 2131625647;
	public static final int bdxunyou_lib_icon_gold = 2131625648;
	public static final int bdxunyou_lib_icon_gold2 = 2131625649;
	public static final int bdxunyou_lib_icon_gold_pay = 2131625650;
	/**
	 * Within the hello_ entries, 2131625659 and 2131625661 are skipped. play is 2131625658, stop
	 * is 2131625660 and unchose is 2131625662.
	 */
	public static final int bdxunyou_lib_icon_hello_chose = 2131625651;
	public static final int bdxunyou_lib_icon_hello_delete = 2131625652;
	public static final int bdxunyou_lib_icon_hello_hand = 2131625653;
	public static final int bdxunyou_lib_icon_hello_hi = 2131625654;
	public static final int bdxunyou_lib_icon_hello_photo = 2131625655;
	public static final int bdxunyou_lib_icon_hello_photo1_null = 2131625656;
	public static final int bdxunyou_lib_icon_hello_photo2_null = 2131625657;
	public static final int bdxunyou_lib_icon_hello_play = 2131625658;
	public static final int bdxunyou_lib_icon_hello_stop = 2131625660;
	public static final int bdxunyou_lib_icon_hello_unchose = 2131625662;
	public static final int bdxunyou_lib_icon_hello_voice = 2131625663;
	public static final int bdxunyou_lib_icon_hello_voice_gif = 2131625664;
	public static final int bdxunyou_lib_icon_hello_voice_normal = 2131625665;
	public static final int bdxunyou_lib_icon_hello_voice_play = 2131625666;
	public static final int bdxunyou_lib_icon_hello_voice_play_icon_ui12 = 2131625667;
	/**
	 * In the icon_null_ entries, chat_love (2131625672) precedes chat_love_me because it is a
	 * prefix. The three bdxy variants run from 2131625675 to 2131625677.
	 */
	public static final int bdxunyou_lib_icon_null_call_records = 2131625668;
	public static final int bdxunyou_lib_icon_null_chat_call = 2131625669;
	public static final int bdxunyou_lib_icon_null_chat_close = 2131625670;
	public static final int bdxunyou_lib_icon_null_chat_friend = 2131625671;
	public static final int bdxunyou_lib_icon_null_chat_love = 2131625672;
	public static final int bdxunyou_lib_icon_null_chat_love_me = 2131625673;
	public static final int bdxunyou_lib_icon_null_common = 2131625674;
	public static final int bdxunyou_lib_icon_null_common_bdxy_photo = 2131625675;
	public static final int bdxunyou_lib_icon_null_common_bdxy_txt = 2131625676;
	public static final int bdxunyou_lib_icon_null_common_bdxy_voice = 2131625677;
	public static final int bdxunyou_lib_icon_null_common_ui12 = 2131625678;
	public static final int bdxunyou_lib_icon_null_hello_hi = 2131625679;
	public static final int bdxunyou_lib_icon_null_hello_voice = 2131625680;
	public static final int bdxunyou_lib_icon_null_home_empty = 2131625681;
	public static final int bdxunyou_lib_icon_null_home_location = 2131625682;
	public static final int bdxunyou_lib_icon_person_next = 2131625683;
	public static final int bdxunyou_lib_icon_person_up = 2131625684;
	public static final int bdxunyou_lib_icon_person_voice = 2131625685;

	/**
	 * The value after stranger_msg_ui1 (2131625692) skips to topic_details (2131625694), leaving
	 * 2131625693 without a field.
	 */
	public static final int bdxunyou_lib_icon_send_dynamic_null1 = 2131625686;
	public static final int bdxunyou_lib_icon_send_remind_intimacy = 2131625687;
	public static final int bdxunyou_lib_icon_send_remind_normal = 2131625688;
	public static final int bdxunyou_lib_icon_send_remind_select = 2131625689;
	public static final int bdxunyou_lib_icon_sign_confirm1 = 2131625690;
	public static final int bdxunyou_lib_icon_sign_confirm2 = 2131625691;
	public static final int bdxunyou_lib_icon_stranger_msg_ui1 = 2131625692;
	public static final int bdxunyou_lib_icon_topic_details = 2131625694;
	public static final int bdxunyou_lib_icon_topic_right = 2131625695;
	public static final int bdxunyou_lib_icon_topic_right2 = 2131625696;
	public static final int bdxunyou_lib_icon_topic_square = 2131625697;
	public static final int bdxunyou_lib_icon_topic_square_white = 2131625698;
	public static final int bdxunyou_lib_icon_video_show_head = 2131625699;
	public static final int bdxunyou_lib_icon_yuanfen_right_check = 2131625700;
	public static final int bdxunyou_lib_icon_yuanfen_right_uncheck = 2131625701;
	/**
	 * The intimacy names have no separate field for 6 or 7 alone. level_6_7 holds 2131625703, and
	 * level_8 follows at 2131625704.
	 */
	public static final int bdxunyou_lib_intimacy_icon_guard = 2131625702;
	public static final int bdxunyou_lib_intimacy_icon_level_6_7 = 2131625703;
	public static final int bdxunyou_lib_intimacy_icon_level_8 = 2131625704;
	public static final int bdxunyou_lib_intimacy_icon_level_9 = 2131625705;
	/**
	 * Each circle_ background has a rect_ counterpart 5 higher: circle_boy is 2131625706 and
	 * rect_boy is 2131625711, and the same holds for default and girl.
	 */
	public static final int bdxunyou_lib_iv_bg_circle_boy = 2131625706;
	public static final int bdxunyou_lib_iv_bg_circle_default = 2131625707;
	public static final int bdxunyou_lib_iv_bg_circle_girl = 2131625708;
	public static final int bdxunyou_lib_iv_bg_gift = 2131625709;
	public static final int bdxunyou_lib_iv_bg_loading_avatar = 2131625710;
	public static final int bdxunyou_lib_iv_bg_rect_boy = 2131625711;
	public static final int bdxunyou_lib_iv_bg_rect_default = 2131625712;
	public static final int bdxunyou_lib_iv_bg_rect_girl = 2131625713;
	public static final int bdxunyou_lib_iv_bg_round_default = 2131625714;
	public static final int bdxunyou_lib_iv_bg_tv_gift_default = 2131625715;
	public static final int bdxunyou_lib_like_dynamic_icon_new = 2131625716;
	public static final int bdxunyou_lib_live_icon_close = 2131625717;
	/**
	 * Digit suffixes sort before letter suffixes, so login_icon_wx_ui10 (2131625724) precedes
	 * wx_uibdxy and wx_uitccl.
	 */
	public static final int bdxunyou_lib_login_bg = 2131625718;
	public static final int bdxunyou_lib_login_bg_ui14 = 2131625719;
	public static final int bdxunyou_lib_login_icon_phone = 2131625720;
	public static final int bdxunyou_lib_login_icon_phone_ui10 = 2131625721;
	public static final int bdxunyou_lib_login_icon_phone_ui11 = 2131625722;
	public static final int bdxunyou_lib_login_icon_wx = 2131625723;
	public static final int bdxunyou_lib_login_icon_wx_ui10 = 2131625724;
	public static final int bdxunyou_lib_login_icon_wx_uibdxy = 2131625725;
	public static final int bdxunyou_lib_login_icon_wx_uitccl = 2131625726;
	public static final int bdxunyou_lib_login_quick_button_tag_ui5_bg = 2131625727;
	public static final int bdxunyou_lib_love_story_enter_icon = 2131625728;
	/**
	 * man_check/uncheck (2131625729, 2131625730) and women_check/uncheck (2131625826, 2131625827)
	 * are separate pairs, 97 apart.
	 */
	public static final int bdxunyou_lib_man_check_icon = 2131625729;
	public static final int bdxunyou_lib_man_uncheck_icon = 2131625730;
	public static final int bdxunyou_lib_message_icon_hello = 2131625731;
	public static final int bdxunyou_lib_message_icon_hide = 2131625732;
	public static final int bdxunyou_lib_message_icon_open_hide = 2131625733;
	public static final int bdxunyou_lib_message_icon_scan = 2131625734;
	public static final int bdxunyou_lib_message_icon_scan_big = 2131625735;
	public static final int bdxunyou_lib_message_icon_server = 2131625736;
	public static final int bdxunyou_lib_message_icon_server_big = 2131625737;
	public static final int bdxunyou_lib_my_bg_daily = 2131625738;
	public static final int bdxunyou_lib_my_bg_gold = 2131625739;
	public static final int bdxunyou_lib_my_bg_invite = 2131625740;
	public static final int bdxunyou_lib_my_bg_pay = 2131625741;

	public static final int bdxunyou_lib_my_bg_pay_man = 2131625742;
	public static final int bdxunyou_lib_my_bg_top_view = 2131625743;
	public static final int bdxunyou_lib_my_bg_vip = 2131625744;
	public static final int bdxunyou_lib_my_icon_copy = 2131625745;
	public static final int bdxunyou_lib_my_icon_goddess_tag_ui1 = 2131625746;
	public static final int bdxunyou_lib_my_icon_right = 2131625747;
	public static final int bdxunyou_lib_my_icon_vip_tag_ui1 = 2131625748;
	public static final int bdxunyou_lib_new_gift_pack_gold = 2131625749;
	public static final int bdxunyou_lib_other_icon = 2131625750;
	/**
	 * Here, as for personal_phone, real_man and real_name below, the _normal variant is the base
	 * plus one. For example, personal_phone is 2131625769 and personal_phone_normal is 2131625770.
	 */
	public static final int bdxunyou_lib_person_antifraud_icon = 2131625751;
	public static final int bdxunyou_lib_person_antifraud_icon_normal = 2131625752;
	public static final int bdxunyou_lib_person_bag_tip = 2131625753;
	/**
	 * person_ sorts before persona_ because '_' precedes 'a'. persona_ in turn sorts before
	 * personal_ because '_' precedes 'l'.
	 */
	public static final int bdxunyou_lib_person_home_edit = 2131625754;
	public static final int bdxunyou_lib_person_home_edit_black = 2131625755;
	public static final int bdxunyou_lib_person_icon_right = 2131625756;
	public static final int bdxunyou_lib_persona_home_back = 2131625757;
	public static final int bdxunyou_lib_persona_home_back_black = 2131625758;
	public static final int bdxunyou_lib_persona_home_more = 2131625759;
	public static final int bdxunyou_lib_persona_home_more_black = 2131625760;
	public static final int bdxunyou_lib_personal_button_gift = 2131625761;
	public static final int bdxunyou_lib_personal_button_like = 2131625762;
	public static final int bdxunyou_lib_personal_button_message = 2131625763;
	public static final int bdxunyou_lib_personal_button_video = 2131625764;
	public static final int bdxunyou_lib_personal_icon_copy = 2131625765;
	public static final int bdxunyou_lib_personal_icon_copy2 = 2131625766;
	public static final int bdxunyou_lib_personal_icon_pai = 2131625767;
	public static final int bdxunyou_lib_personal_official_tip_icon = 2131625768;
	public static final int bdxunyou_lib_personal_phone = 2131625769;
	public static final int bdxunyou_lib_personal_phone_normal = 2131625770;
	public static final int bdxunyou_lib_personal_real_man = 2131625771;
	public static final int bdxunyou_lib_personal_real_man_normal = 2131625772;
	public static final int bdxunyou_lib_personal_real_name = 2131625773;
	public static final int bdxunyou_lib_personal_real_name_normal = 2131625774;
	public static final int bdxunyou_lib_push_inner_app_bg = 2131625775;
	public static final int bdxunyou_lib_real_person_icon = 2131625776;

	/**
	 * recharge_first_tag_icon and recharge_last_tag_icon (2131625777, 2131625778) are adjacent and
	 * differ only in their middle word.
	 */
	public static final int bdxunyou_lib_recharge_first_tag_icon = 2131625777;
	public static final int bdxunyou_lib_recharge_last_tag_icon = 2131625778;
	public static final int bdxunyou_lib_recharge_question_bg = 2131625779;
	public static final int bdxunyou_lib_recharge_top_bg = 2131625780;
	public static final int bdxunyou_lib_red_pkg_icon = 2131625781;
	public static final int bdxunyou_lib_register_stay_dialog_icon1 = 2131625782;
	public static final int bdxunyou_lib_register_stay_dialog_icon2 = 2131625783;
	public static final int bdxunyou_lib_reward_bag_bg = 2131625784;
	public static final int bdxunyou_lib_reward_bag_bg2 = 2131625785;
	public static final int bdxunyou_lib_reward_bag_close = 2131625786;
	public static final int bdxunyou_lib_reward_bag_kai = 2131625787;
	public static final int bdxunyou_lib_serch_no_user_icon = 2131625788;
	public static final int bdxunyou_lib_share_love_button = 2131625789;
	public static final int bdxunyou_lib_share_love_button_2 = 2131625790;
	public static final int bdxunyou_lib_share_love_camera = 2131625791;
	public static final int bdxunyou_lib_share_love_close = 2131625792;
	public static final int bdxunyou_lib_share_love_marry_icon = 2131625793;
	public static final int bdxunyou_lib_share_love_success_icon = 2131625794;
	public static final int bdxunyou_lib_share_story_love_icon = 2131625795;
	/**
	 * svip_small and its _normal variant (2131625797, 2131625798) each sit 27 below the matching
	 * vip_small entries (2131625824, 2131625825).
	 */
	public static final int bdxunyou_lib_sign_sure_coin = 2131625796;
	public static final int bdxunyou_lib_svip_small_icon = 2131625797;
	public static final int bdxunyou_lib_svip_small_normal_icon = 2131625798;
	public static final int bdxunyou_lib_talk_icon_add_white = 2131625799;
	public static final int bdxunyou_lib_talk_icon_unlock_video = 2131625800;
	public static final int bdxunyou_lib_talk_intimate_bg = 2131625801;
	public static final int bdxunyou_lib_today_fate_but_icon = 2131625802;
	public static final int bdxunyou_lib_topic_btn = 2131625803;
	public static final int bdxunyou_lib_topic_chaeck_select = 2131625804;
	public static final int bdxunyou_lib_topic_check_normal = 2131625805;
	/**
	 * The ui3_report_ entries are consecutive, and detail_old follows detail because detail is a
	 * prefix of it.
	 */
	public static final int bdxunyou_lib_ui3_report_dealing = 2131625806;
	public static final int bdxunyou_lib_ui3_report_detail = 2131625807;
	public static final int bdxunyou_lib_ui3_report_detail_old = 2131625808;
	public static final int bdxunyou_lib_ui3_report_finish = 2131625809;
	public static final int bdxunyou_lib_ui_four_top_back_icon_left = 2131625810;
	/**
	 * unlike_dynamic_icon (2131625811), lib_like_dynamic_icon_new (2131625716) and
	 * bdxunyou_like_dynamic_icon (2131625833) are three distinct ids.
	 */
	public static final int bdxunyou_lib_unlike_dynamic_icon = 2131625811;
	/**
	 * The update_version_bg variants (2131625812 to 2131625816) are separate from
	 * bdxunyou_t_update_version_bg (2131625968).
	 */
	public static final int bdxunyou_lib_update_version_bg_fjcl = 2131625812;
	public static final int bdxunyou_lib_update_version_bg_ui10 = 2131625813;
	public static final int bdxunyou_lib_update_version_bg_ui11 = 2131625814;
	public static final int bdxunyou_lib_update_version_bg_ui12 = 2131625815;
	public static final int bdxunyou_lib_update_version_bg_ui14 = 2131625816;
	public static final int bdxunyou_lib_verify_icon_over = 2131625817;
	public static final int bdxunyou_lib_verify_icon_right = 2131625818;
	public static final int bdxunyou_lib_verify_icon_right_2 = 2131625819;
	public static final int bdxunyou_lib_verify_icon_tips = 2131625820;
	public static final int bdxunyou_lib_video_icon_love2 = 2131625821;
	public static final int bdxunyou_lib_video_icon_share_love = 2131625822;
	public static final int bdxunyou_lib_vip_member_tab_hide = 2131625823;
	public static final int bdxunyou_lib_vip_small_icon = 2131625824;
	public static final int bdxunyou_lib_vip_small_normal_icon = 2131625825;
	public static final int bdxunyou_lib_women_check_icon = 2131625826;
	public static final int bdxunyou_lib_women_uncheck_icon = 2131625827;
	/**
	 * young_dialog_top and its ui10 to ui14 variants fill 2131625828 to 2131625832. There are no
	 * ui6, ui7, ui9 or fjcl entries here, unlike bg_sign_top.
	 */
	public static final int bdxunyou_lib_young_dialog_top = 2131625828;
	public static final int bdxunyou_lib_young_dialog_top_ui10 = 2131625829;
	public static final int bdxunyou_lib_young_dialog_top_ui11 = 2131625830;
	public static final int bdxunyou_lib_young_dialog_top_ui12 = 2131625831;
	public static final int bdxunyou_lib_young_dialog_top_ui14 = 2131625832;
	/**
	 * like_dynamic_icon and its _ui7 variant (2131625833, 2131625834) sort after every
	 * bdxunyou_lib_ entry, because "lik" follows "lib".
	 */
	public static final int bdxunyou_like_dynamic_icon = 2131625833;
	public static final int bdxunyou_like_dynamic_icon_ui7 = 2131625834;

	/**
	 * The value rises by 105, from 2131625834 to 2131625939, between like_dynamic_icon_ui7 and
	 * this entry.
	 */
	public static final int bdxunyou_my_icon_true_ui11 = 2131625939;
	public static final int bdxunyou_ps_ic_normal = 2131625961;
	public static final int bdxunyou_ps_ic_selected = 2131625962;
	/**
	 * t_update_version_bg (2131625968) sorts before tccl_ because '_' precedes 'c'.
	 */
	public static final int bdxunyou_t_update_version_bg = 2131625968;

	public static final int bdxunyou_tccl_lib_icon_null_home = 2131625974;
	/**
	 * bg_splash_top (2131626116) comes after all bdxunyou_ names because "bg" follows "bd".
	 */
	public static final int bg_splash_top = 2131626116;

	/**
	 * lib_beauty_cz (2131626145) has no bdxunyou_ prefix and is separate from the
	 * bdxunyou_lib_beauty_ic_ pairs.
	 */
	public static final int lib_beauty_cz = 2131626145;
	/**
	 * system_icon holds 2131626152, the highest value in the class.
	 */
	public static final int system_icon = 2131626152;

	/**
	 * Nothing in the class calls this constructor, so this code never creates an R$mipmap object.
	 */
	private R$mipmap() {}

}
