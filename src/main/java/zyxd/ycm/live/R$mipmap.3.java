package zyxd.ycm.live;

/**
 * Generated mipmap resource ID constants, from bdxunyou_my_icon_feedback_ui10
 * through system_icon, and a private constructor.
 */
public final class R$mipmap {
  /**
   * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x0e shared by every
   * constant here, and a 16-bit entry index. For 0x7f0e0799 the entry index is 0x0799, which is
   * 1945. Fields are static final ints with constant initializers, so Java copies the number into
   * every class that reads them. A changed value reaches a caller only when that caller is
   * compiled again.
   */
  public static final int bdxunyou_my_icon_feedback_ui10=0x7f0e0799;

  public static final int bdxunyou_my_icon_feedback_ui11=0x7f0e079a;

  public static final int bdxunyou_my_icon_feedback_ui12=0x7f0e079b;

  /**
   * Entries are ordered by name character by character, not by numeric value. So ui7 follows ui12
   * here ("1" sorts before "7"), and each next name takes the previous index plus one.
   */
  public static final int bdxunyou_my_icon_feedback_ui7=0x7f0e079c;

  public static final int bdxunyou_my_icon_feedback_ui8=0x7f0e079d;

  /**
   * Suffixes such as _bdxy and _fjcl are part of the resource name as written. Code that looks a
   * name up at run time must use the exact same string.
   */
  public static final int bdxunyou_my_icon_feedback_ui_bdxy=0x7f0e079e;

  public static final int bdxunyou_my_icon_feedback_ui_fjcl=0x7f0e079f;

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
   * The plain name, the "2" variant and the suffixed variants are separate entries with separate
   * IDs. Picking one does not fall back to another.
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

  public static final int bdxunyou_person_icon_add=0x7f0e07e7;

  public static final int bdxunyou_personal_button_liked=0x7f0e07e8;

  public static final int bdxunyou_ps_ic_normal=0x7f0e07e9;

  public static final int bdxunyou_ps_ic_selected=0x7f0e07ea;

  public static final int bdxunyou_question_icon_left=0x7f0e07eb;

  public static final int bdxunyou_question_icon_right=0x7f0e07ec;

  public static final int bdxunyou_question_qipao_left=0x7f0e07ed;

  public static final int bdxunyou_question_qipao_right=0x7f0e07ee;

  public static final int bdxunyou_slik_bag_icon=0x7f0e07ef;

  public static final int bdxunyou_t_update_version_bg=0x7f0e07f0;

  public static final int bdxunyou_tccl_chat_icon_tip_topic=0x7f0e07f1;

  public static final int bdxunyou_tccl_chat_page_bottom_icon_image=0x7f0e07f2;

  public static final int bdxunyou_tccl_chat_page_bottom_icon_video=0x7f0e07f3;

  public static final int bdxunyou_tccl_chat_page_bottom_smile_ic=0x7f0e07f4;

  public static final int bdxunyou_tccl_chat_page_bottom_smile_icon=0x7f0e07f5;

  public static final int bdxunyou_tccl_lib_icon_null_home=0x7f0e07f6;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_1=0x7f0e07f7;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_2=0x7f0e07f8;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_3=0x7f0e07f9;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_4=0x7f0e07fa;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_5=0x7f0e07fb;

  public static final int bdxunyou_ui10_app_ic_home_menu_bg_6=0x7f0e07fc;

  public static final int bdxunyou_ui10_home_page_bt_chat_check=0x7f0e07fd;

  public static final int bdxunyou_ui10_home_page_bt_chat_uncheck=0x7f0e07fe;

  public static final int bdxunyou_ui10_home_page_bt_dynamic_check=0x7f0e07ff;

  /**
   * The index carries past a byte boundary with no gap. 0x7f0e07ff is followed by 0x7f0e0800, so
   * code must treat the entry as a 16-bit field, not a single byte.
   */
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
   * This ui12 home entry is spelled un_check, while its siblings use uncheck. The constant name is
   * the resource name, so a name-based lookup built from the sibling pattern would not find it.
   */
  public static final int bdxunyou_ui12_home_page_bt_home_un_check=0x7f0e0818;

  public static final int bdxunyou_ui12_home_page_bt_mine_check=0x7f0e0819;

  public static final int bdxunyou_ui12_home_page_bt_mine_uncheck=0x7f0e081a;

  public static final int bdxunyou_ui12_home_right_badge=0x7f0e081b;

  public static final int bdxunyou_ui12_x_tab_indicator=0x7f0e081c;

  public static final int bdxunyou_ui14_home_page_bt_chat_check=0x7f0e081d;

  public static final int bdxunyou_ui14_home_page_bt_chat_uncheck=0x7f0e081e;

  /**
   * The _inverted entries are separate resources with their own IDs next to the plain uncheck
   * entries. Switching between them means choosing a different constant.
   */
  public static final int bdxunyou_ui14_home_page_bt_chat_uncheck_inverted=0x7f0e081f;

  public static final int bdxunyou_ui14_home_page_bt_dynamic_check=0x7f0e0820;

  public static final int bdxunyou_ui14_home_page_bt_dynamic_uncheck=0x7f0e0821;

  public static final int bdxunyou_ui14_home_page_bt_dynamic_uncheck_inverted=0x7f0e0822;

  public static final int bdxunyou_ui14_home_page_bt_find_check=0x7f0e0823;

  /**
   * find_check2 sits between find_check and find_uncheck only because of name order. Its ID says
   * nothing about which state it is used for.
   */
  public static final int bdxunyou_ui14_home_page_bt_find_check2=0x7f0e0824;

  public static final int bdxunyou_ui14_home_page_bt_find_uncheck=0x7f0e0825;

  public static final int bdxunyou_ui14_home_page_bt_home_check=0x7f0e0826;

  public static final int bdxunyou_ui14_home_page_bt_home_un_check=0x7f0e0827;

  public static final int bdxunyou_ui14_home_page_bt_home_uncheck_inverted=0x7f0e0828;

  public static final int bdxunyou_ui14_home_page_bt_mine_check=0x7f0e0829;

  public static final int bdxunyou_ui14_home_page_bt_mine_uncheck=0x7f0e082a;

  public static final int bdxunyou_ui14_home_page_bt_mine_uncheck_inverted=0x7f0e082b;

  /**
   * The ui6 indicator comes after all ui14 entries because "6" sorts after "1". Its index is still
   * the previous one plus one: 0x082b + 1 = 0x082c.
   */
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
   * Within the uifjmnyl group, the home entries use bt_ and the others use btn_. Name order
   * therefore places the home pair ahead of btn_chat, with consecutive IDs 0x0866 and 0x0867.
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

  public static final int bdxunyou_uilxyh_home_page_bt_chat_check=0x7f0e087e;

  public static final int bdxunyou_uilxyh_home_page_bt_home_check=0x7f0e087f;

  public static final int bdxunyou_uilxyh_home_page_bt_mine_check=0x7f0e0880;

  public static final int bdxunyou_uilxyh_page_btn_square_check=0x7f0e0881;

  public static final int bdxunyou_video_abnormal=0x7f0e0882;

  public static final int bdxunyou_video_show=0x7f0e0883;

  /**
   * Names without the bdxunyou_ prefix continue the same index sequence rather than starting a new
   * one, because "bg" sorts after "bdxunyou". All mipmap entries share one index space under type
   * 0x0e.
   */
  public static final int bg_splash_top=0x7f0e0884;

  public static final int comm_stage_finish_icon=0x7f0e0885;

  public static final int comm_stage_icon=0x7f0e0886;

  /**
   * The dtf_ entries follow the same one-step rule as the rest: dtf_audio_off is 0x0887, right
   * after comm_stage_icon at 0x0886.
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
   * The three layer_splash_ entries differ only in their middle segment and have consecutive IDs
   * 0x089e to 0x08a0. Selecting one by that segment means choosing among these three constants.
   */
  public static final int layer_splash_bdxy_splash_text=0x7f0e089e;

  public static final int layer_splash_lele_splash_text=0x7f0e089f;

  public static final int layer_splash_my_splash_text=0x7f0e08a0;

  public static final int lib_beauty_cz=0x7f0e08a1;

  public static final int ocr_take_photo_confirm=0x7f0e08a2;

  public static final int splash_bg=0x7f0e08a3;

  public static final int splash_icon=0x7f0e08a4;

  public static final int splash_image=0x7f0e08a5;

  public static final int splash_txt=0x7f0e08a6;

  public static final int splash_txt2=0x7f0e08a7;

  /**
   * This is the highest entry, 0x08a8. From 0x0799 to 0x08a8 is 0x10f, which is 271 steps, so the
   * class holds 272 constants with no index skipped. Adding or removing a name shifts the IDs of
   * every entry sorted after it.
   */
  public static final int system_icon=0x7f0e08a8;



  /**
   * The private constructor blocks instantiation, since the class only holds static constants.
   * Being final, the class also cannot be subclassed.
   */
  private R$mipmap() {}
}
