package com.alvirix.module_zjz;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int popupwindow_hidden_anim = 2130772074;
        public static int popupwindow_show_anim = 2130772075;

        private anim() {
        }
    }

    public static final class attr {
        public static int autoPlay = 2130968655;
        public static int button_name = 2130968763;
        public static int button_visible = 2130968765;
        public static int elevate = 2130969134;
        public static int elevationColor = 2130969136;
        public static int intervalTime = 2130969326;
        public static int left_bottom_radius = 2130969590;
        public static int left_top_radius = 2130969591;
        public static int loop = 2130969621;
        public static int radius = 2130969902;
        public static int right_bottom_radius = 2130969923;
        public static int right_top_radius = 2130969924;
        public static int roundRx = 2130969944;
        public static int roundRy = 2130969945;
        public static int shape = 2130970142;
        public static int view_type = 2130970568;

        private attr() {
        }
    }

    public static final class color {
        public static int back_text = 2131099685;
        public static int black = 2131099690;
        public static int bottom_text = 2131099706;
        public static int default_text_color = 2131099748;
        public static int mainBgColor = 2131100260;
        public static int make_text_fun = 2131100263;
        public static int text_black = 2131100585;
        public static int text_color_32 = 2131100587;
        public static int tint_text_color = 2131100588;
        public static int white = 2131100715;

        private color() {
        }
    }

    public static final class dimen {
        public static int grid_expected_size = 2131165350;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_bottom_container = 2131230907;
        public static int bg_buy_way_popup = 2131230908;
        public static int bg_card_popup = 2131230909;
        public static int bg_card_popups = 2131230910;
        public static int bg_con_pay = 2131230911;
        public static int bg_filter_text_name = 2131230916;
        public static int bg_loading = 2131230918;
        public static int bigbutton_back = 2131230926;
        public static int camera_lunbopoint_back_select = 2131230951;
        public static int custom_progress_dialog_content_bg = 2131230975;
        public static int dialog_bg = 2131230985;
        public static int fz_select_bg = 2131231027;
        public static int fz_unselect_bg = 2131231028;
        public static int guide_point_back = 2131231030;
        public static int icon_red_circle_progress = 2131231107;
        public static int popupwindow_back = 2131231540;
        public static int red_circle_pbar = 2131231628;
        public static int selector_back = 2131231639;
        public static int selector_duibidu = 2131231640;
        public static int selector_front = 2131231641;
        public static int selector_meibai = 2131231642;
        public static int selector_mopi = 2131231643;
        public static int shape_btn_album = 2131231650;
        public static int shape_btn_gradient_white_blue = 2131231653;
        public static int shape_btn_gradient_white_blue_cornor26 = 2131231654;
        public static int shape_home_img = 2131231666;
        public static int shape_home_textview = 2131231667;
        public static int shape_point_normal = 2131231670;
        public static int shape_point_select = 2131231671;
        public static int shape_six_color = 2131231674;
        public static int shape_tab_top_indicator = 2131231675;
        public static int sticker_delete = 2131231679;
        public static int sticker_rotate = 2131231682;

        private drawable() {
        }
    }

    public static final class id {
        public static int backImageView = 2131296397;
        public static int banner_item_imageview = 2131296403;
        public static int bottom_container = 2131296433;
        public static int bottom_layout = 2131296434;
        public static int bottom_sheet = 2131296439;
        public static int brushContainingView = 2131296458;
        public static int btn_cancel = 2131296483;
        public static int btn_confirm = 2131296486;
        public static int btn_done = 2131296488;
        public static int btn_eraser_back = 2131296490;
        public static int btn_eraser_front = 2131296491;
        public static int btn_undo = 2131296505;
        public static int camera_close = 2131296527;
        public static int camera_delayed_num = 2131296528;
        public static int camera_frontback = 2131296529;
        public static int camera_guidelayout = 2131296530;
        public static int camera_tips = 2131296531;
        public static int camera_top_layout = 2131296532;
        public static int cameraactivity_daojishi = 2131296533;
        public static int cameraactivity_strategy = 2131296534;
        public static int cameraguide_close = 2131296535;
        public static int circle = 2131296556;
        public static int cl = 2131296559;
        public static int container_bg = 2131296589;
        public static int container_lvjing = 2131296591;
        public static int content = 2131296595;
        public static int csl_xiangpi = 2131296609;
        public static int desc_banner = 2131296633;
        public static int desc_btn_album = 2131296634;
        public static int desc_btn_camera = 2131296635;
        public static int desc_crl_detail = 2131296636;
        public static int desc_detail_bg = 2131296637;
        public static int desc_header = 2131296638;
        public static int desc_iv_xiaojiqiao = 2131296639;
        public static int desc_tv_chongyin = 2131296640;
        public static int desc_tv_dayin = 2131296641;
        public static int desc_tv_geshi = 2131296642;
        public static int desc_tv_xiangsu = 2131296643;
        public static int desc_type_name = 2131296644;
        public static int dialog_six_color_cslayout = 2131296655;
        public static int dialog_six_color_get = 2131296656;
        public static int dialog_six_color_iv = 2131296657;
        public static int dialog_six_color_rv = 2131296658;
        public static int dialog_six_color_tv = 2131296659;
        public static int drawingImageView = 2131296685;
        public static int edit_bottom_layout = 2131296693;
        public static int eraser_close = 2131296710;
        public static int eraser_container = 2131296711;
        public static int eraser_top_layout = 2131296712;
        public static int flash_light = 2131296756;
        public static int header_iv_back = 2131296797;
        public static int header_tv_btn = 2131296799;
        public static int header_tv_title = 2131296800;
        public static int id_pop_layout = 2131296814;
        public static int img1 = 2131296833;
        public static int img2 = 2131296834;
        public static int img3 = 2131296835;
        public static int img4 = 2131296836;
        public static int img5 = 2131296837;
        public static int img6 = 2131296838;
        public static int img7 = 2131296839;
        public static int img8 = 2131296840;
        public static int img_camera = 2131296842;
        public static int img_danz = 2131296843;
        public static int img_jingt = 2131296848;
        public static int img_pic = 2131296849;
        public static int img_toufa = 2131296852;
        public static int img_yifu = 2131296853;
        public static int item = 2131296888;
        public static int item_dialog_six_color_iv = 2131296890;
        public static int item_zjz_detail_size = 2131296894;
        public static int item_zjz_detail_subject = 2131296895;
        public static int iv = 2131296896;
        public static int iv1 = 2131296897;
        public static int iv_back = 2131296938;
        public static int iv_bg = 2131296939;
        public static int iv_bg_fuzhu = 2131296940;
        public static int iv_check = 2131296941;
        public static int iv_image = 2131296944;
        public static int iv_loding = 2131296947;
        public static int iv_main = 2131296948;
        public static int iv_noclothe = 2131296950;
        public static int iv_noclothe_bg = 2131296951;
        public static int iv_pai_ban = 2131296955;
        public static int iv_posture = 2131296960;
        public static int iv_sample = 2131296962;
        public static int iv_undo = 2131296982;
        public static int iv_xiangpi = 2131296983;
        public static int linear = 2131297625;
        public static int ll1 = 2131297638;
        public static int ll_weixin_container = 2131297652;
        public static int ll_zfb_container = 2131297653;
        public static int lunbo_postion = 2131297681;
        public static int make_btn_rephoto = 2131297688;
        public static int make_btn_reselect = 2131297689;
        public static int make_tv1 = 2131297690;
        public static int next = 2131297799;
        public static int normalBar = 2131297808;
        public static int pai_she_zhi_nan = 2131297843;
        public static int photo_frame = 2131297880;
        public static int popupwindow_text1 = 2131297890;
        public static int popupwindow_text2 = 2131297891;
        public static int popupwindow_text3 = 2131297892;
        public static int preview_img = 2131297902;
        public static int rl_fuzhuang = 2131298004;
        public static int rl_image_view_container = 2131298005;
        public static int rl_meiyan = 2131298006;
        public static int rl_root = 2131298007;
        public static int rl_seekbar = 2131298009;
        public static int root_view = 2131298026;
        public static int round = 2131298033;
        public static int rv = 2131298043;
        public static int rv_bg_color = 2131298052;
        public static int rv_fu_zhuang = 2131298053;
        public static int rv_lv_jing = 2131298054;
        public static int sb_width = 2131298072;
        public static int seekbar_duibidu = 2131298108;
        public static int seekbar_meibai = 2131298109;
        public static int seekbar_mopi = 2131298110;
        public static int seekbar_xiangpi = 2131298112;
        public static int shapeRect = 2131298135;
        public static int sticker_panel = 2131298196;
        public static int surfaceView = 2131298205;
        public static int tab = 2131298210;
        public static int tab_top_indicator = 2131298218;
        public static int tab_zjz_detail_rv = 2131298219;
        public static int textView = 2131298243;
        public static int text_danz = 2131298248;
        public static int text_jingt = 2131298254;
        public static int text_toufa = 2131298257;
        public static int text_yifu = 2131298261;
        public static int title = 2131298279;
        public static int top = 2131298293;
        public static int top_layout = 2131298303;
        public static int tv = 2131298340;
        public static int tv1 = 2131298341;
        public static int tv2 = 2131298342;
        public static int tv3 = 2131298343;
        public static int tv4 = 2131298344;
        public static int tv5 = 2131298345;
        public static int tv6 = 2131298346;
        public static int tv7 = 2131298347;
        public static int tv8 = 2131298348;
        public static int tv9 = 2131298349;
        public static int tvProgress = 2131298408;
        public static int tvTips = 2131298429;
        public static int tv_bg_color = 2131298450;
        public static int tv_duibidu = 2131298462;
        public static int tv_erzi = 2131298465;
        public static int tv_huanzhuang = 2131298470;
        public static int tv_lvjing = 2131298474;
        public static int tv_make_type = 2131298476;
        public static int tv_meibai = 2131298478;
        public static int tv_meiyan = 2131298479;
        public static int tv_mopi = 2131298481;
        public static int tv_name = 2131298482;
        public static int tv_nan = 2131298483;
        public static int tv_no_pai_ban = 2131298484;
        public static int tv_nv = 2131298487;
        public static int tv_paiban = 2131298488;
        public static int tv_pay_way_tip = 2131298490;
        public static int tv_physical_size = 2131298493;
        public static int tv_posture = 2131298494;
        public static int tv_px_size = 2131298497;
        public static int tv_size = 2131298512;
        public static int tv_size_name = 2131298513;
        public static int tv_size_tip = 2131298514;
        public static int tv_tip = 2131298518;
        public static int tv_title = 2131298519;
        public static int tv_undo = 2131298521;
        public static int view = 2131298568;
        public static int view1 = 2131298569;
        public static int viewContainer = 2131298573;
        public static int view_item = 2131298581;
        public static int viewpage_postion = 2131298593;
        public static int vp_guide = 2131298616;
        public static int widthcontainer = 2131298625;
        public static int zjz_detail_toptap = 2131298642;
        public static int zjz_detail_view = 2131298643;
        public static int zjz_detail_vp = 2131298644;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_camera = 2131492904;
        public static int activity_cherry = 2131492905;
        public static int activity_desc = 2131492907;
        public static int activity_eraser = 2131492909;
        public static int activity_guide_xxz = 2131492910;
        public static int activity_guide_zjz = 2131492911;
        public static int activity_make = 2131492915;
        public static int activity_posture_make = 2131492931;
        public static int activity_preview = 2131492932;
        public static int activity_skill = 2131492935;
        public static int carmera_guide_five = 2131492965;
        public static int carmera_guide_four = 2131492966;
        public static int carmera_guide_one = 2131492967;
        public static int carmera_guide_six = 2131492968;
        public static int carmera_guide_three = 2131492969;
        public static int carmera_guide_two = 2131492970;
        public static int container_make_bottom = 2131492973;
        public static int custom_progress_dialog_layout = 2131492977;
        public static int dialog = 2131492993;
        public static int dialog_sixcolor = 2131493004;
        public static int hi_banner_item_image = 2131493040;
        public static int hi_tab_top = 2131493041;
        public static int item_dialog_six_color_rv = 2131493054;
        public static int item_editphoto_color = 2131493057;
        public static int item_filter = 2131493058;
        public static int item_fz = 2131493059;
        public static int item_home_iamge = 2131493060;
        public static int item_posture = 2131493068;
        public static int item_zjz_detail = 2131493073;
        public static int layout_camera_guide = 2131493237;
        public static int layout_edit_preview = 2131493254;
        public static int layout_header = 2131493255;
        public static int layout_profile_banner_item = 2131493256;
        public static int photo_id_activity_save = 2131493397;
        public static int photo_id_load_dialog = 2131493398;
        public static int photo_id_making_dialog = 2131493399;
        public static int pop_size_view = 2131493403;
        public static int pop_zhinan = 2131493404;
        public static int popup_buy_way = 2131493405;
        public static int popup_card = 2131493406;
        public static int popup_posture = 2131493407;
        public static int popupwindow_delayed = 2131493408;
        public static int tab_zjz_detail = 2131493458;
        public static int tishi_hua_zhuang_four = 2131493459;
        public static int tishi_hua_zhuang_one = 2131493460;
        public static int tishi_hua_zhuang_three = 2131493461;
        public static int tishi_hua_zhuang_two = 2131493462;
        public static int view_zjz_detail = 2131493482;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int _btn_bg_xiayiye = 2131689472;
        public static int aa_banner_guifanshuoming_xingxiangzhinan1 = 2131689510;
        public static int aa_banner_guifanshuoming_xingxiangzhinan2 = 2131689511;
        public static int aa_banner_guifanshuoming_xingxiangzhinan3 = 2131689512;
        public static int aa_banner_guifanshuoming_xingxiangzhinan4 = 2131689513;
        public static int aa_banner_guifanshuoming_zhinan1 = 2131689514;
        public static int aa_banner_guifanshuoming_zhinan2 = 2131689515;
        public static int aa_banner_guifanshuoming_zhinan3 = 2131689516;
        public static int aa_bg_caozuo_xiangpica = 2131689517;
        public static int aa_bg_guigexiangqing = 2131689518;
        public static int aa_bg_loading = 2131689519;
        public static int aa_bg_tishi = 2131689520;
        public static int aa_bg_tishi_baocun = 2131689521;
        public static int aa_bg_tishi_beijing = 2131689522;
        public static int aa_bg_tishi_huanzhuang = 2131689523;
        public static int aa_bg_tishi_icon_fanzhuanjintou = 2131689524;
        public static int aa_bg_tishi_icon_jishi = 2131689525;
        public static int aa_bg_tishi_icon_paizhao = 2131689526;
        public static int aa_bg_tishi_icon_shanguangdeng = 2131689527;
        public static int aa_bg_tishi_icon_xiangce = 2131689528;
        public static int aa_bg_tishi_meiyan = 2131689529;
        public static int aa_bg_wancheng = 2131689530;
        public static int aa_btn_blue = 2131689541;
        public static int aa_btn_bw_gradient = 2131689542;
        public static int aa_btn_caozuozhinan = 2131689544;
        public static int aa_btn_gw_gradient = 2131689546;
        public static int aa_btn_photograph = 2131689547;
        public static int aa_btn_red = 2131689548;
        public static int aa_btn_rw_gradient = 2131689550;
        public static int aa_btn_sel_color = 2131689551;
        public static int aa_btn_shangyibu_nor = 2131689552;
        public static int aa_btn_shangyibu_sel = 2131689553;
        public static int aa_btn_white = 2131689555;
        public static int aa_btn_xiaojiqiao = 2131689556;
        public static int aa_btn_xiayibu_nor = 2131689557;
        public static int aa_btn_xiayibu_sel = 2131689558;
        public static int aa_btn_xingxianzghao = 2131689559;
        public static int aa_btn_zhengjianzhao = 2131689560;
        public static int aa_caozuozhiann1 = 2131689563;
        public static int aa_caozuozhiann2 = 2131689564;
        public static int aa_caozuozhiann3 = 2131689565;
        public static int aa_edit_bgcolor_1 = 2131689566;
        public static int aa_edit_bgcolor_2 = 2131689567;
        public static int aa_edit_bgcolor_3 = 2131689568;
        public static int aa_edit_bgcolor_4 = 2131689569;
        public static int aa_edit_bgcolor_5 = 2131689570;
        public static int aa_edit_bgcolor_6 = 2131689571;
        public static int aa_edit_huanzhuang_sel = 2131689572;
        public static int aa_edit_huanzhuang_sel_02 = 2131689573;
        public static int aa_home_top_zhengjianzhao = 2131689574;
        public static int aa_ic_zhuyi = 2131689575;
        public static int aa_icon_baocun = 2131689576;
        public static int aa_icon_danzhuang = 2131689577;
        public static int aa_icon_fanhui = 2131689578;
        public static int aa_icon_fanzhuanxiangji = 2131689579;
        public static int aa_icon_guanbi_shanguangdeng = 2131689580;
        public static int aa_icon_guigetishi = 2131689581;
        public static int aa_icon_jingtou = 2131689582;
        public static int aa_icon_jinru = 2131689583;
        public static int aa_icon_jishi = 2131689584;
        public static int aa_icon_jishi_3 = 2131689585;
        public static int aa_icon_jishi_7 = 2131689586;
        public static int aa_icon_kaoshi = 2131689587;
        public static int aa_icon_lvyou = 2131689588;
        public static int aa_icon_nor_duibidu = 2131689589;
        public static int aa_icon_nor_meibai = 2131689590;
        public static int aa_icon_nor_mopi = 2131689591;
        public static int aa_icon_nothing = 2131689592;
        public static int aa_icon_sel_duibidu = 2131689594;
        public static int aa_icon_sel_meibai = 2131689595;
        public static int aa_icon_sel_mopi = 2131689596;
        public static int aa_icon_shanguangdeng = 2131689597;
        public static int aa_icon_shenghuo = 2131689598;
        public static int aa_icon_size = 2131689599;
        public static int aa_icon_toufa = 2131689600;
        public static int aa_icon_xiangce = 2131689601;
        public static int aa_icon_xiangpica = 2131689602;
        public static int aa_icon_yifu = 2131689603;
        public static int aa_icon_zhichi1 = 2131689604;
        public static int aa_icon_zhiye = 2131689605;
        public static int aa_icon_zishi = 2131689606;
        public static int aa_jindu_huaniu = 2131689607;
        public static int aa_line = 2131689608;
        public static int aa_loading = 2131689609;
        public static int aa_my_bg_banner = 2131689612;
        public static int aa_my_icon_aboutus = 2131689613;
        public static int aa_my_icon_bg_zhengjainzhao = 2131689614;
        public static int aa_my_icon_fankui = 2131689615;
        public static int aa_my_icon_qingli = 2131689616;
        public static int aa_my_icon_xingxiangzhao = 2131689617;
        public static int aa_my_icon_xingxiangzhao_guide = 2131689618;
        public static int aa_my_icon_yijian = 2131689619;
        public static int aa_my_icon_zhengjianzhao = 2131689620;
        public static int aa_my_icon_zhengjianzhao_guide = 2131689621;
        public static int aa_my_setup_bg = 2131689622;
        public static int aa_my_touixiang = 2131689623;
        public static int aa_my_vip = 2131689624;
        public static int aa_paishe_guige = 2131689625;
        public static int aa_paishe_icon_return = 2131689626;
        public static int aa_paizhao_bg = 2131689627;
        public static int aa_person_img = 2131689628;
        public static int aa_photo_3 = 2131689629;
        public static int aa_title_xian = 2131689632;
        public static int aa_titlt_line_jcbhg = 2131689633;
        public static int aa_xingxiang_pose_nan_1_2 = 2131689634;
        public static int aa_xingxiang_pose_nan_1_3 = 2131689635;
        public static int aa_xingxiang_pose_nan_1_4 = 2131689636;
        public static int aa_xingxiang_pose_nan_1_5 = 2131689637;
        public static int aa_xingxiang_pose_nan_1_6 = 2131689638;
        public static int aa_xingxiang_pose_nan_2_1 = 2131689639;
        public static int aa_xingxiang_pose_nan_3_1 = 2131689640;
        public static int aa_xingxiang_pose_nan_3_2 = 2131689641;
        public static int aa_xingxiang_pose_nan_3_3 = 2131689642;
        public static int aa_xingxiang_pose_nan_3_4 = 2131689643;
        public static int aa_xingxiang_pose_nan_3_5 = 2131689644;
        public static int aa_xingxiang_pose_nan_3_6 = 2131689645;
        public static int aa_xingxiang_pose_nv_2_1 = 2131689646;
        public static int aa_xingxiang_pose_nv_2_2 = 2131689647;
        public static int aa_xingxiang_pose_nv_2_3 = 2131689648;
        public static int aa_xingxiang_pose_nv_2_4 = 2131689649;
        public static int aa_xingxiang_pose_nv_2_5 = 2131689650;
        public static int aa_xingxiang_pose_nv_2_6 = 2131689651;
        public static int aa_xingxiang_pose_nv_3_1 = 2131689652;
        public static int aa_xingxiang_pose_nv_3_2 = 2131689653;
        public static int aa_xingxiang_pose_nv_3_3 = 2131689654;
        public static int aa_xingxiang_pose_nv_3_4 = 2131689655;
        public static int aa_xingxiang_pose_nv_3_5 = 2131689656;
        public static int aa_xingxiang_pose_nv_3_6 = 2131689657;
        public static int aa_xingxiangcaozuozhiann1 = 2131689658;
        public static int aa_xingxiangcaozuozhiann2 = 2131689659;
        public static int aa_xingxiangcaozuozhiann3 = 2131689660;
        public static int aa_yanse1 = 2131689661;
        public static int aa_yanse2 = 2131689662;
        public static int aa_yanse3 = 2131689663;
        public static int aa_yanse4 = 2131689664;
        public static int aa_yanse5 = 2131689665;
        public static int aa_yanse6 = 2131689666;
        public static int aa_zhinan_img1 = 2131689667;
        public static int aa_zhinan_img2 = 2131689668;
        public static int aa_zhinan_img3 = 2131689669;
        public static int aa_zhinan_img4 = 2131689670;
        public static int aa_zhinan_img5 = 2131689671;
        public static int aa_zhinan_img6 = 2131689672;
        public static int aa_zhinan_xingxiang_img1 = 2131689673;
        public static int aa_zhinan_xingxiang_img2 = 2131689674;
        public static int aa_zhinan_xingxiang_img3 = 2131689675;
        public static int aa_zhinan_xingxiang_img4 = 2131689676;
        public static int aa_zhinan_xingxiang_img5 = 2131689677;
        public static int aa_zhinan_xingxiang_img6 = 2131689678;
        public static int bg_denglu_sel = 2131689682;
        public static int bg_drxz = 2131689683;
        public static int bg_jcbhg_top = 2131689684;
        public static int bg_zf = 2131689685;
        public static int bg_zjzcc = 2131689686;
        public static int btn_bg_qzf = 2131689687;
        public static int btn_caozuozhinan = 2131689688;
        public static int btn_chicun = 2131689689;
        public static int btn_fanzhuan = 2131689690;
        public static int btn_paizhao = 2131689691;
        public static int camera_guide_closeicon = 2131689692;
        public static int color_1_bcdds = 2131689693;
        public static int color_2_bcdds = 2131689694;
        public static int color_3_bcdds = 2131689695;
        public static int color_4_bcdds = 2131689696;
        public static int color_5_bcdds = 2131689697;
        public static int color_6_bcdds = 2131689698;
        public static int default_avatar = 2131689699;
        public static int fgx_jcbhg = 2131689700;
        public static int filrer_sample = 2131689701;
        public static int icon_danzhuang_jiqiao = 2131689720;
        public static int icon_jcbhg = 2131689726;
        public static int icon_jingtou_jiqiao = 2131689727;
        public static int icon_nor = 2131689728;
        public static int icon_th = 2131689737;
        public static int icon_toufa_jiqiao = 2131689738;
        public static int icon_wechat = 2131689739;
        public static int icon_wx = 2131689741;
        public static int icon_xiaojiqiao = 2131689745;
        public static int icon_yifu_jiqiao = 2131689746;
        public static int icon_yiwenzhinan = 2131689747;
        public static int icon_zfb = 2131689748;
        public static int icon_zhifubao = 2131689749;
        public static int icon_zjzzn = 2131689750;
        public static int icon_zs = 2131689751;
        public static int img_bhg = 2131689753;
        public static int img_head = 2131689759;
        public static int loading = 2131689772;
        public static int moren = 2131689872;
        public static int person_img = 2131689874;
        public static int popupwindow_arrow = 2131689876;
        public static int xingxiangzhao_zhinan = 2131689901;
        public static int xz_nor = 2131689902;
        public static int xz_sel = 2131689903;
        public static int zhengjianzhao_zhinan = 2131689904;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int takepictrue = 2131820546;

        private raw() {
        }
    }

    public static final class string {
        public static int error_gif = 2131886206;
        public static int need_permission_camera = 2131886482;
        public static int need_permission_storage = 2131886483;
        public static int takepictrue_tips1 = 2131886650;
        public static int takepictrue_tips2 = 2131886651;
        public static int takepictrue_tips3 = 2131886652;
        public static int takepictrue_tips4 = 2131886653;
        public static int takepictrue_tips5 = 2131886654;
        public static int takepictrue_tips6 = 2131886655;

        private string() {
        }
    }

    public static final class style {
        public static int MyPopupWindow_anim_style = 2131951969;
        public static int StyleBaseDialog = 2131952100;
        public static int dialog_making_load = 2131952840;
        public static int image_picker = 2131952844;
        public static int myDialogTheme = 2131952856;
        public static int smallbutton_style = 2131952862;

        private style() {
        }
    }

    public static final class styleable {
        public static int Header_button_name = 0;
        public static int Header_button_visible = 1;
        public static int HiBanner_autoPlay = 0;
        public static int HiBanner_intervalTime = 1;
        public static int HiBanner_loop = 2;
        public static int MakeBottomContainer_view_type = 0;
        public static int RoundCornerImageView_left_bottom_radius = 0;
        public static int RoundCornerImageView_left_top_radius = 1;
        public static int RoundCornerImageView_radius = 2;
        public static int RoundCornerImageView_right_bottom_radius = 3;
        public static int RoundCornerImageView_right_top_radius = 4;
        public static int ShadowImageView_elevate = 0;
        public static int ShadowImageView_elevationColor = 1;
        public static int ShadowImageView_roundRx = 2;
        public static int ShadowImageView_roundRy = 3;
        public static int ShadowImageView_shape = 4;
        public static int[] Header = {2130968763, 2130968765};
        public static int[] HiBanner = {2130968655, 2130969326, 2130969621};
        public static int[] MakeBottomContainer = {2130970568};
        public static int[] RoundCornerImageView = {2130969590, 2130969591, 2130969902, 2130969923, 2130969924};
        public static int[] ShadowImageView = {2130969134, 2130969136, 2130969944, 2130969945, 2130970142};

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132082689;

        private xml() {
        }
    }
}
