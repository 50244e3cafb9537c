/*
 * Maps mipmap resource names to the int ids that Android resource APIs accept, and has no
 * behaviour of its own. Callers pass a field such as system_icon wherever a resource id is
 * expected. Nothing here changes at run time, so there is no shared mutable state and no call
 * order to respect. Every value shares the upper half 0x7f0e. Within this listing the lower half
 * rises as the names rise in string order, so name order and value order agree.
 */
package zyxd.ycm.basic;

/**
 * Final, with only static members and a private constructor, so it acts purely as a namespace. The
 * '$' is part of this top-level class's identifier. Source must therefore spell it R$mipmap;
 * R.mipmap would instead need a class R with a nested mipmap.
 */
public final class R$mipmap {
  /**
   * Each field is a static final int set from a literal, which makes it a constant variable: javac
   * copies the value into every class that reads it. A value changed here reaches already-compiled
   * callers only after they are rebuilt. The same property lets any of these names serve as a case
   * label in a switch.
   */
  public static final int base_ic_back_white=0x7f0e001f;
  public static final int bdxunyou_ai_ac=0x7f0e0022;
  /**
   * These three frames hold consecutive values 0x7f0e0023, 0x7f0e0024 and 0x7f0e0025, so frame n
   * is 0x7f0e0022 + n. Example: frame 02 is 0x7f0e0022 + 2 = 0x7f0e0024. Code that steps through
   * frames by adding 1 stays within this run only while it remains this contiguous.
   */
  public static final int bdxunyou_amin_space_voice_01=0x7f0e0023;
  public static final int bdxunyou_amin_space_voice_02=0x7f0e0024;
  public static final int bdxunyou_amin_space_voice_03=0x7f0e0025;
  /**
   * Adjacency ends here. The value after 0x7f0e0025 is 0x7f0e0029, not 0x7f0e0026, so adding 1 to
   * the last space_voice frame does not reach this field or any other field in this listing.
   */
  public static final int bdxunyou_anime_voice_pause=0x7f0e0029;
  public static final int bdxunyou_app_bg_like_homepage=0x7f0e0062;
  /**
   * The three helper icons are contiguous: i1 is 0x7f0e010b, i2 is 0x7f0e010c and i3 is
   * 0x7f0e010d. Icon k is therefore 0x7f0e010a + k, for k from 1 to 3.
   */
  public static final int bdxunyou_app_ic_activity_helper_i1=0x7f0e010b;
  public static final int bdxunyou_app_ic_activity_helper_i2=0x7f0e010c;
  public static final int bdxunyou_app_ic_activity_helper_i3=0x7f0e010d;
  public static final int bdxunyou_app_ic_add_grey=0x7f0e0110;
  public static final int bdxunyou_app_ic_all_mic_unselect_bg=0x7f0e0112;
  /**
   * Names are compared character by character, so "ui14" sorts before "ui6" because '1' is less
   * than '6'. The ui14 entry consequently takes the smaller value, 0x7f0e011b, and the ui6 entry
   * takes 0x7f0e011c.
   */
  public static final int bdxunyou_app_ic_box_sign_item_ui14=0x7f0e011b;
  public static final int bdxunyou_app_ic_box_sign_item_ui6=0x7f0e011c;
  public static final int bdxunyou_app_ic_cup=0x7f0e0163;
  /**
   * The boy and girl defaults differ by exactly one (0x7f0e016e and 0x7f0e016f). Picking between
   * them by offset only works for these exact values; reading the named fields stays correct even
   * if the values change.
   */
  public static final int bdxunyou_app_ic_def_avatar_boy=0x7f0e016e;
  public static final int bdxunyou_app_ic_def_avatar_girl=0x7f0e016f;
  public static final int bdxunyou_app_ic_family_create=0x7f0e0180;
  public static final int bdxunyou_app_ic_family_icon=0x7f0e0181;
  public static final int bdxunyou_app_ic_family_icon_rect=0x7f0e0185;
  public static final int bdxunyou_app_ic_info_video_show=0x7f0e01f2;
  public static final int bdxunyou_app_ic_info_voice_sign=0x7f0e01f3;
  public static final int bdxunyou_app_ic_like_coin=0x7f0e01fa;
  public static final int bdxunyou_app_ic_like_diamond=0x7f0e01fb;
  /**
   * The four mic states (down, off, on, up) and the two sound states that follow are separate ids
   * in a contiguous run from 0x7f0e01fc to 0x7f0e0201. A toggle must pick a named field for each
   * state, because on and off are neighbours only as a result of sorting.
   */
  public static final int bdxunyou_app_ic_live_mic_down=0x7f0e01fc;
  public static final int bdxunyou_app_ic_live_mic_off=0x7f0e01fd;
  public static final int bdxunyou_app_ic_live_mic_on=0x7f0e01fe;
  public static final int bdxunyou_app_ic_live_mic_up=0x7f0e01ff;
  public static final int bdxunyou_app_ic_live_sound_off=0x7f0e0200;
  public static final int bdxunyou_app_ic_live_sound_on=0x7f0e0201;
  public static final int bdxunyou_app_ic_message_bottom=0x7f0e0220;
  public static final int bdxunyou_app_ic_mic_seat_muted=0x7f0e023b;
  public static final int bdxunyou_app_ic_more_bottom_white=0x7f0e029e;
  public static final int bdxunyou_app_ic_nearby_link=0x7f0e02ad;
  public static final int bdxunyou_app_ic_nearby_swipe=0x7f0e02b2;
  public static final int bdxunyou_app_ic_pause_voice_sign=0x7f0e02b9;
  /**
   * The two payment icons are not adjacent: pay_ali is 0x7f0e02ba and pay_wchat is 0x7f0e02bd. A
   * gap of 3 lies between them, so neither can be reached from the other by adding 1.
   */
  public static final int bdxunyou_app_ic_pay_ali=0x7f0e02ba;
  public static final int bdxunyou_app_ic_pay_wchat=0x7f0e02bd;
  public static final int bdxunyou_app_ic_play_voice=0x7f0e02c4;
  /**
   * The play_voice_sign series has no "1" suffix. The unsuffixed name is the first frame at
   * 0x7f0e02c5, and sign2 through sign5 follow contiguously. Frame n is 0x7f0e02c5 + (n - 1); for
   * example, sign3 is 0x7f0e02c5 + 2 = 0x7f0e02c7.
   */
  public static final int bdxunyou_app_ic_play_voice_sign=0x7f0e02c5;
  public static final int bdxunyou_app_ic_play_voice_sign2=0x7f0e02c6;
  public static final int bdxunyou_app_ic_play_voice_sign3=0x7f0e02c7;
  public static final int bdxunyou_app_ic_play_voice_sign4=0x7f0e02c8;
  public static final int bdxunyou_app_ic_play_voice_sign5=0x7f0e02c9;
  public static final int bdxunyou_app_ic_play_voice_white=0x7f0e02ca;
  public static final int bdxunyou_app_ic_question_mark_black=0x7f0e02d0;
  public static final int bdxunyou_app_ic_relation_backer_dialog=0x7f0e02e7;
  public static final int bdxunyou_app_ic_relation_brother_dialog=0x7f0e02e9;
  public static final int bdxunyou_app_ic_relation_default_dialog=0x7f0e02ea;
  public static final int bdxunyou_app_ic_relation_girlfriend_dialog=0x7f0e02ec;
  public static final int bdxunyou_app_ic_relation_only_love_dialog=0x7f0e02ef;
  public static final int bdxunyou_app_ic_relation_piggy_dialog=0x7f0e02f1;
  public static final int bdxunyou_app_ic_relation_star_dialog=0x7f0e02f2;
  public static final int bdxunyou_app_ic_seekbar_bg=0x7f0e02f9;
  public static final int bdxunyou_app_ic_select_icon_blue=0x7f0e02fa;
  /**
   * The suffixes here do not match the offsets. daily is 0x7f0e032e, daily_1 is 0x7f0e032f,
   * daily_2 is 0x7f0e0330, and daily_6 is 0x7f0e0331, only one above daily_2. Computing daily_6 as
   * daily + 6 would give 0x7f0e0334, which no field in this listing holds.
   */
  public static final int bdxunyou_app_ic_system_info_daily=0x7f0e032e;
  public static final int bdxunyou_app_ic_system_info_daily_1=0x7f0e032f;
  public static final int bdxunyou_app_ic_system_info_daily_2=0x7f0e0330;
  public static final int bdxunyou_app_ic_system_info_daily_6=0x7f0e0331;
  public static final int bdxunyou_app_ic_system_info_up_q=0x7f0e0332;
  public static final int bdxunyou_app_ic_toast_error=0x7f0e0335;
  public static final int bdxunyou_app_ic_toast_loading=0x7f0e0336;
  public static final int bdxunyou_app_ic_toast_success=0x7f0e0337;
  /**
   * The black and white list signs form two contiguous blocks of four. Black runs from 0x7f0e03a2
   * to 0x7f0e03a5 and white from 0x7f0e03a6 to 0x7f0e03a9, so white_signN is black_signN + 4.
   * Example: black_sign2 0x7f0e03a3 + 4 = 0x7f0e03a7, which is white_sign2.
   */
  public static final int bdxunyou_app_ic_voice_live_list_black_sign1=0x7f0e03a2;
  public static final int bdxunyou_app_ic_voice_live_list_black_sign2=0x7f0e03a3;
  public static final int bdxunyou_app_ic_voice_live_list_black_sign3=0x7f0e03a4;
  public static final int bdxunyou_app_ic_voice_live_list_black_sign4=0x7f0e03a5;
  public static final int bdxunyou_app_ic_voice_live_list_white_sign1=0x7f0e03a6;
  public static final int bdxunyou_app_ic_voice_live_list_white_sign2=0x7f0e03a7;
  public static final int bdxunyou_app_ic_voice_live_list_white_sign3=0x7f0e03a8;
  public static final int bdxunyou_app_ic_voice_live_list_white_sign4=0x7f0e03a9;
  /**
   * As with play_voice_sign, the unsuffixed voice_live_sign is the first frame. It sits at
   * 0x7f0e03aa, and sign2 to sign5 run up to 0x7f0e03ae, so frame n is 0x7f0e03aa + (n - 1).
   */
  public static final int bdxunyou_app_ic_voice_live_sign=0x7f0e03aa;
  public static final int bdxunyou_app_ic_voice_live_sign2=0x7f0e03ab;
  public static final int bdxunyou_app_ic_voice_live_sign3=0x7f0e03ac;
  public static final int bdxunyou_app_ic_voice_live_sign4=0x7f0e03ad;
  public static final int bdxunyou_app_ic_voice_live_sign5=0x7f0e03ae;
  public static final int bdxunyou_app_login_foreground_bdxy=0x7f0e03d7;
  public static final int bdxunyou_app_login_foreground_bdxy2=0x7f0e03d8;
  public static final int bdxunyou_app_voice_like_bg=0x7f0e041e;
  /**
   * This base_ entry is a different id from lib_fate_boy_entrance_icon further down (0x7f0e046b
   * versus 0x7f0e0688). The two names are not interchangeable; each call site gets whichever image
   * its field points to.
   */
  public static final int bdxunyou_base_fate_boy_entrance_icon=0x7f0e046b;
  public static final int bdxunyou_base_ic_back_golden=0x7f0e046c;
  public static final int bdxunyou_base_ic_check=0x7f0e046d;
  public static final int bdxunyou_base_ic_close_black=0x7f0e046e;
  public static final int bdxunyou_base_ic_close_gery=0x7f0e046f;
  /**
   * Character order places the five close_main_color variants as ui10, ui12, ui7, ui9, then
   * ui_bdxy. ui_bdxy comes last because '_' has a higher code than any digit. Their values run
   * contiguously from 0x7f0e0471 to 0x7f0e0475 in that order.
   */
  public static final int bdxunyou_base_ic_close_main_color_ui10=0x7f0e0471;
  public static final int bdxunyou_base_ic_close_main_color_ui12=0x7f0e0472;
  public static final int bdxunyou_base_ic_close_main_color_ui7=0x7f0e0473;
  public static final int bdxunyou_base_ic_close_main_color_ui9=0x7f0e0474;
  public static final int bdxunyou_base_ic_close_main_color_ui_bdxy=0x7f0e0475;
  /**
   * close_min is 0x7f0e0477, two above the ui_bdxy close icon, and min2 to min4 follow
   * contiguously. The variant with suffix k (k from 2 to 4) is therefore 0x7f0e0477 + (k - 1).
   */
  public static final int bdxunyou_base_ic_close_min=0x7f0e0477;
  public static final int bdxunyou_base_ic_close_min2=0x7f0e0478;
  public static final int bdxunyou_base_ic_close_min3=0x7f0e0479;
  public static final int bdxunyou_base_ic_close_min4=0x7f0e047a;
  public static final int bdxunyou_base_ic_family_voice_live_black=0x7f0e047b;
  public static final int bdxunyou_base_ic_family_voice_live_white=0x7f0e047c;
  public static final int bdxunyou_base_ic_female_min=0x7f0e047d;
  /**
   * The base_ gift_num_more pair (0x7f0e047e and 0x7f0e047f) and the shorter-named
   * ic_gift_num_more pair further down (0x7f0e05cf and 0x7f0e05d0) are four distinct ids. Swapping
   * a field for its near-namesake changes which image is loaded.
   */
  public static final int bdxunyou_base_ic_gift_num_more_down=0x7f0e047e;
  public static final int bdxunyou_base_ic_gift_num_more_up=0x7f0e047f;
  /**
   * Each heart state has a full-size and a _small field, and the _small one is always the next
   * value. For example, heart_liked 0x7f0e0480 is followed by heart_liked_small 0x7f0e0481. The
   * unlike pair repeats this at 0x7f0e0482 and 0x7f0e0483.
   */
  public static final int bdxunyou_base_ic_heart_liked=0x7f0e0480;
  public static final int bdxunyou_base_ic_heart_liked_small=0x7f0e0481;
  public static final int bdxunyou_base_ic_heart_unlike=0x7f0e0482;
  public static final int bdxunyou_base_ic_heart_unlike_small=0x7f0e0483;
  public static final int bdxunyou_base_ic_male_min=0x7f0e0484;
  public static final int bdxunyou_base_ic_stranger_msg=0x7f0e0485;
  public static final int bdxunyou_base_lib_ic_more_pink=0x7f0e0486;
  public static final int bdxunyou_base_lib_ic_more_red=0x7f0e0487;
  public static final int bdxunyou_bg_chat_fjznya=0x7f0e048b;
  public static final int bdxunyou_bg_chat_lele=0x7f0e048c;
  public static final int bdxunyou_bg_common_bdxy=0x7f0e048d;
  public static final int bdxunyou_bg_common_daily_reward=0x7f0e048e;
  public static final int bdxunyou_bg_common_edit_label=0x7f0e0490;
  public static final int bdxunyou_bg_common_fjcl=0x7f0e0491;
  public static final int bdxunyou_bg_common_fjsl=0x7f0e0493;
  public static final int bdxunyou_bg_common_hxl=0x7f0e0494;
  public static final int bdxunyou_bg_common_lele=0x7f0e0495;
  public static final int bdxunyou_bg_common_my=0x7f0e0499;
  public static final int bdxunyou_bg_common_tccl2=0x7f0e049b;
  public static final int bdxunyou_bg_dynamic_fjcl=0x7f0e049d;
  public static final int bdxunyou_bg_dynamic_fjznya=0x7f0e049e;
  public static final int bdxunyou_bg_family_float_live=0x7f0e04a2;
  public static final int bdxunyou_bg_family_float_live_small=0x7f0e04a3;
  public static final int bdxunyou_bg_fjcl_home_top=0x7f0e04ab;
  public static final int bdxunyou_bg_fjmnyl_entertainment_top=0x7f0e04ac;
  public static final int bdxunyou_bg_fjmnyl_home_top=0x7f0e04ad;
  public static final int bdxunyou_bg_fjznya_entertainment_top=0x7f0e04ae;
  public static final int bdxunyou_bg_fjznya_home_top=0x7f0e04af;
  public static final int bdxunyou_bg_lele_dynamic_top=0x7f0e04b4;
  public static final int bdxunyou_bg_lele_entertainment_top=0x7f0e04b5;
  public static final int bdxunyou_bg_lele_home_top=0x7f0e04b6;
  public static final int bdxunyou_bg_login_top_fjsl=0x7f0e04b9;
  public static final int bdxunyou_bg_ui11_home_top=0x7f0e04c2;
  public static final int bdxunyou_bg_ui12_dynamic_top=0x7f0e04c3;
  public static final int bdxunyou_bg_ui12_home_top=0x7f0e04c4;
  public static final int bdxunyou_bg_ui12_mine_top=0x7f0e04c5;
  public static final int bdxunyou_bg_ui6_home_top=0x7f0e04c6;
  public static final int bdxunyou_bg_ui7_home_top=0x7f0e04c7;
  public static final int bdxunyou_bg_ui9_home_top=0x7f0e04c8;
  public static final int bdxunyou_bg_ui_chat_top=0x7f0e04c9;
  public static final int bdxunyou_call_records_missed_icon=0x7f0e04d1;
  public static final int bdxunyou_call_records_missed_my_icon=0x7f0e04d2;
  public static final int bdxunyou_call_records_pass_icon=0x7f0e04d3;
  public static final int bdxunyou_chat_ic_option_down=0x7f0e053e;
  /**
   * The left and right frames interleave, so left frame n is 0x7f0e0589 + 2(n - 1) and the
   * matching right frame is one above it. Example: frame 3 left is 0x7f0e0589 + 4 = 0x7f0e058d and
   * frame 3 right is 0x7f0e058e. Stepping by 1 alternates sides rather than advancing frames.
   */
  public static final int bdxunyou_chat_page_voice_play_1_left=0x7f0e0589;
  public static final int bdxunyou_chat_page_voice_play_1_right=0x7f0e058a;
  public static final int bdxunyou_chat_page_voice_play_2_left=0x7f0e058b;
  public static final int bdxunyou_chat_page_voice_play_2_right=0x7f0e058c;
  public static final int bdxunyou_chat_page_voice_play_3_left=0x7f0e058d;
  public static final int bdxunyou_chat_page_voice_play_3_right=0x7f0e058e;
  public static final int bdxunyou_ic_excellent_icon_ui8=0x7f0e05ce;
  public static final int bdxunyou_ic_gift_num_more_down=0x7f0e05cf;
  public static final int bdxunyou_ic_gift_num_more_up=0x7f0e05d0;
  public static final int bdxunyou_lib_accost_video_icon=0x7f0e0608;
  public static final int bdxunyou_lib_anchor_sex_man=0x7f0e0609;
  public static final int bdxunyou_lib_anchor_sex_woman=0x7f0e060a;
  public static final int bdxunyou_lib_back_icon_right_white=0x7f0e060b;
  public static final int bdxunyou_lib_bag_bg=0x7f0e060c;
  public static final int bdxunyou_lib_bag_gold_icon=0x7f0e060d;
  /**
   * The twelve beauty icons each come as a base name plus a "2" variant directly after it. The
   * variant is always the base + 1; for example, dy 0x7f0e060e pairs with dy2 0x7f0e060f. The
   * block covers 24 values, from 0x7f0e060e to 0x7f0e0625.
   */
  public static final int bdxunyou_lib_beauty_ic_dy=0x7f0e060e;
  public static final int bdxunyou_lib_beauty_ic_dy2=0x7f0e060f;
  public static final int bdxunyou_lib_beauty_ic_et=0x7f0e0610;
  public static final int bdxunyou_lib_beauty_ic_et2=0x7f0e0611;
  public static final int bdxunyou_lib_beauty_ic_mb=0x7f0e0612;
  public static final int bdxunyou_lib_beauty_ic_mb2=0x7f0e0613;
  public static final int bdxunyou_lib_beauty_ic_mp=0x7f0e0614;
  public static final int bdxunyou_lib_beauty_ic_mp2=0x7f0e0615;
  public static final int bdxunyou_lib_beauty_ic_sb=0x7f0e0616;
  public static final int bdxunyou_lib_beauty_ic_sb2=0x7f0e0617;
  public static final int bdxunyou_lib_beauty_ic_seg=0x7f0e0618;
  public static final int bdxunyou_lib_beauty_ic_seg2=0x7f0e0619;
  public static final int bdxunyou_lib_beauty_ic_sl=0x7f0e061a;
  public static final int bdxunyou_lib_beauty_ic_sl2=0x7f0e061b;
  public static final int bdxunyou_lib_beauty_ic_sxeg=0x7f0e061c;
  public static final int bdxunyou_lib_beauty_ic_sxeg2=0x7f0e061d;
  public static final int bdxunyou_lib_beauty_ic_xb=0x7f0e061e;
  public static final int bdxunyou_lib_beauty_ic_xb2=0x7f0e061f;
  public static final int bdxunyou_lib_beauty_ic_xl=0x7f0e0620;
  public static final int bdxunyou_lib_beauty_ic_xl2=0x7f0e0621;
  public static final int bdxunyou_lib_beauty_ic_zl=0x7f0e0622;
  public static final int bdxunyou_lib_beauty_ic_zl2=0x7f0e0623;
  public static final int bdxunyou_lib_beauty_ic_zx=0x7f0e0624;
  public static final int bdxunyou_lib_beauty_ic_zx2=0x7f0e0625;
  public static final int bdxunyou_lib_bg_hello_chat_dialog=0x7f0e0626;
  public static final int bdxunyou_lib_bg_person_bottom=0x7f0e0627;
  public static final int bdxunyou_lib_bg_sign=0x7f0e0628;
  public static final int bdxunyou_lib_bg_sign_confirm=0x7f0e0629;
  public static final int bdxunyou_lib_bg_sign_confirm1=0x7f0e062a;
  /**
   * The sign_top backgrounds form three sets: plain, svip_ and vip_. In each set the fjcl variant
   * sorts first, because 'f' comes before 's', 'u' and 'v'. No fixed step links matching entries
   * across sets: svip_ui10 0x7f0e062d to ui10 0x7f0e0635 is +8, while ui10 to vip_ui10 0x7f0e063e
   * is +9.
   */
  public static final int bdxunyou_lib_bg_sign_top_fjcl=0x7f0e062b;
  public static final int bdxunyou_lib_bg_sign_top_svip_fjcl=0x7f0e062c;
  public static final int bdxunyou_lib_bg_sign_top_svip_ui10=0x7f0e062d;
  public static final int bdxunyou_lib_bg_sign_top_svip_ui11=0x7f0e062e;
  public static final int bdxunyou_lib_bg_sign_top_svip_ui12=0x7f0e062f;
  public static final int bdxunyou_lib_bg_sign_top_svip_ui14=0x7f0e0630;
  public static final int bdxunyou_lib_bg_sign_top_svip_ui6=0x7f0e0631;
  public static final int bdxunyou_lib_bg_sign_top_svip_ui7=0x7f0e0632;
  public static final int bdxunyou_lib_bg_sign_top_svip_ui9=0x7f0e0633;
  /**
   * The gap after svip_ui9 (0x7f0e0633) means this plain set starts at 0x7f0e0635. Within the set
   * the values are contiguous up to ui9 at 0x7f0e063b, in the order ui10, ui11, ui12, ui14, ui6,
   * ui7, ui9.
   */
  public static final int bdxunyou_lib_bg_sign_top_ui10=0x7f0e0635;
  public static final int bdxunyou_lib_bg_sign_top_ui11=0x7f0e0636;
  public static final int bdxunyou_lib_bg_sign_top_ui12=0x7f0e0637;
  public static final int bdxunyou_lib_bg_sign_top_ui14=0x7f0e0638;
  public static final int bdxunyou_lib_bg_sign_top_ui6=0x7f0e0639;
  public static final int bdxunyou_lib_bg_sign_top_ui7=0x7f0e063a;
  public static final int bdxunyou_lib_bg_sign_top_ui9=0x7f0e063b;
  /**
   * The vip_ set begins at 0x7f0e063d, two above the plain ui9. Its eight entries then run
   * contiguously to 0x7f0e0644 in the same suffix order as the svip_ set.
   */
  public static final int bdxunyou_lib_bg_sign_top_vip_fjcl=0x7f0e063d;
  public static final int bdxunyou_lib_bg_sign_top_vip_ui10=0x7f0e063e;
  public static final int bdxunyou_lib_bg_sign_top_vip_ui11=0x7f0e063f;
  public static final int bdxunyou_lib_bg_sign_top_vip_ui12=0x7f0e0640;
  public static final int bdxunyou_lib_bg_sign_top_vip_ui14=0x7f0e0641;
  public static final int bdxunyou_lib_bg_sign_top_vip_ui6=0x7f0e0642;
  public static final int bdxunyou_lib_bg_sign_top_vip_ui7=0x7f0e0643;
  public static final int bdxunyou_lib_bg_sign_top_vip_ui9=0x7f0e0644;
  /**
   * today_fate_top and its ui11 and ui12 variants are contiguous (0x7f0e0647 to 0x7f0e0649). The
   * plain today_fate background sits directly below them at 0x7f0e0646.
   */
  public static final int bdxunyou_lib_bg_today_fate=0x7f0e0646;
  public static final int bdxunyou_lib_bg_today_fate_top=0x7f0e0647;
  public static final int bdxunyou_lib_bg_today_fate_top_ui11=0x7f0e0648;
  public static final int bdxunyou_lib_bg_today_fate_top_ui12=0x7f0e0649;
  public static final int bdxunyou_lib_black_white_icon=0x7f0e064b;
  /**
   * Four boy selection states run from 0x7f0e064c to 0x7f0e064f: check, check_photo, uncheck and
   * uncheck_photo. The matching girl states further down use the same order at 0x7f0e068c to
   * 0x7f0e068f, exactly 0x40 higher. For example, boy_uncheck 0x7f0e064e + 0x40 = girl_uncheck
   * 0x7f0e068e.
   */
  public static final int bdxunyou_lib_boy_check_icon=0x7f0e064c;
  public static final int bdxunyou_lib_boy_check_photo_icon=0x7f0e064d;
  public static final int bdxunyou_lib_boy_uncheck_icon=0x7f0e064e;
  public static final int bdxunyou_lib_boy_uncheck_photo_icon=0x7f0e064f;
  public static final int bdxunyou_lib_camera_icon_share_love=0x7f0e0650;
  public static final int bdxunyou_lib_card_example=0x7f0e0651;
  public static final int bdxunyou_lib_card_national_emblem=0x7f0e0652;
  public static final int bdxunyou_lib_card_person=0x7f0e0653;
  public static final int bdxunyou_lib_carton_icon=0x7f0e0654;
  public static final int bdxunyou_lib_charge_first_bag1_bg=0x7f0e0655;
  public static final int bdxunyou_lib_charge_first_bag2_bg=0x7f0e0656;
  public static final int bdxunyou_lib_charge_first_top_bg=0x7f0e0657;
  public static final int bdxunyou_lib_charge_more_icon=0x7f0e0658;
  public static final int bdxunyou_lib_charge_top_bg=0x7f0e0659;
  public static final int bdxunyou_lib_chat_icon_video=0x7f0e065a;
  public static final int bdxunyou_lib_chat_online_icon_ui1=0x7f0e065b;
  public static final int bdxunyou_lib_chat_page_black_back_icon3=0x7f0e065c;
  public static final int bdxunyou_lib_chat_page_more_icon3=0x7f0e065d;
  public static final int bdxunyou_lib_chat_up_close=0x7f0e065e;
  public static final int bdxunyou_lib_chat_up_close2=0x7f0e065f;
  public static final int bdxunyou_lib_comment_dynamic_icon=0x7f0e0660;
  public static final int bdxunyou_lib_common_dialog_bg=0x7f0e0661;
  public static final int bdxunyou_lib_common_dialog_bg2=0x7f0e0662;
  public static final int bdxunyou_lib_default_error=0x7f0e0663;
  public static final int bdxunyou_lib_default_girl_icon=0x7f0e0664;
  public static final int bdxunyou_lib_default_girl_icon2=0x7f0e0665;
  public static final int bdxunyou_lib_dialog_gift_icon_right=0x7f0e0666;
  /**
   * The three_verify icons form four coloured or plain runs. Blue covers 0x7f0e0667 to 0x7f0e066a,
   * red covers 0x7f0e0674 to 0x7f0e0677, and yellow covers 0x7f0e0678 to 0x7f0e067b. Red and
   * yellow are adjacent, so yellow_iconN is red_iconN + 4; for example, red_icon1 0x7f0e0674 + 4 =
   * 0x7f0e0678.
   */
  public static final int bdxunyou_lib_dialog_three_verify_blue_icon1=0x7f0e0667;
  public static final int bdxunyou_lib_dialog_three_verify_blue_icon2=0x7f0e0668;
  public static final int bdxunyou_lib_dialog_three_verify_blue_icon3=0x7f0e0669;
  public static final int bdxunyou_lib_dialog_three_verify_blue_icon4=0x7f0e066a;
  public static final int bdxunyou_lib_dialog_three_verify_icon1=0x7f0e066b;
  /**
   * icon12 sorts between icon1 and icon2 because the third character is compared before length. As
   * a result, icon2 is 0x7f0e066d, two above icon1 (0x7f0e066b) rather than one.
   */
  public static final int bdxunyou_lib_dialog_three_verify_icon12=0x7f0e066c;
  public static final int bdxunyou_lib_dialog_three_verify_icon2=0x7f0e066d;
  public static final int bdxunyou_lib_dialog_three_verify_icon3=0x7f0e066e;
  public static final int bdxunyou_lib_dialog_three_verify_icon4=0x7f0e066f;
  public static final int bdxunyou_lib_dialog_three_verify_icon5=0x7f0e0670;
  public static final int bdxunyou_lib_dialog_three_verify_man=0x7f0e0671;
  public static final int bdxunyou_lib_dialog_three_verify_name=0x7f0e0672;
  public static final int bdxunyou_lib_dialog_three_verify_phone=0x7f0e0673;
  public static final int bdxunyou_lib_dialog_three_verify_red_icon1=0x7f0e0674;
  public static final int bdxunyou_lib_dialog_three_verify_red_icon2=0x7f0e0675;
  public static final int bdxunyou_lib_dialog_three_verify_red_icon3=0x7f0e0676;
  public static final int bdxunyou_lib_dialog_three_verify_red_icon4=0x7f0e0677;
  public static final int bdxunyou_lib_dialog_three_verify_yellow_icon1=0x7f0e0678;
  public static final int bdxunyou_lib_dialog_three_verify_yellow_icon2=0x7f0e0679;
  public static final int bdxunyou_lib_dialog_three_verify_yellow_icon3=0x7f0e067a;
  public static final int bdxunyou_lib_dialog_three_verify_yellow_icon4=0x7f0e067b;
  public static final int bdxunyou_lib_diamond_icon_small=0x7f0e067c;
  /**
   * The message background variants run contiguously from 0x7f0e067d to 0x7f0e0682 in the order
   * default, guard, vip_1, vip_2, vip_s_1, vip_s_2. Each variant is a separate id, so choosing a
   * tier needs an explicit mapping to a field.
   */
  public static final int bdxunyou_lib_dress_show_message_bg_icon_default=0x7f0e067d;
  public static final int bdxunyou_lib_dress_show_message_bg_icon_guard=0x7f0e067e;
  public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_1=0x7f0e067f;
  public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_2=0x7f0e0680;
  public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_s_1=0x7f0e0681;
  public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_s_2=0x7f0e0682;
  public static final int bdxunyou_lib_dynamic_delete_icon=0x7f0e0683;
  public static final int bdxunyou_lib_dynamic_publish_bt=0x7f0e0684;
  public static final int bdxunyou_lib_edit_info_tip_corner=0x7f0e0685;
  public static final int bdxunyou_lib_empty_round_corner_bg=0x7f0e0686;
  public static final int bdxunyou_lib_excellent_icon2=0x7f0e0687;
  public static final int bdxunyou_lib_fate_boy_entrance_icon=0x7f0e0688;
  public static final int bdxunyou_lib_fate_item_chose_icon=0x7f0e0689;
  public static final int bdxunyou_lib_fate_item_chose_normal_icon=0x7f0e068a;
  public static final int bdxunyou_lib_fate_item_location_icon=0x7f0e068b;
  public static final int bdxunyou_lib_girl_check_icon=0x7f0e068c;
  public static final int bdxunyou_lib_girl_check_photo_icon=0x7f0e068d;
  public static final int bdxunyou_lib_girl_uncheck_icon=0x7f0e068e;
  public static final int bdxunyou_lib_girl_uncheck_photo_icon=0x7f0e068f;
  public static final int bdxunyou_lib_guard_avatar_bg=0x7f0e0690;
  public static final int bdxunyou_lib_guard_chat_extend_icon=0x7f0e0691;
  public static final int bdxunyou_lib_guard_chat_icon=0x7f0e0692;
  public static final int bdxunyou_lib_guard_chat_refuse_btn=0x7f0e0693;
  public static final int bdxunyou_lib_guard_chat_sure_btn=0x7f0e0694;
  public static final int bdxunyou_lib_guard_chat_tip_bg=0x7f0e0695;
  public static final int bdxunyou_lib_guard_chat_woman_icon=0x7f0e0696;
  public static final int bdxunyou_lib_guard_chat_woman_icon1=0x7f0e0697;
  public static final int bdxunyou_lib_guard_gold_big_icon=0x7f0e0698;
  public static final int bdxunyou_lib_guard_info_icon=0x7f0e0699;
  public static final int bdxunyou_lib_guard_null_icon=0x7f0e069a;
  public static final int bdxunyou_lib_head_upload_camera_icon=0x7f0e069b;
  public static final int bdxunyou_lib_hello_icon_right=0x7f0e069c;
  public static final int bdxunyou_lib_home_new_daily_icon=0x7f0e069d;
  public static final int bdxunyou_lib_home_stay_dialog_bg=0x7f0e069e;
  public static final int bdxunyou_lib_ic_daily_sign_bg_ui12=0x7f0e069f;
  public static final int bdxunyou_lib_ic_live_role_admin=0x7f0e06a0;
  public static final int bdxunyou_lib_ic_live_role_owner=0x7f0e06a1;
  public static final int bdxunyou_lib_icon_approve_fail=0x7f0e06a2;
  public static final int bdxunyou_lib_icon_approve_success=0x7f0e06a3;
  public static final int bdxunyou_lib_icon_approving=0x7f0e06a4;
  public static final int bdxunyou_lib_icon_close=0x7f0e06a5;
  public static final int bdxunyou_lib_icon_close_recharge=0x7f0e06a6;
  public static final int bdxunyou_lib_icon_coins2_sign_item=0x7f0e06a7;
  public static final int bdxunyou_lib_icon_coins_sign_item=0x7f0e06a8;
  /**
   * The cover set mirrors the message backgrounds in name order (guard_boy, guard_girl, vip_1,
   * vip_2, vip_s_1, vip_s_2). It runs from 0x7f0e06a9 to 0x7f0e06ae and has two guard entries
   * where the message set has one.
   */
  public static final int bdxunyou_lib_icon_cover_guard_boy=0x7f0e06a9;
  public static final int bdxunyou_lib_icon_cover_guard_girl=0x7f0e06aa;
  public static final int bdxunyou_lib_icon_cover_vip_1=0x7f0e06ab;
  public static final int bdxunyou_lib_icon_cover_vip_2=0x7f0e06ac;
  public static final int bdxunyou_lib_icon_cover_vip_s_1=0x7f0e06ad;
  public static final int bdxunyou_lib_icon_cover_vip_s_2=0x7f0e06ae;
  public static final int bdxunyou_lib_icon_customer_service_online=0x7f0e06af;
  public static final int bdxunyou_lib_icon_gold=0x7f0e06b0;
  public static final int bdxunyou_lib_icon_gold2=0x7f0e06b1;
  public static final int bdxunyou_lib_icon_gold_pay=0x7f0e06b2;
  public static final int bdxunyou_lib_icon_hello_chose=0x7f0e06b3;
  public static final int bdxunyou_lib_icon_hello_delete=0x7f0e06b4;
  public static final int bdxunyou_lib_icon_hello_hand=0x7f0e06b5;
  public static final int bdxunyou_lib_icon_hello_hi=0x7f0e06b6;
  public static final int bdxunyou_lib_icon_hello_photo=0x7f0e06b7;
  public static final int bdxunyou_lib_icon_hello_photo1_null=0x7f0e06b8;
  public static final int bdxunyou_lib_icon_hello_photo2_null=0x7f0e06b9;
  /**
   * The hello_play, hello_stop and hello_unchose values step by 2 (0x7f0e06ba, 0x7f0e06bc,
   * 0x7f0e06be). Adding 1 to any of them gives a value that no field in this listing holds.
   */
  public static final int bdxunyou_lib_icon_hello_play=0x7f0e06ba;
  public static final int bdxunyou_lib_icon_hello_stop=0x7f0e06bc;
  public static final int bdxunyou_lib_icon_hello_unchose=0x7f0e06be;
  public static final int bdxunyou_lib_icon_hello_voice=0x7f0e06bf;
  public static final int bdxunyou_lib_icon_hello_voice_gif=0x7f0e06c0;
  public static final int bdxunyou_lib_icon_hello_voice_normal=0x7f0e06c1;
  public static final int bdxunyou_lib_icon_hello_voice_play=0x7f0e06c2;
  public static final int bdxunyou_lib_icon_hello_voice_play_icon_ui12=0x7f0e06c3;
  /**
   * The icon_null_* entries from here to null_home_location are contiguous, running from
   * 0x7f0e06c4 to 0x7f0e06d2. Each is a separate id, so which one a screen shows depends entirely
   * on the field it names.
   */
  public static final int bdxunyou_lib_icon_null_call_records=0x7f0e06c4;
  public static final int bdxunyou_lib_icon_null_chat_call=0x7f0e06c5;
  public static final int bdxunyou_lib_icon_null_chat_close=0x7f0e06c6;
  public static final int bdxunyou_lib_icon_null_chat_friend=0x7f0e06c7;
  public static final int bdxunyou_lib_icon_null_chat_love=0x7f0e06c8;
  public static final int bdxunyou_lib_icon_null_chat_love_me=0x7f0e06c9;
  public static final int bdxunyou_lib_icon_null_common=0x7f0e06ca;
  public static final int bdxunyou_lib_icon_null_common_bdxy_photo=0x7f0e06cb;
  public static final int bdxunyou_lib_icon_null_common_bdxy_txt=0x7f0e06cc;
  public static final int bdxunyou_lib_icon_null_common_bdxy_voice=0x7f0e06cd;
  public static final int bdxunyou_lib_icon_null_common_ui12=0x7f0e06ce;
  public static final int bdxunyou_lib_icon_null_hello_hi=0x7f0e06cf;
  public static final int bdxunyou_lib_icon_null_hello_voice=0x7f0e06d0;
  public static final int bdxunyou_lib_icon_null_home_empty=0x7f0e06d1;
  public static final int bdxunyou_lib_icon_null_home_location=0x7f0e06d2;
  public static final int bdxunyou_lib_icon_person_next=0x7f0e06d3;
  public static final int bdxunyou_lib_icon_person_up=0x7f0e06d4;
  public static final int bdxunyou_lib_icon_person_voice=0x7f0e06d5;
  public static final int bdxunyou_lib_icon_send_dynamic_null1=0x7f0e06d6;
  public static final int bdxunyou_lib_icon_send_remind_intimacy=0x7f0e06d7;
  public static final int bdxunyou_lib_icon_send_remind_normal=0x7f0e06d8;
  public static final int bdxunyou_lib_icon_send_remind_select=0x7f0e06d9;
  public static final int bdxunyou_lib_icon_sign_confirm1=0x7f0e06da;
  public static final int bdxunyou_lib_icon_sign_confirm2=0x7f0e06db;
  public static final int bdxunyou_lib_icon_stranger_msg_ui1=0x7f0e06dc;
  public static final int bdxunyou_lib_icon_topic_details=0x7f0e06de;
  public static final int bdxunyou_lib_icon_topic_right=0x7f0e06df;
  public static final int bdxunyou_lib_icon_topic_right2=0x7f0e06e0;
  public static final int bdxunyou_lib_icon_topic_square=0x7f0e06e1;
  public static final int bdxunyou_lib_icon_topic_square_white=0x7f0e06e2;
  public static final int bdxunyou_lib_icon_video_show_head=0x7f0e06e3;
  public static final int bdxunyou_lib_icon_yuanfen_right_check=0x7f0e06e4;
  public static final int bdxunyou_lib_icon_yuanfen_right_uncheck=0x7f0e06e5;
  public static final int bdxunyou_lib_intimacy_icon_guard=0x7f0e06e6;
  /**
   * A single field, level_6_7, carries both numbers in its name. Levels 8 and 9 each have their
   * own field, at 0x7f0e06e8 and 0x7f0e06e9 respectively.
   */
  public static final int bdxunyou_lib_intimacy_icon_level_6_7=0x7f0e06e7;
  public static final int bdxunyou_lib_intimacy_icon_level_8=0x7f0e06e8;
  public static final int bdxunyou_lib_intimacy_icon_level_9=0x7f0e06e9;
  /**
   * Circle and rect backgrounds each come in boy, default and girl variants. The circle trio is at
   * 0x7f0e06ea to 0x7f0e06ec and the rect trio at 0x7f0e06ef to 0x7f0e06f1, so rect variant =
   * circle variant + 5. A plain round_default at 0x7f0e06f2 follows them.
   */
  public static final int bdxunyou_lib_iv_bg_circle_boy=0x7f0e06ea;
  public static final int bdxunyou_lib_iv_bg_circle_default=0x7f0e06eb;
  public static final int bdxunyou_lib_iv_bg_circle_girl=0x7f0e06ec;
  public static final int bdxunyou_lib_iv_bg_gift=0x7f0e06ed;
  public static final int bdxunyou_lib_iv_bg_loading_avatar=0x7f0e06ee;
  public static final int bdxunyou_lib_iv_bg_rect_boy=0x7f0e06ef;
  public static final int bdxunyou_lib_iv_bg_rect_default=0x7f0e06f0;
  public static final int bdxunyou_lib_iv_bg_rect_girl=0x7f0e06f1;
  public static final int bdxunyou_lib_iv_bg_round_default=0x7f0e06f2;
  public static final int bdxunyou_lib_iv_bg_tv_gift_default=0x7f0e06f3;
  public static final int bdxunyou_lib_like_dynamic_icon_new=0x7f0e06f4;
  public static final int bdxunyou_lib_live_icon_close=0x7f0e06f5;
  public static final int bdxunyou_lib_login_bg=0x7f0e06f6;
  public static final int bdxunyou_lib_login_bg_ui14=0x7f0e06f7;
  /**
   * The phone and wx login icons each have a base name followed by themed suffixes: phone runs
   * from 0x7f0e06f8 to 0x7f0e06fa and wx from 0x7f0e06fb to 0x7f0e06fe. The two groups list
   * different suffixes, so a suffix valid for one may have no field in the other.
   */
  public static final int bdxunyou_lib_login_icon_phone=0x7f0e06f8;
  public static final int bdxunyou_lib_login_icon_phone_ui10=0x7f0e06f9;
  public static final int bdxunyou_lib_login_icon_phone_ui11=0x7f0e06fa;
  public static final int bdxunyou_lib_login_icon_wx=0x7f0e06fb;
  public static final int bdxunyou_lib_login_icon_wx_ui10=0x7f0e06fc;
  public static final int bdxunyou_lib_login_icon_wx_uibdxy=0x7f0e06fd;
  public static final int bdxunyou_lib_login_icon_wx_uitccl=0x7f0e06fe;
  public static final int bdxunyou_lib_login_quick_button_tag_ui5_bg=0x7f0e06ff;
  public static final int bdxunyou_lib_love_story_enter_icon=0x7f0e0700;
  public static final int bdxunyou_lib_man_check_icon=0x7f0e0701;
  public static final int bdxunyou_lib_man_uncheck_icon=0x7f0e0702;
  public static final int bdxunyou_lib_message_icon_hello=0x7f0e0703;
  public static final int bdxunyou_lib_message_icon_hide=0x7f0e0704;
  public static final int bdxunyou_lib_message_icon_open_hide=0x7f0e0705;
  public static final int bdxunyou_lib_message_icon_scan=0x7f0e0706;
  public static final int bdxunyou_lib_message_icon_scan_big=0x7f0e0707;
  public static final int bdxunyou_lib_message_icon_server=0x7f0e0708;
  public static final int bdxunyou_lib_message_icon_server_big=0x7f0e0709;
  public static final int bdxunyou_lib_my_bg_daily=0x7f0e070a;
  public static final int bdxunyou_lib_my_bg_gold=0x7f0e070b;
  public static final int bdxunyou_lib_my_bg_invite=0x7f0e070c;
  public static final int bdxunyou_lib_my_bg_pay=0x7f0e070d;
  public static final int bdxunyou_lib_my_bg_pay_man=0x7f0e070e;
  public static final int bdxunyou_lib_my_bg_top_view=0x7f0e070f;
  public static final int bdxunyou_lib_my_bg_vip=0x7f0e0710;
  public static final int bdxunyou_lib_my_icon_copy=0x7f0e0711;
  public static final int bdxunyou_lib_my_icon_goddess_tag_ui1=0x7f0e0712;
  public static final int bdxunyou_lib_my_icon_right=0x7f0e0713;
  public static final int bdxunyou_lib_my_icon_vip_tag_ui1=0x7f0e0714;
  public static final int bdxunyou_lib_new_gift_pack_gold=0x7f0e0715;
  public static final int bdxunyou_lib_other_icon=0x7f0e0716;
  public static final int bdxunyou_lib_person_antifraud_icon=0x7f0e0717;
  public static final int bdxunyou_lib_person_antifraud_icon_normal=0x7f0e0718;
  public static final int bdxunyou_lib_person_bag_tip=0x7f0e0719;
  public static final int bdxunyou_lib_person_home_edit=0x7f0e071a;
  public static final int bdxunyou_lib_person_home_edit_black=0x7f0e071b;
  public static final int bdxunyou_lib_person_icon_right=0x7f0e071c;
  /**
   * "persona_" sorts before "personal" because '_' has a lower code than 'l', so these four
   * entries come before the personal_ buttons. Each has a _black twin one value higher; for
   * example, persona_home_back 0x7f0e071d pairs with persona_home_back_black 0x7f0e071e.
   */
  public static final int bdxunyou_lib_persona_home_back=0x7f0e071d;
  public static final int bdxunyou_lib_persona_home_back_black=0x7f0e071e;
  public static final int bdxunyou_lib_persona_home_more=0x7f0e071f;
  public static final int bdxunyou_lib_persona_home_more_black=0x7f0e0720;
  public static final int bdxunyou_lib_personal_button_gift=0x7f0e0721;
  public static final int bdxunyou_lib_personal_button_like=0x7f0e0722;
  public static final int bdxunyou_lib_personal_button_message=0x7f0e0723;
  public static final int bdxunyou_lib_personal_button_video=0x7f0e0724;
  public static final int bdxunyou_lib_personal_icon_copy=0x7f0e0725;
  public static final int bdxunyou_lib_personal_icon_copy2=0x7f0e0726;
  public static final int bdxunyou_lib_personal_icon_pai=0x7f0e0727;
  public static final int bdxunyou_lib_personal_official_tip_icon=0x7f0e0728;
  /**
   * Phone, real_man and real_name each pair a base field with a _normal field one value above it.
   * For example, personal_real_man is 0x7f0e072b and personal_real_man_normal is 0x7f0e072c.
   */
  public static final int bdxunyou_lib_personal_phone=0x7f0e0729;
  public static final int bdxunyou_lib_personal_phone_normal=0x7f0e072a;
  public static final int bdxunyou_lib_personal_real_man=0x7f0e072b;
  public static final int bdxunyou_lib_personal_real_man_normal=0x7f0e072c;
  public static final int bdxunyou_lib_personal_real_name=0x7f0e072d;
  public static final int bdxunyou_lib_personal_real_name_normal=0x7f0e072e;
  public static final int bdxunyou_lib_push_inner_app_bg=0x7f0e072f;
  public static final int bdxunyou_lib_real_person_icon=0x7f0e0730;
  public static final int bdxunyou_lib_recharge_first_tag_icon=0x7f0e0731;
  public static final int bdxunyou_lib_recharge_last_tag_icon=0x7f0e0732;
  public static final int bdxunyou_lib_recharge_question_bg=0x7f0e0733;
  public static final int bdxunyou_lib_recharge_top_bg=0x7f0e0734;
  public static final int bdxunyou_lib_red_pkg_icon=0x7f0e0735;
  public static final int bdxunyou_lib_register_stay_dialog_icon1=0x7f0e0736;
  public static final int bdxunyou_lib_register_stay_dialog_icon2=0x7f0e0737;
  public static final int bdxunyou_lib_reward_bag_bg=0x7f0e0738;
  public static final int bdxunyou_lib_reward_bag_bg2=0x7f0e0739;
  public static final int bdxunyou_lib_reward_bag_close=0x7f0e073a;
  public static final int bdxunyou_lib_reward_bag_kai=0x7f0e073b;
  public static final int bdxunyou_lib_serch_no_user_icon=0x7f0e073c;
  public static final int bdxunyou_lib_share_love_button=0x7f0e073d;
  public static final int bdxunyou_lib_share_love_button_2=0x7f0e073e;
  public static final int bdxunyou_lib_share_love_camera=0x7f0e073f;
  public static final int bdxunyou_lib_share_love_close=0x7f0e0740;
  public static final int bdxunyou_lib_share_love_marry_icon=0x7f0e0741;
  public static final int bdxunyou_lib_share_love_success_icon=0x7f0e0742;
  public static final int bdxunyou_lib_share_story_love_icon=0x7f0e0743;
  public static final int bdxunyou_lib_sign_sure_coin=0x7f0e0744;
  public static final int bdxunyou_lib_svip_small_icon=0x7f0e0745;
  public static final int bdxunyou_lib_svip_small_normal_icon=0x7f0e0746;
  public static final int bdxunyou_lib_talk_icon_add_white=0x7f0e0747;
  public static final int bdxunyou_lib_talk_icon_unlock_video=0x7f0e0748;
  public static final int bdxunyou_lib_talk_intimate_bg=0x7f0e0749;
  public static final int bdxunyou_lib_today_fate_but_icon=0x7f0e074a;
  public static final int bdxunyou_lib_topic_btn=0x7f0e074b;
  /**
   * This entry sorts just ahead of topic_check_normal because 'a' comes before 'e' at the third
   * letter of the segment, which gives it 0x7f0e074c against 0x7f0e074d.
   */
  public static final int bdxunyou_lib_topic_chaeck_select=0x7f0e074c;
  public static final int bdxunyou_lib_topic_check_normal=0x7f0e074d;
  public static final int bdxunyou_lib_ui3_report_dealing=0x7f0e074e;
  public static final int bdxunyou_lib_ui3_report_detail=0x7f0e074f;
  public static final int bdxunyou_lib_ui3_report_detail_old=0x7f0e0750;
  public static final int bdxunyou_lib_ui3_report_finish=0x7f0e0751;
  public static final int bdxunyou_lib_ui_four_top_back_icon_left=0x7f0e0752;
  public static final int bdxunyou_lib_unlike_dynamic_icon=0x7f0e0753;
  /**
   * The lib_update_version backgrounds run from 0x7f0e0754 to 0x7f0e0758. The t_update_version_bg
   * field near the end of the class is a separate id, 0x7f0e07f0.
   */
  public static final int bdxunyou_lib_update_version_bg_fjcl=0x7f0e0754;
  public static final int bdxunyou_lib_update_version_bg_ui10=0x7f0e0755;
  public static final int bdxunyou_lib_update_version_bg_ui11=0x7f0e0756;
  public static final int bdxunyou_lib_update_version_bg_ui12=0x7f0e0757;
  public static final int bdxunyou_lib_update_version_bg_ui14=0x7f0e0758;
  public static final int bdxunyou_lib_verify_icon_over=0x7f0e0759;
  public static final int bdxunyou_lib_verify_icon_right=0x7f0e075a;
  public static final int bdxunyou_lib_verify_icon_right_2=0x7f0e075b;
  public static final int bdxunyou_lib_verify_icon_tips=0x7f0e075c;
  public static final int bdxunyou_lib_video_icon_love2=0x7f0e075d;
  public static final int bdxunyou_lib_video_icon_share_love=0x7f0e075e;
  public static final int bdxunyou_lib_vip_member_tab_hide=0x7f0e075f;
  public static final int bdxunyou_lib_vip_small_icon=0x7f0e0760;
  public static final int bdxunyou_lib_vip_small_normal_icon=0x7f0e0761;
  public static final int bdxunyou_lib_women_check_icon=0x7f0e0762;
  public static final int bdxunyou_lib_women_uncheck_icon=0x7f0e0763;
  /**
   * The young_dialog_top base and its four ui variants are contiguous, 0x7f0e0764 to 0x7f0e0768.
   * The variants follow the character-order rule seen elsewhere, so ui14 comes before any
   * single-digit suffix.
   */
  public static final int bdxunyou_lib_young_dialog_top=0x7f0e0764;
  public static final int bdxunyou_lib_young_dialog_top_ui10=0x7f0e0765;
  public static final int bdxunyou_lib_young_dialog_top_ui11=0x7f0e0766;
  public static final int bdxunyou_lib_young_dialog_top_ui12=0x7f0e0767;
  public static final int bdxunyou_lib_young_dialog_top_ui14=0x7f0e0768;
  public static final int bdxunyou_like_dynamic_icon=0x7f0e0769;
  public static final int bdxunyou_like_dynamic_icon_ui7=0x7f0e076a;
  public static final int bdxunyou_my_icon_true_ui11=0x7f0e07d3;
  /**
   * The normal and selected states are adjacent ids (0x7f0e07e9 and 0x7f0e07ea), which allows a
   * selected flag to be mapped to one of these two named fields.
   */
  public static final int bdxunyou_ps_ic_normal=0x7f0e07e9;
  public static final int bdxunyou_ps_ic_selected=0x7f0e07ea;
  public static final int bdxunyou_t_update_version_bg=0x7f0e07f0;
  public static final int bdxunyou_tccl_lib_icon_null_home=0x7f0e07f6;
  /**
   * These three names lack the bdxunyou_ prefix. They sort after all prefixed names because 'g',
   * 'i' and 's' follow 'd' in the second position, so they carry the highest values here, from
   * 0x7f0e0884 to 0x7f0e08a8. base_ic_back_white sorts before the prefix for the same reason and
   * holds the lowest value.
   */
  public static final int bg_splash_top=0x7f0e0884;
  public static final int lib_beauty_cz=0x7f0e08a1;
  public static final int system_icon=0x7f0e08a8;

  /**
   * The constructor is private and empty, so no instance can be made from outside this class.
   * Because the class is final, no subclass can expose a constructor either, and the constants are
   * reached only through the class name.
   */
  private R$mipmap() {}
}
