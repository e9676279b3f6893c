package com.huawei.android.hms.hwid;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int hwid_button_theme = 2130837529;
        public static final int hwid_color_policy = 2130837530;
        public static final int hwid_corner_radius = 2130837531;

        private attr() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2130903042;
        public static final int emui_color_gray_10 = 2130903043;
        public static final int emui_color_gray_7 = 2130903044;
        public static final int hwid_auth_button_color_black = 2130903135;
        public static final int hwid_auth_button_color_blue = 2130903136;
        public static final int hwid_auth_button_color_border = 2130903137;
        public static final int hwid_auth_button_color_gray = 2130903138;
        public static final int hwid_auth_button_color_red = 2130903139;
        public static final int hwid_auth_button_color_text_black = 2130903140;
        public static final int hwid_auth_button_color_text_white = 2130903141;
        public static final int hwid_auth_button_color_white = 2130903142;
        public static final int upsdk_blue_text_007dff = 2130903151;
        public static final int upsdk_category_button_select_pressed = 2130903152;
        public static final int upsdk_color_gray_1 = 2130903153;
        public static final int upsdk_color_gray_10 = 2130903154;
        public static final int upsdk_color_gray_7 = 2130903155;
        public static final int upsdk_white = 2130903156;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2130968706;
        public static final int upsdk_margin_m = 2130968707;
        public static final int upsdk_margin_xs = 2130968708;
        public static final int upsdk_master_body_2 = 2130968709;
        public static final int upsdk_master_subtitle = 2130968710;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int hwid_auth_button_background = 2131034160;
        public static final int hwid_auth_button_normal = 2131034161;
        public static final int hwid_auth_button_round_black = 2131034162;
        public static final int hwid_auth_button_round_normal = 2131034163;
        public static final int hwid_auth_button_round_white = 2131034164;
        public static final int hwid_auth_button_white = 2131034165;
        public static final int upsdk_btn_emphasis_normal_layer = 2131034185;
        public static final int upsdk_cancel_bg = 2131034186;
        public static final int upsdk_cancel_normal = 2131034187;
        public static final int upsdk_cancel_pressed_bg = 2131034188;
        public static final int upsdk_third_download_bg = 2131034189;
        public static final int upsdk_update_all_button = 2131034190;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131099652;
        public static final int allsize_textview = 2131099660;
        public static final int appsize_textview = 2131099661;
        public static final int cancel_bg = 2131099670;
        public static final int cancel_imageview = 2131099671;
        public static final int content_layout = 2131099680;
        public static final int content_textview = 2131099681;
        public static final int divider = 2131099682;
        public static final int download_info_progress = 2131099683;
        public static final int enable_service_text = 2131099684;
        public static final int hms_message_text = 2131099755;
        public static final int hms_progress_bar = 2131099756;
        public static final int hms_progress_text = 2131099757;
        public static final int hwid_button_theme_full_title = 2131099758;
        public static final int hwid_button_theme_no_title = 2131099759;
        public static final int hwid_color_policy_black = 2131099760;
        public static final int hwid_color_policy_blue = 2131099761;
        public static final int hwid_color_policy_gray = 2131099762;
        public static final int hwid_color_policy_red = 2131099763;
        public static final int hwid_color_policy_white = 2131099764;
        public static final int hwid_color_policy_white_with_border = 2131099765;
        public static final int hwid_corner_radius_large = 2131099766;
        public static final int hwid_corner_radius_medium = 2131099767;
        public static final int hwid_corner_radius_small = 2131099768;
        public static final int name_layout = 2131099784;
        public static final int name_textview = 2131099785;
        public static final int scroll_layout = 2131099801;
        public static final int size_layout = 2131099803;
        public static final int third_app_dl_progress_text = 2131099818;
        public static final int third_app_dl_progressbar = 2131099819;
        public static final int third_app_warn_text = 2131099820;
        public static final int version_layout = 2131099827;
        public static final int version_textview = 2131099828;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131230720;
        public static final int hms_download_progress = 2131230752;
        public static final int upsdk_app_dl_progress_dialog = 2131230777;
        public static final int upsdk_ota_update_view = 2131230778;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131492906;
        public static final int hms_abort = 2131493009;
        public static final int hms_abort_message = 2131493010;
        public static final int hms_bindfaildlg_message = 2131493013;
        public static final int hms_bindfaildlg_title = 2131493014;
        public static final int hms_cancel = 2131493015;
        public static final int hms_check_failure = 2131493016;
        public static final int hms_checking = 2131493018;
        public static final int hms_confirm = 2131493019;
        public static final int hms_download_failure = 2131493020;
        public static final int hms_download_no_space = 2131493021;
        public static final int hms_download_retry = 2131493022;
        public static final int hms_downloading_loading = 2131493024;
        public static final int hms_install = 2131493031;
        public static final int hms_install_message = 2131493032;
        public static final int hms_retry = 2131493037;
        public static final int hms_update = 2131493039;
        public static final int hms_update_continue = 2131493040;
        public static final int hms_update_message = 2131493041;
        public static final int hms_update_message_new = 2131493042;
        public static final int hms_update_nettype = 2131493043;
        public static final int hms_update_title = 2131493044;
        public static final int hwid_huawei_login_button_text = 2131493045;
        public static final int upsdk_app_dl_installing = 2131493056;
        public static final int upsdk_app_download_info_new = 2131493057;
        public static final int upsdk_app_download_installing = 2131493058;
        public static final int upsdk_app_size = 2131493059;
        public static final int upsdk_app_version = 2131493060;
        public static final int upsdk_appstore_install = 2131493061;
        public static final int upsdk_cancel = 2131493062;
        public static final int upsdk_checking_update_prompt = 2131493063;
        public static final int upsdk_choice_update = 2131493064;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131493065;
        public static final int upsdk_detail = 2131493066;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131493067;
        public static final int upsdk_no_available_network_prompt_toast = 2131493070;
        public static final int upsdk_ota_app_name = 2131493071;
        public static final int upsdk_ota_cancel = 2131493072;
        public static final int upsdk_ota_force_cancel_new = 2131493073;
        public static final int upsdk_ota_notify_updatebtn = 2131493074;
        public static final int upsdk_ota_title = 2131493075;
        public static final int upsdk_storage_utils = 2131493076;
        public static final int upsdk_store_url = 2131493077;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131493078;
        public static final int upsdk_third_app_dl_install_failed = 2131493079;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131493080;
        public static final int upsdk_update_check_no_new_version = 2131493081;

        private string() {
        }
    }

    public static final class styleable {
        public static final int HuaweiIdAuthButton_hwid_button_theme = 0;
        public static final int HuaweiIdAuthButton_hwid_color_policy = 1;
        public static final int HuaweiIdAuthButton_hwid_corner_radius = 2;
        public static final int[] HuaweiIdAuthButton = new int[]{R.attr.hwid_button_theme, R.attr.hwid_color_policy, R.attr.hwid_corner_radius};

        private styleable() {
        }
    }
}
