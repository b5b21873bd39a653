package com.dev.module_social_security_zz;

public final class R {
  private R() {}

  public static final class color {
    public static int sl_city=2131100573;

    private color() {}
  }

  public static final class drawable {
    public static int aa_icon_disclosure=2131230770;

    public static int aa_icon_shape_white=2131230773;

    public static int aa_paishe_icon_return=2131230786;

    public static int banner_home=2131230899;

    public static int bg_ddxq_top=2131230912;

    public static int bg_denglu_sel=2131230913;

    public static int bg_home_top=2131230917;

    public static int bg_radius_10=2131230919;

    public static int bg_radius_20=2131230920;

    public static int bg_radius_4=2131230921;

    public static int bg_send_code=2131230925;

    public static int bottom_circle=2131230927;

    public static int btn_bg_lijipaishe=2131230930;

    public static int btn_mczc=2131230936;

    public static int btn_mfzc=2131230937;

    public static int btn_sxzc=2131230943;

    public static int btn_vip_ckhy=2131230944;

    public static int btn_vip_kthy=2131230945;

    public static int btn_ylzc=2131230946;

    public static int home_text_bar=2131231037;

    public static int icon_aboutus=2131231086;

    public static int icon_certification=2131231089;

    public static int icon_clearcache=2131231092;

    public static int icon_contact=2131231093;

    public static int icon_dzsbk=2131231094;

    public static int icon_feedback=2131231095;

    public static int icon_givelike_01=2131231096;

    public static int icon_givelike_02=2131231097;

    public static int icon_hot=2131231098;

    public static int icon_jr_wd=2131231099;

    public static int icon_jssb=2131231100;

    public static int icon_privacysettings=2131231105;

    public static int icon_reading=2131231106;

    public static int icon_share=2131231109;

    public static int icon_tx_wd_nor=2131231113;

    public static int icon_ybk=2131231114;

    public static int icon_zjz=2131231115;

    public static int img_aged=2131231117;

    public static int img_car=2131231118;

    public static int img_house=2131231119;

    public static int img_school=2131231121;

    public static int indicator_black=2131231123;

    public static int indicator_green=2131231124;

    public static int my_bg=2131231502;

    public static int sl_item_city=2131231677;

    public static int sl_like=2131231678;

    public static int tiktok_play_tiktok=2131231699;

    private drawable() {}
  }

  public static final class id {
    public static int back=2131296396;

    public static int btn_send=2131296501;

    public static int buy_vip_container=2131296510;

    public static int container_bottom=2131296590;

    public static int container_multi=2131296592;

    public static int container_paiban=2131296593;

    public static int container_simple=2131296594;

    public static int dianzi=2131296661;

    public static int guige=2131296796;

    public static int img_six=2131296850;

    public static int informationFlowContainer=2131296880;

    public static int iv=2131296896;

    public static int ivBack=2131296898;

    public static int ivCover=2131296913;

    public static int iv_back=2131296938;

    public static int iv_close=2131296942;

    public static int iv_main=2131296948;

    public static int iv_one=2131296953;

    public static int iv_pai=2131296954;

    public static int iv_paiban=2131296956;

    public static int layout_top=2131297615;

    public static int left=2131297616;

    public static int linear1=2131297626;

    public static int linear2=2131297627;

    public static int linear_dz=2131297630;

    public static int linear_six=2131297632;

    public static int main=2131297686;

    public static int myActionBar=2131297782;

    public static int next=2131297799;

    public static int paiban=2131297844;

    public static int recyc_dz=2131297965;

    public static int recyc_pb=2131297966;

    public static int rela_novip=2131297980;

    public static int rela_six=2131297982;

    public static int rela_vip=2131297983;

    public static int right=2131297991;

    public static int rvCities=2131298046;

    public static int rv_all=2131298051;

    public static int save_container=2131298068;

    public static int six_linear=2131298145;

    public static int tab=2131298210;

    public static int title=2131298279;

    public static int top_container=2131298302;

    public static int tv=2131298340;

    public static int tv2=2131298342;

    public static int tvCity=2131298360;

    public static int tvContent=2131298364;

    public static int tv_no_paiban=2131298485;

    public static int tv_tip=2131298518;

    public static int tv_title=2131298519;

    public static int tvtype=2131298527;

    public static int view=2131298568;

    public static int view1=2131298569;

    public static int view2=2131298570;

    public static int vip_save_container=2131298608;

    public static int web=2131298618;

    private id() {}
  }

  public static final class layout {
    public static int activity_make_success=2131492916;

    public static int activity_policy=2131492930;

    public static int activity_top=2131492939;

    public static int activity_vip_pay=2131492942;

    public static int activity_web=2131492943;

    public static int activity_web_2=2131492944;

    public static int id_activity_preapre=2131493042;

    public static int item_bg_id=2131493050;

    public static int item_bg_ids=2131493051;

    public static int item_city=2131493052;

    private layout() {}
  }

  public static final class mipmap {
    public static int bg_ddxq_top=2131689681;

    public static int icon_fh_white=2131689722;

    private mipmap() {}
  }
}
