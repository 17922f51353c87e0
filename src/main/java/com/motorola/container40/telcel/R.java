package com.motorola.container40.telcel;

public final class R {
    public static final class array {
        public static final int fileTypes=0x7f060000;
        public static final int mimeTypes=0x7f060001;
    }
    public static final class attr {
        public static final int max_column=0x7f010000;
        public static final int numberPages=0x7f010001;
        public static final int direction=0x7f010002;
        public static final int handle=0x7f010003;
        public static final int content=0x7f010004;
        public static final int bottomOffset=0x7f010005;
        public static final int topOffset=0x7f010006;
        public static final int allowSingleTap=0x7f010007;
        public static final int animateOnClick=0x7f010008;
        public static final int selectedColor=0x7f01000d;
        public static final int strokeWidth=0x7f01000e;
        public static final int unselectedColor=0x7f01000f;
        public static final int centered=0x7f01000c;
        public static final int selectedBold=0x7f010018;
        public static final int vpiTitlePageIndicatorStyle=0x7f010009;
        public static final int vpiTabPageIndicatorStyle=0x7f01000a;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f01000b;
        public static final int clipPadding=0x7f010010;
        public static final int footerColor=0x7f010011;
        public static final int footerLineHeight=0x7f010012;
        public static final int footerIndicatorStyle=0x7f010013;
        public static final int footerIndicatorHeight=0x7f010014;
        public static final int footerIndicatorUnderlinePadding=0x7f010015;
        public static final int footerPadding=0x7f010016;
        public static final int linePosition=0x7f010017;
        public static final int titlePadding=0x7f010019;
        public static final int topPadding=0x7f01001a;
    }
    public static final class bool {
        public static final int default_title_indicator_selected_bold=0x7f0d0000;
    }
    public static final class color {
        public static final int black=0x7f080000;
        public static final int blue=0x7f080001;
        public static final int border_color=0x7f080003;
        public static final int popup_bg_color=0x7f080005;
        public static final int popup_line_color=0x7f080006;
        public static final int red=0x7f080002;
        public static final int settings_bar_bg_color=0x7f080004;
        public static final int vpi__background_holo_dark=0x7f080007;
        public static final int vpi__background_holo_light=0x7f080008;
        public static final int vpi__bright_foreground_holo_dark=0x7f080009;
        public static final int vpi__bright_foreground_holo_light=0x7f08000a;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f08000b;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f08000c;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f08000d;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f08000e;
        public static final int default_title_indicator_footer_color=0x7f08000f;
        public static final int default_title_indicator_selected_color=0x7f080010;
        public static final int default_title_indicator_text_color=0x7f080011;
    }
    public static final class dimen {
        public static final int padding_grid_contents_tab_horizontal=0x7f090001;
        public static final int padding_grid_contents_tab_horizontal_no_side_bar=0x7f09000b;
        public static final int padding_grid_contents_tab_vertical=0x7f090000;
        public static final int padding_grid_contents_tab_vertical_no_side_bar=0x7f09000a;
        public static final int padding_left_main_tab=0x7f090002;
        public static final int padding_left_main_tab_no_side_bar=0x7f09000c;
        public static final int side_bar_width=0x7f090003;
        public static final int side_bar_height=0x7f090004;
        public static final int settings_subtitle_bg_height=0x7f090005;
        public static final int settings_subtitle_text_size=0x7f090006;
        public static final int settings_subtitle_aling_extra_space=0x7f090007;
        public static final int item_settings_width=0x7f090008;
        public static final int item_settings_height=0x7f090009;
        public static final int default_title_indicator_clip_padding=0x7f09000d;
        public static final int default_title_indicator_footer_indicator_height=0x7f09000f;
        public static final int default_title_indicator_footer_line_height=0x7f09000e;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f090010;
        public static final int default_title_indicator_footer_padding=0x7f090011;
        public static final int default_title_indicator_text_size=0x7f090012;
        public static final int default_title_indicator_top_padding=0x7f090014;
        public static final int default_title_indicator_title_padding=0x7f090013;
    }
    public static final class integer {
        public static final int default_title_indicator_footer_indicator_style=0x7f0c0000;
        public static final int default_title_indicator_line_position=0x7f0c0001;
    }
    public static final class id {
        public static final int headFragment=0x7f0a001e;
        public static final int head_btn_settings=0x7f0a000d;
        public static final int logo_head=0x7f0a000e;
        public static final int head_btn_about=0x7f0a0010;
        public static final int btn_home=0x7f0a000f;
        public static final int background_header=0x7f0a000c;
        public static final int tutorial_image=0x7f0a0022;
        public static final int indicator=0x7f0a001f;
        public static final int pager=0x7f0a0020;
        public static final int slidingDrawer=0x7f0a0021;
        public static final int drawer=0x7f0a0027;
        public static final int slidingDrawerLayout=0x7f0a002a;
        public static final int handle=0x7f0a0029;
        public static final int wraper_activity_progress_bar=0x7f0a002b;
        public static final int webView=0x7f0a002c;
        public static final int vgv=0x7f0a0026;
        public static final int main_layout=0x7f0a0025;
        public static final int main_scrollView=0x7f0a0024;
        public static final int content=0x7f0a0028;
        public static final int aboutLayout=0x7f0a0023;
        public static final int aboutVersion=0x7f0a000b;
        public static final int aboutTitle=0x7f0a0009;
        public static final int aboutDescription=0x7f0a000a;
        public static final int imageView1=0x7f0a0019;
        public static final int imageViewMenu=0x7f0a0011;
        public static final int titleMenuItem=0x7f0a0012;
        public static final int descriptionMenuItem=0x7f0a0013;
        public static final int imageView2=0x7f0a001d;
        public static final int add1=0x7f0a002f;
        public static final int buy=0x7f0a0031;
        public static final int add2=0x7f0a0033;
        public static final int buy2=0x7f0a0034;
        public static final int triangle=0x7f0a0005;
        public static final int bottomToTop=0x7f0a0001;
        public static final int top=0x7f0a0008;
        public static final int underline=0x7f0a0006;
        public static final int none=0x7f0a0004;
        public static final int bottom=0x7f0a0007;
        public static final int rightToLeft=0x7f0a0000;
        public static final int leftToRight=0x7f0a0002;
        public static final int topToBottom=0x7f0a0003;
        public static final int popup_bg=0x7f0a0017;
        public static final int popup_head=0x7f0a0014;
        public static final int popup_description=0x7f0a0018;
        public static final int popup_title=0x7f0a0016;
        public static final int image_view_popup_icon=0x7f0a0015;
        public static final int image1=0x7f0a001a;
        public static final int image2=0x7f0a001b;
        public static final int image3=0x7f0a001c;
        public static final int imageView=0x7f0a0030;
        public static final int textView=0x7f0a0032;
        public static final int checkbox_dont_show_again=0x7f0a0037;
        public static final int textView2=0x7f0a0035;
        public static final int head=0x7f0a002d;
        public static final int logo=0x7f0a002e;
        public static final int footer=0x7f0a0036;
    }
    public static final class layout {
        public static final int about_screen=0x7f030000;
        public static final int head=0x7f030001;
        public static final int item_menu_sliding_drawer=0x7f030002;
        public static final int layout_popup=0x7f030003;
        public static final int line_model1=0x7f030004;
        public static final int line_model1_no_side_bar=0x7f030005;
        public static final int line_model2=0x7f030006;
        public static final int line_model2_no_side_bar=0x7f030007;
        public static final int line_model3=0x7f030008;
        public static final int line_model3_no_side_bar=0x7f030009;
        public static final int line_model4=0x7f03000a;
        public static final int line_model4_no_side_bar=0x7f03000b;
        public static final int line_model5=0x7f03000c;
        public static final int line_model5_no_side_bar=0x7f03000d;
        public static final int line_model6=0x7f03000e;
        public static final int line_model6_no_side_bar=0x7f03000f;
        public static final int main=0x7f030010;
        public static final int main_layout_tab=0x7f030011;
        public static final int main_layout_tab_no_side_bar=0x7f030012;
        public static final int settings_activity=0x7f030013;
        public static final int sliding_drawer=0x7f030014;
        public static final int webview_activity=0x7f030015;
        public static final int widget_layout=0x7f030016;
        public static final int wrapper_activity_dialog_network_mobile=0x7f030017;
    }
    public static final class drawable {
        public static final int about_background=0x7f020000;
        public static final int alert_icon=0x7f020001;
        public static final int block_ideasidiomas=0x7f020002;
        public static final int block_zonaideas=0x7f020003;
        public static final int btn_seemore_down=0x7f020004;
        public static final int btn_seemore_down_pressed=0x7f020005;
        public static final int btn_seemore_up=0x7f020006;
        public static final int btn_seemore_up_pressed=0x7f020007;
        public static final int claro_video_side=0x7f020008;
        public static final int closed_sidebar=0x7f020009;
        public static final int consumo=0x7f02000a;
        public static final int consumo_side=0x7f02000b;
        public static final int content_border=0x7f02000c;
        public static final int desportes_side=0x7f02000d;
        public static final int gps_sidebar=0x7f02000e;
        public static final int iapps=0x7f02000f;
        public static final int iapps_side=0x7f020010;
        public static final int icn_settings_titlebar=0x7f020011;
        public static final int icon_about=0x7f020012;
        public static final int icon_about_pressed=0x7f020013;
        public static final int icon_app=0x7f020014;
        public static final int icon_settings=0x7f020015;
        public static final int icon_settings_pressed=0x7f020016;
        public static final int ideas_idiomas_sidebar=0x7f020017;
        public static final int ideas_sync_sidebar=0x7f020018;
        public static final int ideasmusik=0x7f020019;
        public static final int ideassync=0x7f02001a;
        public static final int ideastelcel=0x7f02001b;
        public static final int idesportes=0x7f02001c;
        public static final int ijuegos=0x7f02001d;
        public static final int ijuegos_side=0x7f02001e;
        public static final int ijuegoshd__side=0x7f02001f;
        public static final int imk_side=0x7f020020;
        public static final int info_icon=0x7f020021;
        public static final int inicio_icon=0x7f020022;
        public static final int inicio_icon_disable=0x7f020023;
        public static final int inicio_icon_pressed=0x7f020024;
        public static final int ipromociones_side=0x7f020025;
        public static final int iradio_side=0x7f020026;
        public static final int itelcel_sidebar=0x7f020027;
        public static final int itelcel_sidebarl=0x7f020028;
        public static final int item_notext=0x7f020029;
        public static final int item_text=0x7f02002a;
        public static final int itv_side=0x7f02002b;
        public static final int ivideos_side=0x7f02002c;
        public static final int joyn=0x7f02002d;
        public static final int joyn_side=0x7f02002e;
        public static final int lock=0x7f02002f;
        public static final int menu_item_list=0x7f020030;
        public static final int mitelcel=0x7f020031;
        public static final int mitelcel_side=0x7f020032;
        public static final int msngr=0x7f020033;
        public static final int msngr_azul_side=0x7f020034;
        public static final int open_side_bar_cut=0x7f020035;
        public static final int plugger=0x7f020036;
        public static final int plugger_side=0x7f020037;
        public static final int popup_border=0x7f020038;
        public static final int popup_icon=0x7f020039;
        public static final int portal_movil_side=0x7f02003a;
        public static final int promociones=0x7f02003b;
        public static final int scrollbar=0x7f02003c;
        public static final int settings_icon=0x7f02003d;
        public static final int settings_icon_pressed=0x7f02003e;
        public static final int sidebar_line_divider=0x7f02003f;
        public static final int sidebar_line_divider_pressed=0x7f020040;
        public static final int states_btn_about=0x7f020041;
        public static final int states_btn_home=0x7f020042;
        public static final int states_btn_seemore_down=0x7f020043;
        public static final int states_btn_seemore_up=0x7f020044;
        public static final int states_btn_settings=0x7f020045;
        public static final int stk_sidebar=0x7f020046;
        public static final int tapp2go_side=0x7f020047;
        public static final int titlebar=0x7f020048;
        public static final int tutorial_0=0x7f020049;
        public static final int tutorial_1=0x7f02004a;
        public static final int widget_footer=0x7f02004b;
        public static final int widget_header=0x7f02004c;
        public static final int widget_thumb=0x7f02004d;
    }
    public static final class style {
        public static final int Block_5_no_side_bar=0x7f0b0027;
        public static final int Block_5=0x7f0b0007;
        public static final int Block_4_no_side_bar=0x7f0b0026;
        public static final int Block_4=0x7f0b0006;
        public static final int Block_3_no_side_bar=0x7f0b0025;
        public static final int Block_3=0x7f0b0005;
        public static final int Block_2_no_side_bar=0x7f0b0024;
        public static final int Block_2=0x7f0b0004;
        public static final int Block_1_no_side_bar=0x7f0b0023;
        public static final int Block_6_no_side_bar=0x7f0b0028;
        public static final int Block_6=0x7f0b0008;
        public static final int Block_1=0x7f0b0003;
        public static final int Block=0x7f0b0002;
        public static final int btn_home=0x7f0b000a;
        public static final int head=0x7f0b000b;
        public static final int head_btn_about=0x7f0b000d;
        public static final int head_btn_settings=0x7f0b000c;
        public static final int icon_info=0x7f0b0009;
        public static final int icon_menu_item=0x7f0b000e;
        public static final int title_menu_item=0x7f0b000f;
        public static final int description_menu_item=0x7f0b0010;
        public static final int content_sliding=0x7f0b0019;
        public static final int settings_bar=0x7f0b0011;
        public static final int settings_bar_icon=0x7f0b0012;
        public static final int settings_title=0x7f0b0013;
        public static final int settings_bar_text=0x7f0b0014;
        public static final int popup=0x7f0b0015;
        public static final int popup_description=0x7f0b0017;
        public static final int popup_title=0x7f0b0016;
        public static final int AppTheme=0x7f0b0000;
        public static final int ThemeNoActionBar=0x7f0b0001;
        public static final int title_page_indicator=0x7f0b0018;
        public static final int widget_head=0x7f0b001a;
        public static final int widget_body=0x7f0b001b;
        public static final int widget_advertisement1=0x7f0b001c;
        public static final int widget_advertisement1_description=0x7f0b001d;
        public static final int widget_advertisement1_button=0x7f0b001e;
        public static final int widget_advertisement2=0x7f0b001f;
        public static final int widget_advertisement2_description=0x7f0b0020;
        public static final int widget_advertisement2_button=0x7f0b0021;
        public static final int widget_footer=0x7f0b0022;
    }
    public static final class raw {
        public static final int preferences=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int settings_title_name=0x7f070001;
        public static final int about_title=0x7f070002;
        public static final int about_description=0x7f070003;
        public static final int version=0x7f070004;
        public static final int settings_bar_title=0x7f070005;
        public static final int application_not_found=0x7f070006;
        public static final int service_not_available=0x7f070007;
        public static final int service_not_yet_available=0x7f070008;
        public static final int notification_loading_file=0x7f070009;
        public static final int notification_title_download_done=0x7f07000a;
        public static final int notification_subject_download_done=0x7f07000b;
        public static final int toast_download_folder_not_avaiable=0x7f07000c;
        public static final int toast_error_try_again=0x7f07000d;
        public static final int toast_install_completed=0x7f07000e;
        public static final int toast_install_canceled=0x7f07000f;
        public static final int toast_install_failed=0x7f070010;
        public static final int toast_file_type_not_supported=0x7f070012;
        public static final int notification_subject_apk_download=0x7f070011;
        public static final int dialog_title_warning=0x7f070014;
        public static final int dialog_title_error=0x7f070013;
        public static final int dialog_btn_ok=0x7f070015;
        public static final int dialog_btn_cancelar=0x7f070016;
        public static final int dialog_checkbox_dont_show_again=0x7f070018;
        public static final int dialog_msg_warning_data_connection=0x7f070017;
        public static final int dialog_msg_error_no_connection=0x7f070019;
    }
    public static final class xml {
        public static final int widget=0x7f040000;
    }
    public static final class styleable {
        public static final int[] TitlePageIndicator = {
            0x01010095, 0x01010098, 0x010100d4, 0x7f01000d, 0x7f010010,
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a
        };
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_selectedColor = 3;
        public static final int TitlePageIndicator_clipPadding = 4;
        public static final int TitlePageIndicator_footerColor = 5;
        public static final int TitlePageIndicator_footerLineHeight = 6;
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static final int TitlePageIndicator_footerPadding = 10;
        public static final int TitlePageIndicator_linePosition = 11;
        public static final int TitlePageIndicator_selectedBold = 12;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int[] ViewPagerIndicator = {
            0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 2;
        public static final int[] att_tutorial = {
            0x7f010001
        };
        public static final int att_tutorial_numberPages = 0;
        public static final int[] DraggableGridView = {
            0x7f010000
        };
        public static final int DraggableGridView_max_column = 0;
        public static final int[] MultiDirectionSlidingDrawer = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int MultiDirectionSlidingDrawer_direction = 0;
        public static final int MultiDirectionSlidingDrawer_handle = 1;
        public static final int MultiDirectionSlidingDrawer_content = 2;
        public static final int MultiDirectionSlidingDrawer_bottomOffset = 3;
        public static final int MultiDirectionSlidingDrawer_topOffset = 4;
        public static final int MultiDirectionSlidingDrawer_allowSingleTap = 5;
        public static final int MultiDirectionSlidingDrawer_animateOnClick = 6;
    }
}
