package com.android.databinding.library;

public final class R {
    public static final class attr {
        public static final int font = 2130903240;
        public static final int fontProviderAuthority = 2130903242;
        public static final int fontProviderCerts = 2130903243;
        public static final int fontProviderFetchStrategy = 2130903244;
        public static final int fontProviderFetchTimeout = 2130903245;
        public static final int fontProviderPackage = 2130903246;
        public static final int fontProviderQuery = 2130903247;
        public static final int fontStyle = 2130903248;
        public static final int fontWeight = 2130903249;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034225;
        public static final int notification_icon_bg_color = 2131034226;
        public static final int ripple_material_light = 2131034244;
        public static final int secondary_text_default_material_light = 2131034248;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099723;

        public static final int compat_button_inset_vertical_material = 2131099724;

        public static final int compat_button_padding_horizontal_material = 2131099725;

        public static final int compat_button_padding_vertical_material = 2131099726;

        public static final int compat_control_corner_material = 2131099727;

        public static final int notification_action_icon_size = 2131099823;

        public static final int notification_action_text_size = 2131099824;

        public static final int notification_big_circle_margin = 2131099825;
        public static final int notification_content_margin_start = 2131099826;
        public static final int notification_large_icon_height = 2131099827;
        public static final int notification_large_icon_width = 2131099828;
        public static final int notification_main_column_padding_top = 2131099829;
        public static final int notification_media_narrow_margin = 2131099830;
        public static final int notification_right_icon_size = 2131099831;
        public static final int notification_right_side_padding_top = 2131099832;
        public static final int notification_small_icon_background_padding = 2131099833;
        public static final int notification_small_icon_size_as_large = 2131099834;
        public static final int notification_subtext_size = 2131099835;
        public static final int notification_top_pad = 2131099836;
        public static final int notification_top_pad_large_text = 2131099837;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165629;
        public static final int notification_bg = 2131165630;
        public static final int notification_bg_low = 2131165631;
        public static final int notification_bg_low_normal = 2131165632;
        public static final int notification_bg_low_pressed = 2131165633;
        public static final int notification_bg_normal = 2131165634;
        public static final int notification_bg_normal_pressed = 2131165635;
        public static final int notification_icon_background = 2131165636;
        public static final int notification_template_icon_bg = 2131165637;
        public static final int notification_template_icon_low_bg = 2131165638;
        public static final int notification_tile_bg = 2131165639;
        public static final int notify_panel_notification_icon_bg = 2131165640;
    }

    public static final class id {
        public static final int action_container = 2131230789;

        public static final int action_divider = 2131230791;

        public static final int action_image = 2131230792;

        public static final int action_text = 2131230798;

        public static final int actions = 2131230799;

        public static final int async = 2131230813;

        public static final int blocking = 2131230828;

        public static final int chronometer = 2131230849;

        public static final int dataBinding = 2131230864;

        public static final int forever = 2131230905;

        public static final int icon = 2131230915;

        public static final int icon_group = 2131230916;

        public static final int info = 2131230925;

        public static final int italic = 2131230926;

        public static final int line1 = 2131230932;

        public static final int line3 = 2131230933;

        public static final int normal = 2131231039;

        public static final int notification_background = 2131231045;
        public static final int notification_main_column = 2131231046;
        public static final int notification_main_column_container = 2131231047;
        public static final int right_icon = 2131231140;
        public static final int right_side = 2131231141;
        public static final int text = 2131231196;
        public static final int text2 = 2131231197;
        public static final int time = 2131231214;
        public static final int title = 2131231215;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296266;
    }

    public static final class layout {
        public static final int notification_action = 2131361898;

        public static final int notification_action_tombstone = 2131361899;

        public static final int notification_template_custom_big = 2131361906;

        public static final int notification_template_icon_group = 2131361907;

        public static final int notification_template_part_chronometer = 2131361911;

        public static final int notification_template_part_time = 2131361912;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624210;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689736;

        public static final int TextAppearance_Compat_Notification_Info = 2131689737;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131689739;

        public static final int TextAppearance_Compat_Notification_Time = 2131689742;

        public static final int TextAppearance_Compat_Notification_Title = 2131689744;

        public static final int Widget_Compat_NotificationActionContainer = 2131689867;

        public static final int Widget_Compat_NotificationActionText = 2131689868;
    }

    public static final class styleable {
        public static final int[] FontFamily = { 0x7f0300ca
                , 0x7f0300cb, 0x7f0300cc, 0x7f0300cd, 0x7f0300ce
                , 0x7f0300cf};

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = { 0x7f0300c8
                , 0x7f0300d0, 0x7f0300d1};

        public static final int FontFamilyFont_font = 0;

        public static final int FontFamilyFont_fontStyle = 1;

        public static final int FontFamilyFont_fontWeight = 2;
    }
}
