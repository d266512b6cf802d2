package info.calvavan.walletpro;

/** Application resource ids. */
@SuppressWarnings("all")
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int activityBackground = 2131099675;

    public static int colorPrimary = 2131099703;

    public static int iconBackground = 2131099768;

    public static int splashscreen_background = 2131100611;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 2131230895;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131230969;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131230970;

    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131230971;

    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131230972;

    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131230973;

    public static int rn_edit_text_material = 2131230991;

    public static int splashscreen_logo = 2131230993;

    public static int src_assets_icons_tab_abelianlogo = 2131230994;

    public static int src_assets_icons_tab_mining = 2131230995;

    public static int src_assets_icons_tab_otherassetslogo = 2131230996;

    public static int src_assets_icons_tab_qdaylogo = 2131230997;

    public static int src_assets_icons_tab_tradeearnlogo = 2131230998;

    public static int src_assets_images_abelianlogo = 2131230999;

    public static int src_assets_images_bannerhakoabel = 2131231000;

    public static int src_assets_images_btc = 2131231001;

    public static int src_assets_images_chain_bnbchain = 2131231002;

    public static int src_assets_images_chain_ethereum = 2131231003;

    public static int src_assets_images_chain_tron = 2131231004;

    public static int src_assets_images_createaccounticon = 2131231005;

    public static int src_assets_images_creditcard = 2131231006;

    public static int src_assets_images_easy = 2131231007;

    public static int src_assets_images_eth = 2131231008;

    public static int src_assets_images_importaccounticon = 2131231009;

    public static int src_assets_images_instant = 2131231010;

    public static int src_assets_images_secure = 2131231011;

    public static int src_assets_images_usdc = 2131231012;

    public static int src_assets_images_usdt = 2131231013;

    public static int src_assets_images_usdttron = 2131231014;

    public static int src_assets_tokenicons_usd8icon128x128 = 2131231015;

    public static int src_assets_usd8 = 2131231016;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131361863;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_foreground = 2131689473;

    public static int ic_launcher_round = 2131689474;
  }

  public static final class raw {
    private raw() {}

    public static int keep = 2131820544;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 2131820545;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 2131820546;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 2131820547;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 2131820548;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 2131820549;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 2131820550;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 2131820551;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 2131820552;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 2131820553;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 2131820554;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 2131820555;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 2131820556;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 2131820557;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 2131820558;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 2131820559;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 2131820560;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 2131820561;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 2131820562;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 2131820563;

    public static int src_assets_fonts_ibmplexmonobold = 2131820564;

    public static int src_assets_fonts_ibmplexmonolight = 2131820565;

    public static int src_assets_fonts_ibmplexmonomedium = 2131820566;

    public static int src_assets_fonts_ibmplexmonoregular = 2131820567;

    public static int src_assets_fonts_ibmplexmonosemibold = 2131820568;

    public static int src_assets_fonts_manropebold = 2131820569;

    public static int src_assets_fonts_manropelight = 2131820570;

    public static int src_assets_fonts_manropemedium = 2131820571;

    public static int src_assets_fonts_manroperegular = 2131820572;

    public static int src_assets_fonts_manropesemibold = 2131820573;

    public static int src_assets_fonts_spacegroteskbold = 2131820574;

    public static int src_assets_fonts_spacegrotesklight = 2131820575;

    public static int src_assets_fonts_spacegroteskmedium = 2131820576;

    public static int src_assets_fonts_spacegroteskregular = 2131820577;

    public static int src_assets_fonts_spacegrotesksemibold = 2131820578;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886111;

    public static int expo_splash_screen_resize_mode = 2131886192;

    public static int expo_system_ui_user_interface_style = 2131886193;

    public static int react_native_dev_server_ip = 2131886349;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131951629;

    public static int Theme_App_SplashScreen = 2131952230;
  }
}
