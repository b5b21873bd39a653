package com.sy.module_layer_note;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int double_click_zoom = 2130969099;
        public static int max_zoom = 2130969682;
        public static int min_zoom = 2130969697;

        private attr() {
        }
    }

    public static final class color {
        public static int module_note_confirm_selector = 2131100413;
        public static int module_note_paper_selector = 2131100414;

        private color() {
        }
    }

    public static final class drawable {
        public static int custom_progress_dialog_content_bg = 2131230975;
        public static int icon_red_circle_progress = 2131231107;
        public static int module_note_aa_icon_add_page = 2131231429;
        public static int module_note_aa_icon_fuzhi = 2131231430;
        public static int module_note_aa_icon_huabi = 2131231431;
        public static int module_note_aa_icon_jianqie = 2131231432;
        public static int module_note_aa_icon_shanchu = 2131231433;
        public static int module_note_aa_icon_tp_sel = 2131231434;
        public static int module_note_aa_icon_yanse = 2131231435;
        public static int module_note_aa_pic_huabitiao = 2131231436;
        public static int module_note_button_selector = 2131231437;
        public static int module_note_export_selector = 2131231438;
        public static int module_note_icon_cj = 2131231439;
        public static int module_note_icon_jt = 2131231440;
        public static int module_note_paper_selector = 2131231441;
        public static int module_note_redo_selector = 2131231442;
        public static int module_note_seekbar_thumb = 2131231443;
        public static int module_note_shpe_lrt30 = 2131231444;
        public static int module_note_shpe_round15 = 2131231445;
        public static int module_note_shpe_round15_del_select = 2131231446;
        public static int module_note_shpe_round15_del_unselect = 2131231447;
        public static int module_note_shpe_round20 = 2131231448;
        public static int module_note_shpe_round22 = 2131231449;
        public static int module_note_shpe_round7 = 2131231450;
        public static int module_note_shpe_round8 = 2131231451;
        public static int module_note_sticker_selector = 2131231452;
        public static int module_note_switch_selector = 2131231453;
        public static int module_note_undo_selector = 2131231454;
        public static int red_circle_pbar = 2131231628;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottomAddPage = 2131296421;
        public static int bottomContainer = 2131296422;
        public static int bottomNooseConfig = 2131296424;
        public static int bottomNoteEdit = 2131296425;
        public static int bottomNoteList = 2131296426;
        public static int bottomPenConfig = 2131296427;
        public static int bottomShapeConfig = 2131296429;
        public static int bottomStickerConfig = 2131296430;
        public static int bottomTextConfig = 2131296431;
        public static int btnBack = 2131296461;
        public static int btnBold = 2131296462;
        public static int btnCloud = 2131296464;
        public static int btnExport = 2131296465;
        public static int btnFanye = 2131296466;
        public static int btnFont = 2131296467;
        public static int btnFontSize = 2131296468;
        public static int btnItalic = 2131296471;
        public static int btnShare = 2131296473;
        public static int btnStrikeThru = 2131296474;
        public static int btnTextAling = 2131296475;
        public static int btnTextColor = 2131296476;
        public static int btnTextCopy = 2131296477;
        public static int btnTextCut = 2131296478;
        public static int btnTextDelete = 2131296479;
        public static int btnTextSegment = 2131296480;
        public static int btnUnderline = 2131296481;
        public static int closeNooseView = 2131296569;
        public static int container = 2131296588;
        public static int cover_img = 2131296604;
        public static int default_text_config = 2131296628;
        public static int del_img = 2131296629;
        public static int down_img = 2131296674;
        public static int dragRectView = 2131296680;
        public static int edtContent = 2131296698;
        public static int edtFileName = 2131296699;
        public static int edtNoteName = 2131296700;
        public static int exportContainer = 2131296723;
        public static int fl_layout = 2131296754;
        public static int fontList = 2131296761;
        public static int fragmentContainer = 2131296769;
        public static int groupTextFontToolbar = 2131296790;
        public static int groupTextToolbar = 2131296791;
        public static int imageView = 2131296819;
        public static int importPdf = 2131296859;
        public static int include = 2131296860;
        public static int includeBottomAddPage = 2131296861;
        public static int includeBottomNooseConfig = 2131296862;
        public static int includeBottomNoteEdit = 2131296863;
        public static int includeBottomNoteList = 2131296864;
        public static int includeBottomPenConfig = 2131296865;
        public static int includeBottomShapeConfig = 2131296866;
        public static int includeBottomStickerConfig = 2131296867;
        public static int includeBottomTextConfig = 2131296868;
        public static int includeDefaultColor = 2131296869;
        public static int includeHistoryColor = 2131296870;
        public static int includePenSize = 2131296871;
        public static int includeShape = 2131296872;
        public static int include_text_font = 2131296873;
        public static int include_text_size = 2131296874;
        public static int itemContainer = 2131296889;
        public static int ivBack = 2131296898;
        public static int ivBianji = 2131296899;
        public static int ivBorder = 2131296900;
        public static int ivColor = 2131296912;
        public static int ivCover = 2131296913;
        public static int ivCurrentColor = 2131296914;
        public static int ivMoreCustom = 2131296922;
        public static int ivMoreHistory = 2131296923;
        public static int ivRight = 2131296932;
        public static int ivSelect = 2131296933;
        public static int ivbold1 = 2131296984;
        public static int ivbold2 = 2131296985;
        public static int ivbold3 = 2131296986;
        public static int ivvHistoryColor = 2131296987;
        public static int nooseConfig = 2131297804;
        public static int nooseContainer = 2131297805;
        public static int nooseView = 2131297806;
        public static int normalBar = 2131297808;
        public static int noteCloud = 2131297810;
        public static int notes_title_tv = 2131297811;
        public static int pvsEditView = 2131297929;
        public static int rclCatalog = 2131297953;
        public static int rclHistoryBig = 2131297954;
        public static int rclHistorySmall = 2131297955;
        public static int rclNoteCloud = 2131297956;
        public static int rclNoteCover = 2131297957;
        public static int rclNoteList = 2131297958;
        public static int rclNotePaper = 2131297959;
        public static int rclNoteThumbnail = 2131297960;
        public static int rclShapeList = 2131297961;
        public static int rclTypePosition = 2131297962;
        public static int rela = 2131297979;
        public static int seekBar = 2131298106;
        public static int stickerConfig = 2131298195;
        public static int textView = 2131298243;
        public static int textView1 = 2131298244;
        public static int textView2 = 2131298245;
        public static int toolMenuList = 2131298289;
        public static int toolbar = 2131298290;
        public static int top_constraint = 2131298301;
        public static int tvAddPage = 2131298351;
        public static int tvBack = 2131298354;
        public static int tvCancel = 2131298357;
        public static int tvClose = 2131298361;
        public static int tvColor = 2131298362;
        public static int tvConfirm = 2131298363;
        public static int tvContent = 2131298364;
        public static int tvCoverError = 2131298367;
        public static int tvCoverTitle = 2131298368;
        public static int tvCurrentColor = 2131298369;
        public static int tvCurrentColorTitle = 2131298370;
        public static int tvCustomColorTitle = 2131298372;
        public static int tvDelPage = 2131298373;
        public static int tvDelete = 2131298374;
        public static int tvDesc = 2131298375;
        public static int tvDescribe = 2131298376;
        public static int tvEdit = 2131298381;
        public static int tvEditContent = 2131298382;
        public static int tvExpand = 2131298383;
        public static int tvExport = 2131298384;
        public static int tvFanyeTip = 2131298385;
        public static int tvFileName = 2131298386;
        public static int tvFontFormat = 2131298389;
        public static int tvHistoryColor = 2131298391;
        public static int tvHistoryColorTitle = 2131298392;
        public static int tvMuban = 2131298395;
        public static int tvName = 2131298396;
        public static int tvNoteDate = 2131298398;
        public static int tvNoteName = 2131298399;
        public static int tvPage = 2131298401;
        public static int tvPageNum = 2131298402;
        public static int tvPageRange = 2131298403;
        public static int tvPreOrEdit = 2131298407;
        public static int tvProgress = 2131298408;
        public static int tvSave = 2131298410;
        public static int tvSelectAll = 2131298411;
        public static int tvSelectPage = 2131298413;
        public static int tvShape = 2131298414;
        public static int tvSize = 2131298416;
        public static int tvSmallTitle = 2131298418;
        public static int tvSubTitle = 2131298420;
        public static int tvText = 2131298421;
        public static int tvTextColor = 2131298422;
        public static int tvTextFont = 2131298423;
        public static int tvTextSize = 2131298424;
        public static int tvTextTitle = 2131298425;
        public static int tvThickness = 2131298426;
        public static int tvTime = 2131298427;
        public static int tvTips = 2131298429;
        public static int tvTitle = 2131298430;
        public static int tvTitleName = 2131298433;
        public static int tvTypePosition = 2131298436;
        public static int tvUseSize = 2131298437;
        public static int tvViewCatalog = 2131298439;
        public static int viewContainer = 2131298573;
        public static int viewCustom = 2131298574;
        public static int viewCustom1 = 2131298575;
        public static int viewLine = 2131298576;
        public static int viewLine1 = 2131298577;
        public static int viewLine2 = 2131298578;
        public static int viewLine3 = 2131298579;
        public static int vpFunc = 2131298613;
        public static int vpNotePageList = 2131298615;
        public static int zoomLayout = 2131298645;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_mynotes = 2131492920;
        public static int custom_action_bar_layout = 2131492975;
        public static int custom_progress_dialog_layout = 2131492977;
        public static int fragment_notes = 2131493026;
        public static int module_item_default_color = 2131493289;
        public static int module_item_history_color = 2131493290;
        public static int module_item_note = 2131493291;
        public static int module_item_note_select_func = 2131493292;
        public static int module_item_note_thumbnail = 2131493293;
        public static int module_item_pen_size = 2131493294;
        public static int module_item_shape = 2131493295;
        public static int module_item_text_font = 2131493296;
        public static int module_item_text_size = 2131493297;
        public static int module_note_activity_catalog_list = 2131493298;
        public static int module_note_activity_edit = 2131493299;
        public static int module_note_activity_mynotelist = 2131493300;
        public static int module_note_activity_test = 2131493301;
        public static int module_note_bottom_add_page = 2131493302;
        public static int module_note_bottom_noose_config = 2131493303;
        public static int module_note_bottom_note_edit = 2131493304;
        public static int module_note_bottom_note_list = 2131493305;
        public static int module_note_bottom_pen_config = 2131493306;
        public static int module_note_bottom_shape_config = 2131493307;
        public static int module_note_bottom_sticker_config = 2131493308;
        public static int module_note_bottom_text_config = 2131493309;
        public static int module_note_cloud_list = 2131493310;
        public static int module_note_dialog_export = 2131493311;
        public static int module_note_dialog_tip = 2131493312;
        public static int module_note_fragment_create = 2131493313;
        public static int module_note_fragment_edit = 2131493314;
        public static int module_note_fragment_mynotelist = 2131493315;
        public static int module_note_fragment_note_edit_tool = 2131493316;
        public static int module_note_fragment_note_text_tool = 2131493317;
        public static int module_note_item_catalog = 2131493318;
        public static int module_note_item_cloud = 2131493319;
        public static int module_note_item_font = 2131493320;
        public static int module_note_item_history_color = 2131493321;
        public static int module_note_item_type_postition = 2131493322;
        public static int module_note_layout_toolbar = 2131493323;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689709;
        public static int icon_cloud = 2131689715;
        public static int icon_cloud__more = 2131689716;
        public static int icon_cloud_btn_bg = 2131689717;
        public static int icon_cloud_cover = 2131689718;
        public static int icon_cloud_down = 2131689719;
        public static int icon_edit_01 = 2131689721;
        public static int icon_pdf = 2131689729;
        public static int icon_tab_back = 2131689736;
        public static int lib_image_btn_copy = 2131689765;
        public static int lib_image_btn_guanbi = 2131689766;
        public static int lib_image_btn_kongzhi = 2131689767;
        public static int module_drawing_xukun_sc_01 = 2131689773;
        public static int module_drawing_xukun_sc_02 = 2131689774;
        public static int module_drawing_xukun_sc_03 = 2131689775;
        public static int module_drawing_xukun_sc_04 = 2131689776;
        public static int module_drawing_xukun_sc_05 = 2131689777;
        public static int module_drawing_xukun_sc_06 = 2131689778;
        public static int module_drawing_xukun_sc_07 = 2131689779;
        public static int module_drawing_xukun_sc_08 = 2131689780;
        public static int module_note_aa_icon_back = 2131689781;
        public static int module_note_aa_icon_bianji = 2131689782;
        public static int module_note_aa_icon_bianji_2 = 2131689783;
        public static int module_note_aa_icon_chehui = 2131689784;
        public static int module_note_aa_icon_chehui_pre = 2131689785;
        public static int module_note_aa_icon_duiqi = 2131689786;
        public static int module_note_aa_icon_fenduan = 2131689787;
        public static int module_note_aa_icon_fenxiang = 2131689788;
        public static int module_note_aa_icon_fuzhi = 2131689789;
        public static int module_note_aa_icon_gangbi = 2131689790;
        public static int module_note_aa_icon_guanbi = 2131689791;
        public static int module_note_aa_icon_hengxiangfanye = 2131689792;
        public static int module_note_aa_icon_huifu = 2131689793;
        public static int module_note_aa_icon_huifu_pre = 2131689794;
        public static int module_note_aa_icon_jiacu = 2131689795;
        public static int module_note_aa_icon_jianqie = 2131689796;
        public static int module_note_aa_icon_kapianzhanshi = 2131689797;
        public static int module_note_aa_icon_liebiaozhanshi = 2131689798;
        public static int module_note_aa_icon_more = 2131689799;
        public static int module_note_aa_icon_note_bianji = 2131689800;
        public static int module_note_aa_icon_queren_pre = 2131689801;
        public static int module_note_aa_icon_shanchu = 2131689802;
        public static int module_note_aa_icon_shanchu2 = 2131689803;
        public static int module_note_aa_icon_shanchuxian = 2131689804;
        public static int module_note_aa_icon_shouqi = 2131689805;
        public static int module_note_aa_icon_shuxiangfanye = 2131689806;
        public static int module_note_aa_icon_sticker = 2131689807;
        public static int module_note_aa_icon_sticker_pre = 2131689808;
        public static int module_note_aa_icon_tianjiatupian = 2131689809;
        public static int module_note_aa_icon_weixuanzhong = 2131689810;
        public static int module_note_aa_icon_wenben = 2131689811;
        public static int module_note_aa_icon_xiahuaxian = 2131689812;
        public static int module_note_aa_icon_xiangpi = 2131689813;
        public static int module_note_aa_icon_xiazaipdf = 2131689814;
        public static int module_note_aa_icon_xiazaipdf_pre = 2131689815;
        public static int module_note_aa_icon_xieti = 2131689816;
        public static int module_note_aa_icon_xuanzhong = 2131689817;
        public static int module_note_aa_icon_yanse = 2131689818;
        public static int module_note_aa_icon_yingguangbi = 2131689819;
        public static int module_note_aa_icon_zhankai = 2131689820;
        public static int module_note_aa_icon_zihao = 2131689821;
        public static int module_note_aa_icon_ziti = 2131689822;
        public static int module_note_aa_pic_cjbj = 2131689823;
        public static int module_note_aa_pic_cu = 2131689824;
        public static int module_note_aa_pic_fm_001 = 2131689825;
        public static int module_note_aa_pic_huabitiao = 2131689826;
        public static int module_note_aa_pic_moren = 2131689827;
        public static int module_note_aa_pic_secai_2 = 2131689828;
        public static int module_note_aa_pic_xi = 2131689829;
        public static int module_note_aa_pic_zhongdeng = 2131689830;
        public static int module_note_aa_pic_zjyfm = 2131689831;
        public static int module_note_ic_left = 2131689832;
        public static int module_note_ic_right = 2131689833;
        public static int module_note_ic_tz_xz = 2131689834;
        public static int module_note_icon_export_nor = 2131689835;
        public static int module_note_icon_export_sel = 2131689836;
        public static int module_note_icon_jx_sel = 2131689837;
        public static int module_note_icon_jxts_sel = 2131689838;
        public static int module_note_icon_lbx_sel = 2131689839;
        public static int module_note_icon_sjx_sel = 2131689840;
        public static int module_note_icon_tx_sel = 2131689841;
        public static int module_note_icon_ty_sel = 2131689842;
        public static int module_note_icon_wjx_sel = 2131689843;
        public static int module_note_icon_xx_sel = 2131689844;
        public static int module_note_icon_yh_sel = 2131689845;
        public static int module_note_icon_yx_sel = 2131689846;
        public static int module_note_icon_zx_sel = 2131689847;
        public static int module_note_icon_zyts_sel = 2131689848;
        public static int six = 2131689899;
        public static int sy_img_bg = 2131689900;

        private mipmap() {
        }
    }

    public static final class string {
        public static int permission_tips = 2131886503;

        private string() {
        }
    }

    public static final class style {
        public static int StyleBaseDialog = 2131952100;
        public static int module_note_style_bottomsheet_dialog = 2131952851;
        public static int module_note_style_round14 = 2131952852;
        public static int module_note_style_round4 = 2131952853;
        public static int module_note_style_round50 = 2131952854;
        public static int module_note_style_round8 = 2131952855;

        private style() {
        }
    }

    public static final class styleable {
        public static int ZoomLayout_double_click_zoom = 0;
        public static int ZoomLayout_max_zoom = 1;
        public static int ZoomLayout_min_zoom = 2;
        public static int[] ZoomLayout = {2130969099, 2130969682, 2130969697};

        private styleable() {
        }
    }

    public static final class xml {
        public static int basefilepaths = 2132082688;

        private xml() {
        }
    }
}
