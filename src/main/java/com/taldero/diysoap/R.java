package com.taldero.diysoap;

public final class R {
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int grow_from_bottom=0x7f040001;
        public static final int grow_from_bottomleft_to_topright=0x7f040002;
        public static final int grow_from_bottomright_to_topleft=0x7f040003;
        public static final int grow_from_top=0x7f040004;
        public static final int grow_from_topleft_to_bottomright=0x7f040005;
        public static final int grow_from_topright_to_bottomleft=0x7f040006;
        public static final int pump_bottom=0x7f040007;
        public static final int pump_top=0x7f040008;
        public static final int rail=0x7f040009;
        public static final int shrink_from_bottom=0x7f04000a;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000b;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000c;
        public static final int shrink_from_top=0x7f04000d;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000e;
        public static final int shrink_from_topright_to_bottomleft=0x7f04000f;
    }
    public static final class array {
        public static final int ButtonArray1=0x7f0c0000;
        public static final int ButtonArray2=0x7f0c0001;
        public static final int ButtonArray3=0x7f0c0002;
        public static final int ButtonArray4=0x7f0c0003;
        public static final int TabArray1=0x7f0c0004;
        public static final int TabArray2=0x7f0c0005;
        public static final int MenuArray1=0x7f0c0006;
        public static final int MenuArray2=0x7f0c0007;
        public static final int MsgArray1=0x7f0c0008;
    }

    public static final class attr {
        public static final int vpiCirclePageIndicatorStyle=0x7f010000;
        public static final int vpiTitlePageIndicatorStyle=0x7f010001;
        public static final int vpiTabPageIndicatorStyle=0x7f010002;
        public static final int vpiTabTextStyle=0x7f010003;
        public static final int centered=0x7f010004;
        public static final int fillColor=0x7f010005;
        public static final int orientation=0x7f010006;
        public static final int radius=0x7f010007;
        public static final int snap=0x7f010008;
        public static final int strokeColor=0x7f010009;
        public static final int strokeWidth=0x7f01000a;
        public static final int clipPadding=0x7f01000b;
        public static final int footerColor=0x7f01000c;
        public static final int footerLineHeight=0x7f01000d;
        public static final int footerIndicatorStyle=0x7f01000e;
        public static final int footerIndicatorHeight=0x7f01000f;
        public static final int footerIndicatorUnderlinePadding=0x7f010010;
        public static final int footerPadding=0x7f010011;
        public static final int selectedColor=0x7f010012;
        public static final int selectedBold=0x7f010013;
        public static final int textColor=0x7f010014;
        public static final int textSize=0x7f010015;
        public static final int titlePadding=0x7f010016;
        public static final int topPadding=0x7f010017;
    }

    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f070000;
        public static final int default_circle_indicator_snap=0x7f070001;
        public static final int default_title_indicator_selected_bold=0x7f070002;
    }
    public static final class color {
        public static final int default_circle_indicator_fill_color=0x7f060008;
        public static final int default_circle_indicator_stroke_color=0x7f060009;
        public static final int default_title_indicator_footer_color=0x7f06000a;
        public static final int default_title_indicator_selected_color=0x7f06000b;
        public static final int default_title_indicator_text_color=0x7f06000c;
        public static final int vpi__background_holo_dark=0x7f060000;
        public static final int vpi__background_holo_light=0x7f060001;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f060004;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f060005;
        public static final int vpi__bright_foreground_holo_dark=0x7f060002;
        public static final int vpi__bright_foreground_holo_light=0x7f060003;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f060006;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f060007;
        public static final int vpi__dark_theme=0x7f06000d;
        public static final int vpi__light_theme=0x7f06000e;
    }
    public static final class dimen {
        public static final int default_circle_indicator_radius=0x7f090000;
        public static final int default_circle_indicator_stroke_width=0x7f090001;
        public static final int default_title_indicator_clip_padding=0x7f090002;
        public static final int default_title_indicator_footer_indicator_height=0x7f090004;
        public static final int default_title_indicator_footer_line_height=0x7f090003;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f090005;
        public static final int default_title_indicator_footer_padding=0x7f090006;
        public static final int default_title_indicator_text_size=0x7f090007;
        public static final int default_title_indicator_title_padding=0x7f090008;
        public static final int default_title_indicator_top_padding=0x7f090009;
    }

    public static final class drawable {
        public static final int action_item_bg=0x7f020000;
        public static final int action_item_btn=0x7f020001;
        public static final int action_item_divider=0x7f020002;
        public static final int arrow_down=0x7f020003;
        public static final int arrow_up=0x7f020004;
        public static final int camera_button=0x7f020005;
        public static final int close=0x7f020006;
        public static final int delete_button=0x7f020007;
        public static final int dialog_bg=0x7f020008;
        public static final int dialog_button=0x7f020009;
        public static final int edit_bg=0x7f02000a;
        public static final int edit_button=0x7f02000b;
        public static final int expand_button=0x7f02000c;
        public static final int gradient_bg=0x7f02000d;
        public static final int horizontal_button=0x7f02000e;
        public static final int ic_about_default=0x7f02000f;
        public static final int ic_about_default_2=0x7f020010;
        public static final int ic_about_large=0x7f020011;
        public static final int ic_backup_default=0x7f020012;
        public static final int ic_backup_large=0x7f020013;
        public static final int ic_camera=0x7f020014;
        public static final int ic_camera_ok=0x7f020015;
        public static final int ic_cancel_default=0x7f020016;
        public static final int ic_delete_default=0x7f020017;
        public static final int ic_delete_pressed=0x7f020018;
        public static final int ic_edit_default=0x7f020019;
        public static final int ic_edit_large=0x7f02001a;
        public static final int ic_edit_pressed=0x7f02001b;
        public static final int ic_feedback_default=0x7f02001c;
        public static final int ic_feedback_large=0x7f02001d;
        public static final int ic_flashlight_auto=0x7f02001e;
        public static final int ic_flashlight_off=0x7f02001f;
        public static final int ic_flashlight_on=0x7f020020;
        public static final int ic_fold=0x7f020021;
        public static final int ic_guide_large=0x7f020022;
        public static final int ic_launcher=0x7f020023;
        public static final int ic_make_default=0x7f020024;
        public static final int ic_menu_default=0x7f020025;
        public static final int ic_menu_pressed=0x7f020026;
        public static final int ic_new_default=0x7f020027;
        public static final int ic_new_large=0x7f020028;
        public static final int ic_popup_default=0x7f020029;
        public static final int ic_popup_default_2=0x7f02002a;
        public static final int ic_popup_large=0x7f02002b;
        public static final int ic_popup_pressed=0x7f02002c;
        public static final int ic_popup_pressed_2=0x7f02002d;
        public static final int ic_popup_selected_2=0x7f02002e;
        public static final int ic_restore_default=0x7f02002f;
        public static final int ic_retake=0x7f020030;
        public static final int ic_return=0x7f020031;
        public static final int ic_return_default=0x7f020032;
        public static final int ic_save_large=0x7f020033;
        public static final int ic_save_large_2=0x7f020034;
        public static final int ic_save_pressed=0x7f020035;
        public static final int ic_save_pressed_2=0x7f020036;
        public static final int ic_share_default=0x7f020037;
        public static final int ic_share_large=0x7f020038;
        public static final int ic_share_pressed=0x7f020039;
        public static final int ic_soap_default=0x7f02003a;
        public static final int ic_star_empty=0x7f02003b;
        public static final int ic_star_full=0x7f02003c;
        public static final int ic_star_half=0x7f02003d;
        public static final int ic_star_large=0x7f02003e;
        public static final int ic_starred_default=0x7f02003f;
        public static final int ic_theme_default=0x7f020040;
        public static final int ic_tutorial_default=0x7f020041;
        public static final int ic_tutorial_default_2=0x7f020042;
        public static final int ic_tutorial_pressed=0x7f020043;
        public static final int ic_unfold=0x7f020044;
        public static final int ic_unstar_large=0x7f020045;
        public static final int ic_update_default=0x7f020046;
        public static final int ic_update_default_2=0x7f020047;
        public static final int menu_bg=0x7f020048;
        public static final int menu_button=0x7f020049;
        public static final int popup_bg=0x7f02004a;
        public static final int popup_button=0x7f02004b;
        public static final int ratingstars=0x7f02004c;
        public static final int round_button=0x7f02004d;
        public static final int save_button=0x7f02004e;
        public static final int setting_btn_bg=0x7f02004f;
        public static final int share_button=0x7f020050;
        public static final int soap_default_bg=0x7f020051;
        public static final int starred_button=0x7f020052;
        public static final int title_bg=0x7f020053;
        public static final int title_button=0x7f020054;
        public static final int tutorial_1=0x7f020055;
        public static final int tutorial_2=0x7f020056;
        public static final int tutorial_3=0x7f020057;
        public static final int tutorial_4=0x7f020058;
        public static final int tutorial_5=0x7f020059;
        public static final int tutorial_6=0x7f02005a;
        public static final int vpi__tab_indicator=0x7f02005b;
        public static final int vpi__tab_selected_focused_holo=0x7f02005c;
        public static final int vpi__tab_selected_holo=0x7f02005d;
        public static final int vpi__tab_selected_pressed_holo=0x7f02005e;
        public static final int vpi__tab_unselected_focused_holo=0x7f02005f;
        public static final int vpi__tab_unselected_holo=0x7f020060;
        public static final int vpi__tab_unselected_pressed_holo=0x7f020061;
        public static final int wheel_bg=0x7f020062;
        public static final int wheel_val=0x7f020063;
    }

    public static final class id {
        public static final int ScrollView=0x7f05002c;
        public static final int arrow_down=0x7f050075;
        public static final int arrow_up=0x7f050074;
        public static final int btn_about=0x7f050031;
        public static final int btn_additive_water=0x7f050067;
        public static final int btn_backups=0x7f05002e;
        public static final int btn_cancel=0x7f050071;
        public static final int btn_capture=0x7f050014;
        public static final int btn_double_cancel=0x7f050038;
        public static final int btn_double_ok=0x7f050039;
        public static final int btn_feedback=0x7f050030;
        public static final int btn_flashlight=0x7f050017;
        public static final int btn_new_additive=0x7f050063;
        public static final int btn_new_oil=0x7f05005f;
        public static final int btn_ok=0x7f050015;
        public static final int btn_restore=0x7f050025;
        public static final int btn_retake=0x7f050016;
        public static final int btn_share_app=0x7f05002f;
        public static final int btn_single_ok=0x7f050036;
        public static final int btn_soap_weight=0x7f05004b;
        public static final int btn_tutorial=0x7f05002d;
        public static final int button=0x7f05007f;
        public static final int camera_preview=0x7f050013;
        public static final int camera_size=0x7f050012;
        public static final int check=0x7f05001a;
        public static final int dialog_root=0x7f050033;
        public static final int divider_left=0x7f050008;
        public static final int divider_right=0x7f05003a;
        public static final int edit_add_comment=0x7f05003d;
        public static final int edit_add_feature=0x7f05003c;
        public static final int edit_add_name=0x7f05003b;
        public static final int edit_oil_comment=0x7f050043;
        public static final int edit_oil_feature=0x7f050042;
        public static final int edit_oil_ins=0x7f05003f;
        public static final int edit_oil_name=0x7f05003e;
        public static final int edit_oil_proper=0x7f050041;
        public static final int edit_oil_sap=0x7f050040;
        public static final int edit_soap_comment=0x7f050048;
        public static final int edit_soap_feature=0x7f050047;
        public static final int edit_soap_name=0x7f050045;
        public static final int grid_bottom_menu=0x7f05000f;
        public static final int horizontal=0x7f050000;
        public static final int image=0x7f05007d;
        public static final int img_icon=0x7f050032;
        public static final int img_left=0x7f050007;
        public static final int img_popup=0x7f050026;
        public static final int img_right=0x7f050009;
        public static final int img_soap=0x7f050044;
        public static final int indicator=0x7f050027;
        public static final int iv_icon=0x7f050005;
        public static final int layout_double_btns=0x7f050037;
        public static final int layout_root=0x7f050011;
        public static final int layout_single_btn=0x7f050023;
        public static final int layout_wheel=0x7f050070;
        public static final int list_additives=0x7f05002b;
        public static final int list_backup=0x7f050010;
        public static final int list_check=0x7f05001b;
        public static final int list_content=0x7f050076;
        public static final int list_oil=0x7f05002a;
        public static final int list_soap=0x7f050029;
        public static final int none=0x7f050002;
        public static final int pager=0x7f050028;
        public static final int rbar_diff=0x7f050046;
        public static final int row_soap_weight=0x7f050049;
        public static final int row_total_add=0x7f05004f;
        public static final int row_total_add_water=0x7f050065;
        public static final int row_total_ins=0x7f050052;
        public static final int row_total_naoh=0x7f050055;
        public static final int row_total_oil=0x7f05004c;
        public static final int row_total_oil_water=0x7f050058;
        public static final int scroller=0x7f050072;
        public static final int scrollview=0x7f050034;
        public static final int small_ratingbar=0x7f050077;
        public static final int table_add_content=0x7f050060;
        public static final int table_additive_water=0x7f050064;
        public static final int table_content=0x7f050021;
        public static final int table_oil_content=0x7f05005b;
        public static final int text=0x7f05007e;
        public static final int title=0x7f05000e;
        public static final int tracks=0x7f050073;
        public static final int triangle=0x7f050003;
        public static final int tv_name=0x7f05001c;
        public static final int tv_title=0x7f050006;
        public static final int txt_add_comment=0x7f05000d;
        public static final int txt_add_feature=0x7f05000c;
        public static final int txt_add_header_1=0x7f050061;
        public static final int txt_add_header_2=0x7f050062;
        public static final int txt_add_name=0x7f05000b;
        public static final int txt_add_water=0x7f05007c;
        public static final int txt_comment=0x7f050022;
        public static final int txt_content=0x7f050035;
        public static final int txt_date=0x7f050024;
        public static final int txt_feature=0x7f050079;
        public static final int txt_header_1=0x7f05004a;
        public static final int txt_header_2=0x7f05004d;
        public static final int txt_header_3=0x7f050050;
        public static final int txt_header_4=0x7f050053;
        public static final int txt_header_5=0x7f050056;
        public static final int txt_header_6=0x7f050059;
        public static final int txt_header_7=0x7f05007b;
        public static final int txt_max_percent=0x7f05006e;
        public static final int txt_msg_1=0x7f05001e;
        public static final int txt_msg_2=0x7f050020;
        public static final int txt_name=0x7f050018;
        public static final int txt_oil_comment=0x7f05006d;
        public static final int txt_oil_feature=0x7f05006c;
        public static final int txt_oil_header_1=0x7f05005c;
        public static final int txt_oil_header_2=0x7f05005d;
        public static final int txt_oil_header_3=0x7f05005e;
        public static final int txt_oil_ins=0x7f050069;
        public static final int txt_oil_name=0x7f050068;
        public static final int txt_oil_proper=0x7f05006b;
        public static final int txt_oil_sap=0x7f05006a;
        public static final int txt_proper_percent=0x7f05006f;
        public static final int txt_title=0x7f05000a;
        public static final int txt_title_1=0x7f05001d;
        public static final int txt_title_2=0x7f05001f;
        public static final int txt_total_additive=0x7f050051;
        public static final int txt_total_ins=0x7f050054;
        public static final int txt_total_naoh=0x7f050057;
        public static final int txt_total_oil=0x7f05004e;
        public static final int txt_total_soap=0x7f05007a;
        public static final int txt_total_water=0x7f05005a;
        public static final int txt_update=0x7f050078;
        public static final int txt_value=0x7f050019;
        public static final int txt_water_header_1=0x7f050066;
        public static final int underline=0x7f050004;
        public static final int vertical=0x7f050001;
    }

    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f080000;
        public static final int default_title_indicator_footer_indicator_style=0x7f080001;
    }

    public static final class layout {
        public static final int action_item_horizontal=0x7f030000;
        public static final int action_item_vertical=0x7f030001;
        public static final int additive_content=0x7f030002;
        public static final int backup=0x7f030003;
        public static final int camera_preview=0x7f030004;
        public static final int check_item=0x7f030005;
        public static final int check_list=0x7f030006;
        public static final int crop_selector=0x7f030007;
        public static final int custom_title=0x7f030008;
        public static final int guide=0x7f030009;
        public static final int horiz_separator=0x7f03000a;
        public static final int item_info_dialog=0x7f03000b;
        public static final int list_backup_item=0x7f03000c;
        public static final int list_text_item=0x7f03000d;
        public static final int loading_dialog=0x7f03000e;
        public static final int main=0x7f03000f;
        public static final int main_content_1=0x7f030010;
        public static final int main_content_2=0x7f030011;
        public static final int main_content_3=0x7f030012;
        public static final int main_content_4=0x7f030013;
        public static final int menu_item=0x7f030014;
        public static final int messagebox=0x7f030015;
        public static final int new_additive=0x7f030016;
        public static final int new_oil=0x7f030017;
        public static final int new_soap=0x7f030018;
        public static final int new_soap_content_1=0x7f030019;
        public static final int new_soap_content_2=0x7f03001a;
        public static final int oil_content=0x7f03001b;
        public static final int percent_picker=0x7f03001c;
        public static final int popup_horizontal=0x7f03001d;
        public static final int popup_vertical=0x7f03001e;
        public static final int select_dialog=0x7f03001f;
        public static final int select_dialog_item=0x7f030020;
        public static final int soap_content_1=0x7f030021;
        public static final int soap_content_2=0x7f030022;
        public static final int soap_content_3=0x7f030023;
        public static final int tutorial=0x7f030024;
        public static final int tutorial_content_1=0x7f030025;
        public static final int vpi__tab=0x7f030026;
    }

    public static final class string {
        public static final int app_name=0x7f0b0004;
        public static final int btn_txt_1=0x7f0b0005;
        public static final int btn_txt_2=0x7f0b0006;
        public static final int btn_txt_3=0x7f0b0007;
        public static final int edit_hint_1=0x7f0b0038;
        public static final int edit_hint_10=0x7f0b0041;
        public static final int edit_hint_2=0x7f0b0039;
        public static final int edit_hint_3=0x7f0b003a;
        public static final int edit_hint_4=0x7f0b003b;
        public static final int edit_hint_5=0x7f0b003c;
        public static final int edit_hint_6=0x7f0b003d;
        public static final int edit_hint_7=0x7f0b003e;
        public static final int edit_hint_8=0x7f0b003f;
        public static final int edit_hint_9=0x7f0b0040;
        public static final int facebook_appid=0x7f0b0000;
        public static final int facebook_share=0x7f0b0001;
        public static final int facebook_failed=0x7f0b0002;
        public static final int hello=0x7f0b0003;
        public static final int label_txt_1=0x7f0b000f;
        public static final int label_txt_10=0x7f0b0018;
        public static final int label_txt_11=0x7f0b0019;
        public static final int label_txt_12=0x7f0b001a;
        public static final int label_txt_13=0x7f0b001b;
        public static final int label_txt_14=0x7f0b001c;
        public static final int label_txt_15=0x7f0b001d;
        public static final int label_txt_16=0x7f0b001e;
        public static final int label_txt_17=0x7f0b001f;
        public static final int label_txt_18=0x7f0b0020;
        public static final int label_txt_19=0x7f0b0021;
        public static final int label_txt_2=0x7f0b0010;
        public static final int label_txt_20=0x7f0b0022;
        public static final int label_txt_21=0x7f0b0023;
        public static final int label_txt_22=0x7f0b0024;
        public static final int label_txt_23=0x7f0b0025;
        public static final int label_txt_24=0x7f0b0026;
        public static final int label_txt_25=0x7f0b0027;
        public static final int label_txt_26=0x7f0b0028;
        public static final int label_txt_27=0x7f0b0029;
        public static final int label_txt_28=0x7f0b002a;
        public static final int label_txt_29=0x7f0b002b;
        public static final int label_txt_3=0x7f0b0011;
        public static final int label_txt_30=0x7f0b002c;
        public static final int label_txt_31=0x7f0b002d;
        public static final int label_txt_32=0x7f0b002e;
        public static final int label_txt_33=0x7f0b002f;
        public static final int label_txt_34=0x7f0b0030;
        public static final int label_txt_35=0x7f0b0031;
        public static final int label_txt_36=0x7f0b0032;
        public static final int label_txt_37=0x7f0b0033;
        public static final int label_txt_38=0x7f0b0034;
        public static final int label_txt_39=0x7f0b0035;
        public static final int label_txt_4=0x7f0b0012;
        public static final int label_txt_40=0x7f0b0036;
        public static final int label_txt_41=0x7f0b0037;
        public static final int label_txt_5=0x7f0b0013;
        public static final int label_txt_6=0x7f0b0014;
        public static final int label_txt_7=0x7f0b0015;
        public static final int label_txt_8=0x7f0b0016;
        public static final int label_txt_9=0x7f0b0017;
        public static final int menu_1=0x7f0b0042;
        public static final int menu_10=0x7f0b004b;
        public static final int menu_11=0x7f0b004c;
        public static final int menu_12=0x7f0b004d;
        public static final int menu_13=0x7f0b004e;
        public static final int menu_14=0x7f0b004f;
        public static final int menu_15=0x7f0b0050;
        public static final int menu_16=0x7f0b0051;
        public static final int menu_17=0x7f0b0052;
        public static final int menu_18=0x7f0b0053;
        public static final int menu_19=0x7f0b0054;
        public static final int menu_2=0x7f0b0043;
        public static final int menu_20=0x7f0b0055;
        public static final int menu_21=0x7f0b0056;
        public static final int menu_22=0x7f0b0057;
        public static final int menu_23=0x7f0b0058;
        public static final int menu_24=0x7f0b0059;
        public static final int menu_25=0x7f0b005a;
        public static final int menu_26=0x7f0b005b;
        public static final int menu_27=0x7f0b005c;
        public static final int menu_28=0x7f0b005d;
        public static final int menu_3=0x7f0b0044;
        public static final int menu_4=0x7f0b0045;
        public static final int menu_5=0x7f0b0046;
        public static final int menu_6=0x7f0b0047;
        public static final int menu_7=0x7f0b0048;
        public static final int menu_8=0x7f0b0049;
        public static final int menu_9=0x7f0b004a;
        public static final int msg_1=0x7f0b0080;
        public static final int msg_10=0x7f0b0089;
        public static final int msg_11=0x7f0b008a;
        public static final int msg_12=0x7f0b008b;
        public static final int msg_13=0x7f0b008c;
        public static final int msg_14=0x7f0b008d;
        public static final int msg_15=0x7f0b008e;
        public static final int msg_16=0x7f0b008f;
        public static final int msg_17=0x7f0b0090;
        public static final int msg_18=0x7f0b0091;
        public static final int msg_19=0x7f0b0092;
        public static final int msg_2=0x7f0b0081;
        public static final int msg_20=0x7f0b0093;
        public static final int msg_21=0x7f0b0094;
        public static final int msg_22=0x7f0b0095;
        public static final int msg_23=0x7f0b0096;
        public static final int msg_24=0x7f0b0097;
        public static final int msg_25=0x7f0b0098;
        public static final int msg_26=0x7f0b0099;
        public static final int msg_27=0x7f0b009a;
        public static final int msg_28=0x7f0b009b;
        public static final int msg_29=0x7f0b009c;
        public static final int msg_3=0x7f0b0082;
        public static final int msg_30=0x7f0b009d;
        public static final int msg_31=0x7f0b009e;
        public static final int msg_32=0x7f0b009f;
        public static final int msg_33=0x7f0b00a0;
        public static final int msg_34=0x7f0b00a1;
        public static final int msg_35=0x7f0b00a2;
        public static final int msg_36=0x7f0b00a3;
        public static final int msg_37=0x7f0b00a4;
        public static final int msg_38=0x7f0b00a5;
        public static final int msg_39=0x7f0b00a6;
        public static final int msg_4=0x7f0b0083;
        public static final int msg_40=0x7f0b00a7;
        public static final int msg_41=0x7f0b00a8;
        public static final int msg_42=0x7f0b00a9;
        public static final int msg_43=0x7f0b00aa;
        public static final int msg_44=0x7f0b00ab;
        public static final int msg_45=0x7f0b00ac;
        public static final int msg_46=0x7f0b00ad;
        public static final int msg_47=0x7f0b00ae;
        public static final int msg_48=0x7f0b00af;
        public static final int msg_49=0x7f0b00b0;
        public static final int msg_5=0x7f0b0084;
        public static final int msg_50=0x7f0b00b1;
        public static final int msg_51=0x7f0b00b2;
        public static final int msg_52=0x7f0b00b3;
        public static final int msg_53=0x7f0b00b4;
        public static final int msg_54=0x7f0b00b5;
        public static final int msg_55=0x7f0b00b6;
        public static final int msg_56=0x7f0b00b7;
        public static final int msg_57=0x7f0b00b8;
        public static final int msg_58=0x7f0b00b9;
        public static final int msg_59=0x7f0b00ba;
        public static final int msg_6=0x7f0b0085;
        public static final int msg_60=0x7f0b00bb;
        public static final int msg_61=0x7f0b00bc;
        public static final int msg_62=0x7f0b00bd;
        public static final int msg_63=0x7f0b00be;
        public static final int msg_64=0x7f0b00bf;
        public static final int msg_65=0x7f0b00c0;
        public static final int msg_66=0x7f0b00c1;
        public static final int msg_67=0x7f0b00c2;
        public static final int msg_68=0x7f0b00c3;
        public static final int msg_69=0x7f0b00c4;
        public static final int msg_7=0x7f0b0086;
        public static final int msg_70=0x7f0b00c5;
        public static final int msg_71=0x7f0b00c6;
        public static final int msg_72=0x7f0b00c7;
        public static final int msg_73=0x7f0b00c8;
        public static final int msg_74=0x7f0b00c9;
        public static final int msg_75=0x7f0b00ca;
        public static final int msg_76=0x7f0b00cb;
        public static final int msg_77=0x7f0b00cc;
        public static final int msg_78=0x7f0b00cd;
        public static final int msg_79=0x7f0b00ce;
        public static final int msg_8=0x7f0b0087;
        public static final int msg_80=0x7f0b00cf;
        public static final int msg_81=0x7f0b00d0;
        public static final int msg_82=0x7f0b00d1;
        public static final int msg_83=0x7f0b00d2;
        public static final int msg_84=0x7f0b00d3;
        public static final int msg_85=0x7f0b00d4;
        public static final int msg_86=0x7f0b00d5;
        public static final int msg_87=0x7f0b00d6;
        public static final int msg_88=0x7f0b00d7;
        public static final int msg_89=0x7f0b00d8;
        public static final int msg_9=0x7f0b0088;
        public static final int msg_90=0x7f0b00d9;
        public static final int msg_91=0x7f0b00da;
        public static final int msg_92=0x7f0b00dd;
        public static final int msg_93=0x7f0b00db;
        public static final int msg_94=0x7f0b00dc;
        public static final int tab_txt_0=0x7f0b0008;
        public static final int tab_txt_1=0x7f0b0009;
        public static final int tab_txt_2=0x7f0b000a;
        public static final int tab_txt_3=0x7f0b000b;
        public static final int tab_txt_4=0x7f0b000c;
        public static final int tab_txt_5=0x7f0b000d;
        public static final int tab_txt_6=0x7f0b000e;
        public static final int title_1=0x7f0b005e;
        public static final int title_10=0x7f0b0067;
        public static final int title_11=0x7f0b0068;
        public static final int title_12=0x7f0b0069;
        public static final int title_13=0x7f0b006a;
        public static final int title_14=0x7f0b006b;
        public static final int title_15=0x7f0b006c;
        public static final int title_16=0x7f0b006d;
        public static final int title_17=0x7f0b006e;
        public static final int title_18=0x7f0b006f;
        public static final int title_19=0x7f0b0070;
        public static final int title_2=0x7f0b005f;
        public static final int title_20=0x7f0b0071;
        public static final int title_21=0x7f0b0072;
        public static final int title_22=0x7f0b0073;
        public static final int title_23=0x7f0b0074;
        public static final int title_24=0x7f0b0075;
        public static final int title_25=0x7f0b0076;
        public static final int title_26=0x7f0b0077;
        public static final int title_27=0x7f0b0078;
        public static final int title_28=0x7f0b0079;
        public static final int title_29=0x7f0b007a;
        public static final int title_3=0x7f0b0060;
        public static final int title_30=0x7f0b007b;
        public static final int title_31=0x7f0b007c;
        public static final int title_32=0x7f0b007d;
        public static final int title_33=0x7f0b007e;
        public static final int title_34=0x7f0b007f;
        public static final int title_4=0x7f0b0061;
        public static final int title_5=0x7f0b0062;
        public static final int title_6=0x7f0b0063;
        public static final int title_7=0x7f0b0064;
        public static final int title_8=0x7f0b0065;
        public static final int title_9=0x7f0b0066;
    }

    public static final class style {
        public static final int Animations=0x7f0a0022;
        public static final int Animations_PopDownMenu=0x7f0a0023;
        public static final int Animations_PopDownMenu_Center=0x7f0a0024;
        public static final int Animations_PopDownMenu_Left=0x7f0a0025;
        public static final int Animations_PopDownMenu_Reflect=0x7f0a0027;
        public static final int Animations_PopDownMenu_Right=0x7f0a0026;
        public static final int Animations_PopUpMenu=0x7f0a0028;
        public static final int Animations_PopUpMenu_Center=0x7f0a0029;
        public static final int Animations_PopUpMenu_Left=0x7f0a002a;
        public static final int Animations_PopUpMenu_Reflect=0x7f0a002c;
        public static final int Animations_PopUpMenu_Right=0x7f0a002b;
        public static final int BlackHorizontalSeparator=0x7f0a000a;
        public static final int BlackNormalText=0x7f0a0009;
        public static final int BlackText=0x7f0a0008;
        public static final int BlackVerticalSeparator=0x7f0a000b;
        public static final int ButtonText=0x7f0a0015;
        public static final int CommentEditText=0x7f0a001d;
        public static final int CustomTitleBackground=0x7f0a001f;
        public static final int CustomTitleTheme=0x7f0a0020;
        public static final int Dialog=0x7f0a0013;
        public static final int DialogButtonText=0x7f0a0014;
        public static final int DifficultyBar=0x7f0a0021;
        public static final int FeatureEditText=0x7f0a001c;
        public static final int NormalEditText=0x7f0a001a;
        public static final int NumericEditText=0x7f0a001b;
        public static final int PopupStyle=0x7f0a001e;
        public static final int SettingText=0x7f0a0016;
        public static final int SkyBlueColorBackground=0x7f0a000c;
        public static final int SkyBlueColorHorizontalSeparator=0x7f0a0011;
        public static final int SkyBlueColorLabel=0x7f0a0010;
        public static final int SkyBlueColorLargeText=0x7f0a000f;
        public static final int SkyBlueColorNormalText=0x7f0a000e;
        public static final int SkyBlueColorText=0x7f0a000d;
        public static final int SkyBlueColorVerticalSeparator=0x7f0a0012;
        public static final int TableContentText=0x7f0a0019;
        public static final int TableHeaderText=0x7f0a0017;
        public static final int TableHeaderText2=0x7f0a0018;
        public static final int TextAppearance_TabPageIndicator=0x7f0a0006;
        public static final int Theme_PageIndicatorDefaults=0x7f0a0000;
        public static final int Widget=0x7f0a0001;
        public static final int Widget_CirclePageIndicator=0x7f0a0002;
        public static final int Widget_TabPageIndicator=0x7f0a0004;
        public static final int Widget_TabPageIndicator_Text=0x7f0a0005;
        public static final int Widget_TitlePageIndicator=0x7f0a0003;
        public static final int WhiteText=0x7f0a0007;
    }

    public static final class styleable {
        public static final int[] CirclePageIndicator={
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#centered}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#CirclePageIndicator_centered
         */
        public static final int CirclePageIndicator_centered = 0;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#fillColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#CirclePageIndicator_fillColor
         */
        public static final int CirclePageIndicator_fillColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#orientation}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#CirclePageIndicator_orientation
         */
        public static final int CirclePageIndicator_orientation = 2;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#radius}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#CirclePageIndicator_radius
         */
        public static final int CirclePageIndicator_radius = 3;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#snap}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#CirclePageIndicator_snap
         */
        public static final int CirclePageIndicator_snap = 4;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#strokeColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#CirclePageIndicator_strokeColor
         */
        public static final int CirclePageIndicator_strokeColor = 5;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#strokeWidth}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#CirclePageIndicator_strokeWidth
         */
        public static final int CirclePageIndicator_strokeWidth = 6;
        public static final int[] TitlePageIndicator={
                0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
                0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
                0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
                0x7f010017
        };
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#clipPadding}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_clipPadding
         */
        public static final int TitlePageIndicator_clipPadding = 0;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#footerColor}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_footerColor
         */
        public static final int TitlePageIndicator_footerColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#footerLineHeight}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_footerLineHeight
         */
        public static final int TitlePageIndicator_footerLineHeight = 2;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#footerIndicatorStyle}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_footerIndicatorStyle
         */
        public static final int TitlePageIndicator_footerIndicatorStyle = 3;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#footerIndicatorHeight}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_footerIndicatorHeight
         */
        public static final int TitlePageIndicator_footerIndicatorHeight = 4;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#footerIndicatorUnderlinePadding}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_footerIndicatorUnderlinePadding
         */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#footerPadding}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_footerPadding
         */
        public static final int TitlePageIndicator_footerPadding = 6;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#selectedColor}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_selectedColor
         */
        public static final int TitlePageIndicator_selectedColor = 7;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#selectedBold}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_selectedBold
         */
        public static final int TitlePageIndicator_selectedBold = 8;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#textColor}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_textColor
         */
        public static final int TitlePageIndicator_textColor = 9;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#textSize}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_textSize
         */
        public static final int TitlePageIndicator_textSize = 10;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#titlePadding}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_titlePadding
         */
        public static final int TitlePageIndicator_titlePadding = 11;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#topPadding}
         * attribute's value can be found in the {@link #TitlePageIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#TitlePageIndicator_topPadding
         */
        public static final int TitlePageIndicator_topPadding = 12;
        public static final int[] ViewPagerIndicator={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#vpiCirclePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#ViewPagerIndicator_vpiCirclePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#vpiTitlePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#ViewPagerIndicator_vpiTitlePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 1;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#vpiTabPageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#ViewPagerIndicator_vpiTabPageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link com.taldero.diysoap.R.attr#vpiTabTextStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         *
         * @attr ref com.taldero.diysoap.R.styleable#ViewPagerIndicator_vpiTabTextStyle
         */
        public static final int ViewPagerIndicator_vpiTabTextStyle = 3;
    }
}
