package com.google.firebase.firebase_common;

public final class R {
    public static final class attr {
        public static final int font = 2130837623;
        public static final int fontProviderAuthority = 2130837625;
        public static final int fontProviderCerts = 2130837626;
        public static final int fontProviderFetchStrategy = 2130837627;
        public static final int fontProviderFetchTimeout = 2130837628;
        public static final int fontProviderPackage = 2130837629;
        public static final int fontProviderQuery = 2130837630;
        public static final int fontStyle = 2130837631;
        public static final int fontWeight = 2130837632;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968653;
        public static final int notification_icon_bg_color = 2130968654;
        public static final int notification_material_background_media_default_color = 2130968655;
        public static final int primary_text_default_material_dark = 2130968660;
        public static final int ripple_material_light = 2130968665;
        public static final int secondary_text_default_material_dark = 2130968666;
        public static final int secondary_text_default_material_light = 2130968667;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034194;
        public static final int compat_button_inset_vertical_material = 2131034195;
        public static final int compat_button_padding_horizontal_material = 2131034196;
        public static final int compat_button_padding_vertical_material = 2131034197;
        public static final int compat_control_corner_material = 2131034198;
        public static final int notification_action_icon_size = 2131034216;
        public static final int notification_action_text_size = 2131034217;
        public static final int notification_big_circle_margin = 2131034218;
        public static final int notification_content_margin_start = 2131034219;
        public static final int notification_large_icon_height = 2131034220;
        public static final int notification_large_icon_width = 2131034221;
        public static final int notification_main_column_padding_top = 2131034222;
        public static final int notification_media_narrow_margin = 2131034223;
        public static final int notification_right_icon_size = 2131034224;
        public static final int notification_right_side_padding_top = 2131034225;
        public static final int notification_small_icon_background_padding = 2131034226;
        public static final int notification_small_icon_size_as_large = 2131034227;
        public static final int notification_subtext_size = 2131034228;
        public static final int notification_top_pad = 2131034229;
        public static final int notification_top_pad_large_text = 2131034230;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099761;
        public static final int notification_bg = 2131099762;
        public static final int notification_bg_low = 2131099763;
        public static final int notification_bg_low_normal = 2131099764;
        public static final int notification_bg_low_pressed = 2131099765;
        public static final int notification_bg_normal = 2131099766;
        public static final int notification_bg_normal_pressed = 2131099767;
        public static final int notification_icon_background = 2131099768;
        public static final int notification_template_icon_bg = 2131099769;
        public static final int notification_template_icon_low_bg = 2131099770;
        public static final int notification_tile_bg = 2131099771;
        public static final int notify_panel_notification_icon_bg = 2131099772;
    }

    public static final class id {
        public static final int action0 = 2131165198;
        public static final int action_container = 2131165206;
        public static final int action_divider = 2131165208;
        public static final int action_image = 2131165209;
        public static final int action_text = 2131165215;
        public static final int actions = 2131165216;
        public static final int async = 2131165232;
        public static final int blocking = 2131165244;
        public static final int cancel_action = 2131165521;
        public static final int chronometer = 2131165585;
        public static final int end_padder = 2131165695;
        public static final int forever = 2131165713;
        public static final int icon = 2131165747;
        public static final int icon_group = 2131165748;
        public static final int info = 2131165847;
        public static final int italic = 2131165855;
        public static final int line1 = 2131165872;
        public static final int line3 = 2131165873;
        public static final int media_actions = 2131165917;
        public static final int normal = 2131165932;
        public static final int notification_background = 2131165933;
        public static final int notification_main_column = 2131165935;
        public static final int notification_main_column_container = 2131165936;
        public static final int right_icon = 2131166315;
        public static final int right_side = 2131166316;
        public static final int status_bar_latest_event_content = 2131166383;
        public static final int text = 2131166406;
        public static final int text2 = 2131166407;
        public static final int time = 2131166415;
        public static final int title = 2131166420;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230722;
        public static final int google_play_services_version = 2131230724;
        public static final int status_bar_notification_info_maxnum = 2131230725;
    }

    public static final class layout {
        public static final int notification_action = 2131296290;
        public static final int notification_action_tombstone = 2131296291;
        public static final int notification_media_action = 2131296292;
        public static final int notification_media_cancel_action = 2131296293;
        public static final int notification_template_big_media = 2131296294;
        public static final int notification_template_big_media_custom = 2131296295;
        public static final int notification_template_big_media_narrow = 2131296296;
        public static final int notification_template_big_media_narrow_custom = 2131296297;
        public static final int notification_template_custom_big = 2131296298;
        public static final int notification_template_icon_group = 2131296299;
        public static final int notification_template_lines_media = 2131296300;
        public static final int notification_template_media = 2131296301;
        public static final int notification_template_media_custom = 2131296302;
        public static final int notification_template_part_chronometer = 2131296303;
        public static final int notification_template_part_time = 2131296304;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131492959;
        public static final int status_bar_notification_info_overflow = 2131492983;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558662;
        public static final int TextAppearance_Compat_Notification_Info = 2131558663;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558664;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558665;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558666;
        public static final int TextAppearance_Compat_Notification_Media = 2131558667;
        public static final int TextAppearance_Compat_Notification_Time = 2131558668;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558669;
        public static final int TextAppearance_Compat_Notification_Title = 2131558670;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558671;
        public static final int Widget_Compat_NotificationActionContainer = 2131558783;
        public static final int Widget_Compat_NotificationActionText = 2131558784;
    }

    public static final class styleable {
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamily = new int[] {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[] {R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
    }
}
