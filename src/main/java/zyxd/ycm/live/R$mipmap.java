/*
 * Maps mipmap image resource names to the int IDs that Android resource APIs accept, such as
 * ImageView.setImageResource or Resources.getDrawable. Callers read the static final int fields
 * directly. The private constructor stops any instance from being made, and no field holds mutable
 * state, so call order never matters. Every value shares the prefix 0x7f0e and then an entry
 * index. As the names go down the listing, in the character order of their letters, digits and
 * underscores, the values rise.
 */
package zyxd.ycm.live;

/**
 * Generated resource-identifier constants naming mipmap (image) resources.
 */
public final class R$mipmap {
    /**
     * Under the Android resource ID layout, each value splits into three fields. The top byte 0x7f
     * marks a resource of the app package itself. The next byte 0x0e is the type, and every field
     * here shares it. The low 16 bits are the entry index, so 0x7f0e0455 gives entry 0x0455, which
     * is 1109. Because the top byte is non-zero, no value here equals 0, which Android resource
     * calls treat as no resource. As a static final int with a constant initializer, the value is
     * copied into each class that reads it, at the time that class compiles.
     */
    public static final int bdxunyou_av_ic_auction_count_down_start=0x7f0e0455;
    public static final int bdxunyou_av_ic_auction_finish=0x7f0e0456;
    public static final int bdxunyou_av_ic_auction_hint_image=0x7f0e0457;
    public static final int bdxunyou_av_ic_auction_hint_more_icon=0x7f0e0458;
    public static final int bdxunyou_av_ic_auction_icon=0x7f0e0459;
    public static final int bdxunyou_av_ic_auction_ing=0x7f0e045a;
    public static final int bdxunyou_av_ic_auction_invite=0x7f0e045b;
    public static final int bdxunyou_av_ic_auction_more_icon=0x7f0e045c;
    public static final int bdxunyou_av_ic_auction_participation=0x7f0e045d;
    /**
     * These three numbered entries hold the consecutive values 0x045e, 0x045f and 0x0460. That
     * holds only because no other name sorts between auction_r_1 and auction_r_3. To stay correct
     * when resources are added, code should name each constant rather than add an offset to the
     * first: a new name such as auction_r_10 would sort between r_1 and r_2 and shift r_2 and r_3
     * up by one.
     */
    public static final int bdxunyou_av_ic_auction_r_1=0x7f0e045e;
    public static final int bdxunyou_av_ic_auction_r_2=0x7f0e045f;
    public static final int bdxunyou_av_ic_auction_r_3=0x7f0e0460;
    public static final int bdxunyou_av_ic_auction_state=0x7f0e0461;
    /**
     * The gift entries follow the auction entries because "g" sorts after "a". Within them,
     * gift_bid_gold (0x0462) comes before gift_gold (0x0463) because "b" sorts before "g". The
     * value of any field depends on where its name falls in the whole sorted list, not on which
     * feature uses it.
     */
    public static final int bdxunyou_av_ic_gift_bid_gold=0x7f0e0462;
    public static final int bdxunyou_av_ic_gift_gold=0x7f0e0463;
    public static final int bdxunyou_av_ic_heart_icon=0x7f0e0464;
    public static final int bdxunyou_av_ic_heart_liked_small=0x7f0e0465;
    public static final int bdxunyou_av_ic_relation_bg=0x7f0e0466;
    public static final int bdxunyou_av_ic_row_icon=0x7f0e0467;
    public static final int bdxunyou_av_ic_voice_room_data_empty=0x7f0e0468;
    public static final int bdxunyou_av_ic_voice_room_data_more=0x7f0e0469;
    /**
     * av_room_empty sorts after av_ic_voice_room_data_more, so it gets 0x046a, one past 0x0469.
     * The names first differ at "ic" against "room", and "i" is lower than "r". Entries that look
     * related on screen can therefore sit far apart in value, and code must not assume that nearby
     * meanings have nearby IDs.
     */
    public static final int bdxunyou_av_room_empty=0x7f0e046a;
    public static final int bdxunyou_base_fate_boy_entrance_icon=0x7f0e046b;
    public static final int bdxunyou_base_ic_back_golden=0x7f0e046c;
    public static final int bdxunyou_base_ic_check=0x7f0e046d;
    public static final int bdxunyou_base_ic_close_black=0x7f0e046e;
    public static final int bdxunyou_base_ic_close_gery=0x7f0e046f;
    public static final int bdxunyou_base_ic_close_main_color=0x7f0e0470;
    /**
     * The suffix variants order by character code, not by the number in the name. The digit "1"
     * (0x31) sorts below "7" (0x37) and "9" (0x39), and all digits sort below "_" (0x5F). That
     * gives ui10 (0x0471), then ui12, ui7, ui9, and last ui_bdxy (0x0475) and ui_fjcl (0x0476).
     * Choosing a variant at run time calls for an explicit mapping from the variant key to the
     * constant, not an index into this run.
     */
    public static final int bdxunyou_base_ic_close_main_color_ui10=0x7f0e0471;
    public static final int bdxunyou_base_ic_close_main_color_ui12=0x7f0e0472;
    public static final int bdxunyou_base_ic_close_main_color_ui7=0x7f0e0473;
    public static final int bdxunyou_base_ic_close_main_color_ui9=0x7f0e0474;
    public static final int bdxunyou_base_ic_close_main_color_ui_bdxy=0x7f0e0475;
    public static final int bdxunyou_base_ic_close_main_color_ui_fjcl=0x7f0e0476;
    /**
     * A name that is a prefix of another sorts first. So close_min (0x0477) comes before
     * close_min2, close_min3 and close_min4 (0x0478 to 0x047a). The unnumbered entry therefore
     * acts as the lowest of the run only by this ordering rule. It is not numbered 1, so a loop
     * that builds names with suffixes 1 to 4 would miss it and ask for a close_min1 that does not
     * exist here.
     */
    public static final int bdxunyou_base_ic_close_min=0x7f0e0477;
    public static final int bdxunyou_base_ic_close_min2=0x7f0e0478;
    public static final int bdxunyou_base_ic_close_min3=0x7f0e0479;
    public static final int bdxunyou_base_ic_close_min4=0x7f0e047a;
    public static final int bdxunyou_base_ic_family_voice_live_black=0x7f0e047b;
    public static final int bdxunyou_base_ic_family_voice_live_white=0x7f0e047c;
    /**
     * female_min comes after the two family_voice_live entries because "fam" sorts below "fem".
     * male_min lands seven entries later, at 0x0484, after the heart entries. The two gender icons
     * therefore do not sit next to each other. Code that picks one by gender should hold both
     * constants explicitly rather than derive one from the other.
     */
    public static final int bdxunyou_base_ic_female_min=0x7f0e047d;
    public static final int bdxunyou_base_ic_gift_num_more_down=0x7f0e047e;
    public static final int bdxunyou_base_ic_gift_num_more_up=0x7f0e047f;
    public static final int bdxunyou_base_ic_heart_liked=0x7f0e0480;
    public static final int bdxunyou_base_ic_heart_liked_small=0x7f0e0481;
    public static final int bdxunyou_base_ic_heart_unlike=0x7f0e0482;
    public static final int bdxunyou_base_ic_heart_unlike_small=0x7f0e0483;
    public static final int bdxunyou_base_ic_male_min=0x7f0e0484;
    public static final int bdxunyou_base_ic_stranger_msg=0x7f0e0485;
    public static final int bdxunyou_base_lib_ic_more_pink=0x7f0e0486;
    public static final int bdxunyou_base_lib_ic_more_red=0x7f0e0487;
    public static final int bdxunyou_beauty_icon_buffing=0x7f0e0488;
    public static final int bdxunyou_beauty_soft=0x7f0e0489;
    /**
     * The bg_ group starts here, and bg_app_dynamic_toppic gets 0x048a. bg_ sorts after beauty_
     * because "e" is lower than "g". Names in this listing are taken exactly as declared. A caller
     * that assembles a name string for Resources.getIdentifier has to reproduce each character, or
     * the call returns 0 instead of one of these values.
     */
    public static final int bdxunyou_bg_app_dynamic_toppic=0x7f0e048a;
    public static final int bdxunyou_bg_chat_fjznya=0x7f0e048b;
    public static final int bdxunyou_bg_chat_lele=0x7f0e048c;
    public static final int bdxunyou_bg_common_bdxy=0x7f0e048d;
    public static final int bdxunyou_bg_common_daily_reward=0x7f0e048e;
    public static final int bdxunyou_bg_common_daily_reward_title=0x7f0e048f;
    public static final int bdxunyou_bg_common_edit_label=0x7f0e0490;
    public static final int bdxunyou_bg_common_fjcl=0x7f0e0491;
    public static final int bdxunyou_bg_common_fjjy=0x7f0e0492;
    public static final int bdxunyou_bg_common_fjsl=0x7f0e0493;
    public static final int bdxunyou_bg_common_hxl=0x7f0e0494;
    public static final int bdxunyou_bg_common_lele=0x7f0e0495;
    public static final int bdxunyou_bg_common_login_top=0x7f0e0496;
    public static final int bdxunyou_bg_common_lxlla=0x7f0e0497;
    public static final int bdxunyou_bg_common_meiai=0x7f0e0498;
    public static final int bdxunyou_bg_common_my=0x7f0e0499;
    public static final int bdxunyou_bg_common_spyl=0x7f0e049a;
    public static final int bdxunyou_bg_common_tccl2=0x7f0e049b;
    /**
     * bg_conversation_user_info follows all the bg_common_ entries because "com" and "con" differ
     * at the third letter, and "m" sorts below "n". It gets 0x049c, right after bg_common_tccl2 at
     * 0x049b. Inserting another bg_common_ entry would therefore raise this value and every later
     * one by one.
     */
    public static final int bdxunyou_bg_conversation_user_info=0x7f0e049c;
    public static final int bdxunyou_bg_dynamic_fjcl=0x7f0e049d;
    public static final int bdxunyou_bg_dynamic_fjznya=0x7f0e049e;
    public static final int bdxunyou_bg_dynamic_top=0x7f0e049f;
    public static final int bdxunyou_bg_dynamic_tv_wall=0x7f0e04a0;
    public static final int bdxunyou_bg_family_auction_room=0x7f0e04a1;
    public static final int bdxunyou_bg_family_float_live=0x7f0e04a2;
    public static final int bdxunyou_bg_family_float_live_small=0x7f0e04a3;
    public static final int bdxunyou_bg_family_gift_wall=0x7f0e04a4;
    public static final int bdxunyou_bg_family_gift_wall2=0x7f0e04a5;
    public static final int bdxunyou_bg_family_gift_wall_item_c1=0x7f0e04a6;
    public static final int bdxunyou_bg_family_gift_wall_item_c2=0x7f0e04a7;
    public static final int bdxunyou_bg_family_gift_wall_top=0x7f0e04a8;
    public static final int bdxunyou_bg_family_notice=0x7f0e04a9;
    public static final int bdxunyou_bg_family_voice_room=0x7f0e04aa;
    public static final int bdxunyou_bg_fjcl_home_top=0x7f0e04ab;
    public static final int bdxunyou_bg_fjmnyl_entertainment_top=0x7f0e04ac;
    public static final int bdxunyou_bg_fjmnyl_home_top=0x7f0e04ad;
    public static final int bdxunyou_bg_fjznya_entertainment_top=0x7f0e04ae;
    public static final int bdxunyou_bg_fjznya_home_top=0x7f0e04af;
    /**
     * A numbered copy sorts directly after its unnumbered base. full_screen_window is 0x04b0 and
     * full_screen_window2 is 0x04b1. The same holds for gift_wall and gift_wall2 above, and for
     * your_matches and your_matches2 below. The "2" is part of the name itself and carries no
     * ordering meaning beyond this.
     */
    public static final int bdxunyou_bg_full_screen_window=0x7f0e04b0;
    public static final int bdxunyou_bg_full_screen_window2=0x7f0e04b1;
    public static final int bdxunyou_bg_half_family_voice_room=0x7f0e04b2;
    public static final int bdxunyou_bg_ic_charm_privilege_bdxy=0x7f0e04b3;
    public static final int bdxunyou_bg_lele_dynamic_top=0x7f0e04b4;
    public static final int bdxunyou_bg_lele_entertainment_top=0x7f0e04b5;
    public static final int bdxunyou_bg_lele_home_top=0x7f0e04b6;
    public static final int bdxunyou_bg_login_image=0x7f0e04b7;
    public static final int bdxunyou_bg_login_masking=0x7f0e04b8;
    public static final int bdxunyou_bg_login_top_fjsl=0x7f0e04b9;
    public static final int bdxunyou_bg_main_color_top=0x7f0e04ba;
    public static final int bdxunyou_bg_main_entertainment=0x7f0e04bb;
    public static final int bdxunyou_bg_mine_boy=0x7f0e04bc;
    public static final int bdxunyou_bg_mine_girl=0x7f0e04bd;
    public static final int bdxunyou_bg_only_one_most_compatible=0x7f0e04be;
    public static final int bdxunyou_bg_only_one_your_matches=0x7f0e04bf;
    /**
     * The digit comes before the underscore. your_matches2 (0x04c0) sorts before
     * your_matches_result (0x04c1) because "2" is 0x32 and "_" is 0x5F. So the plain, numbered and
     * result forms of one stem appear as 0x04bf, 0x04c0 and 0x04c1 in that order.
     */
    public static final int bdxunyou_bg_only_one_your_matches2=0x7f0e04c0;
    public static final int bdxunyou_bg_only_one_your_matches_result=0x7f0e04c1;
    /**
     * The numbered ui variants run ui11, ui12, ui6, ui7, ui9 and then ui_chat_top and ui_min_top,
     * from 0x04c2 to 0x04ca. A two-digit number sorts before a one-digit number whose first digit
     * is higher. ui12_dynamic_top, ui12_home_top and ui12_mine_top stay together because they
     * share the ui12_ prefix before the words that differ.
     */
    public static final int bdxunyou_bg_ui11_home_top=0x7f0e04c2;
    public static final int bdxunyou_bg_ui12_dynamic_top=0x7f0e04c3;
    public static final int bdxunyou_bg_ui12_home_top=0x7f0e04c4;
    public static final int bdxunyou_bg_ui12_mine_top=0x7f0e04c5;
    public static final int bdxunyou_bg_ui6_home_top=0x7f0e04c6;
    public static final int bdxunyou_bg_ui7_home_top=0x7f0e04c7;
    public static final int bdxunyou_bg_ui9_home_top=0x7f0e04c8;
    public static final int bdxunyou_bg_ui_chat_top=0x7f0e04c9;
    public static final int bdxunyou_bg_ui_min_top=0x7f0e04ca;
    public static final int bdxunyou_bg_video_popularity_1=0x7f0e04cb;
    public static final int bdxunyou_bg_video_popularity_2=0x7f0e04cc;
    public static final int bdxunyou_bg_video_popularity_3=0x7f0e04cd;
    public static final int bdxunyou_bg_video_popularity_4=0x7f0e04ce;
    public static final int bdxunyou_box_check_1=0x7f0e04cf;
    public static final int bdxunyou_box_uncheck_1=0x7f0e04d0;
    public static final int bdxunyou_call_records_missed_icon=0x7f0e04d1;
    public static final int bdxunyou_call_records_missed_my_icon=0x7f0e04d2;
    public static final int bdxunyou_call_records_pass_icon=0x7f0e04d3;
    /**
     * Each card icon comes in a plain form and an _un form. The order is phone, phone_un, real,
     * real2, real2_un and real_un (0x04d4 to 0x04d9). real2_un sorts before real_un because "2" is
     * lower than "_". The two states of real are therefore not adjacent, and a swap between states
     * has to pick the matching constant by name.
     */
    public static final int bdxunyou_card_icon_phone=0x7f0e04d4;
    public static final int bdxunyou_card_icon_phone_un=0x7f0e04d5;
    public static final int bdxunyou_card_icon_real=0x7f0e04d6;
    public static final int bdxunyou_card_icon_real2=0x7f0e04d7;
    public static final int bdxunyou_card_icon_real2_un=0x7f0e04d8;
    public static final int bdxunyou_card_icon_real_un=0x7f0e04d9;
    public static final int bdxunyou_chat_anime_voice_pause_white=0x7f0e04da;
    public static final int bdxunyou_chat_bg_dialog_family_red_packet=0x7f0e04db;
    public static final int bdxunyou_chat_bg_intimacy_love_im=0x7f0e04dc;
    public static final int bdxunyou_chat_bg_intimacy_love_min=0x7f0e04dd;
    public static final int bdxunyou_chat_bg_red_packet_bottom=0x7f0e04de;
    public static final int bdxunyou_chat_bg_red_packet_open=0x7f0e04df;
    public static final int bdxunyou_chat_bg_red_packet_top=0x7f0e04e0;
    public static final int bdxunyou_chat_bg_sweet_space=0x7f0e04e1;
    public static final int bdxunyou_chat_bg_sweet_space_call=0x7f0e04e2;
    public static final int bdxunyou_chat_bg_sweet_space_love=0x7f0e04e3;
    public static final int bdxunyou_chat_bg_sweet_space_on=0x7f0e04e4;
    public static final int bdxunyou_chat_bg_sweet_space_right=0x7f0e04e5;
    public static final int bdxunyou_chat_bg_sweet_space_top=0x7f0e04e6;
    public static final int bdxunyou_chat_bg_wish_dialog=0x7f0e04e7;
    public static final int bdxunyou_chat_card_dynamic_video_icon=0x7f0e04e8;
    public static final int bdxunyou_chat_card_ident_icon=0x7f0e04e9;
    public static final int bdxunyou_chat_card_like_icon=0x7f0e04ea;
    public static final int bdxunyou_chat_card_location_icon=0x7f0e04eb;
    public static final int bdxunyou_chat_card_pic_icon=0x7f0e04ec;
    public static final int bdxunyou_chat_emj_ic=0x7f0e04ed;
    public static final int bdxunyou_chat_family_empty_contribute_first=0x7f0e04ee;
    public static final int bdxunyou_chat_family_empty_contribute_second=0x7f0e04ef;
    public static final int bdxunyou_chat_family_empty_contribute_third=0x7f0e04f0;
    public static final int bdxunyou_chat_family_online_collapse=0x7f0e04f1;
    public static final int bdxunyou_chat_family_online_expand=0x7f0e04f2;
    public static final int bdxunyou_chat_family_task_arrow_bottom=0x7f0e04f3;
    public static final int bdxunyou_chat_family_task_arrow_up=0x7f0e04f4;
    public static final int bdxunyou_chat_family_task_arrow_up_gery=0x7f0e04f5;
    public static final int bdxunyou_chat_family_task_contribution_first=0x7f0e04f6;
    public static final int bdxunyou_chat_family_task_contribution_second=0x7f0e04f7;
    public static final int bdxunyou_chat_family_task_contribution_third=0x7f0e04f8;
    public static final int bdxunyou_chat_family_task_light=0x7f0e04f9;
    public static final int bdxunyou_chat_family_task_more_gery=0x7f0e04fa;
    public static final int bdxunyou_chat_gif_ic=0x7f0e04fb;
    public static final int bdxunyou_chat_ic_activity_close=0x7f0e04fc;
    public static final int bdxunyou_chat_ic_camera_change=0x7f0e04fd;
    public static final int bdxunyou_chat_ic_camera_change_again=0x7f0e04fe;
    public static final int bdxunyou_chat_ic_camera_change_min=0x7f0e04ff;
    public static final int bdxunyou_chat_ic_close_replay=0x7f0e0500;
    public static final int bdxunyou_chat_ic_close_white=0x7f0e0501;
    public static final int bdxunyou_chat_ic_collect_tips=0x7f0e0502;
    public static final int bdxunyou_chat_ic_exchange_back=0x7f0e0503;
    public static final int bdxunyou_chat_ic_exchange_camera=0x7f0e0504;
    public static final int bdxunyou_chat_ic_exchange_camera_min=0x7f0e0505;
    public static final int bdxunyou_chat_ic_exchange_pic=0x7f0e0506;
    public static final int bdxunyou_chat_ic_face_collect=0x7f0e0507;
    public static final int bdxunyou_chat_ic_face_search=0x7f0e0508;
    public static final int bdxunyou_chat_ic_family_base_beautiful=0x7f0e0509;
    public static final int bdxunyou_chat_ic_family_base_empty=0x7f0e050a;
    public static final int bdxunyou_chat_ic_family_base_gift_wall=0x7f0e050b;
    public static final int bdxunyou_chat_ic_family_challenge=0x7f0e050c;
    public static final int bdxunyou_chat_ic_family_contribution=0x7f0e050d;
    /**
     * The six dice faces take consecutive values from 0x050e for dice_1 to 0x0513 for dice_6. A
     * face number n maps to 0x050e plus n minus 1 only while no other name sorts between these.
     * For example, face 4 gives 0x050e + 3 = 0x0511, which is dice_4. The finger_guessing entries
     * that follow use the same pattern for 1 to 3, from 0x0514 to 0x0516.
     */
    public static final int bdxunyou_chat_ic_family_dice_1=0x7f0e050e;
    public static final int bdxunyou_chat_ic_family_dice_2=0x7f0e050f;
    public static final int bdxunyou_chat_ic_family_dice_3=0x7f0e0510;
    public static final int bdxunyou_chat_ic_family_dice_4=0x7f0e0511;
    public static final int bdxunyou_chat_ic_family_dice_5=0x7f0e0512;
    public static final int bdxunyou_chat_ic_family_dice_6=0x7f0e0513;
    public static final int bdxunyou_chat_ic_family_finger_guessing_1=0x7f0e0514;
    public static final int bdxunyou_chat_ic_family_finger_guessing_2=0x7f0e0515;
    public static final int bdxunyou_chat_ic_family_finger_guessing_3=0x7f0e0516;
    public static final int bdxunyou_chat_ic_family_more_icon1=0x7f0e0517;
    public static final int bdxunyou_chat_ic_family_more_icon2=0x7f0e0518;
    public static final int bdxunyou_chat_ic_family_more_icon3=0x7f0e0519;
    public static final int bdxunyou_chat_ic_family_more_icon4=0x7f0e051a;
    public static final int bdxunyou_chat_ic_family_task=0x7f0e051b;
    public static final int bdxunyou_chat_ic_family_task_coin=0x7f0e051c;
    public static final int bdxunyou_chat_ic_family_top_icon=0x7f0e051d;
    public static final int bdxunyou_chat_ic_family_top_no=0x7f0e051e;
    public static final int bdxunyou_chat_ic_family_top_yes=0x7f0e051f;
    public static final int bdxunyou_chat_ic_family_user_join_bg=0x7f0e0520;
    /**
     * The gfit_wish pair sorts before gift_more because the names first differ at "f" against "i",
     * and "f" is lower. So chat_ic_gfit_wish is 0x0521 and chat_ic_gift_more is 0x0523. These
     * names are used as they stand; a reference spelled any other way will not compile against
     * this class.
     */
    public static final int bdxunyou_chat_ic_gfit_wish=0x7f0e0521;
    public static final int bdxunyou_chat_ic_gfit_wish2=0x7f0e0522;
    public static final int bdxunyou_chat_ic_gift_more=0x7f0e0523;
    public static final int bdxunyou_chat_ic_gift_num_more_down=0x7f0e0524;
    public static final int bdxunyou_chat_ic_gift_num_more_up=0x7f0e0525;
    public static final int bdxunyou_chat_ic_gift_num_more_up_black=0x7f0e0526;
    public static final int bdxunyou_chat_ic_gift_pay_more=0x7f0e0527;
    public static final int bdxunyou_chat_ic_gift_vip_tag=0x7f0e0528;
    public static final int bdxunyou_chat_ic_gift_wish_title=0x7f0e0529;
    /**
     * giftintimate (0x052a) comes after every gift_ entry because "_" (0x5F) sorts below "i"
     * (0x69). A prefix search for "chat_ic_gift_" would therefore not match this entry, even
     * though it starts with the same letters. Callers should name it directly.
     */
    public static final int bdxunyou_chat_ic_giftintimate=0x7f0e052a;
    public static final int bdxunyou_chat_ic_im_more_menu=0x7f0e052b;
    public static final int bdxunyou_chat_ic_im_more_menu_single=0x7f0e052c;
    public static final int bdxunyou_chat_ic_im_more_menu_single_close=0x7f0e052d;
    public static final int bdxunyou_chat_ic_im_red_packet=0x7f0e052e;
    public static final int bdxunyou_chat_ic_image=0x7f0e052f;
    public static final int bdxunyou_chat_ic_image_ic_back=0x7f0e0530;
    public static final int bdxunyou_chat_ic_image_ic_send=0x7f0e0531;
    public static final int bdxunyou_chat_ic_image_random=0x7f0e0532;
    public static final int bdxunyou_chat_ic_image_shoot=0x7f0e0533;
    public static final int bdxunyou_chat_ic_intimacy_avatar_bg=0x7f0e0534;
    public static final int bdxunyou_chat_ic_intimacy_guard=0x7f0e0535;
    public static final int bdxunyou_chat_ic_intimacy_ic=0x7f0e0536;
    public static final int bdxunyou_chat_ic_intimacy_love_big=0x7f0e0537;
    public static final int bdxunyou_chat_ic_memorial_wall=0x7f0e0538;
    public static final int bdxunyou_chat_ic_memorial_wall2=0x7f0e0539;
    public static final int bdxunyou_chat_ic_more=0x7f0e053a;
    public static final int bdxunyou_chat_ic_no_prop_data=0x7f0e053b;
    public static final int bdxunyou_chat_ic_option_add_emotion=0x7f0e053c;
    public static final int bdxunyou_chat_ic_option_copy=0x7f0e053d;
    public static final int bdxunyou_chat_ic_option_down=0x7f0e053e;
    public static final int bdxunyou_chat_ic_option_family_home=0x7f0e053f;
    public static final int bdxunyou_chat_ic_option_family_rank=0x7f0e0540;
    public static final int bdxunyou_chat_ic_option_family_setting=0x7f0e0541;
    public static final int bdxunyou_chat_ic_option_family_square=0x7f0e0542;
    public static final int bdxunyou_chat_ic_option_recall=0x7f0e0543;
    public static final int bdxunyou_chat_ic_option_reply=0x7f0e0544;
    public static final int bdxunyou_chat_ic_option_report=0x7f0e0545;
    /**
     * Within red_packet the order is icon_max (0x0546), icon_min (0x0547) and then large (0x0548).
     * Both icon_ names come first because "i" sorts below "l", and max precedes min because "a" is
     * lower than "i". The size words in these names play no part in the ordering.
     */
    public static final int bdxunyou_chat_ic_red_packet_icon_max=0x7f0e0546;
    public static final int bdxunyou_chat_ic_red_packet_icon_min=0x7f0e0547;
    public static final int bdxunyou_chat_ic_red_packet_large=0x7f0e0548;
    public static final int bdxunyou_chat_ic_relation_ship=0x7f0e0549;
    public static final int bdxunyou_chat_ic_sweet_space=0x7f0e054a;
    public static final int bdxunyou_chat_ic_sweet_space_award_dot_1=0x7f0e054b;
    public static final int bdxunyou_chat_ic_sweet_space_award_icon_1=0x7f0e054c;
    public static final int bdxunyou_chat_ic_sweet_space_back=0x7f0e054d;
    public static final int bdxunyou_chat_ic_sweet_space_q=0x7f0e054e;
    public static final int bdxunyou_chat_ic_tips_icon_1=0x7f0e054f;
    public static final int bdxunyou_chat_ic_tips_icon_2=0x7f0e0550;
    public static final int bdxunyou_chat_ic_tips_icon_3=0x7f0e0551;
    public static final int bdxunyou_chat_ic_tips_icon_4=0x7f0e0552;
    public static final int bdxunyou_chat_ic_tips_icon_5=0x7f0e0553;
    public static final int bdxunyou_chat_ic_tips_icon_6=0x7f0e0554;
    public static final int bdxunyou_chat_ic_tips_icon_7=0x7f0e0555;
    public static final int bdxunyou_chat_ic_treasure_box=0x7f0e0556;
    public static final int bdxunyou_chat_ic_treasure_box_center=0x7f0e0557;
    public static final int bdxunyou_chat_ic_user_info_item=0x7f0e0558;
    public static final int bdxunyou_chat_ic_voice_room_heart=0x7f0e0559;
    public static final int bdxunyou_chat_ic_wish_title=0x7f0e055a;
    /**
     * chat_icon_play_voice_white follows the last chat_ic_ entry, wish_title at 0x055a, and gets
     * 0x055b. "chat_ic_" sorts below "chat_ico" because "_" is lower than "o". The chat_ic_ and
     * chat_icon_ entries therefore form two separate runs, not one.
     */
    public static final int bdxunyou_chat_icon_play_voice_white=0x7f0e055b;
    public static final int bdxunyou_chat_icon_tip_topic=0x7f0e055c;
    public static final int bdxunyou_chat_intimacy_icon_black=0x7f0e055d;
    public static final int bdxunyou_chat_intimacy_icon_red=0x7f0e055e;
    /**
     * The ten intimacy levels are not in numeric order. lv_1 is 0x055f and lv_10 is 0x0560, and
     * lv_2 through lv_9 follow from 0x0561 to 0x0568. Level n therefore cannot be found as 0x055f
     * plus n minus 1: for level 2 that gives 0x0560, which is lv_10. A lookup from a level number
     * needs a table that lists the ten constants by name.
     */
    public static final int bdxunyou_chat_intimacy_lv_1=0x7f0e055f;
    public static final int bdxunyou_chat_intimacy_lv_10=0x7f0e0560;
    public static final int bdxunyou_chat_intimacy_lv_2=0x7f0e0561;
    public static final int bdxunyou_chat_intimacy_lv_3=0x7f0e0562;
    public static final int bdxunyou_chat_intimacy_lv_4=0x7f0e0563;
    public static final int bdxunyou_chat_intimacy_lv_5=0x7f0e0564;
    public static final int bdxunyou_chat_intimacy_lv_6=0x7f0e0565;
    public static final int bdxunyou_chat_intimacy_lv_7=0x7f0e0566;
    public static final int bdxunyou_chat_intimacy_lv_8=0x7f0e0567;
    public static final int bdxunyou_chat_intimacy_lv_9=0x7f0e0568;
    public static final int bdxunyou_chat_list_same_city_tip=0x7f0e0569;
    public static final int bdxunyou_chat_page_black_back_icon=0x7f0e056a;
    public static final int bdxunyou_chat_page_bottom_icon_gift=0x7f0e056b;
    public static final int bdxunyou_chat_page_bottom_icon_image=0x7f0e056c;
    public static final int bdxunyou_chat_page_bottom_icon_video=0x7f0e056d;
    public static final int bdxunyou_chat_page_bottom_keyboard_icon=0x7f0e056e;
    public static final int bdxunyou_chat_page_bottom_smile_ic=0x7f0e056f;
    public static final int bdxunyou_chat_page_bottom_smile_icon=0x7f0e0570;
    public static final int bdxunyou_chat_page_bottom_voice_icon=0x7f0e0571;
    public static final int bdxunyou_chat_page_gift_bg=0x7f0e0572;
    public static final int bdxunyou_chat_page_gift_bg_left=0x7f0e0573;

    public static final int bdxunyou_chat_page_gift_bg_right = 0x7f0e0574;
    public static final int bdxunyou_chat_page_gift_intimacy_icon = 0x7f0e0575;
    public static final int bdxunyou_chat_page_guard_gold_icon = 0x7f0e0576;
    /**
     * The guard levels are spelled as words, so they sort alphabetically: eight, five, four, icon,
     * nine, one, seven, six, three, two. Level one is 0x057c and level two is 0x0580, four entries
     * apart, and guard_lv_icon (0x057a) sits among them. Any mapping from a numeric guard level to
     * these constants must list each word by name.
     */
    public static final int bdxunyou_chat_page_guard_lv_eight = 0x7f0e0577;
    public static final int bdxunyou_chat_page_guard_lv_five = 0x7f0e0578;
    public static final int bdxunyou_chat_page_guard_lv_four = 0x7f0e0579;
    public static final int bdxunyou_chat_page_guard_lv_icon = 0x7f0e057a;
    public static final int bdxunyou_chat_page_guard_lv_nine = 0x7f0e057b;
    public static final int bdxunyou_chat_page_guard_lv_one = 0x7f0e057c;
    public static final int bdxunyou_chat_page_guard_lv_seven = 0x7f0e057d;
    public static final int bdxunyou_chat_page_guard_lv_six = 0x7f0e057e;
    public static final int bdxunyou_chat_page_guard_lv_three = 0x7f0e057f;
    public static final int bdxunyou_chat_page_guard_lv_two = 0x7f0e0580;
    public static final int bdxunyou_chat_page_icon_family_task = 0x7f0e0581;
    public static final int bdxunyou_chat_page_intimacy_2_bg = 0x7f0e0582;
    public static final int bdxunyou_chat_page_intimacy_2_current = 0x7f0e0583;
    public static final int bdxunyou_chat_page_intimacy_2_love = 0x7f0e0584;
    public static final int bdxunyou_chat_page_intimacy_2_open_lock = 0x7f0e0585;
    public static final int bdxunyou_chat_page_intimacy_2_open_un_lock = 0x7f0e0586;
    public static final int bdxunyou_chat_page_msg_send_fail_icon = 0x7f0e0587;
    public static final int bdxunyou_chat_page_next_icon = 0x7f0e0588;
    /**
     * Left and right voice frames alternate: 1_left is 0x0589, 1_right is 0x058a, 2_left is
     * 0x058b, and so on up to 3_right at 0x058e. One side's frames step by two only because each
     * left name sorts just before its right partner. An animation should list its frames
     * explicitly rather than add 2 to the first.
     */
    public static final int bdxunyou_chat_page_voice_play_1_left = 0x7f0e0589;
    public static final int bdxunyou_chat_page_voice_play_1_right = 0x7f0e058a;
    public static final int bdxunyou_chat_page_voice_play_2_left = 0x7f0e058b;
    public static final int bdxunyou_chat_page_voice_play_2_right = 0x7f0e058c;
    public static final int bdxunyou_chat_page_voice_play_3_left = 0x7f0e058d;
    public static final int bdxunyou_chat_page_voice_play_3_right = 0x7f0e058e;
    public static final int bdxunyou_chat_page_white_back_icon = 0x7f0e058f;
    public static final int bdxunyou_chat_truth_icon_left = 0x7f0e0590;
    public static final int bdxunyou_chat_truth_icon_right = 0x7f0e0591;
    public static final int bdxunyou_chat_user_info_icon_boy = 0x7f0e0592;
    public static final int bdxunyou_chat_user_info_icon_girl = 0x7f0e0593;
    public static final int bdxunyou_chat_video_icon_left = 0x7f0e0594;
    public static final int bdxunyou_chat_video_icon_right = 0x7f0e0595;
    public static final int bdxunyou_chat_voice_icon_left = 0x7f0e0596;
    public static final int bdxunyou_chat_voice_icon_right = 0x7f0e0597;
    public static final int bdxunyou_dialog_comment_select = 0x7f0e0598;
    public static final int bdxunyou_dynamic_fra_hello_boy = 0x7f0e0599;
    public static final int bdxunyou_dynamic_fra_hello_girl = 0x7f0e059a;
    public static final int bdxunyou_dynamic_fra_message = 0x7f0e059b;
    public static final int bdxunyou_excellent_icon = 0x7f0e059c;
    public static final int bdxunyou_face_delete = 0x7f0e059d;
    public static final int bdxunyou_fjcl_home_fra_hello_boy = 0x7f0e059e;
    public static final int bdxunyou_fjcl_home_fra_hello_girl = 0x7f0e059f;
    public static final int bdxunyou_fjcl_home_fra_message_boy = 0x7f0e05a0;
    public static final int bdxunyou_fjcl_home_fra_message_girl = 0x7f0e05a1;
    /**
     * Each fjcl tab stem has a _check and an uncheck entry, and the check form always sorts first
     * because "c" is lower than "u". The home tab spells its second state un_check while the
     * others use uncheck. A name built at run time for Resources.getIdentifier from a stem plus
     * "uncheck" would miss bdxunyou_fjcl_home_page_bt_home_un_check and get 0.
     */
    public static final int bdxunyou_fjcl_home_page_bt_chat_check = 0x7f0e05a2;
    public static final int bdxunyou_fjcl_home_page_bt_chat_uncheck = 0x7f0e05a3;
    public static final int bdxunyou_fjcl_home_page_bt_dynamic_check = 0x7f0e05a4;
    public static final int bdxunyou_fjcl_home_page_bt_dynamic_uncheck = 0x7f0e05a5;
    public static final int bdxunyou_fjcl_home_page_bt_home_check = 0x7f0e05a6;
    public static final int bdxunyou_fjcl_home_page_bt_home_un_check = 0x7f0e05a7;
    public static final int bdxunyou_fjcl_home_page_bt_mine_check = 0x7f0e05a8;
    public static final int bdxunyou_fjcl_home_page_bt_mine_uncheck = 0x7f0e05a9;
    public static final int bdxunyou_fjcl_home_page_bt_video_check = 0x7f0e05aa;
    public static final int bdxunyou_fjcl_home_page_bt_video_uncheck = 0x7f0e05ab;
    public static final int bdxunyou_fjcl_x_tab_indicator = 0x7f0e05ac;
    public static final int bdxunyou_fjmnyl_x_tab_indicator = 0x7f0e05ad;
    public static final int bdxunyou_fjznya_home_page_bt_chat_check = 0x7f0e05ae;
    public static final int bdxunyou_fjznya_home_page_bt_chat_uncheck = 0x7f0e05af;
    public static final int bdxunyou_fjznya_home_page_bt_dynamic_check = 0x7f0e05b0;
    public static final int bdxunyou_fjznya_home_page_bt_dynamic_uncheck = 0x7f0e05b1;
    public static final int bdxunyou_fjznya_home_page_bt_home_check = 0x7f0e05b2;
    public static final int bdxunyou_fjznya_home_page_bt_home_un_check = 0x7f0e05b3;
    public static final int bdxunyou_fjznya_home_page_bt_mine_check = 0x7f0e05b4;
    public static final int bdxunyou_fjznya_home_page_bt_mine_uncheck = 0x7f0e05b5;
    public static final int bdxunyou_fjznya_home_page_bt_video_check = 0x7f0e05b6;
    public static final int bdxunyou_fjznya_home_page_bt_video_uncheck = 0x7f0e05b7;
    public static final int bdxunyou_fjznya_x_tab_indicator = 0x7f0e05b8;
    public static final int bdxunyou_gift_chat_icon = 0x7f0e05b9;
    public static final int bdxunyou_gift_gift_icon = 0x7f0e05ba;
    public static final int bdxunyou_gift_new = 0x7f0e05bb;
    /**
     * The tv_wall icon has a base name and variant suffixes ui7, ui9, ui_bdxy and ui_fjcl, from
     * 0x05bc to 0x05c0. The base sorts first because it is a prefix of the others, and the ui_
     * forms come after the numbered ones because digits are lower than "_".
     */
    public static final int bdxunyou_home_fra_user_tv_wall_icon = 0x7f0e05bc;
    public static final int bdxunyou_home_fra_user_tv_wall_icon_ui7 = 0x7f0e05bd;
    public static final int bdxunyou_home_fra_user_tv_wall_icon_ui9 = 0x7f0e05be;
    public static final int bdxunyou_home_fra_user_tv_wall_icon_ui_bdxy = 0x7f0e05bf;
    public static final int bdxunyou_home_fra_user_tv_wall_icon_ui_fjcl = 0x7f0e05c0;
    public static final int bdxunyou_home_page_un_read_more_bg = 0x7f0e05c1;
    public static final int bdxunyou_ic_bg_sign_confirm = 0x7f0e05c2;
    public static final int bdxunyou_ic_bg_sign_top_svip_ui8 = 0x7f0e05c3;
    public static final int bdxunyou_ic_bg_sign_top_svip_uiaxy = 0x7f0e05c4;
    public static final int bdxunyou_ic_bg_sign_top_ui8 = 0x7f0e05c5;
    public static final int bdxunyou_ic_bg_sign_top_uiaxy = 0x7f0e05c6;
    public static final int bdxunyou_ic_bg_sign_top_vip_ui8 = 0x7f0e05c7;
    public static final int bdxunyou_ic_bg_sign_top_vip_uiaxy = 0x7f0e05c8;
    public static final int bdxunyou_ic_bg_today_fate_top = 0x7f0e05c9;
    public static final int bdxunyou_ic_chat_up_close = 0x7f0e05ca;
    public static final int bdxunyou_ic_comment_dynamic_icon = 0x7f0e05cb;
    public static final int bdxunyou_ic_comment_dynamic_icon_ui12 = 0x7f0e05cc;
    public static final int bdxunyou_ic_dynamic_topic_hot = 0x7f0e05cd;
    public static final int bdxunyou_ic_excellent_icon_ui8 = 0x7f0e05ce;
    public static final int bdxunyou_ic_gift_num_more_down = 0x7f0e05cf;
    public static final int bdxunyou_ic_gift_num_more_up = 0x7f0e05d0;
    public static final int bdxunyou_ic_home_young_open_more = 0x7f0e05d1;
    public static final int bdxunyou_ic_icon_boy = 0x7f0e05d2;
    public static final int bdxunyou_ic_icon_close_recharge = 0x7f0e05d3;
    public static final int bdxunyou_ic_icon_coins_sign_item = 0x7f0e05d4;
    public static final int bdxunyou_ic_icon_girl = 0x7f0e05d5;
    public static final int bdxunyou_ic_icon_person_photo = 0x7f0e05d6;
    public static final int bdxunyou_ic_icon_sign_confirm = 0x7f0e05d7;
    public static final int bdxunyou_ic_today_fate_but_icon = 0x7f0e05d8;
    public static final int bdxunyou_ic_unlike_dynamic_icon_ui12 = 0x7f0e05d9;
    /**
     * The eight volume levels take consecutive values from 0x05da for volume_1 to 0x05e1 for
     * volume_8. volume_dialog_cancel follows at 0x05e2 because the letter "d" sorts above every
     * digit. Level n maps to 0x05da plus n minus 1 while nothing sorts among them: level 5 gives
     * 0x05de, which is volume_5. A volume_10 would break this, because it would sort between
     * volume_1 and volume_2.
     */
    public static final int bdxunyou_ic_volume_1 = 0x7f0e05da;
    public static final int bdxunyou_ic_volume_2 = 0x7f0e05db;
    public static final int bdxunyou_ic_volume_3 = 0x7f0e05dc;
    public static final int bdxunyou_ic_volume_4 = 0x7f0e05dd;
    public static final int bdxunyou_ic_volume_5 = 0x7f0e05de;
    public static final int bdxunyou_ic_volume_6 = 0x7f0e05df;
    public static final int bdxunyou_ic_volume_7 = 0x7f0e05e0;
    public static final int bdxunyou_ic_volume_8 = 0x7f0e05e1;
    public static final int bdxunyou_ic_volume_dialog_cancel = 0x7f0e05e2;
    /**
     * icon_bag (0x05e3) follows ic_volume_dialog_cancel because "ic_" sorts below "ico". The "_"
     * is 0x5F and the "o" is 0x6F. The ic_ and icon_ runs are separate, so code walking one run
     * does not reach the other.
     */
    public static final int bdxunyou_icon_bag = 0x7f0e05e3;
    public static final int bdxunyou_icon_dynamic_other_chat = 0x7f0e05e4;
    public static final int bdxunyou_icon_female = 0x7f0e05e5;
    /**
     * Each hello kind has numbered entries 1 to 3 plus a 3_ui12 variant, which sorts right after 3
     * because it extends that name. For images this gives 0x05e6, 0x05e7, 0x05e8 and 0x05e9. The
     * text and voice kinds repeat the same four-entry pattern further down.
     */
    public static final int bdxunyou_icon_hello_image_1 = 0x7f0e05e6;
    public static final int bdxunyou_icon_hello_image_2 = 0x7f0e05e7;
    public static final int bdxunyou_icon_hello_image_3 = 0x7f0e05e8;
    public static final int bdxunyou_icon_hello_image_3_ui12 = 0x7f0e05e9;
    public static final int bdxunyou_icon_hello_next = 0x7f0e05ea;
    public static final int bdxunyou_icon_hello_photo_delete = 0x7f0e05eb;
    public static final int bdxunyou_icon_hello_right = 0x7f0e05ec;
    public static final int bdxunyou_icon_hello_right_ui12 = 0x7f0e05ed;
    public static final int bdxunyou_icon_hello_right_ui9 = 0x7f0e05ee;
    public static final int bdxunyou_icon_hello_right_uiaxy = 0x7f0e05ef;
    public static final int bdxunyou_icon_hello_right_uilele = 0x7f0e05f0;
    public static final int bdxunyou_icon_hello_text_1 = 0x7f0e05f1;
    public static final int bdxunyou_icon_hello_text_2 = 0x7f0e05f2;
    public static final int bdxunyou_icon_hello_text_3 = 0x7f0e05f3;
    public static final int bdxunyou_icon_hello_text_3_ui12 = 0x7f0e05f4;
    public static final int bdxunyou_icon_hello_up = 0x7f0e05f5;
    public static final int bdxunyou_icon_hello_voice_1 = 0x7f0e05f6;
    public static final int bdxunyou_icon_hello_voice_2 = 0x7f0e05f7;
    public static final int bdxunyou_icon_hello_voice_3 = 0x7f0e05f8;
    public static final int bdxunyou_icon_hello_voice_3_ui12 = 0x7f0e05f9;
    public static final int bdxunyou_icon_prop_used = 0x7f0e05fa;
    public static final int bdxunyou_icon_question = 0x7f0e05fb;
    public static final int bdxunyou_intimacy_dialog_icon_gift_red = 0x7f0e05fc;
    public static final int bdxunyou_intimacy_dialog_icon_gift_white = 0x7f0e05fd;
    public static final int bdxunyou_intimacy_dialog_icon_honour_red = 0x7f0e05fe;
    public static final int bdxunyou_intimacy_dialog_icon_honour_white = 0x7f0e05ff;
    public static final int bdxunyou_intimacy_dialog_icon_image_red = 0x7f0e0600;
    public static final int bdxunyou_intimacy_dialog_icon_image_white = 0x7f0e0601;
    public static final int bdxunyou_intimacy_dialog_icon_msg_red = 0x7f0e0602;
    public static final int bdxunyou_intimacy_dialog_icon_msg_white = 0x7f0e0603;
    public static final int bdxunyou_intimacy_dialog_icon_phone_red = 0x7f0e0604;
    public static final int bdxunyou_intimacy_dialog_icon_phone_white = 0x7f0e0605;
    public static final int bdxunyou_intimacy_raise_level_tips_icon = 0x7f0e0606;
    public static final int bdxunyou_lele_x_tab_indicator = 0x7f0e0607;
    public static final int bdxunyou_lib_accost_video_icon = 0x7f0e0608;
    public static final int bdxunyou_lib_anchor_sex_man = 0x7f0e0609;
    public static final int bdxunyou_lib_anchor_sex_woman = 0x7f0e060a;
    public static final int bdxunyou_lib_back_icon_right_white = 0x7f0e060b;
    public static final int bdxunyou_lib_bag_bg = 0x7f0e060c;
    public static final int bdxunyou_lib_bag_gold_icon = 0x7f0e060d;
    /**
     * Each beauty abbreviation has a base entry and a "2" entry, and the base always comes first
     * because it is a prefix of the other. So dy is 0x060e and dy2 is 0x060f, and each later pair
     * advances by two. The abbreviations are used as they stand and carry no meaning that the code
     * shows.
     */
    public static final int bdxunyou_lib_beauty_ic_dy = 0x7f0e060e;
    public static final int bdxunyou_lib_beauty_ic_dy2 = 0x7f0e060f;
    public static final int bdxunyou_lib_beauty_ic_et = 0x7f0e0610;
    public static final int bdxunyou_lib_beauty_ic_et2 = 0x7f0e0611;
    public static final int bdxunyou_lib_beauty_ic_mb = 0x7f0e0612;
    public static final int bdxunyou_lib_beauty_ic_mb2 = 0x7f0e0613;
    public static final int bdxunyou_lib_beauty_ic_mp = 0x7f0e0614;
    public static final int bdxunyou_lib_beauty_ic_mp2 = 0x7f0e0615;
    public static final int bdxunyou_lib_beauty_ic_sb = 0x7f0e0616;
    public static final int bdxunyou_lib_beauty_ic_sb2 = 0x7f0e0617;
    public static final int bdxunyou_lib_beauty_ic_seg = 0x7f0e0618;
    public static final int bdxunyou_lib_beauty_ic_seg2 = 0x7f0e0619;
    public static final int bdxunyou_lib_beauty_ic_sl = 0x7f0e061a;
    public static final int bdxunyou_lib_beauty_ic_sl2 = 0x7f0e061b;
    public static final int bdxunyou_lib_beauty_ic_sxeg = 0x7f0e061c;
    public static final int bdxunyou_lib_beauty_ic_sxeg2 = 0x7f0e061d;
    public static final int bdxunyou_lib_beauty_ic_xb = 0x7f0e061e;
    public static final int bdxunyou_lib_beauty_ic_xb2 = 0x7f0e061f;
    public static final int bdxunyou_lib_beauty_ic_xl = 0x7f0e0620;
    public static final int bdxunyou_lib_beauty_ic_xl2 = 0x7f0e0621;
    public static final int bdxunyou_lib_beauty_ic_zl = 0x7f0e0622;
    public static final int bdxunyou_lib_beauty_ic_zl2 = 0x7f0e0623;
    public static final int bdxunyou_lib_beauty_ic_zx = 0x7f0e0624;
    public static final int bdxunyou_lib_beauty_ic_zx2 = 0x7f0e0625;
    public static final int bdxunyou_lib_bg_hello_chat_dialog = 0x7f0e0626;
    public static final int bdxunyou_lib_bg_person_bottom = 0x7f0e0627;
    public static final int bdxunyou_lib_bg_sign = 0x7f0e0628;
    public static final int bdxunyou_lib_bg_sign_confirm = 0x7f0e0629;
    public static final int bdxunyou_lib_bg_sign_confirm1 = 0x7f0e062a;
    public static final int bdxunyou_lib_bg_sign_top_fjcl = 0x7f0e062b;
    /**
     * The sign_top backgrounds form three families: plain, svip and vip. They order as svip_
     * entries, then plain ui entries, then vip_ entries, because after "sign_top_" the letters "s"
     * and "u" and "v" decide the order. Within each family, fjcl leads, then ui10, ui11, ui12,
     * ui14, ui6, ui7, ui9 and uilele, following the digit-before-letter rule.
     */
    public static final int bdxunyou_lib_bg_sign_top_svip_fjcl = 0x7f0e062c;
    public static final int bdxunyou_lib_bg_sign_top_svip_ui10 = 0x7f0e062d;
    public static final int bdxunyou_lib_bg_sign_top_svip_ui11 = 0x7f0e062e;
    public static final int bdxunyou_lib_bg_sign_top_svip_ui12 = 0x7f0e062f;
    public static final int bdxunyou_lib_bg_sign_top_svip_ui14 = 0x7f0e0630;
    public static final int bdxunyou_lib_bg_sign_top_svip_ui6 = 0x7f0e0631;
    public static final int bdxunyou_lib_bg_sign_top_svip_ui7 = 0x7f0e0632;
    public static final int bdxunyou_lib_bg_sign_top_svip_ui9 = 0x7f0e0633;
    public static final int bdxunyou_lib_bg_sign_top_svip_uilele = 0x7f0e0634;
    public static final int bdxunyou_lib_bg_sign_top_ui10 = 0x7f0e0635;
    public static final int bdxunyou_lib_bg_sign_top_ui11 = 0x7f0e0636;
    public static final int bdxunyou_lib_bg_sign_top_ui12 = 0x7f0e0637;
    public static final int bdxunyou_lib_bg_sign_top_ui14 = 0x7f0e0638;
    public static final int bdxunyou_lib_bg_sign_top_ui6 = 0x7f0e0639;
    public static final int bdxunyou_lib_bg_sign_top_ui7 = 0x7f0e063a;
    public static final int bdxunyou_lib_bg_sign_top_ui9 = 0x7f0e063b;
    public static final int bdxunyou_lib_bg_sign_top_uilele = 0x7f0e063c;
    public static final int bdxunyou_lib_bg_sign_top_vip_fjcl = 0x7f0e063d;
    public static final int bdxunyou_lib_bg_sign_top_vip_ui10 = 0x7f0e063e;
    public static final int bdxunyou_lib_bg_sign_top_vip_ui11 = 0x7f0e063f;
    public static final int bdxunyou_lib_bg_sign_top_vip_ui12 = 0x7f0e0640;
    public static final int bdxunyou_lib_bg_sign_top_vip_ui14 = 0x7f0e0641;
    public static final int bdxunyou_lib_bg_sign_top_vip_ui6 = 0x7f0e0642;
    public static final int bdxunyou_lib_bg_sign_top_vip_ui7 = 0x7f0e0643;
    public static final int bdxunyou_lib_bg_sign_top_vip_ui9 = 0x7f0e0644;
    public static final int bdxunyou_lib_bg_sign_top_vip_uilele = 0x7f0e0645;
    public static final int bdxunyou_lib_bg_today_fate = 0x7f0e0646;
    public static final int bdxunyou_lib_bg_today_fate_top = 0x7f0e0647;
    public static final int bdxunyou_lib_bg_today_fate_top_ui11 = 0x7f0e0648;
    public static final int bdxunyou_lib_bg_today_fate_top_ui12 = 0x7f0e0649;
    public static final int bdxunyou_lib_bg_today_fate_top_uilele = 0x7f0e064a;
    public static final int bdxunyou_lib_black_white_icon = 0x7f0e064b;
    public static final int bdxunyou_lib_boy_check_icon = 0x7f0e064c;
    public static final int bdxunyou_lib_boy_check_photo_icon = 0x7f0e064d;
    public static final int bdxunyou_lib_boy_uncheck_icon = 0x7f0e064e;
    public static final int bdxunyou_lib_boy_uncheck_photo_icon = 0x7f0e064f;
    public static final int bdxunyou_lib_camera_icon_share_love = 0x7f0e0650;
    public static final int bdxunyou_lib_card_example = 0x7f0e0651;
    public static final int bdxunyou_lib_card_national_emblem = 0x7f0e0652;
    public static final int bdxunyou_lib_card_person = 0x7f0e0653;
    public static final int bdxunyou_lib_carton_icon = 0x7f0e0654;
    public static final int bdxunyou_lib_charge_first_bag1_bg = 0x7f0e0655;
    public static final int bdxunyou_lib_charge_first_bag2_bg = 0x7f0e0656;
    public static final int bdxunyou_lib_charge_first_top_bg = 0x7f0e0657;
    public static final int bdxunyou_lib_charge_more_icon = 0x7f0e0658;
    public static final int bdxunyou_lib_charge_top_bg = 0x7f0e0659;
    public static final int bdxunyou_lib_chat_icon_video = 0x7f0e065a;
    public static final int bdxunyou_lib_chat_online_icon_ui1 = 0x7f0e065b;
    public static final int bdxunyou_lib_chat_page_black_back_icon3 = 0x7f0e065c;
    public static final int bdxunyou_lib_chat_page_more_icon3 = 0x7f0e065d;
    public static final int bdxunyou_lib_chat_up_close = 0x7f0e065e;
    public static final int bdxunyou_lib_chat_up_close2 = 0x7f0e065f;
    public static final int bdxunyou_lib_comment_dynamic_icon = 0x7f0e0660;
    public static final int bdxunyou_lib_common_dialog_bg = 0x7f0e0661;
    public static final int bdxunyou_lib_common_dialog_bg2 = 0x7f0e0662;
    public static final int bdxunyou_lib_default_error = 0x7f0e0663;
    public static final int bdxunyou_lib_default_girl_icon = 0x7f0e0664;
    public static final int bdxunyou_lib_default_girl_icon2 = 0x7f0e0665;
    public static final int bdxunyou_lib_dialog_gift_icon_right = 0x7f0e0666;
    public static final int bdxunyou_lib_dialog_three_verify_blue_icon1 = 0x7f0e0667;
    public static final int bdxunyou_lib_dialog_three_verify_blue_icon2 = 0x7f0e0668;
    public static final int bdxunyou_lib_dialog_three_verify_blue_icon3 = 0x7f0e0669;
    public static final int bdxunyou_lib_dialog_three_verify_blue_icon4 = 0x7f0e066a;
    /**
     * three_verify_icon12 (0x066c) sits between icon1 (0x066b) and icon2 (0x066d). The name icon12
     * extends icon1, and "1" sorts below "2". Numbered entries here must be picked by exact name,
     * because the value after icon1 is not icon2.
     */
    public static final int bdxunyou_lib_dialog_three_verify_icon1 = 0x7f0e066b;
    public static final int bdxunyou_lib_dialog_three_verify_icon12 = 0x7f0e066c;
    public static final int bdxunyou_lib_dialog_three_verify_icon2 = 0x7f0e066d;
    public static final int bdxunyou_lib_dialog_three_verify_icon3 = 0x7f0e066e;
    public static final int bdxunyou_lib_dialog_three_verify_icon4 = 0x7f0e066f;
    public static final int bdxunyou_lib_dialog_three_verify_icon5 = 0x7f0e0670;
    public static final int bdxunyou_lib_dialog_three_verify_man = 0x7f0e0671;
    public static final int bdxunyou_lib_dialog_three_verify_name = 0x7f0e0672;
    public static final int bdxunyou_lib_dialog_three_verify_phone = 0x7f0e0673;
    public static final int bdxunyou_lib_dialog_three_verify_red_icon1 = 0x7f0e0674;
    public static final int bdxunyou_lib_dialog_three_verify_red_icon2 = 0x7f0e0675;
    public static final int bdxunyou_lib_dialog_three_verify_red_icon3 = 0x7f0e0676;
    public static final int bdxunyou_lib_dialog_three_verify_red_icon4 = 0x7f0e0677;
    public static final int bdxunyou_lib_dialog_three_verify_yellow_icon1 = 0x7f0e0678;
    public static final int bdxunyou_lib_dialog_three_verify_yellow_icon2 = 0x7f0e0679;
    public static final int bdxunyou_lib_dialog_three_verify_yellow_icon3 = 0x7f0e067a;
    public static final int bdxunyou_lib_dialog_three_verify_yellow_icon4 = 0x7f0e067b;
    public static final int bdxunyou_lib_diamond_icon_small = 0x7f0e067c;
    public static final int bdxunyou_lib_dress_show_message_bg_icon_default = 0x7f0e067d;
    public static final int bdxunyou_lib_dress_show_message_bg_icon_guard = 0x7f0e067e;
    public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_1 = 0x7f0e067f;
    public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_2 = 0x7f0e0680;
    public static final int bdxunyou_lib_dress_show_message_bg_icon_vip_s_1 = 0x7f0e0681;

  /**
   * The my_icon families each share a stem and differ only by a ui suffix, ordered ui10, ui11,
   * ui12, then single digits, then ui_bdxy and ui_fjcl. For feedback that gives ui10 at 0x0799,
   * ui7 at 0x079c and ui_fjcl at 0x079f. Not every family declares the same suffixes, so a caller
   * should check that a constant exists before relying on a given variant.
   */
  public static final int bdxunyou_my_icon_feedback_ui10=0x7f0e0799;

  public static final int bdxunyou_my_icon_feedback_ui11=0x7f0e079a;

  public static final int bdxunyou_my_icon_feedback_ui12=0x7f0e079b;

  public static final int bdxunyou_my_icon_feedback_ui7=0x7f0e079c;

  public static final int bdxunyou_my_icon_feedback_ui8=0x7f0e079d;

  public static final int bdxunyou_my_icon_feedback_ui_bdxy=0x7f0e079e;

  public static final int bdxunyou_my_icon_feedback_ui_fjcl=0x7f0e079f;

  /**
   * The goddess family lists ui12, ui6, ui7, ui8, ui_bdxy and ui_fjcl, from 0x07a0 to 0x07a5. The
   * gold family that follows starts at ui11, so the two do not cover the same suffix set. A switch
   * from suffix to constant has to be written per family.
   */
  public static final int bdxunyou_my_icon_goddess_ui12=0x7f0e07a0;

  public static final int bdxunyou_my_icon_goddess_ui6=0x7f0e07a1;

  public static final int bdxunyou_my_icon_goddess_ui7=0x7f0e07a2;

  public static final int bdxunyou_my_icon_goddess_ui8=0x7f0e07a3;

  public static final int bdxunyou_my_icon_goddess_ui_bdxy=0x7f0e07a4;

  public static final int bdxunyou_my_icon_goddess_ui_fjcl=0x7f0e07a5;

  public static final int bdxunyou_my_icon_gold_ui11=0x7f0e07a6;

  public static final int bdxunyou_my_icon_gold_ui12=0x7f0e07a7;

  public static final int bdxunyou_my_icon_gold_ui6=0x7f0e07a8;

  public static final int bdxunyou_my_icon_gold_ui7=0x7f0e07a9;

  public static final int bdxunyou_my_icon_gold_ui8=0x7f0e07aa;

  public static final int bdxunyou_my_icon_guard_ui11=0x7f0e07ab;

  public static final int bdxunyou_my_icon_guard_ui12=0x7f0e07ac;

  public static final int bdxunyou_my_icon_guard_ui7=0x7f0e07ad;

  public static final int bdxunyou_my_icon_guard_ui_bdxy=0x7f0e07ae;

  public static final int bdxunyou_my_icon_guard_ui_fjcl=0x7f0e07af;

  public static final int bdxunyou_my_icon_help_ui10=0x7f0e07b0;

  public static final int bdxunyou_my_icon_help_ui11=0x7f0e07b1;

  public static final int bdxunyou_my_icon_help_ui12=0x7f0e07b2;

  public static final int bdxunyou_my_icon_help_ui7=0x7f0e07b3;

  public static final int bdxunyou_my_icon_help_ui8=0x7f0e07b4;

  public static final int bdxunyou_my_icon_help_ui_bdxy=0x7f0e07b5;

  public static final int bdxunyou_my_icon_help_ui_fjcl=0x7f0e07b6;

  public static final int bdxunyou_my_icon_hi_ui12=0x7f0e07b7;

  public static final int bdxunyou_my_icon_hi_ui7=0x7f0e07b8;

  public static final int bdxunyou_my_icon_hi_ui8=0x7f0e07b9;

  public static final int bdxunyou_my_icon_hi_ui_bdxy=0x7f0e07ba;

  public static final int bdxunyou_my_icon_hi_ui_fjcl=0x7f0e07bb;

  public static final int bdxunyou_my_icon_prop_ui6=0x7f0e07bc;

  public static final int bdxunyou_my_icon_prop_ui7=0x7f0e07bd;

  public static final int bdxunyou_my_icon_prop_ui8=0x7f0e07be;

  public static final int bdxunyou_my_icon_report_ui10=0x7f0e07bf;

  public static final int bdxunyou_my_icon_report_ui11=0x7f0e07c0;

  public static final int bdxunyou_my_icon_report_ui12=0x7f0e07c1;

  public static final int bdxunyou_my_icon_report_ui7=0x7f0e07c2;

  public static final int bdxunyou_my_icon_report_ui8=0x7f0e07c3;

  public static final int bdxunyou_my_icon_report_ui_bdxy=0x7f0e07c4;

  public static final int bdxunyou_my_icon_report_ui_fjcl=0x7f0e07c5;

  public static final int bdxunyou_my_icon_setting_ui10=0x7f0e07c6;

  public static final int bdxunyou_my_icon_setting_ui11=0x7f0e07c7;

  public static final int bdxunyou_my_icon_setting_ui12=0x7f0e07c8;

  public static final int bdxunyou_my_icon_setting_ui6=0x7f0e07c9;

  public static final int bdxunyou_my_icon_setting_ui7=0x7f0e07ca;

  public static final int bdxunyou_my_icon_setting_ui8=0x7f0e07cb;

  public static final int bdxunyou_my_icon_setting_ui_bdxy=0x7f0e07cc;

  public static final int bdxunyou_my_icon_setting_ui_fjcl=0x7f0e07cd;

  /**
   * The true family mixes numbered and suffixed names: true, true2, true_bdxy, true_fjcl,
   * true_fjcl2, true_ui11 and on to true_uilele, from 0x07ce to 0x07d8. true2 precedes every true_
   * name because "2" is lower than "_". true_fjcl2 directly follows true_fjcl because it extends
   * that name.
   */
  public static final int bdxunyou_my_icon_true=0x7f0e07ce;

  public static final int bdxunyou_my_icon_true2=0x7f0e07cf;

  public static final int bdxunyou_my_icon_true_bdxy=0x7f0e07d0;

  public static final int bdxunyou_my_icon_true_fjcl=0x7f0e07d1;

  public static final int bdxunyou_my_icon_true_fjcl2=0x7f0e07d2;

  public static final int bdxunyou_my_icon_true_ui11=0x7f0e07d3;

  public static final int bdxunyou_my_icon_true_ui12=0x7f0e07d4;

  public static final int bdxunyou_my_icon_true_ui14=0x7f0e07d5;

  public static final int bdxunyou_my_icon_true_ui7=0x7f0e07d6;

  public static final int bdxunyou_my_icon_true_ui9=0x7f0e07d7;

  public static final int bdxunyou_my_icon_true_uilele=0x7f0e07d8;

  public static final int bdxunyou_my_icon_video_cover_ui12=0x7f0e07d9;

  public static final int bdxunyou_my_icon_video_cover_ui7=0x7f0e07da;

  public static final int bdxunyou_my_icon_video_cover_ui8=0x7f0e07db;

  public static final int bdxunyou_my_icon_video_cover_ui_bdxy=0x7f0e07dc;

  public static final int bdxunyou_my_icon_video_cover_ui_fjcl=0x7f0e07dd;

  public static final int bdxunyou_my_icon_vip_ui12=0x7f0e07de;

  public static final int bdxunyou_my_icon_vip_ui6=0x7f0e07df;

  public static final int bdxunyou_my_icon_vip_ui7=0x7f0e07e0;

  public static final int bdxunyou_my_icon_vip_ui8=0x7f0e07e1;

  public static final int bdxunyou_no_logger_pop_chose_normal=0x7f0e07e2;

  public static final int bdxunyou_nv_accost_tip=0x7f0e07e3;

  public static final int bdxunyou_online_bg=0x7f0e07e4;

  public static final int bdxunyou_open_not_disturb_icon=0x7f0e07e5;

  public static final int bdxunyou_open_not_disturb_tip=0x7f0e07e6;

  /**
   * person_icon_add (0x07e7) sorts before personal_button_liked (0x07e8). The names first differ
   * where one has "_" (0x5F) and the other has "a" (0x61). A shared leading word does not group
   * entries unless the characters that follow also agree.
   */
  public static final int bdxunyou_person_icon_add=0x7f0e07e7;

  public static final int bdxunyou_personal_button_liked=0x7f0e07e8;

  public static final int bdxunyou_ps_ic_normal=0x7f0e07e9;

  public static final int bdxunyou_ps_ic_selected=0x7f0e07ea;

  public static final int bdxunyou_question_icon_left=0x7f0e07eb;

  public static final int bdxunyou_question_icon_right=0x7f0e07ec;

  public static final int bdxunyou_question_qipao_left=0x7f0e07ed;

  public static final int bdxunyou_question_qipao_right=0x7f0e07ee;

  public static final int bdxunyou_slik_bag_icon=0x7f0e07ef;

  /**
   * t_update_version_bg (0x07f0) comes before the tccl entries because "t_" sorts below "tc". The
   * "_" is 0x5F and the "c" is 0x63. The tccl chat entries then run from 0x07f1 to 0x07f5.
   */
  public static final int bdxunyou_t_update_version_bg=0x7f0e07f0;

  public static final int bdxunyou_tccl_chat_icon_tip_topic=0x7f0e07f1;

  public static final int bdxunyou_tccl_chat_page_bottom_icon_image=0x7f0e07f2;

  public static final int bdxunyou_tccl_chat_page_bottom_icon_video=0x7f0e07f3;

  public static final int bdxunyou_tccl_chat_page_bottom_smile_ic=0x7f0e07f4;

  public static final int bdxunyou_tccl_chat_page_bottom_smile_icon=0x7f0e07f5;

  public static final int bdxunyou_tccl_lib_icon_null_home=0x7f0e07f6;

  /**
   * The six ui10 home menu backgrounds are consecutive, from 0x07f7 for bg_1 to 0x07fc for bg_6.
   * Background n is 0x07f7 plus n minus 1: for example, bg_4 is 0x07fa. This holds only while no
   * name sorts inside the run. Referencing each constant by name avoids depending on it.
   */
  public static final int bdxunyou_ui10_app_ic_home_menu_bg_1=0x7f0e07f7;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_2=0x7f0e07f8;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_3=0x7f0e07f9;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_4=0x7f0e07fa;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_5=0x7f0e07fb;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_6=0x7f0e07fc;

  /**
   * From here each ui tab has a _check and an _uncheck entry. The check entry is always one below
   * its partner, because "c" sorts below "u". For the ui10 chat tab that gives 0x07fd and 0x07fe.
   * Which one to show depends on the caller's tab state. This class only names the two images.
   */
  public static final int bdxunyou_ui10_home_page_bt_chat_check=0x7f0e07fd;

  public static final int bdxunyou_ui10_home_page_bt_chat_uncheck=0x7f0e07fe;

  public static final int bdxunyou_ui10_home_page_bt_dynamic_check=0x7f0e07ff;

  public static final int bdxunyou_ui10_home_page_bt_dynamic_uncheck=0x7f0e0800;

  public static final int bdxunyou_ui10_home_page_bt_find_check=0x7f0e0801;

  public static final int bdxunyou_ui10_home_page_bt_find_uncheck=0x7f0e0802;

  public static final int bdxunyou_ui10_home_page_bt_home_check=0x7f0e0803;

  public static final int bdxunyou_ui10_home_page_bt_home_uncheck=0x7f0e0804;

  public static final int bdxunyou_ui10_home_page_bt_mine_check=0x7f0e0805;

  public static final int bdxunyou_ui10_home_page_bt_mine_uncheck=0x7f0e0806;

  public static final int bdxunyou_ui11_home_page_bt_chat_check=0x7f0e0807;

  public static final int bdxunyou_ui11_home_page_bt_chat_uncheck=0x7f0e0808;

  public static final int bdxunyou_ui11_home_page_bt_dynamic_check=0x7f0e0809;

  public static final int bdxunyou_ui11_home_page_bt_dynamic_uncheck=0x7f0e080a;

  public static final int bdxunyou_ui11_home_page_bt_find_check=0x7f0e080b;

  public static final int bdxunyou_ui11_home_page_bt_find_uncheck=0x7f0e080c;

  public static final int bdxunyou_ui11_home_page_bt_home_check=0x7f0e080d;

  public static final int bdxunyou_ui11_home_page_bt_home_uncheck=0x7f0e080e;

  public static final int bdxunyou_ui11_home_page_bt_mine_check=0x7f0e080f;

  public static final int bdxunyou_ui11_home_page_bt_mine_uncheck=0x7f0e0810;

  public static final int bdxunyou_ui12_home_page_bt_chat_check=0x7f0e0811;

  public static final int bdxunyou_ui12_home_page_bt_chat_uncheck=0x7f0e0812;

  public static final int bdxunyou_ui12_home_page_bt_dynamic_check=0x7f0e0813;

  public static final int bdxunyou_ui12_home_page_bt_dynamic_uncheck=0x7f0e0814;

  public static final int bdxunyou_ui12_home_page_bt_find_check=0x7f0e0815;

  public static final int bdxunyou_ui12_home_page_bt_find_uncheck=0x7f0e0816;

  public static final int bdxunyou_ui12_home_page_bt_home_check=0x7f0e0817;

  /**
   * The ui12 home tab spells its second state un_check, while its chat, dynamic, find and mine
   * tabs use uncheck. ui9, fjcl and fjznya follow the same split, while ui7, ui8 and ui10 use
   * home_uncheck. A suffix chosen at run time must match each stem's spelling exactly, or
   * Resources.getIdentifier returns 0.
   */
  public static final int bdxunyou_ui12_home_page_bt_home_un_check=0x7f0e0818;

  public static final int bdxunyou_ui12_home_page_bt_mine_check=0x7f0e0819;

  public static final int bdxunyou_ui12_home_page_bt_mine_uncheck=0x7f0e081a;

  public static final int bdxunyou_ui12_home_right_badge=0x7f0e081b;

  public static final int bdxunyou_ui12_x_tab_indicator=0x7f0e081c;

  public static final int bdxunyou_ui14_home_page_bt_chat_check=0x7f0e081d;

  public static final int bdxunyou_ui14_home_page_bt_chat_uncheck=0x7f0e081e;

  /**
   * ui14 adds an _inverted form after each uncheck state. It sorts right after its base because it
   * extends that name: chat_uncheck is 0x081e and chat_uncheck_inverted is 0x081f. The find tab
   * has check2 in place of an inverted form, sorting after find_check at 0x0824.
   */
  public static final int bdxunyou_ui14_home_page_bt_chat_uncheck_inverted=0x7f0e081f;

  public static final int bdxunyou_ui14_home_page_bt_dynamic_check=0x7f0e0820;

  public static final int bdxunyou_ui14_home_page_bt_dynamic_uncheck=0x7f0e0821;

  public static final int bdxunyou_ui14_home_page_bt_dynamic_uncheck_inverted=0x7f0e0822;

  public static final int bdxunyou_ui14_home_page_bt_find_check=0x7f0e0823;

  public static final int bdxunyou_ui14_home_page_bt_find_check2=0x7f0e0824;

  public static final int bdxunyou_ui14_home_page_bt_find_uncheck=0x7f0e0825;

  public static final int bdxunyou_ui14_home_page_bt_home_check=0x7f0e0826;

  public static final int bdxunyou_ui14_home_page_bt_home_un_check=0x7f0e0827;

  public static final int bdxunyou_ui14_home_page_bt_home_uncheck_inverted=0x7f0e0828;

  public static final int bdxunyou_ui14_home_page_bt_mine_check=0x7f0e0829;

  public static final int bdxunyou_ui14_home_page_bt_mine_uncheck=0x7f0e082a;

  public static final int bdxunyou_ui14_home_page_bt_mine_uncheck_inverted=0x7f0e082b;

  public static final int bdxunyou_ui6_x_tab_indicator=0x7f0e082c;

  public static final int bdxunyou_ui7_home_fra_hello_boy=0x7f0e082d;

  public static final int bdxunyou_ui7_home_fra_hello_girl=0x7f0e082e;

  public static final int bdxunyou_ui7_home_fra_message_boy=0x7f0e082f;

  public static final int bdxunyou_ui7_home_fra_message_girl=0x7f0e0830;

  public static final int bdxunyou_ui7_home_page_bt_chat_check=0x7f0e0831;

  public static final int bdxunyou_ui7_home_page_bt_chat_uncheck=0x7f0e0832;

  public static final int bdxunyou_ui7_home_page_bt_dynamic_check=0x7f0e0833;

  public static final int bdxunyou_ui7_home_page_bt_dynamic_uncheck=0x7f0e0834;

  public static final int bdxunyou_ui7_home_page_bt_home_check=0x7f0e0835;

  public static final int bdxunyou_ui7_home_page_bt_home_uncheck=0x7f0e0836;

  public static final int bdxunyou_ui7_home_page_bt_mine_check=0x7f0e0837;

  public static final int bdxunyou_ui7_home_page_bt_mine_uncheck=0x7f0e0838;

  public static final int bdxunyou_ui7_home_page_bt_video_check=0x7f0e0839;

  public static final int bdxunyou_ui7_home_page_bt_video_uncheck=0x7f0e083a;

  public static final int bdxunyou_ui7_x_tab_indicator=0x7f0e083b;

  /**
   * home_helloic (0x083c) comes before the ui8 home_page tab pairs because "h" sorts below "p".
   * After those pairs come home_top_bg_mine, ic_today_lot_girl, icon_box_sign_item and
   * x_tab_indicator. The ic_ versus icon_ split follows the same "_" before "o" rule as elsewhere.
   */
  public static final int bdxunyou_ui8_home_helloic=0x7f0e083c;

  public static final int bdxunyou_ui8_home_page_bt_chat_check=0x7f0e083d;

  public static final int bdxunyou_ui8_home_page_bt_chat_uncheck=0x7f0e083e;

  public static final int bdxunyou_ui8_home_page_bt_dynamic_check=0x7f0e083f;

  public static final int bdxunyou_ui8_home_page_bt_dynamic_uncheck=0x7f0e0840;

  public static final int bdxunyou_ui8_home_page_bt_home_check=0x7f0e0841;

  public static final int bdxunyou_ui8_home_page_bt_home_uncheck=0x7f0e0842;

  public static final int bdxunyou_ui8_home_page_bt_mine_check=0x7f0e0843;

  public static final int bdxunyou_ui8_home_page_bt_mine_uncheck=0x7f0e0844;

  public static final int bdxunyou_ui8_home_page_bt_video_check=0x7f0e0845;

  public static final int bdxunyou_ui8_home_page_bt_video_uncheck=0x7f0e0846;

  public static final int bdxunyou_ui8_home_top_bg_mine=0x7f0e0847;

  public static final int bdxunyou_ui8_ic_today_lot_girl=0x7f0e0848;

  public static final int bdxunyou_ui8_icon_box_sign_item=0x7f0e0849;

  public static final int bdxunyou_ui8_x_tab_indicator=0x7f0e084a;

  public static final int bdxunyou_ui9_home_page_bt_chat_check=0x7f0e084b;

  public static final int bdxunyou_ui9_home_page_bt_chat_uncheck=0x7f0e084c;

  public static final int bdxunyou_ui9_home_page_bt_dynamic_check=0x7f0e084d;

  public static final int bdxunyou_ui9_home_page_bt_dynamic_uncheck=0x7f0e084e;

  public static final int bdxunyou_ui9_home_page_bt_home_check=0x7f0e084f;

  public static final int bdxunyou_ui9_home_page_bt_home_un_check=0x7f0e0850;

  public static final int bdxunyou_ui9_home_page_bt_mine_check=0x7f0e0851;

  public static final int bdxunyou_ui9_home_page_bt_mine_uncheck=0x7f0e0852;

  public static final int bdxunyou_ui9_home_page_bt_video_check=0x7f0e0853;

  public static final int bdxunyou_ui9_home_page_bt_video_uncheck=0x7f0e0854;

  public static final int bdxunyou_ui9_x_tab_indicator=0x7f0e0855;

  /**
   * app_bg_home_menu_dataing (0x0856) precedes the three app_ic_home_menu_bg entries because "bg"
   * sorts below "ic". The numbered menu backgrounds then run 0x0857 to 0x0859, with bg_n at 0x0857
   * plus n minus 1.
   */
  public static final int bdxunyou_uiaxy_app_bg_home_menu_dataing=0x7f0e0856;

  public static final int bdxunyou_uiaxy_app_ic_home_menu_bg_1=0x7f0e0857;

  public static final int bdxunyou_uiaxy_app_ic_home_menu_bg_2=0x7f0e0858;

  public static final int bdxunyou_uiaxy_app_ic_home_menu_bg_3=0x7f0e0859;

  public static final int bdxunyou_uiaxy_home_page_bt_chat_check=0x7f0e085a;

  public static final int bdxunyou_uiaxy_home_page_bt_chat_uncheck=0x7f0e085b;

  public static final int bdxunyou_uiaxy_home_page_bt_dynamic_check=0x7f0e085c;

  public static final int bdxunyou_uiaxy_home_page_bt_dynamic_uncheck=0x7f0e085d;

  public static final int bdxunyou_uiaxy_home_page_bt_home_check=0x7f0e085e;

  public static final int bdxunyou_uiaxy_home_page_bt_home_uncheck=0x7f0e085f;

  public static final int bdxunyou_uiaxy_home_page_bt_mine_check=0x7f0e0860;

  public static final int bdxunyou_uiaxy_home_page_bt_mine_uncheck=0x7f0e0861;

  public static final int bdxunyou_uiaxy_icon_box_sign_item=0x7f0e0862;

  public static final int bdxunyou_uiaxy_page_btn_square_check=0x7f0e0863;

  public static final int bdxunyou_uiaxy_page_btn_square_uncheck=0x7f0e0864;

  public static final int bdxunyou_uifjjy_app_ic_home_menu_bg_1=0x7f0e0865;

  /**
   * Here the home tab uses a bt_ stem while the other tabs use btn_. "bt_home" sorts before
   * "btn_chat" because "_" is lower than "n". The home pair therefore takes 0x0866 and 0x0867,
   * ahead of the btn_ pairs that start at 0x0868. A generated name must use the matching stem for
   * each tab.
   */
  public static final int bdxunyou_uifjmnyl_home_page_bt_home_check=0x7f0e0866;

  public static final int bdxunyou_uifjmnyl_home_page_bt_home_un_check=0x7f0e0867;

  public static final int bdxunyou_uifjmnyl_home_page_btn_chat_check=0x7f0e0868;

  public static final int bdxunyou_uifjmnyl_home_page_btn_chat_uncheck=0x7f0e0869;

  public static final int bdxunyou_uifjmnyl_home_page_btn_mine_check=0x7f0e086a;

  public static final int bdxunyou_uifjmnyl_home_page_btn_mine_uncheck=0x7f0e086b;

  public static final int bdxunyou_uifjmnyl_home_page_btn_square_check=0x7f0e086c;

  public static final int bdxunyou_uifjmnyl_home_page_btn_square_un_check=0x7f0e086d;

  public static final int bdxunyou_uifjmnyl_home_page_btn_video_check=0x7f0e086e;

  public static final int bdxunyou_uifjmnyl_home_page_btn_video_uncheck=0x7f0e086f;

  public static final int bdxunyou_uilele_dynamic_fra_hello_boy=0x7f0e0870;

  public static final int bdxunyou_uilele_dynamic_fra_hello_girl=0x7f0e0871;

  public static final int bdxunyou_uilele_dynamic_fra_message_boy=0x7f0e0872;

  public static final int bdxunyou_uilele_dynamic_fra_message_girl=0x7f0e0873;

  /**
   * uilele repeats the uifjmnyl layout. The home pair uses bt_ with un_check (0x0874 and 0x0875),
   * and the chat, mine, square and video pairs use btn_ (0x0876 to 0x087d). Square uses un_check
   * and the others uncheck, so the suffix rule differs per tab here too.
   */
  public static final int bdxunyou_uilele_home_page_bt_home_check=0x7f0e0874;

  public static final int bdxunyou_uilele_home_page_bt_home_un_check=0x7f0e0875;

  public static final int bdxunyou_uilele_home_page_btn_chat_check=0x7f0e0876;

  public static final int bdxunyou_uilele_home_page_btn_chat_uncheck=0x7f0e0877;

  public static final int bdxunyou_uilele_home_page_btn_mine_check=0x7f0e0878;

  public static final int bdxunyou_uilele_home_page_btn_mine_uncheck=0x7f0e0879;

  public static final int bdxunyou_uilele_home_page_btn_square_check=0x7f0e087a;

  public static final int bdxunyou_uilele_home_page_btn_square_un_check=0x7f0e087b;

  public static final int bdxunyou_uilele_home_page_btn_video_check=0x7f0e087c;

  public static final int bdxunyou_uilele_home_page_btn_video_uncheck=0x7f0e087d;

  /**
   * Under the uilxyh stem this class declares only check-state names, for chat, home, mine and
   * square, from 0x087e to 0x0881. A lookup by name for any other state under this stem finds no
   * field here.
   */
  public static final int bdxunyou_uilxyh_home_page_bt_chat_check=0x7f0e087e;

  public static final int bdxunyou_uilxyh_home_page_bt_home_check=0x7f0e087f;

  public static final int bdxunyou_uilxyh_home_page_bt_mine_check=0x7f0e0880;

  public static final int bdxunyou_uilxyh_page_btn_square_check=0x7f0e0881;

  public static final int bdxunyou_video_abnormal=0x7f0e0882;

  public static final int bdxunyou_video_show=0x7f0e0883;

  /**
   * bg_splash_top (0x0884) follows every bdxunyou_ entry because "bd" sorts below "bg". Entries
   * without that shared prefix, from here on, keep the same single ordering. Their values simply
   * continue the sequence.
   */
  public static final int bg_splash_top=0x7f0e0884;

  public static final int comm_stage_finish_icon=0x7f0e0885;

  public static final int comm_stage_icon=0x7f0e0886;

  /**
   * The dtf_ entries run from audio_off at 0x0887 to wish_circle_done at 0x089d, ordered by the
   * word after the prefix. audio_off precedes audio_on because "f" sorts below "n".
   */
  public static final int dtf_audio_off=0x7f0e0887;

  public static final int dtf_audio_on=0x7f0e0888;

  public static final int dtf_back_arrow=0x7f0e0889;

  public static final int dtf_comm_backward_icon=0x7f0e088a;

  public static final int dtf_comm_ocr_close=0x7f0e088b;

  public static final int dtf_comm_ocr_loading=0x7f0e088c;

  public static final int dtf_comm_stage_gray_icon=0x7f0e088d;

  public static final int dtf_face_black_close=0x7f0e088e;

  public static final int dtf_face_nothing=0x7f0e088f;

  public static final int dtf_ocr_black_close=0x7f0e0890;

  public static final int dtf_ocr_close_shark=0x7f0e0891;

  public static final int dtf_ocr_do_take_picture=0x7f0e0892;

  public static final int dtf_ocr_guide_face=0x7f0e0893;

  /**
   * dtf_ocr_idcad_back_default (0x0894) and dtf_ocr_idcard_front_default (0x0895) are used exactly
   * as spelled. They are adjacent because "idcad" sorts below "idcard", where "d" is lower than
   * "r".
   */
  public static final int dtf_ocr_idcad_back_default=0x7f0e0894;

  public static final int dtf_ocr_idcard_front_default=0x7f0e0895;

  public static final int dtf_ocr_open_shark=0x7f0e0896;

  public static final int dtf_ocr_photo_close=0x7f0e0897;

  public static final int dtf_ocr_photo_rect=0x7f0e0898;

  public static final int dtf_ocr_take_photo_icon=0x7f0e0899;

  public static final int dtf_ocr_take_photo_require=0x7f0e089a;

  public static final int dtf_ocr_take_photo_retry=0x7f0e089b;

  public static final int dtf_toyger_title_bar_cancel=0x7f0e089c;

  public static final int dtf_wish_circle_done=0x7f0e089d;

  /**
   * The three layer_splash entries differ only in the word between the prefix and _splash_text.
   * They take 0x089e, 0x089f and 0x08a0 in the order bdxy, lele and my.
   */
  public static final int layer_splash_bdxy_splash_text=0x7f0e089e;

  public static final int layer_splash_lele_splash_text=0x7f0e089f;

  public static final int layer_splash_my_splash_text=0x7f0e08a0;

  public static final int lib_beauty_cz=0x7f0e08a1;

  public static final int ocr_take_photo_confirm=0x7f0e08a2;

  /**
   * splash_bg, splash_icon and splash_image come before splash_txt and splash_txt2, from 0x08a3 to
   * 0x08a7. "i" sorts below "t", and txt2 extends txt.
   */
  public static final int splash_bg=0x7f0e08a3;

  public static final int splash_icon=0x7f0e08a4;

  public static final int splash_image=0x7f0e08a5;

  public static final int splash_txt=0x7f0e08a6;

  public static final int splash_txt2=0x7f0e08a7;

  /**
   * system_icon sorts last and carries the highest value here, 0x7f0e08a8, with entry index
   * 0x08a8, which is 2216.
   */
  public static final int system_icon=0x7f0e08a8;



  /**
   * The private constructor means no instance of this class can be created. Together with the
   * final modifier, it also blocks subclassing. All access goes through the static fields, which
   * need no object.
   */
  private R$mipmap() {}
}
