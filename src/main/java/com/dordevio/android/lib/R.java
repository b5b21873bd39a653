package com.dordevio.android.lib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int flagBmp = 2130969211;
        public static int flagStarCount = 2130969212;
        public static int interval = 2130969325;
        public static int normalBmp = 2130969770;
        public static int normalStarCount = 2130969771;

        private attr() {
        }
    }

    public static final class color {
        public static int about_us_ver = 2131099680;
        public static int buy_known_content = 2131099716;
        public static int colorBlue = 2131099726;
        public static int color_white = 2131099742;
        public static int fback_cnt = 2131099836;
        public static int fback_jy_content = 2131099837;
        public static int fback_jy_hint = 2131099838;
        public static int fback_qq_wx_content = 2131099839;
        public static int fback_qq_wx_hint = 2131099840;
        public static int fback_qq_wx_title = 2131099841;
        public static int fback_submit = 2131099842;
        public static int fpwd_complete = 2131099865;
        public static int fpwd_et = 2131099866;
        public static int fpwd_fpwd = 2131099867;
        public static int fpwd_send_code = 2131099868;
        public static int login_et_content = 2131099921;
        public static int login_login_bt = 2131099922;
        public static int login_protocol = 2131099923;
        public static int login_pwd_regist = 2131099924;
        public static int mine_item_name = 2131100406;
        public static int mine_loginer_name = 2131100407;
        public static int mine_loginer_tip = 2131100408;
        public static int mod_nick_name = 2131100409;
        public static int mod_nick_save = 2131100410;
        public static int mod_nick_title = 2131100411;
        public static int pay_method_name = 2131100482;
        public static int per_info_exit_account = 2131100483;
        public static int per_info_nick_name = 2131100484;
        public static int per_info_nick_title = 2131100485;
        public static int proc_text = 2131100511;
        public static int regist_et = 2131100558;
        public static int regist_regist = 2131100559;
        public static int regist_send_code = 2131100560;
        public static int regist_tip = 2131100561;
        public static int top_bar_buy_known = 2131100594;
        public static int top_bar_title_color = 2131100595;
        public static int trans = 2131100596;
        public static int vip_buy = 2131100703;
        public static int vip_func_intro = 2131100704;
        public static int vip_func_intro_tip = 2131100705;
        public static int vip_func_item = 2131100706;
        public static int vip_good_badge = 2131100707;
        public static int vip_good_name = 2131100708;
        public static int vip_good_ori_price = 2131100709;
        public static int vip_good_price = 2131100710;
        public static int vip_level = 2131100711;
        public static int vip_pay_confirm = 2131100712;
        public static int vip_pay_method = 2131100713;
        public static int vip_pay_price = 2131100714;

        private color() {
        }
    }

    public static final class dimen {
        public static int about_us_ver_txt_size = 2131165265;
        public static int buy_known_content = 2131165271;
        public static int fback_content = 2131165341;
        public static int fback_qq_wx_content = 2131165342;
        public static int fback_qq_wx_title = 2131165343;
        public static int fback_submit = 2131165344;
        public static int fback_text_count = 2131165345;
        public static int fpwd_complete = 2131165346;
        public static int fpwd_et = 2131165347;
        public static int fpwd_fpwd = 2131165348;
        public static int fpwd_send_code = 2131165349;
        public static int login_et = 2131165599;
        public static int login_login = 2131165600;
        public static int login_pwd_regist = 2131165601;
        public static int login_user_protocol = 2131165602;
        public static int mine_item_name = 2131165938;
        public static int mine_item_top_bottom_padding = 2131165939;
        public static int mine_loginer_name = 2131165940;
        public static int mine_loginer_tip = 2131165941;
        public static int mod_nick_name = 2131165942;
        public static int mod_nick_save = 2131165943;
        public static int mod_nick_title = 2131165944;
        public static int more_arrow_size = 2131165945;
        public static int pay_method_divider_height = 2131166161;
        public static int pay_method_item_offset = 2131166162;
        public static int pay_method_item_padding_top_bottom = 2131166163;
        public static int pay_method_name = 2131166164;
        public static int per_info_exit_account = 2131166165;
        public static int per_info_nick_name = 2131166166;
        public static int per_info_nick_title = 2131166167;
        public static int proc_text = 2131166174;
        public static int regist_et = 2131166175;
        public static int regist_regist = 2131166176;
        public static int regist_send_code = 2131166177;
        public static int regist_tip = 2131166178;
        public static int top_bar_buy_known = 2131166197;
        public static int top_bar_divider = 2131166198;
        public static int top_bar_title_size = 2131166199;
        public static int vip_buy = 2131166227;
        public static int vip_func_grid_bottom_offset = 2131166228;
        public static int vip_func_intro = 2131166229;
        public static int vip_func_intro_tip = 2131166230;
        public static int vip_func_item = 2131166231;
        public static int vip_func_offset = 2131166232;
        public static int vip_good_badge = 2131166233;
        public static int vip_good_badge_divider_height = 2131166234;
        public static int vip_good_badge_divider_margin_left_right = 2131166235;
        public static int vip_good_badge_margin_left = 2131166236;
        public static int vip_good_name = 2131166237;
        public static int vip_good_ori_price = 2131166238;
        public static int vip_good_ori_price_margin_bottom = 2131166239;
        public static int vip_good_price = 2131166240;
        public static int vip_goods_offset = 2131166241;
        public static int vip_level = 2131166242;
        public static int vip_pay_confirm = 2131166243;
        public static int vip_pay_method = 2131166244;
        public static int vip_pay_price = 2131166245;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int aa_btn_close = 2131230762;
        public static int aa_icon_complete = 2131230769;
        public static int aa_zhuxiao_tanchuan = 2131230789;
        public static int about_us_bg = 2131230869;
        public static int about_us_logo = 2131230870;
        public static int al_all_white_circle_bg = 2131230878;
        public static int al_dialog_ad_cancel = 2131230879;
        public static int al_dialog_ad_confirm = 2131230880;
        public static int bg_end_accont_bt1 = 2131230914;
        public static int bg_end_account_bt2 = 2131230915;
        public static int buy_known_page_bg = 2131230949;
        public static int comm_bg_kuang = 2131230956;
        public static int dialog_ping_bg = 2131230987;
        public static int dialog_ping_btn = 2131230988;
        public static int dialog_privacy__cancel_bg = 2131230989;
        public static int dialog_privacy__confirm_bg = 2131230990;
        public static int dialog_privacy_bg = 2131230991;
        public static int fback_bg = 2131230999;
        public static int fback_jy_content_bg = 2131231000;
        public static int fback_qq_wx_bg = 2131231001;
        public static int fback_qq_wx_divider_bg = 2131231002;
        public static int fback_submit = 2131231003;
        public static int fpwd_bg = 2131231023;
        public static int fpwd_complete = 2131231024;
        public static int fpwd_divider = 2131231025;
        public static int fpwd_send_code = 2131231026;
        public static int login_bg = 2131231385;
        public static int login_btn_bg = 2131231386;
        public static int login_close = 2131231387;
        public static int login_divider = 2131231388;
        public static int login_logo = 2131231389;
        public static int mine_about_us = 2131231416;
        public static int mine_bg = 2131231417;
        public static int mine_clear_cache = 2131231418;
        public static int mine_def_head = 2131231419;
        public static int mine_help_submit = 2131231420;
        public static int mine_info_bg = 2131231421;
        public static int mine_item_bg = 2131231422;
        public static int mine_more_arrow = 2131231423;
        public static int mine_vip = 2131231424;
        public static int mine_yinsi_zhengce = 2131231425;
        public static int mod_nick_item_bg = 2131231426;
        public static int mod_nick_page_bg = 2131231427;
        public static int mod_nick_save = 2131231428;
        public static int pay_method_ali = 2131231518;
        public static int pay_method_cb = 2131231519;
        public static int pay_method_item_divider = 2131231520;
        public static int pay_method_wechat = 2131231521;
        public static int per_info_exit_account = 2131231522;
        public static int per_info_item_more_arrow = 2131231523;
        public static int per_info_items_bg = 2131231524;
        public static int per_info_page_bg = 2131231525;
        public static int proc_bg = 2131231542;
        public static int regist_bg = 2131231630;
        public static int regist_divider = 2131231631;
        public static int regist_regist = 2131231632;
        public static int regist_send_code = 2131231633;
        public static int shurukuan = 2131231676;
        public static int top_bar_back = 2131231703;
        public static int top_bar_bg = 2131231704;
        public static int top_bar_divider = 2131231705;
        public static int vip_card = 2131231879;
        public static int vip_func_bg = 2131231880;
        public static int vip_good_badge = 2131231881;
        public static int vip_good_bg = 2131231882;
        public static int vip_good_divider = 2131231883;
        public static int vip_head = 2131231884;
        public static int vip_icon = 2131231885;
        public static int vip_page_bg = 2131231886;
        public static int vip_pay_confirm = 2131231887;
        public static int vip_pay_confirm_bg = 2131231888;
        public static int vip_pay_method_list = 2131231889;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_enter = 2131296489;
        public static int btn_exit = 2131296492;
        public static int btn_finish = 2131296494;
        public static int btn_msg_code = 2131296495;
        public static int cb_accept = 2131296542;
        public static int confirm_pwd = 2131296584;
        public static int et_code = 2131296713;
        public static int et_confirm_phone = 2131296714;
        public static int et_phone = 2131296715;
        public static int et_pwd = 2131296716;
        public static int et_register_phone = 2131296717;
        public static int fback_content = 2131296726;
        public static int fback_qq = 2131296727;
        public static int fback_submit = 2131296728;
        public static int fback_text_count = 2131296729;
        public static int fback_wechat = 2131296730;
        public static int forget_check_code = 2131296763;
        public static int forget_complete = 2131296764;
        public static int forget_password = 2131296765;
        public static int forget_phone = 2131296766;
        public static int forget_send_check_code = 2131296767;
        public static int iv_close = 2131296942;
        public static int layout_to_do = 2131297614;
        public static int left_btn = 2131297618;
        public static int line = 2131297622;
        public static int ll_code = 2131297642;
        public static int login = 2131297664;
        public static int login_account = 2131297665;
        public static int login_check_code = 2131297666;
        public static int login_close = 2131297667;
        public static int login_forget_pwd = 2131297668;
        public static int login_password = 2131297669;
        public static int login_phone = 2131297670;
        public static int login_regist_account = 2131297671;
        public static int login_send_check_code = 2131297672;
        public static int login_user_protocol = 2131297673;
        public static int loginer_container = 2131297674;
        public static int loginer_head = 2131297675;
        public static int loginer_more_arrow = 2131297676;
        public static int loginer_name = 2131297677;
        public static int loginer_tip = 2131297678;
        public static int loginer_top_bar = 2131297679;
        public static int message = 2131297726;
        public static int mine_about_us = 2131297731;
        public static int mine_clear_cache = 2131297732;
        public static int mine_help_submit = 2131297733;
        public static int mine_info_item_arrow = 2131297734;
        public static int mine_info_item_container1 = 2131297735;
        public static int mine_info_item_container2 = 2131297736;
        public static int mine_info_item_image = 2131297737;
        public static int mine_info_item_name = 2131297738;
        public static int mine_yinsi_zhengce = 2131297739;
        public static int mod_user_nick_name = 2131297742;
        public static int mod_user_save = 2131297743;
        public static int msg_code = 2131297753;
        public static int pay_method_cb = 2131297854;
        public static int pay_method_name = 2131297855;
        public static int per_info_end_account = 2131297859;
        public static int per_info_exit_account = 2131297860;
        public static int per_info_nick_container = 2131297861;
        public static int per_info_nick_name = 2131297862;
        public static int progress = 2131297904;
        public static int progressBar = 2131297905;
        public static int protocol_content = 2131297910;
        public static int regist = 2131297973;
        public static int regist_check_code = 2131297974;
        public static int regist_password = 2131297975;
        public static int regist_phone = 2131297976;
        public static int regist_send_check_code = 2131297977;
        public static int regist_user_name = 2131297978;
        public static int right_btn = 2131297993;
        public static int third_login_alipay = 2131298268;
        public static int third_login_wechat = 2131298269;
        public static int third_regist_alipay = 2131298270;
        public static int third_regist_check_code = 2131298271;
        public static int third_regist_password = 2131298272;
        public static int third_regist_phone = 2131298273;
        public static int third_regist_send_check_code = 2131298274;
        public static int third_regist_user_name = 2131298275;
        public static int third_regist_wechat = 2131298276;
        public static int toolbar = 2131298290;
        public static int top_bar = 2131298295;
        public static int top_bar_back = 2131298296;
        public static int top_bar_buy_known = 2131298297;
        public static int top_bar_divider = 2131298298;
        public static int top_bar_title = 2131298299;
        public static int tv = 2131298340;
        public static int tv_1 = 2131298442;
        public static int tv_cancel = 2131298452;
        public static int tv_commit = 2131298454;
        public static int tv_confirm = 2131298455;
        public static int tv_content = 2131298456;
        public static int tv_get_code = 2131298467;
        public static int tv_note = 2131298486;
        public static int tv_pay = 2131298489;
        public static int tv_privacy_tips = 2131298495;
        public static int tv_title = 2131298519;
        public static int tv_xieyi = 2131298526;
        public static int ver_code = 2131298555;
        public static int vip_func_intro_tip = 2131298594;
        public static int vip_func_list = 2131298595;
        public static int vip_good_badge = 2131298596;
        public static int vip_good_badge_img = 2131298597;
        public static int vip_good_desc = 2131298598;
        public static int vip_good_name = 2131298599;
        public static int vip_good_ori_price = 2131298600;
        public static int vip_good_price = 2131298601;
        public static int vip_goods_list = 2131298602;
        public static int vip_head = 2131298603;
        public static int vip_level = 2131298604;
        public static int vip_pay_confirm = 2131298605;
        public static int vip_pay_method_list = 2131298606;
        public static int vip_pay_price = 2131298607;
        public static int webview = 2131298622;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_aa_register_no_code = 2131492892;
        public static int activity_active_phone = 2131492893;
        public static int activity_base_about_us = 2131492894;
        public static int activity_base_buy_need_known = 2131492895;
        public static int activity_base_feedback = 2131492896;
        public static int activity_base_forget_pwd = 2131492897;
        public static int activity_base_login = 2131492898;
        public static int activity_base_mod_nick = 2131492899;
        public static int activity_base_personal_info = 2131492900;
        public static int activity_base_regist = 2131492901;
        public static int activity_base_user_protocol = 2131492902;
        public static int activity_base_vip = 2131492903;
        public static int activity_contract = 2131492906;
        public static int activity_end_account = 2131492908;
        public static int activity_show_doc = 2131492934;
        public static int al_dialog_update = 2131492951;
        public static int base_top_title_bar = 2131492960;
        public static int dialog_end_account = 2131492996;
        public static int dialog_end_account_success = 2131492997;
        public static int dialog_ping_def = 2131493001;
        public static int dialog_privacy = 2131493002;
        public static int fragment_base_mine = 2131493013;
        public static int login_user_info = 2131493265;
        public static int mine_info_item = 2131493288;
        public static int pay_method_item = 2131493391;
        public static int vip_func_item = 2131493483;
        public static int vip_goods_item = 2131493484;

        private layout() {
        }
    }

    public static final class string {
        public static int about_us = 2131886107;
        public static int ali_pay = 2131886109;
        public static int become_vip_tip = 2131886119;
        public static int buy_known = 2131886139;
        public static int clear_cache = 2131886151;
        public static int cleared_cache_tip = 2131886153;
        public static int complete = 2131886186;
        public static int confirm_pay = 2131886188;
        public static int confirm_phone = 2131886189;
        public static int confirm_pwd = 2131886190;
        public static int dianji_login = 2131886199;
        public static int end_account = 2131886203;
        public static int exit_account = 2131886216;
        public static int fback_hint = 2131886222;
        public static int fback_text_count = 2131886223;
        public static int feedback = 2131886224;
        public static int forget_pwd = 2131886226;
        public static int general_user = 2131886227;
        public static int get_user_info_failure = 2131886228;
        public static int half_year_vip = 2131886230;
        public static int have_expired = 2131886232;
        public static int help_submit = 2131886234;
        public static int input_account_tip = 2131886242;
        public static int input_checkcode_tip = 2131886243;
        public static int input_feedback_content_tip = 2131886244;
        public static int input_nick_name = 2131886246;
        public static int input_phone = 2131886247;
        public static int input_phone_tip = 2131886248;
        public static int input_pwd = 2131886249;
        public static int input_pwd_tip = 2131886250;
        public static int input_user_name_tip = 2131886251;
        public static int input_username_phone_tip = 2131886252;
        public static int input_valid_phone_tip = 2131886253;
        public static int install_wechat_tip = 2131886254;
        public static int lijihaoping = 2131886299;
        public static int login = 2131886302;
        public static int login_phone = 2131886303;
        public static int login_tip = 2131886304;
        public static int look_personal_info = 2131886305;
        public static int mine_vip = 2131886411;
        public static int mod_nick = 2131886412;
        public static int mod_nick_name = 2131886413;
        public static int month_vip = 2131886415;
        public static int net_server_error = 2131886484;
        public static int net_unused = 2131886485;
        public static int nick_maohao = 2131886486;
        public static int nick_name = 2131886487;
        public static int no_vip_tip = 2131886491;
        public static int pay_failure = 2131886500;
        public static int pay_method = 2131886501;
        public static int pay_success = 2131886502;
        public static int personal_info = 2131886511;
        public static int privacy_tips = 2131886520;
        public static int privacy_tips_key1 = 2131886521;
        public static int privacy_tips_key2 = 2131886522;
        public static int quarter_vip = 2131886599;
        public static int read_service_protocol = 2131886603;
        public static int regist = 2131886604;
        public static int regist_account = 2131886605;
        public static int regist_tip = 2131886606;
        public static int renxing_pay = 2131886607;
        public static int req_ping_tip = 2131886609;
        public static int save = 2131886611;
        public static int select_pay_method = 2131886623;
        public static int select_vip_product_tip = 2131886630;
        public static int send_check_code = 2131886632;
        public static int set_number_pwd = 2131886633;
        public static int submit_feedback = 2131886643;
        public static int submit_success = 2131886644;
        public static int svip = 2131886646;
        public static int svip_buy_tip = 2131886647;
        public static int unknown = 2131886847;
        public static int user_login = 2131886848;
        public static int user_protocol = 2131886849;
        public static int ver_code = 2131886852;
        public static int vip_buy = 2131886856;
        public static int vip_continue_buy = 2131886857;
        public static int vip_introduce = 2131886858;
        public static int wechat = 2131886860;
        public static int wechat_auth_failure = 2131886861;
        public static int wechat_pay = 2131886862;
        public static int week_vip = 2131886863;
        public static int xt_contact_you = 2131886865;
        public static int year_vip = 2131886866;
        public static int yinsi_zhengce = 2131886867;

        private string() {
        }
    }

    public static final class style {
        public static int AlDialogBase = 2131951618;
        public static int base_dialog_style = 2131952831;
        public static int base_ping_dialog_style = 2131952832;
        public static int dialog = 2131952839;
        public static int ping_dialog_btn_style = 2131952857;

        private style() {
        }
    }

    public static final class styleable {
        public static int StarView_flagBmp = 0;
        public static int StarView_flagStarCount = 1;
        public static int StarView_interval = 2;
        public static int StarView_normalBmp = 3;
        public static int StarView_normalStarCount = 4;
        public static int[] StarView = {R.attr.flagBmp, R.attr.flagStarCount, R.attr.interval, R.attr.normalBmp, R.attr.normalStarCount};

        private styleable() {
        }
    }
}
