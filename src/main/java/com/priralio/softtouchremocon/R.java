package com.priralio.softtouchremocon;

public final class R {
    public static final class attr {
        public static final int layout_percent=0x7f010001;
        public static final int key_code=0x7f010000;
        /** Button resource this highlight view will track. */
        public static final int button=0x7f010002;
        public static final int radius_percent=0x7f010003;
        public static final int radius_percent_ok=0x7f010004;
        public static final int radius_percent_ignore_touch=0x7f010005;
    };
    public static final class color {
        public static final int background=0x7f040000;
        public static final int blue=0x7f040004;
        public static final int green=0x7f040002;
        public static final int menu_back_color=0x7f040008;
        public static final int menu_sel_color=0x7f040007;
        public static final int mid_title_color=0x7f040006;
        public static final int red=0x7f040001;
        public static final int white=0x7f040005;
        public static final int yellow=0x7f040003;
    };
    public static final class drawable {
        
        public static final int about_logo=0x7f020000;
        
        public static final int app_icon=0x7f020001;
        
        public static final int b_voice_nor=0x7f020002;
        
        public static final int b_voice_sel=0x7f020003;
        
        public static final int background_01=0x7f020004;
        
        public static final int background_01_selector=0x7f020005;
        
        public static final int background_02=0x7f020006;
        
        public static final int background_02_selector=0x7f020007;
        
        public static final int background_03=0x7f020008;
        
        public static final int background_03_selector=0x7f020009;
        
        public static final int background_04=0x7f02000a;
        
        public static final int background_04_selector=0x7f02000b;
        
        public static final int background_05=0x7f02000c;
        
        public static final int background_05_selector=0x7f02000d;
        
        public static final int background_06=0x7f02000e;
        
        public static final int background_06_selector=0x7f02000f;
        
        public static final int background_07=0x7f020010;
        
        public static final int background_07_selector=0x7f020011;
        
        public static final int background_08=0x7f020012;
        
        public static final int background_08_selector=0x7f020013;
        
        public static final int background_09=0x7f020014;
        
        public static final int background_09_selector=0x7f020015;
        
        public static final int background_10=0x7f020016;
        
        public static final int background_10_selector=0x7f020017;
        
        public static final int background_11=0x7f020018;
        
        public static final int background_11_selector=0x7f020019;
        
        public static final int background_12=0x7f02001a;
        
        public static final int background_12_selector=0x7f02001b;
        
        public static final int background_13=0x7f02001c;
        
        public static final int background_13_selector=0x7f02001d;
        
        public static final int background_14=0x7f02001e;
        
        public static final int background_14_selector=0x7f02001f;
        
        public static final int background_15=0x7f020020;
        
        public static final int background_15_selector=0x7f020021;
        
        public static final int background_16=0x7f020022;
        
        public static final int background_16_selector=0x7f020023;
        
        public static final int background_17=0x7f020024;
        
        public static final int background_17_selector=0x7f020025;
        
        public static final int background_18=0x7f020026;
        
        public static final int background_18_selector=0x7f020027;
        
        public static final int background_19=0x7f020028;
        
        public static final int background_19_selector=0x7f020029;
        
        public static final int background_20=0x7f02002a;
        
        public static final int background_20_selector=0x7f02002b;
        
        public static final int background_21=0x7f02002c;
        
        public static final int background_21_selector=0x7f02002d;
        
        public static final int background_22=0x7f02002e;
        
        public static final int background_22_selector=0x7f02002f;
        
        public static final int background_23=0x7f020030;
        
        public static final int background_23_selector=0x7f020031;
        
        public static final int background_24=0x7f020032;
        
        public static final int background_24_selector=0x7f020033;
        
        public static final int background_25=0x7f020034;
        
        public static final int background_25_selector=0x7f020035;
        
        public static final int background_26=0x7f020036;
        
        public static final int background_26_selector=0x7f020037;
        
        public static final int background_27=0x7f020038;
        
        public static final int background_27_selector=0x7f020039;
        
        public static final int background_28=0x7f02003a;
        
        public static final int background_28_selector=0x7f02003b;
        
        public static final int background_28_shortcuts_selector=0x7f02003c;
        
        public static final int background_selector=0x7f02003d;
        
        public static final int background_touched_01=0x7f02003e;
        
        public static final int background_touched_02=0x7f02003f;
        
        public static final int background_touched_03=0x7f020040;
        
        public static final int background_touched_04=0x7f020041;
        
        public static final int background_touched_05=0x7f020042;
        
        public static final int background_touched_06=0x7f020043;
        
        public static final int background_touched_07=0x7f020044;
        
        public static final int background_touched_08=0x7f020045;
        
        public static final int background_touched_09=0x7f020046;
        
        public static final int background_touched_10=0x7f020047;
        
        public static final int background_touched_11=0x7f020048;
        
        public static final int background_touched_12=0x7f020049;
        
        public static final int background_touched_13=0x7f02004a;
        
        public static final int background_touched_14=0x7f02004b;
        
        public static final int background_touched_15=0x7f02004c;
        
        public static final int background_touched_16=0x7f02004d;
        
        public static final int background_touched_17=0x7f02004e;
        
        public static final int background_touched_18=0x7f02004f;
        
        public static final int background_touched_19=0x7f020050;
        
        public static final int background_touched_20=0x7f020051;
        
        public static final int background_touched_21=0x7f020052;
        
        public static final int background_touched_22=0x7f020053;
        
        public static final int background_touched_23=0x7f020054;
        
        public static final int background_touched_24=0x7f020055;
        
        public static final int background_touched_25=0x7f020056;
        
        public static final int background_touched_26=0x7f020057;
        
        public static final int background_touched_27=0x7f020058;
        
        public static final int background_touched_28=0x7f020059;
        
        public static final int btn_down=0x7f02005a;
        
        public static final int btn_down_normal=0x7f02005b;
        
        public static final int btn_down_press=0x7f02005c;
        
        public static final int btn_key_nor=0x7f02005d;
        
        public static final int btn_key_sel=0x7f02005e;
        
        public static final int btn_left=0x7f02005f;
        
        public static final int btn_left_normal=0x7f020060;
        
        public static final int btn_left_press=0x7f020061;
        
        public static final int btn_num_nor=0x7f020062;
        
        public static final int btn_num_ok_normal=0x7f020063;
        
        public static final int btn_num_ok_press=0x7f020064;
        
        public static final int btn_num_sel=0x7f020065;
        
        public static final int btn_ok=0x7f020066;
        
        public static final int btn_ok_normal=0x7f020067;
        
        public static final int btn_ok_numpad=0x7f020068;
        
        public static final int btn_ok_press=0x7f020069;
        
        public static final int btn_right=0x7f02006a;
        
        public static final int btn_right_normal=0x7f02006b;
        
        public static final int btn_right_press=0x7f02006c;
        
        public static final int btn_touch_nor=0x7f02006d;
        
        public static final int btn_touch_sel=0x7f02006e;
        
        public static final int btn_up=0x7f02006f;
        
        public static final int btn_up_normal=0x7f020070;
        
        public static final int btn_up_press=0x7f020071;
        
        public static final int button_highlight=0x7f020072;
        
        public static final int connect=0x7f020073;
        
        public static final int connect_off=0x7f020074;
        
        public static final int connect_on=0x7f020075;
        
        public static final int custom_menu_header=0x7f020076;
        
        public static final int delete=0x7f020077;
        
        public static final int dpad=0x7f020078;
        
        public static final int dpad_selector=0x7f020079;
        
        public static final int empty=0x7f02007a;
        
        public static final int icon_01_selector=0x7f02007b;
        
        public static final int icon_02_selector=0x7f02007c;
        
        public static final int icon_03_selector=0x7f02007d;
        
        public static final int icon_04_buttons_selector=0x7f02007e;
        
        public static final int icon_04_touchpad_selector=0x7f02007f;
        
        public static final int icon_05_selector=0x7f020080;
        
        public static final int icon_06_selector=0x7f020081;
        
        public static final int icon_07_selector=0x7f020082;
        
        public static final int icon_08_selector=0x7f020083;
        
        public static final int icon_09_selector=0x7f020084;
        
        public static final int icon_10_selector=0x7f020085;
        
        public static final int icon_11_selector=0x7f020086;
        
        public static final int icon_12_selector=0x7f020087;
        
        public static final int icon_13_selector=0x7f020088;
        
        public static final int icon_14_selector=0x7f020089;
        
        public static final int icon_15_selector=0x7f02008a;
        
        public static final int icon_16_selector=0x7f02008b;
        
        public static final int icon_17_selector=0x7f02008c;
        
        public static final int icon_18_selector=0x7f02008d;
        
        public static final int icon_19_selector=0x7f02008e;
        
        public static final int icon_20_selector=0x7f02008f;
        
        public static final int icon_21_selector=0x7f020090;
        
        public static final int icon_22_selector=0x7f020091;
        
        public static final int icon_23_selector=0x7f020092;
        
        public static final int icon_24_selector=0x7f020093;
        
        public static final int icon_25_selector=0x7f020094;
        
        public static final int icon_26_selector=0x7f020095;
        
        public static final int icon_27_selector=0x7f020096;
        
        public static final int icon_28_selector=0x7f020097;
        
        public static final int icon_28_shortcuts_selector=0x7f020098;
        
        public static final int icons_01=0x7f020099;
        
        public static final int icons_02=0x7f02009a;
        
        public static final int icons_03=0x7f02009b;
        
        public static final int icons_04_buttons=0x7f02009c;
        
        public static final int icons_04_touchpad=0x7f02009d;
        
        public static final int icons_05=0x7f02009e;
        
        public static final int icons_06=0x7f02009f;
        
        public static final int icons_07=0x7f0200a0;
        
        public static final int icons_08=0x7f0200a1;
        
        public static final int icons_09=0x7f0200a2;
        
        public static final int icons_10=0x7f0200a3;
        
        public static final int icons_11=0x7f0200a4;
        
        public static final int icons_12=0x7f0200a5;
        
        public static final int icons_13=0x7f0200a6;
        
        public static final int icons_14=0x7f0200a7;
        
        public static final int icons_15=0x7f0200a8;
        
        public static final int icons_16=0x7f0200a9;
        
        public static final int icons_17=0x7f0200aa;
        
        public static final int icons_18=0x7f0200ab;
        
        public static final int icons_19=0x7f0200ac;
        
        public static final int icons_20=0x7f0200ad;
        
        public static final int icons_21=0x7f0200ae;
        
        public static final int icons_22=0x7f0200af;
        
        public static final int icons_23=0x7f0200b0;
        
        public static final int icons_24=0x7f0200b1;
        
        public static final int icons_25=0x7f0200b2;
        
        public static final int icons_26=0x7f0200b3;
        
        public static final int icons_27=0x7f0200b4;
        
        public static final int icons_28=0x7f0200b5;
        
        public static final int icons_touched_01=0x7f0200b6;
        
        public static final int icons_touched_02=0x7f0200b7;
        
        public static final int icons_touched_03=0x7f0200b8;
        
        public static final int icons_touched_04_buttons=0x7f0200b9;
        
        public static final int icons_touched_04_touchpad=0x7f0200ba;
        
        public static final int icons_touched_05=0x7f0200bb;
        
        public static final int icons_touched_06=0x7f0200bc;
        
        public static final int icons_touched_07=0x7f0200bd;
        
        public static final int icons_touched_08=0x7f0200be;
        
        public static final int icons_touched_09=0x7f0200bf;
        
        public static final int icons_touched_10=0x7f0200c0;
        
        public static final int icons_touched_11=0x7f0200c1;
        
        public static final int icons_touched_12=0x7f0200c2;
        
        public static final int icons_touched_13=0x7f0200c3;
        
        public static final int icons_touched_14=0x7f0200c4;
        
        public static final int icons_touched_15=0x7f0200c5;
        
        public static final int icons_touched_16=0x7f0200c6;
        
        public static final int icons_touched_17=0x7f0200c7;
        
        public static final int icons_touched_18=0x7f0200c8;
        
        public static final int icons_touched_19=0x7f0200c9;
        
        public static final int icons_touched_20=0x7f0200ca;
        
        public static final int icons_touched_21=0x7f0200cb;
        
        public static final int icons_touched_22=0x7f0200cc;
        
        public static final int icons_touched_23=0x7f0200cd;
        
        public static final int icons_touched_24=0x7f0200ce;
        
        public static final int icons_touched_25=0x7f0200cf;
        
        public static final int icons_touched_26=0x7f0200d0;
        
        public static final int icons_touched_27=0x7f0200d1;
        
        public static final int icons_touched_28=0x7f0200d2;
        
        public static final int input_box=0x7f0200d3;
        
        public static final int loading=0x7f0200d4;
        
        public static final int main_title=0x7f0200d5;
        
        public static final int maintitle_btn_nor=0x7f0200d6;
        
        public static final int maintitle_btn_sel=0x7f0200d7;
        
        public static final int menu_switch=0x7f0200d8;
        
        public static final int mid_top_bg=0x7f0200d9;
        
        public static final int now_pattern=0x7f0200da;
        
        public static final int now_sub_title_pattern=0x7f0200db;
        
        public static final int pad_center=0x7f0200dc;
        
        public static final int pairing_pop_bg=0x7f0200dd;
        
        public static final int pairing_pop_img=0x7f0200de;
        
        public static final int pattern_bg_title=0x7f0200df;
        
        public static final int remoconicon=0x7f0200e0;
        
        public static final int remote_bg=0x7f0200e1;
        
        public static final int remote_btn_01=0x7f0200e2;
        
        public static final int remote_btn_01_nor=0x7f0200e3;
        
        public static final int remote_btn_01_sel=0x7f0200e4;
        
        public static final int remote_btn_02=0x7f0200e5;
        
        public static final int remote_btn_02_nor=0x7f0200e6;
        
        public static final int remote_btn_02_sel=0x7f0200e7;
        
        public static final int remote_btn_03=0x7f0200e8;
        
        public static final int remote_btn_03_nor=0x7f0200e9;
        
        public static final int remote_btn_03_sel=0x7f0200ea;
        
        public static final int remote_btn_04=0x7f0200eb;
        
        public static final int remote_btn_04_nor=0x7f0200ec;
        
        public static final int remote_btn_04_sel=0x7f0200ed;
        
        public static final int remote_btn_05=0x7f0200ee;
        
        public static final int remote_btn_05_nor=0x7f0200ef;
        
        public static final int remote_btn_05_sel=0x7f0200f0;
        
        public static final int remote_btn_06=0x7f0200f1;
        
        public static final int remote_btn_06_nor=0x7f0200f2;
        
        public static final int remote_btn_06_sel=0x7f0200f3;
        
        public static final int remote_btn_07=0x7f0200f4;
        
        public static final int remote_btn_07_nor=0x7f0200f5;
        
        public static final int remote_btn_07_sel=0x7f0200f6;
        
        public static final int remote_btn_08=0x7f0200f7;
        
        public static final int remote_btn_08_nor=0x7f0200f8;
        
        public static final int remote_btn_08_sel=0x7f0200f9;
        
        public static final int remote_btn_09=0x7f0200fa;
        
        public static final int remote_btn_09_nor=0x7f0200fb;
        
        public static final int remote_btn_09_sel=0x7f0200fc;
        
        public static final int remote_btn_10_nor=0x7f0200fd;
        
        public static final int remote_btn_10_sel=0x7f0200fe;
        
        public static final int remote_btn_11_sel=0x7f0200ff;
        
        public static final int remote_btn_12_nor=0x7f020100;
        
        public static final int remote_btn_12_sel=0x7f020101;
        
        public static final int remote_btn_13_sel=0x7f020102;
        
        public static final int remote_btn_bg=0x7f020103;
        
        public static final int remote_pad_a_bg=0x7f020104;
        
        public static final int remote_pad_a_btn=0x7f020105;
        
        public static final int remote_pad_a_btn_nor=0x7f020106;
        
        public static final int remote_pad_a_btn_sel=0x7f020107;
        
        public static final int remote_pad_btn_01_nor=0x7f020108;
        
        public static final int remote_pad_btn_01_sel=0x7f020109;
        
        public static final int remote_pad_btn_02_nor=0x7f02010a;
        
        public static final int remote_pad_btn_02_sel=0x7f02010b;
        
        public static final int remote_pad_btn_03_nor=0x7f02010c;
        
        public static final int remote_pad_btn_03_sel=0x7f02010d;
        
        public static final int remote_pad_input=0x7f02010e;
        
        public static final int remote_pad_num_01=0x7f02010f;
        
        public static final int remote_pad_num_01_nor=0x7f020110;
        
        public static final int remote_pad_num_01_sel=0x7f020111;
        
        public static final int remote_pad_num_02=0x7f020112;
        
        public static final int remote_pad_num_02_nor=0x7f020113;
        
        public static final int remote_pad_num_02_sel=0x7f020114;
        
        public static final int remote_pad_num_03=0x7f020115;
        
        public static final int remote_pad_num_03_nor=0x7f020116;
        
        public static final int remote_pad_num_03_sel=0x7f020117;
        
        public static final int remote_pad_num_04=0x7f020118;
        
        public static final int remote_pad_num_04_nor=0x7f020119;
        
        public static final int remote_pad_num_04_sel=0x7f02011a;
        
        public static final int remote_pad_num_05=0x7f02011b;
        
        public static final int remote_pad_num_05_nor=0x7f02011c;
        
        public static final int remote_pad_num_05_sel=0x7f02011d;
        
        public static final int remote_pad_num_06=0x7f02011e;
        
        public static final int remote_pad_num_06_nor=0x7f02011f;
        
        public static final int remote_pad_num_06_sel=0x7f020120;
        
        public static final int remote_pad_num_07=0x7f020121;
        
        public static final int remote_pad_num_07_nor=0x7f020122;
        
        public static final int remote_pad_num_07_sel=0x7f020123;
        
        public static final int remote_pad_num_08=0x7f020124;
        
        public static final int remote_pad_num_08_nor=0x7f020125;
        
        public static final int remote_pad_num_08_sel=0x7f020126;
        
        public static final int remote_pad_num_09=0x7f020127;
        
        public static final int remote_pad_num_09_nor=0x7f020128;
        
        public static final int remote_pad_num_09_sel=0x7f020129;
        
        public static final int remote_pad_num_10=0x7f02012a;
        
        public static final int remote_pad_num_10_nor=0x7f02012b;
        
        public static final int remote_pad_num_10_sel=0x7f02012c;
        
        public static final int remote_pad_num_11=0x7f02012d;
        
        public static final int remote_pad_num_11_nor=0x7f02012e;
        
        public static final int remote_pad_num_11_sel=0x7f02012f;
        
        public static final int remote_pad_num_12=0x7f020130;
        
        public static final int remote_pad_num_12_nor=0x7f020131;
        
        public static final int remote_pad_num_12_sel=0x7f020132;
        
        public static final int remote_pad_touch_bg=0x7f020133;
        
        public static final int remote_pad_touch_bottom=0x7f020134;
        
        public static final int remote_pad_touch_center=0x7f020135;
        
        public static final int remote_pad_touch_top=0x7f020136;
        
        public static final int remote_play_01=0x7f020137;
        
        public static final int remote_play_01_nor=0x7f020138;
        
        public static final int remote_play_01_sel=0x7f020139;
        
        public static final int remote_play_02=0x7f02013a;
        
        public static final int remote_play_02_nor=0x7f02013b;
        
        public static final int remote_play_02_sel=0x7f02013c;
        
        public static final int remote_play_03=0x7f02013d;
        
        public static final int remote_play_03_nor=0x7f02013e;
        
        public static final int remote_play_03_sel=0x7f02013f;
        
        public static final int remote_play_04=0x7f020140;
        
        public static final int remote_play_04_nor=0x7f020141;
        
        public static final int remote_play_04_sel=0x7f020142;
        
        public static final int remote_title=0x7f020143;
        
        public static final int remote_title_bg=0x7f020144;
        
        public static final int remote_title_left=0x7f020145;
        
        public static final int remote_title_right=0x7f020146;
        
        public static final int remote_title_s=0x7f020147;
        
        public static final int remote_title_s_nor=0x7f020148;
        
        public static final int remote_title_s_sel=0x7f020149;
        
        public static final int search=0x7f02014a;
        
        public static final int setting_btn_nor=0x7f02014b;
        
        public static final int setting_btn_sel=0x7f02014c;
        
        public static final int setting_icon_qr_nor=0x7f02014d;
        
        public static final int setting_icon_qr_sel=0x7f02014e;
        
        public static final int touchpad=0x7f02014f;
        
        public static final int touchpad_icon=0x7f020150;
        
        public static final int tutorial_background=0x7f020151;
        
        public static final int tutorial_dpad=0x7f020152;
        
        public static final int tutorial_volume=0x7f020153;
        
        public static final int tutorial_webmode=0x7f020154;
        
        public static final int voice_sub=0x7f020155;
        
        public static final int zoom=0x7f020156;
    };
    public static final class id {
        public static final int ButtonContainer=0x7f090077;
        public static final int Header=0x7f090076;
        public static final int HighlightView=0x7f09001f;
        public static final int MainScreen=0x7f09001b;
        public static final int ReversedLayout=0x7f090020;
        public static final int SoftDpad=0x7f090021;
        public static final int appmarket_btn=0x7f09002b;
        public static final int audiosearchui=0x7f090001;
        public static final int btn_numpad_ok=0x7f090056;
        public static final int button_keyboard=0x7f09006d;
        public static final int button_livetv=0x7f090070;
        public static final int button_manual=0x7f090011;
        public static final int button_next_page=0x7f09001e;
        public static final int button_search=0x7f09006c;
        public static final int button_shortcuts=0x7f09006f;
        public static final int button_voice=0x7f09006e;
        public static final int caption_layout=0x7f090068;
        public static final int channelBtn=0x7f09003b;
        public static final int command_list=0x7f090073;
        public static final int command_list_layout=0x7f090072;
        public static final int configure_top_text=0x7f090006;
        public static final int confirmbtn=0x7f09000f;
        public static final int connect_stat=0x7f09005c;
        public static final int device_finder=0x7f090010;
        public static final int device_info_ip_address=0x7f090014;
        public static final int device_info_layout=0x7f090013;
        public static final int device_list_item_name=0x7f090015;
        public static final int device_list_target_addr=0x7f090016;
        public static final int downBtn=0x7f09002f;
        public static final int downChBtn=0x7f09003a;
        public static final int downVolBtn=0x7f090035;
        public static final int epg_btn=0x7f09002a;
        public static final int flick_left_btn=0x7f09005d;
        public static final int flick_right_btn=0x7f090061;
        public static final int keyboard=0x7f090018;
        public static final int keyboard_layout=0x7f090017;
        public static final int keypad_del_btn=0x7f09005a;
        public static final int keypad_editbox=0x7f090058;
        public static final int keypad_input_btn=0x7f090059;
        public static final int keypad_tab=0x7f090042;
        public static final int keypad_tabimage=0x7f090043;
        public static final int keypad_view=0x7f090057;
        public static final int leftBtn=0x7f09002d;
        public static final int loading=0x7f090003;
        public static final int manual_ip_entry=0x7f090023;
        public static final int manual_ip_help=0x7f090024;
        public static final int manual_ip_layout=0x7f090022;
        public static final int manual_pairing_view=0x7f090004;
        public static final int menu_about=0x7f090079;
        public static final int menu_btn=0x7f090032;
        public static final int mic=0x7f090002;
        public static final int next_btn=0x7f09003f;
        public static final int num_pad_1=0x7f09004a;
        public static final int num_pad_10=0x7f090054;
        public static final int num_pad_11=0x7f090053;
        public static final int num_pad_12=0x7f090055;
        public static final int num_pad_2=0x7f09004b;
        public static final int num_pad_3=0x7f09004c;
        public static final int num_pad_4=0x7f09004d;
        public static final int num_pad_5=0x7f09004e;
        public static final int num_pad_6=0x7f09004f;
        public static final int num_pad_7=0x7f090050;
        public static final int num_pad_8=0x7f090051;
        public static final int num_pad_9=0x7f090052;
        public static final int numpad_tab=0x7f090040;
        public static final int numpad_tabimage=0x7f090041;
        public static final int numpad_view=0x7f090049;
        public static final int okBtn=0x7f090030;
        public static final int page0_stat=0x7f09005e;
        public static final int page1_stat=0x7f09005f;
        public static final int page2_stat=0x7f090060;
        public static final int pager=0x7f090062;
        public static final int pairing_code_edit=0x7f09000e;
        public static final int pairing_guide_text=0x7f09000d;
        public static final int pairing_layout=0x7f090025;
        public static final int pairing_pin_entry=0x7f090026;
        public static final int pairingsettop_name=0x7f09000c;
        public static final int play_pause_btn=0x7f09003e;
        public static final int power_btn=0x7f090033;
        public static final int prev_btn=0x7f09003c;
        public static final int previous_btn=0x7f090031;
        public static final int remocon_main=0x7f090027;
        public static final int replay_tv_btn=0x7f090028;
        public static final int rightBtn=0x7f09002e;
        public static final int search_btn=0x7f090038;
        public static final int settop_guide_text=0x7f090007;
        public static final int settop_name=0x7f090063;
        public static final int settoplist_btn=0x7f090008;
        public static final int settoplistview=0x7f09000a;
        public static final int settoplistview_layout=0x7f090009;
        public static final int settoppairing_btn=0x7f090064;
        public static final int settoppairing_layout=0x7f09000b;
        public static final int slider=0x7f09001d;
        public static final int slider_bar=0x7f090067;
        public static final int slider_caption_left=0x7f090069;
        public static final int slider_caption_right=0x7f09006a;
        public static final int slider_title=0x7f09006b;
        public static final int smart_btn=0x7f090037;
        public static final int stb_list=0x7f090012;
        public static final int stop_btn=0x7f09003d;
        public static final int text=0x7f090065;
        public static final int text_detail=0x7f090066;
        public static final int text_feedback_chars=0x7f09001a;
        public static final int top_logo=0x7f090005;
        public static final int touch_pad=0x7f090075;
        public static final int touch_pad_arrow=0x7f090019;
        public static final int touch_pad_layout=0x7f090074;
        public static final int touchpad_tab=0x7f090044;
        public static final int touchpad_tabimage=0x7f090045;
        public static final int touchpad_view=0x7f09005b;
        public static final int tutorial_button=0x7f090078;
        public static final int tv_buttons_layout=0x7f090071;
        public static final int underkeypad_view=0x7f090047;
        public static final int undernumpad_view=0x7f090046;
        public static final int undertouchpad_view=0x7f090048;
        public static final int upBtn=0x7f09002c;
        public static final int upChBtn=0x7f090039;
        public static final int upVolBtn=0x7f090034;
        public static final int version_text=0x7f090000;
        public static final int vertical_layout=0x7f09001c;
        public static final int vod_btn=0x7f090029;
        public static final int volumeBtn=0x7f090036;
    };
    public static final class integer {
        public static final int broadcast_timeout=0x7f050005;
        public static final int connection_post_pairing_delay=0x7f050003;
        public static final int connection_reconnection_delay=0x7f050004;
        public static final int dpad_drag_radius=0x7f05000a;
        public static final int dpad_drag_timeout=0x7f050009;
        public static final int dpad_threshold=0x7f05000e;
        public static final int dpad_vibrate_time=0x7f05000b;
        public static final int fading_text_timeout=0x7f050000;
        public static final int gtv_finder_reconnect_delay=0x7f050006;
        public static final int gtv_finder_wifi_enable_timeout=0x7f050008;
        public static final int gtv_finder_wifi_probe_interval=0x7f050007;
        public static final int manual_default_port=0x7f050001;
        public static final int recently_connected_count=0x7f05000c;
        public static final int screen_brightness_dimmed=0x7f050011;
        public static final int scroll_amount=0x7f05000f;
        public static final int search_query_delay=0x7f050002;
        public static final int timeout_screen_dim=0x7f050010;
        public static final int zoom_threshold=0x7f05000d;
    };
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int audiosearchui=0x7f030001;
        public static final int configure_menual=0x7f030002;
        public static final int device_finder_layout=0x7f030003;
        public static final int device_info=0x7f030004;
        public static final int device_list_item_layout=0x7f030005;
        public static final int device_list_separator_layout=0x7f030006;
        public static final int init_page=0x7f030007;
        public static final int keyboard=0x7f030008;
        public static final int main_touchpad_top=0x7f030009;
        public static final int manual_ip=0x7f03000a;
        public static final int page_one=0x7f03000b;
        public static final int pairing=0x7f03000c;
        public static final int pairing_dialog=0x7f03000d;
        public static final int scanip=0x7f03000e;
        public static final int secondtv_remocon_channel=0x7f03000f;
        public static final int secondtv_remocon_channel_240=0x7f030010;
        public static final int secondtv_remocon_channel_vu=0x7f030011;
        public static final int secondtv_remocon_keypad=0x7f030012;
        public static final int secondtv_remocon_main=0x7f030013;
        public static final int settoplist_item=0x7f030014;
        public static final int shortcuts=0x7f030015;
        public static final int shortcuts_item=0x7f030016;
        public static final int shortcuts_item_color=0x7f030017;
        public static final int slider_value_layout=0x7f030018;
        public static final int subview_bottom_buttons=0x7f030019;
        public static final int subview_main_buttons=0x7f03001a;
        public static final int subview_playcontrol_tv=0x7f03001b;
        public static final int subview_shortcut_list=0x7f03001c;
        public static final int subview_touchpad=0x7f03001d;
        public static final int tutorial=0x7f03001e;
    };
    public static final class menu {
        public static final int main=0x7f080000;
    };
    public static final class string {
        public static final int about_button_privacy_policy=0x7f06006e;
        public static final int about_button_tos=0x7f06006d;
        public static final int about_button_tutorial=0x7f06006f;
        public static final int about_title=0x7f06006c;
        public static final int about_version_title=0x7f060070;
        public static final int app_name=0x7f060000;
        public static final int config_page_label=0x7f060006;
        public static final int controls_cancel_desc=0x7f060041;
        public static final int controls_channel_down_desc=0x7f060047;
        public static final int controls_channel_up_desc=0x7f060044;
        public static final int controls_dvr_desc=0x7f060042;
        public static final int controls_fast_forward_desc=0x7f06004f;
        public static final int controls_guide_desc=0x7f060043;
        public static final int controls_hide_desc=0x7f060040;
        public static final int controls_mute_desc=0x7f06004a;
        public static final int controls_pg_down_desc=0x7f060049;
        public static final int controls_pg_up_desc=0x7f060046;
        public static final int controls_play_pause_desc=0x7f06004e;
        public static final int controls_record_desc=0x7f060045;
        public static final int controls_rewind_desc=0x7f06004d;
        public static final int controls_skip_backward_desc=0x7f060050;
        public static final int controls_skip_forward_desc=0x7f060051;
        public static final int controls_stop_desc=0x7f060048;
        public static final int controls_volume_down_desc=0x7f06004b;
        public static final int controls_volume_up_desc=0x7f06004c;
        public static final int core_service_label=0x7f060004;
        public static final int error_could_not_send_url=0x7f060039;
        public static final int finder_add_other=0x7f060010;
        public static final int finder_cancel=0x7f060012;
        public static final int finder_configure=0x7f060015;
        public static final int finder_connect=0x7f060011;
        public static final int finder_enable=0x7f060014;
        public static final int finder_label=0x7f060005;
        public static final int finder_manual=0x7f060013;
        public static final int finder_no_devices=0x7f060017;
        public static final int finder_no_devices_with_ssid=0x7f060018;
        public static final int finder_recently_connected=0x7f06001a;
        public static final int finder_searching=0x7f06000d;
        public static final int finder_searching_with_ssid=0x7f06000e;
        public static final int finder_wait=0x7f060016;
        public static final int finder_wifi_not_available=0x7f060019;
        public static final int finder_wifi_waiting=0x7f06000f;
        public static final int keyboard_del=0x7f06006b;
        public static final int keyboard_enter=0x7f06006a;
        public static final int keyboard_hide_desc=0x7f06003f;
        public static final int manual_ip_cancel=0x7f060022;
        public static final int manual_ip_connect=0x7f060021;
        public static final int manual_ip_default_box_name=0x7f060020;
        public static final int manual_ip_entry_label=0x7f06001c;
        public static final int manual_ip_error_address=0x7f06001f;
        public static final int manual_ip_hint=0x7f06001d;
        public static final int manual_ip_label=0x7f06001b;
        public static final int manual_ip_message=0x7f06001e;
        public static final int menu_about=0x7f06000b;
        public static final int menu_bazaar_feedback=0x7f06000a;
        public static final int menu_manual=0x7f060008;
        public static final int menu_settings=0x7f060009;
        public static final int menu_switch=0x7f060007;
        public static final int ok_text=0x7f060003;
        public static final int pairing_activity_label=0x7f060061;
        public static final int pairing_cancel=0x7f060066;
        public static final int pairing_failed_toast=0x7f060067;
        public static final int pairing_hint=0x7f060063;
        public static final int pairing_label=0x7f060062;
        public static final int pairing_ok=0x7f060064;
        public static final int pairing_request_code=0x7f060065;
        public static final int pairing_succeeded_toast=0x7f060068;
        public static final int pairing_waiting=0x7f060069;
        public static final int privacy_link=0x7f06007a;
        public static final int sender_missing=0x7f06003e;
        public static final int settings_remote_name=0x7f060032;
        public static final int settings_title=0x7f060031;
        public static final int shortcut_color_blue=0x7f06002c;
        public static final int shortcut_color_green=0x7f06002a;
        public static final int shortcut_color_red=0x7f060029;
        public static final int shortcut_color_yellow=0x7f06002b;
        public static final int shortcut_detail_avr=0x7f060027;
        public static final int shortcut_detail_bd=0x7f060025;
        public static final int shortcut_detail_button=0x7f060028;
        public static final int shortcut_detail_tv=0x7f060026;
        public static final int shortcut_eject=0x7f06002d;
        public static final int shortcut_input=0x7f060024;
        public static final int shortcut_menu=0x7f06002f;
        public static final int shortcut_power_on_off=0x7f060023;
        public static final int shortcut_settings=0x7f060030;
        public static final int shortcut_topmenu=0x7f06002e;
        public static final int shortcuts_hide_desc=0x7f060052;
        public static final int soft_dpad_speed=0x7f060035;
        public static final int tos_link=0x7f060079;
        public static final int touchpad_back_desc=0x7f060057;
        public static final int touchpad_dpad_desc=0x7f060060;
        public static final int touchpad_esc_desc=0x7f060054;
        public static final int touchpad_home_desc=0x7f060058;
        public static final int touchpad_keyboard_desc=0x7f060056;
        public static final int touchpad_mute_desc=0x7f060055;
        public static final int touchpad_scrollbar_desc=0x7f060053;
        public static final int touchpad_search_desc=0x7f06005a;
        public static final int touchpad_tv_desc=0x7f06005c;
        public static final int touchpad_voice_desc=0x7f060059;
        public static final int touchpad_zoom_bar_desc=0x7f06005d;
        public static final int touchpad_zoom_bar_in_desc=0x7f06005e;
        public static final int touchpad_zoom_bar_out_desc=0x7f06005f;
        public static final int touchpad_zoom_desc=0x7f06005b;
        public static final int trackball_speed=0x7f060033;
        public static final int tutorial_button=0x7f060078;
        public static final int tutorial_desc_dpad=0x7f060077;
        public static final int tutorial_desc_volume=0x7f060075;
        public static final int tutorial_desc_webmode=0x7f060076;
        public static final int tutorial_header=0x7f060071;
        public static final int tutorial_header_dpad=0x7f060074;
        public static final int tutorial_header_volume=0x7f060072;
        public static final int tutorial_header_webmode=0x7f060073;
        public static final int unknown_build=0x7f06000c;
        public static final int unkown_tgt_addr=0x7f060002;
        public static final int unkown_tgt_name=0x7f060001;
        public static final int update_available=0x7f060036;
        public static final int update_available_no=0x7f060038;
        public static final int update_available_yes=0x7f060037;
        public static final int voice_cancel=0x7f06003c;
        public static final int voice_dialog_label=0x7f06003d;
        public static final int voice_search_send=0x7f06003b;
        public static final int voice_send=0x7f06003a;
        public static final int zoom_speed=0x7f060034;
    };
    public static final class style {
        public static final int Icon=0x7f070000;
        public static final int TouchpadIcon=0x7f070001;
        public static final int ZoomButton=0x7f070002;
    };
    public static final class styleable {
        /** Attributes that can be used with a FixedLayout.
           @see #FixedLayout_layout_percent
         */
        public static final int[] FixedLayout = {
            0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.priralio.softtouchremocon.R.attr#layout_percent}
          attribute's value can be found in the {@link #FixedLayout} array.
        */
        public static final int FixedLayout_layout_percent = 0;
        /** Attributes that can be used with a HighlightView.
           @see #HighlightView_button
         */
        public static final int[] HighlightView = {
            0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.priralio.softtouchremocon.R.attr#button}
          attribute's value can be found in the {@link #HighlightView} array.
        */
        public static final int HighlightView_button = 0;
        /** Attributes that can be used with a RemoteButton.
           @see #RemoteButton_key_code
         */
        public static final int[] RemoteButton = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.priralio.softtouchremocon.R.attr#key_code}
          attribute's value can be found in the {@link #RemoteButton} array.
        */
        public static final int RemoteButton_key_code = 0;
        /** Attributes that can be used with a SoftDpad.
           @see #SoftDpad_radius_percent
           @see #SoftDpad_radius_percent_ignore_touch
           @see #SoftDpad_radius_percent_ok
         */
        public static final int[] SoftDpad = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.priralio.softtouchremocon.R.attr#radius_percent}
          attribute's value can be found in the {@link #SoftDpad} array.
        */
        public static final int SoftDpad_radius_percent = 0;
        /**
          <p>This symbol is the offset where the {@link com.priralio.softtouchremocon.R.attr#radius_percent_ignore_touch}
          attribute's value can be found in the {@link #SoftDpad} array.
        */
        public static final int SoftDpad_radius_percent_ignore_touch = 2;
        /**
          <p>This symbol is the offset where the {@link com.priralio.softtouchremocon.R.attr#radius_percent_ok}
          attribute's value can be found in the {@link #SoftDpad} array.
        */
        public static final int SoftDpad_radius_percent_ok = 1;
    };
}
