package ir.zalvabex.app;

public final class R {
  private R() {
  }

  public static final class array {
    private array() {
    }

    public static int file_type_arr = 2130903040;

    public static int gender = 2130903041;

    public static int online_appointments_arr = 2130903042;

    public static int reserve_date_arr = 2130903043;

    public static int statuscolors = 2130903044;

    public static int who_is = 2130903045;
  }

  public static final class attr {
    private attr() {
    }

    public static int btnAddSrc = 2130968726;

    public static int btnCol1Src = 2130968727;

    public static int btnCol2Src = 2130968728;

    public static int btnSrc = 2130968729;

    public static int btnText = 2130968730;

    public static int btnTextColor = 2130968731;

    public static int clnrSrc = 2130968819;

    public static int cropImageStyle = 2130968952;

    public static int elementsType = 2130969025;

    public static int highlightColor = 2130969166;

    public static int labelPosition = 2130969246;

    public static int showCircle = 2130969646;

    public static int showHandles = 2130969649;

    public static int showThirds = 2130969654;

    public static int tbxTitle = 2130969763;
  }

  public static final class color {
    private color() {
    }

    public static int black = 2131099682;

    public static int button_text_color = 2131099697;

    public static int colorAccent = 2131099704;

    public static int colorBackground = 2131099705;

    public static int colorInactiveDot = 2131099706;

    public static int colorPrimary = 2131099707;

    public static int colorPrimaryDark = 2131099708;

    public static int colorTextPrimary = 2131099709;

    public static int colorTextSecondary = 2131099710;

    public static int crop__button_bar = 2131099722;

    public static int crop__button_text = 2131099723;

    public static int default_bg_color = 2131099726;

    public static int default_bg_gradiant_center = 2131099727;

    public static int default_bg_gradiant_end = 2131099728;

    public static int default_bg_gradiant_start = 2131099729;

    public static int default_text_color = 2131099741;

    public static int dusk_yellow = 2131099785;

    public static int green_text = 2131099790;

    public static int holo_blue_dark = 2131099793;

    public static int holo_blue_dark2 = 2131099794;

    public static int holo_blue_light = 2131099795;

    public static int holo_blue_light2 = 2131099796;

    public static int purple_200 = 2131100434;

    public static int purple_500 = 2131100435;

    public static int purple_700 = 2131100436;

    public static int rea_a1 = 2131100437;

    public static int rea_a2 = 2131100438;

    public static int red_light = 2131100439;

    public static int teal_100 = 2131100453;

    public static int teal_200 = 2131100454;

    public static int teal_50 = 2131100455;

    public static int teal_700 = 2131100456;

    public static int white = 2131100464;

    public static int white_a1 = 2131100465;

    public static int yellow = 2131100466;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int activity_horizontal_margin = 2131165265;

    public static int activity_vertical_margin = 2131165266;

    public static int crop__bar_height = 2131165281;

    public static int default_stroke_width = 2131165304;

    public static int default_text_size = 2131165305;

    public static int default_text_size_dim = 2131165306;

    public static int default_text_size_maxf = 2131165307;

    public static int default_text_size_maxp = 2131165308;

    public static int download_w = 2131165361;

    public static int download_w_2 = 2131165362;

    public static int fab_margin = 2131165363;

    public static int head_btn_width = 2131165367;

    public static int img_item_width = 2131165375;

    public static int nav_header_height = 2131165996;

    public static int nav_header_vertical_spacing = 2131165997;

    public static int number_item_w = 2131166013;

    public static int selected_user_height = 2131166015;

    public static int selected_user_margin_top = 2131166016;

    public static int selected_user_width = 2131166017;

    public static int slide_mnu_icon_w = 2131166018;

    public static int slide_top_m = 2131166019;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int active_dot = 2131230839;

    public static int arrow = 2131230840;

    public static int arrow_back_24 = 2131230841;

    public static int arrow_back_24_black = 2131230842;

    public static int arrow_back_24_maron = 2131230843;

    public static int arrow_back_24_white = 2131230844;

    public static int back_svgrepo_com = 2131230848;

    public static int baseline_person_24 = 2131230858;

    public static int bordered = 2131230859;

    public static int bottom_nav_icon_color_selector = 2131230860;

    public static int btn_bg_back = 2131230864;

    public static int btn_bg_clean_white = 2131230865;

    public static int btn_bg_first = 2131230866;

    public static int button_background = 2131230875;

    public static int call_svgrepo_com = 2131230876;

    public static int cart_check_svgrepo_com = 2131230877;

    public static int cart_check_white = 2131230878;

    public static int cart_cross_svgrepo_com = 2131230879;

    public static int cart_large_svgrepo_com = 2131230880;

    public static int city_svgrepo_com = 2131230881;

    public static int close_svgrepo_com = 2131230882;

    public static int close_svgrepo_com1 = 2131230883;

    public static int close_svgrepo_com2 = 2131230884;

    public static int close_white = 2131230885;

    public static int close_white1 = 2131230886;

    public static int close_white2 = 2131230887;

    public static int crop__divider = 2131230907;

    public static int crop__texture = 2131230908;

    public static int crop__tile = 2131230909;

    public static int dialog_background = 2131230924;

    public static int float_button_shadow1 = 2131230925;

    public static int gradient_border = 2131230929;

    public static int gradient_shadow = 2131230930;

    public static int home_1_svgrepo_com = 2131230931;

    public static int ic_action_action_done = 2131230932;

    public static int ic_action_navigation_close = 2131230933;

    public static int ic_alert = 2131230934;

    public static int ic_angle_down = 2131230935;

    public static int ic_angle_left = 2131230936;

    public static int ic_angle_left_24 = 2131230937;

    public static int ic_angle_left_red = 2131230938;

    public static int ic_angle_right = 2131230939;

    public static int ic_arrow_drop_up = 2131230941;

    public static int ic_calendar = 2131230942;

    public static int ic_calendar_white = 2131230943;

    public static int ic_camera = 2131230950;

    public static int ic_camera1 = 2131230951;

    public static int ic_camera2 = 2131230952;

    public static int ic_car_km = 2131230953;

    public static int ic_car_service = 2131230954;

    public static int ic_close = 2131230957;

    public static int ic_close_red = 2131230958;

    public static int ic_cluster_marker_blue = 2131230959;

    public static int ic_cluster_marker_blue250 = 2131230960;

    public static int ic_cluster_marker_blue70 = 2131230961;

    public static int ic_comment = 2131230962;

    public static int ic_comment_plus = 2131230963;

    public static int ic_comments = 2131230964;

    public static int ic_commentx = 2131230965;

    public static int ic_dashboard_black_24dp = 2131230966;

    public static int ic_delete = 2131230967;

    public static int ic_down = 2131230968;

    public static int ic_down_dark = 2131230969;

    public static int ic_down_gray = 2131230970;

    public static int ic_edit = 2131230971;

    public static int ic_help = 2131230972;

    public static int ic_help2 = 2131230973;

    public static int ic_home_black_24dp = 2131230974;

    public static int ic_km = 2131230976;

    public static int ic_launcher_96 = 2131230978;

    public static int ic_launcher_background = 2131230979;

    public static int ic_launcher_foreground = 2131230980;

    public static int ic_launcher_foreground2 = 2131230981;

    public static int ic_launcher_forground4 = 2131230982;

    public static int ic_loc1 = 2131230983;

    public static int ic_loc2 = 2131230984;

    public static int ic_location = 2131230985;

    public static int ic_location1 = 2131230986;

    public static int ic_location2 = 2131230987;

    public static int ic_logout = 2131230988;

    public static int ic_menu_camera = 2131230992;

    public static int ic_menu_gallery = 2131230993;

    public static int ic_menu_slideshow = 2131230994;

    public static int ic_minus = 2131230995;

    public static int ic_my_location = 2131231000;

    public static int ic_my_location_w = 2131231001;

    public static int ic_next = 2131231002;

    public static int ic_notifications_black_24dp = 2131231004;

    public static int ic_number2 = 2131231005;

    public static int ic_pause = 2131231009;

    public static int ic_play = 2131231010;

    public static int ic_plus = 2131231011;

    public static int ic_plus2 = 2131231012;

    public static int ic_previous = 2131231014;

    public static int ic_seller = 2131231016;

    public static int ic_star = 2131231017;

    public static int ic_star_empty = 2131231018;

    public static int ic_star_half2 = 2131231019;

    public static int ic_text = 2131231021;

    public static int ic_upload = 2131231022;

    public static int ic_user = 2131231023;

    public static int ic_user_loc_gray = 2131231024;

    public static int ic_video_plus = 2131231025;

    public static int ic_wallet = 2131231026;

    public static int ic_wallet_red = 2131231027;

    public static int ic_yes_red = 2131231029;

    public static int inactive_dot = 2131231030;

    public static int loc_mechanic = 2131231033;

    public static int loc_store = 2131231034;

    public static int location_svgrepo_com = 2131231035;

    public static int logo250 = 2131231036;

    public static int logo250x = 2131231037;

    public static int logo512 = 2131231038;

    public static int logo70 = 2131231039;

    public static int logow = 2131231040;

    public static int mc = 2131231063;

    public static int mc24 = 2131231064;

    public static int mobile_svgrepo_com = 2131231065;

    public static int not_found96 = 2131231105;

    public static int profile = 2131231120;

    public static int rectangle_shadow = 2131231121;

    public static int rectangle_shadow_click = 2131231122;

    public static int search_svgrepo_com = 2131231126;

    public static int search_svgrepo_com_white = 2131231127;

    public static int send_2_svgrepo_com = 2131231128;

    public static int side_nav_bar = 2131231129;

    public static int slide1 = 2131231132;

    public static int slide_car = 2131231133;

    public static int slide_map = 2131231134;

    public static int slide_mechanic = 2131231135;

    public static int slide_mechanic2 = 2131231136;

    public static int slide_question = 2131231137;

    public static int slide_sailer = 2131231138;

    public static int slider_camera = 2131231139;

    public static int splash = 2131231140;

    public static int splash2 = 2131231141;

    public static int step_active = 2131231143;

    public static int step_inactive = 2131231144;

    public static int step_old = 2131231145;

    public static int story_button = 2131231146;

    public static int story_image_border = 2131231147;

    public static int thumb = 2131231149;

    public static int us = 2131231152;

    public static int user_edit_svgrepo_com = 2131231153;

    public static int user_svgrepo_com = 2131231154;

    public static int user_svgrepo_com_dark = 2131231155;

    public static int voice_svgrepo_com = 2131231157;

    public static int voice_svgrepo_com1 = 2131231158;

    public static int voice_svgrepo_com2 = 2131231159;

    public static int w_color_item = 2131231160;
  }

  public static final class font {
    private font() {
    }

    public static int font = 2131296256;

    public static int font2 = 2131296257;
  }

  public static final class id {
    private id() {
    }

    public static int ReceiveNotify = 2131361811;

    public static int ReceiveSMS = 2131361812;

    public static int acBrand = 2131361828;

    public static int acCar = 2131361829;

    public static int acCarBrand = 2131361830;

    public static int acCarTip = 2131361831;

    public static int acCategory = 2131361832;

    public static int acCountry = 2131361833;

    public static int acExpDays = 2131361834;

    public static int acMaterial = 2131361835;

    public static int acWarranty = 2131361836;

    public static int activity_main_webview = 2131361893;

    public static int addButton = 2131361895;

    public static int address = 2131361896;

    public static int address_input = 2131361897;

    public static int ads_video = 2131361900;

    public static int alBelt = 2131361901;

    public static int alCheckup = 2131361902;

    public static int alItem = 2131361903;

    public static int alLent = 2131361904;

    public static int alLight = 2131361905;

    public static int alOil = 2131361906;

    public static int always = 2131361911;

    public static int appBar = 2131361918;

    public static int app_bar_admin = 2131361919;

    public static int app_bar_layout = 2131361920;

    public static int appbar = 2131361921;

    public static int ard = 2131361923;

    public static int btnAccept = 2131361947;

    public static int btnAddCat = 2131361948;

    public static int btnAddComment = 2131361949;

    public static int btnAddComment2 = 2131361950;

    public static int btnAddMoreImages = 2131361951;

    public static int btnAddOrder = 2131361952;

    public static int btnAddProduct = 2131361953;

    public static int btnAdsVideo = 2131361954;

    public static int btnArrowUp = 2131361955;

    public static int btnBack = 2131361956;

    public static int btnBeltDate = 2131361957;

    public static int btnCallUs = 2131361958;

    public static int btnCamera = 2131361959;

    public static int btnCarInfo = 2131361961;

    public static int btnChargeState = 2131361962;

    public static int btnCheapest = 2131361963;

    public static int btnCheckupDate = 2131361964;

    public static int btnClose = 2131361965;

    public static int btnCloseUserBox = 2131361966;

    public static int btnComments = 2131361967;

    public static int btnConfirmCancel = 2131361968;

    public static int btnConfirmOk = 2131361969;

    public static int btnContinue = 2131361970;

    public static int btnDateItem = 2131361971;

    public static int btnDelete = 2131361972;

    public static int btnEditProfile = 2131361976;

    public static int btnEditStore = 2131361977;

    public static int btnEnterAdmin = 2131361978;

    public static int btnEnterCarstun = 2131361979;

    public static int btnEnterShop = 2131361980;

    public static int btnExercise1 = 2131361981;

    public static int btnExercise2 = 2131361982;

    public static int btnExercise3 = 2131361983;

    public static int btnFillLater = 2131361984;

    public static int btnFocusUserLocation = 2131361985;

    public static int btnGallery = 2131361986;

    public static int btnHelp = 2131361987;

    public static int btnLentDate = 2131361988;

    public static int btnLightDate = 2131361989;

    public static int btnLogin = 2131361990;

    public static int btnLogout = 2131361991;

    public static int btnNearest = 2131361992;

    public static int btnNewAddress = 2131361993;

    public static int btnNext = 2131361994;

    public static int btnNoEmail = 2131361995;

    public static int btnOilDate = 2131361996;

    public static int btnOldOrders = 2131361998;

    public static int btnOpenLocation = 2131361999;

    public static int btnOpenProfile = 2131362000;

    public static int btnOpenSearch = 2131362001;

    public static int btnOrderDenied = 2131362002;

    public static int btnOrders = 2131362003;

    public static int btnPlayNext = 2131362004;

    public static int btnPlayPause = 2131362005;

    public static int btnPlayPrevious = 2131362006;

    public static int btnProducts = 2131362007;

    public static int btnReminder = 2131362008;

    public static int btnReplay = 2131362009;

    public static int btnRetry = 2131362010;

    public static int btnSave = 2131362011;

    public static int btnSearch = 2131362012;

    public static int btnSelectVideo = 2131362013;

    public static int btnSend = 2131362014;

    public static int btnSend2 = 2131362015;

    public static int btnSignIn = 2131362016;

    public static int btnStars = 2131362017;

    public static int btnStatus = 2131362018;

    public static int btnVoiceSearch = 2131362022;

    public static int btnZoomIn = 2131362023;

    public static int btnZoomOut = 2131362024;

    public static int btn_cancel = 2131362025;

    public static int btn_done = 2131362026;

    public static int btn_profile = 2131362027;

    public static int carKmBelt = 2131362035;

    public static int carKmChekup = 2131362036;

    public static int carKmItem = 2131362037;

    public static int carKmLent = 2131362038;

    public static int carKmLight = 2131362039;

    public static int carKmOil = 2131362040;

    public static int card = 2131362041;

    public static int cardUser = 2131362042;

    public static int carousel_item_container = 2131362043;

    public static int cbxAccept = 2131362045;

    public static int cbxIsOriginal = 2131362046;

    public static int changing = 2131362055;

    public static int city_button = 2131362060;

    public static int clear_text = 2131362061;

    public static int clear_text2 = 2131362062;

    public static int closeReply = 2131362067;

    public static int co_full_name = 2131362069;

    public static int co_natinalCode = 2131362070;

    public static int co_signers = 2131362071;

    public static int co_spec = 2131362072;

    public static int co_type = 2131362073;

    public static int co_type1 = 2131362074;

    public static int co_type2 = 2131362075;

    public static int collapsing_toolbar_layout = 2131362077;

    public static int commentRView = 2131362078;

    public static int compose_view = 2131362079;

    public static int container = 2131362085;

    public static int content_admin = 2131362090;

    public static int coordinatorLayout = 2131362094;

    public static int createdAt = 2131362098;

    public static int crop_image = 2131362099;

    public static int cvLogin = 2131362105;

    public static int cvLogined = 2131362106;

    public static int decrementButton = 2131362115;

    public static int delete_button = 2131362123;

    public static int description = 2131362126;

    public static int description_layout = 2131362127;

    public static int done_cancel_bar = 2131362142;

    public static int dotsLayout = 2131362143;

    public static int drawer_layout = 2131362152;

    public static int dvCompany = 2131362154;

    public static int dvPeronal = 2131362155;

    public static int etDescription = 2131362171;

    public static int etPhone = 2131362173;

    public static int etPhoneInput = 2131362174;

    public static int etText = 2131362175;

    public static int extraInfo = 2131362180;

    public static int full_name = 2131362198;

    public static int full_name_input = 2131362199;

    public static int gender0 = 2131362202;

    public static int gender1 = 2131362203;

    public static int genderGroup = 2131362204;

    public static int gender_radio_group = 2131362205;

    public static int hvTools = 2131362225;

    public static int idCode = 2131362229;

    public static int imageSlide = 2131362234;

    public static int imageView = 2131362235;

    public static int img = 2131362236;

    public static int imgProfile = 2131362237;

    public static int incrementButton = 2131362240;

    public static int introduced = 2131362244;

    public static int isHidden = 2131362247;

    public static int isVisible = 2131362248;

    public static int itemAddress = 2131362251;

    public static int itemBarcode = 2131362252;

    public static int itemCount = 2131362253;

    public static int itemImage = 2131362254;

    public static int itemName = 2131362255;

    public static int itemName2 = 2131362256;

    public static int itemOrderId = 2131362257;

    public static int itemPhone = 2131362258;

    public static int itemPrice = 2131362259;

    public static int itemQuantity = 2131362260;

    public static int itemShop = 2131362261;

    public static int ivArrow = 2131362263;

    public static int ivBorder = 2131362264;

    public static int ivIcon = 2131362265;

    public static int ivLogo = 2131362267;

    public static int ivNotifyMessage = 2131362268;

    public static int ivSimple = 2131362271;

    public static int ivStore = 2131362272;

    public static int ivTop = 2131362273;

    public static int ivUser = 2131362274;

    public static int ivZoomable = 2131362275;

    public static int layAddress = 2131362279;

    public static int layLogin = 2131362280;

    public static int lay_wizard_states = 2131362281;

    public static int lbl1 = 2131362283;

    public static int lbl2 = 2131362284;

    public static int lblAddress = 2131362285;

    public static int lblBrandName = 2131362286;

    public static int lblCarName = 2131362287;

    public static int lblCategoryName = 2131362288;

    public static int lblChargeMessage = 2131362289;

    public static int lblCompress = 2131362290;

    public static int lblConfirmHeader = 2131362291;

    public static int lblConfirmText = 2131362292;

    public static int lblCountryName = 2131362294;

    public static int lblDate = 2131362295;

    public static int lblDelete = 2131362296;

    public static int lblDescription = 2131362297;

    public static int lblEmpty = 2131362298;

    public static int lblEmptyMsg = 2131362299;

    public static int lblEmptyMsgSearch = 2131362300;

    public static int lblEmptySearch = 2131362301;

    public static int lblFinalCount = 2131362302;

    public static int lblFullName = 2131362303;

    public static int lblH1 = 2131362304;

    public static int lblH2 = 2131362305;

    public static int lblH3 = 2131362306;

    public static int lblHead = 2131362307;

    public static int lblKarNum2w = 2131362309;

    public static int lblKhorde = 2131362310;

    public static int lblKm = 2131362311;

    public static int lblMaterialName = 2131362312;

    public static int lblMessage = 2131362313;

    public static int lblMobile = 2131362314;

    public static int lblMore = 2131362315;

    public static int lblName = 2131362316;

    public static int lblNextKm = 2131362317;

    public static int lblNotExists = 2131362318;

    public static int lblPrice = 2131362319;

    public static int lblPrices = 2131362320;

    public static int lblSpace = 2131362321;

    public static int lblStarCount = 2131362322;

    public static int lblStatus = 2131362323;

    public static int lblStep1 = 2131362324;

    public static int lblStep2 = 2131362325;

    public static int lblStep3 = 2131362326;

    public static int lblStep4 = 2131362327;

    public static int lblStore = 2131362328;

    public static int lblStoreName = 2131362329;

    public static int lblSum = 2131362330;

    public static int lblTariff = 2131362331;

    public static int lblTitle = 2131362332;

    public static int lblTitlePage = 2131362333;

    public static int lblTitles = 2131362334;

    public static int lblVersion = 2131362335;

    public static int lblWarrantyName = 2131362336;

    public static int lblh1 = 2131362337;

    public static int left = 2131362340;

    public static int lfSpace = 2131362343;

    public static int lfSpace2 = 2131362344;

    public static int list_item_image = 2131362351;

    public static int ll = 2131362352;

    public static int llBottom = 2131362353;

    public static int llButtons = 2131362354;

    public static int llChargePlans = 2131362356;

    public static int llChildren = 2131362357;

    public static int llCity = 2131362358;

    public static int llConfirm = 2131362359;

    public static int llDefaults = 2131362361;

    public static int llGender = 2131362363;

    public static int llInfo = 2131362364;

    public static int llItemDetails = 2131362365;

    public static int llItems = 2131362366;

    public static int llLaw = 2131362367;

    public static int llMain = 2131362368;

    public static int llMessage = 2131362369;

    public static int llMore = 2131362370;

    public static int llMoreImage = 2131362371;

    public static int llOrder = 2131362372;

    public static int llPhotoTake = 2131362373;

    public static int llProgress = 2131362374;

    public static int llSplash = 2131362375;

    public static int llState = 2131362376;

    public static int llStories = 2131362377;

    public static int loading = 2131362378;

    public static int lvLoginView = 2131362384;

    public static int lvPlace = 2131362385;

    public static int main = 2131362387;

    public static int map = 2131362388;

    public static int mapFrag = 2131362389;

    public static int mcvBuy = 2131362415;

    public static int mechanicLayout = 2131362416;

    public static int memberType1 = 2131362417;

    public static int memberType2 = 2131362418;

    public static int memberTypeGroup = 2131362419;

    public static int mobile = 2131362425;

    public static int mobile_input = 2131362426;

    public static int mobile_navigation = 2131362427;

    public static int mobile_navigation2 = 2131362428;

    public static int nationalCode = 2131362460;

    public static int nav_admin_menu = 2131362461;

    public static int nav_charge = 2131362462;

    public static int nav_edit_products = 2131362464;

    public static int nav_edit_store = 2131362465;

    public static int nav_host_fragment_activity_main = 2131362466;

    public static int nav_host_fragment_content_admin = 2131362468;

    public static int nav_logout = 2131362469;

    public static int nav_open_shop = 2131362470;

    public static int nav_orders = 2131362471;

    public static int nav_profile_edit = 2131362472;

    public static int nav_view = 2131362473;

    public static int navigation = 2131362474;

    public static int navigation_call_us = 2131362481;

    public static int navigation_dashboard = 2131362482;

    public static int navigation_home = 2131362484;

    public static int navigation_notifications = 2131362485;

    public static int navigation_profile = 2131362486;

    public static int nestedScrollView = 2131362487;

    public static int never = 2131362488;

    public static int noInternet = 2131362491;

    public static int notification_description = 2131362498;

    public static int notification_time = 2131362501;

    public static int notification_title = 2131362502;

    public static int pbStatus = 2131362538;

    public static int pgProgress = 2131362541;

    public static int plaque = 2131362543;

    public static int postalCode = 2131362547;

    public static int productsDif = 2131362549;

    public static int profile_image = 2131362550;

    public static int progressBar1 = 2131362551;

    public static int radioState = 2131362556;

    public static int radio_female = 2131362557;

    public static int radio_male = 2131362558;

    public static int rating = 2131362559;

    public static int ratingBar = 2131362560;

    public static int recyclerView = 2131362564;

    public static int right = 2131362568;

    public static int rlBelt = 2131362572;

    public static int rlCheckup = 2131362573;

    public static int rlItem = 2131362575;

    public static int rlLent = 2131362576;

    public static int rlLight = 2131362577;

    public static int rlMain = 2131362578;

    public static int rlOil = 2131362579;

    public static int rlPagerGallery = 2131362580;

    public static int rlSelectedFile = 2131362581;

    public static int rlSendComment = 2131362582;

    public static int rlVideo = 2131362583;

    public static int rvSelectedItem = 2131362588;

    public static int seLenz = 2131362600;

    public static int seLenz2 = 2131362601;

    public static int seSound = 2131362602;

    public static int seSound2 = 2131362603;

    public static int seText = 2131362604;

    public static int seText2 = 2131362605;

    public static int seTextRel = 2131362606;

    public static int search_box_layout = 2131362609;

    public static int search_text = 2131362617;

    public static int seekBar = 2131362619;

    public static int shebaNumber = 2131362626;

    public static int spCar = 2131362644;

    public static int spCar2 = 2131362645;

    public static int spDayOfWeek = 2131362646;

    public static int spOtherCarId = 2131362647;

    public static int spPhotoType = 2131362648;

    public static int storeName = 2131362668;

    public static int subTitle = 2131362670;

    public static int svInfo = 2131362674;

    public static int svMoreImages = 2131362675;

    public static int svPlace = 2131362676;

    public static int swipeRefreshLayout = 2131362677;

    public static int tabLayout = 2131362678;

    public static int take_a_photo_form = 2131362693;

    public static int tariff = 2131362694;

    public static int teBarCode = 2131362695;

    public static int teCarKm = 2131362696;

    public static int teComment = 2131362697;

    public static int teDescription = 2131362698;

    public static int teExistsInStore = 2131362699;

    public static int teExpDays = 2131362700;

    public static int teExpKM = 2131362701;

    public static int teMessageDate = 2131362702;

    public static int teMessageKM = 2131362703;

    public static int tePrice = 2131362704;

    public static int teSize = 2131362705;

    public static int teTitle = 2131362706;

    public static int text = 2131362707;

    public static int textDescription = 2131362709;

    public static int textTitle = 2131362714;

    public static int textView = 2131362716;

    public static int text_gallery = 2131362717;

    public static int text_slideshow = 2131362721;

    public static int time = 2131362728;

    public static int title = 2131362730;

    public static int toolbar = 2131362734;

    public static int tpClock = 2131362739;

    public static int tvFileName = 2131362748;

    public static int tvNotifyTitle = 2131362749;

    public static int tvStoreName = 2131362753;

    public static int tvTime = 2131362754;

    public static int tvUser = 2131362756;

    public static int upload_button = 2131362761;

    public static int videoView = 2131362764;

    public static int view2 = 2131362765;

    public static int viewPager = 2131362767;

    public static int viewPagerGallery = 2131362768;

    public static int waiting = 2131362777;

    public static int waiting2 = 2131362778;

    public static int wvDetail = 2131362791;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_add_product = 2131558428;

    public static int activity_admin = 2131558429;

    public static int activity_charge = 2131558430;

    public static int activity_edit_my_store = 2131558431;

    public static int activity_hamkar = 2131558432;

    public static int activity_image_view = 2131558433;

    public static int activity_intro_slider = 2131558434;

    public static int activity_main = 2131558435;

    public static int activity_stories = 2131558436;

    public static int activity_take_photo = 2131558437;

    public static int activity_wizard = 2131558438;

    public static int app_bar_admin = 2131558440;

    public static int content_admin = 2131558444;

    public static int crop__activity_crop = 2131558445;

    public static int crop__layout_done_cancel = 2131558446;

    public static int custom_notification = 2131558448;

    public static int dialog_confirm_alert = 2131558470;

    public static int dialog_edit_address = 2131558473;

    public static int dialog_place = 2131558480;

    public static int fragment_accept_licence = 2131558484;

    public static int fragment_admin_menu = 2131558485;

    public static int fragment_blog = 2131558486;

    public static int fragment_blog_comments = 2131558487;

    public static int fragment_call_us = 2131558488;

    public static int fragment_detail = 2131558489;

    public static int fragment_edit_ucck_cat = 2131558490;

    public static int fragment_exercise_select = 2131558491;

    public static int fragment_home = 2131558492;

    public static int fragment_home_gpt = 2131558493;

    public static int fragment_location = 2131558494;

    public static int fragment_login = 2131558495;

    public static int fragment_mechanic = 2131558496;

    public static int fragment_more_info = 2131558498;

    public static int fragment_my_store_profile = 2131558499;

    public static int fragment_old_orders = 2131558500;

    public static int fragment_order_detail = 2131558501;

    public static int fragment_orders = 2131558502;

    public static int fragment_products = 2131558503;

    public static int fragment_search = 2131558504;

    public static int fragment_send_ads_video = 2131558505;

    public static int fragment_store = 2131558506;

    public static int fragment_wiz_full_name = 2131558507;

    public static int fragment_wiz_get_car = 2131558508;

    public static int fragment_wiz_get_carkm = 2131558509;

    public static int fragment_wiz_get_dates = 2131558510;

    public static int fragment_wiz_get_dates_back = 2131558511;

    public static int fragment_wiz_weekly_reminder = 2131558512;

    public static int fragment_you = 2131558513;

    public static int item_autocomplete = 2131558519;

    public static int item_comment = 2131558520;

    public static int item_comment_rel = 2131558521;

    public static int item_dropdown = 2131558522;

    public static int item_old_order = 2131558523;

    public static int item_order = 2131558524;

    public static int item_products = 2131558525;

    public static int item_search = 2131558526;

    public static int item_search_base = 2131558527;

    public static int lay_carosel_image = 2131558528;

    public static int lay_detail_fragment = 2131558529;

    public static int lay_login = 2131558530;

    public static int lay_more_images = 2131558531;

    public static int lay_news_box = 2131558532;

    public static int lay_store_box = 2131558533;

    public static int lay_success = 2131558534;

    public static int lay_title = 2131558535;

    public static int lay_user_box = 2131558536;

    public static int lay_wiz_item = 2131558537;

    public static int lay_wizard_states = 2131558538;

    public static int layout_message = 2131558542;

    public static int nav_header_admin = 2131558596;

    public static int notify_msg = 2131558603;

    public static int simple_spinner_item = 2131558611;

    public static int slide_item_container = 2131558612;

    public static int splash = 2131558615;

    public static int story_item = 2131558616;

    public static int story_item_delete = 2131558617;

    public static int take_a_photo_form = 2131558619;

    public static int test_compose = 2131558620;

    public static int ucck_detail_fragment = 2131558622;
  }

  public static final class menu {
    private menu() {
    }

    public static int activity_main_drawer = 2131689472;

    public static int activity_mechanic_drawer = 2131689473;

    public static int bottom_nav_menu = 2131689474;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_round = 2131755009;
  }

  public static final class navigation {
    private navigation() {
    }

    public static int mobile_navigation = 2131820544;

    public static int mobile_navigation2 = 2131820545;
  }

  public static final class raw {
    private raw() {
    }

    public static int neshan = 2131951617;

    public static int neshan_home = 2131951618;

    public static int neshan_release = 2131951619;

    public static int neshan_work = 2131951620;
  }

  public static final class string {
    private string() {
    }

    public static int about_h1 = 2132017179;

    public static int accept_licence = 2132017180;

    public static int account_phone_sent = 2132017181;

    public static int action_settings = 2132017182;

    public static int add_address = 2132017183;

    public static int add_basket = 2132017184;

    public static int add_cat = 2132017185;

    public static int add_comment = 2132017186;

    public static int add_more_images = 2132017187;

    public static int add_plus = 2132017188;

    public static int address = 2132017189;

    public static int address_fixed = 2132017190;

    public static int address_hint = 2132017191;

    public static int admin_panel = 2132017192;

    public static int ads_video = 2132017193;

    public static int all_cars = 2132017194;

    public static int all_cities = 2132017195;

    public static int an_error = 2132017196;

    public static int app_name = 2132017200;

    public static int are_you_sure_logout = 2132017202;

    public static int barcode = 2132017203;

    public static int belt_date = 2132017204;

    public static int birth_date_label = 2132017205;

    public static int brand = 2132017217;

    public static int business_info_label = 2132017219;

    public static int calendar_permission_need = 2132017220;

    public static int call = 2132017221;

    public static int call_us = 2132017229;

    public static int car = 2132017231;

    public static int car_brand = 2132017232;

    public static int car_info = 2132017233;

    public static int car_km = 2132017234;

    public static int car_times = 2132017235;

    public static int car_tip = 2132017236;

    public static int carstun_address = 2132017237;

    public static int carstun_shop = 2132017238;

    public static int category = 2132017239;

    public static int charge_state = 2132017243;

    public static int checkup_date = 2132017244;

    public static int city = 2132017245;

    public static int close = 2132017247;

    public static int co_full_name_hint = 2132017250;

    public static int co_mechanic = 2132017251;

    public static int co_natinalCode_hint = 2132017252;

    public static int co_signers_hint = 2132017253;

    public static int co_spec_hint = 2132017254;

    public static int co_type1 = 2132017255;

    public static int co_type2 = 2132017256;

    public static int co_type_hint = 2132017257;

    public static int co_worker = 2132017258;

    public static int comment_successfully = 2132017260;

    public static int comments = 2132017261;

    public static int company_info_label = 2132017280;

    public static int confirm_change_state = 2132017281;

    public static int confirm_delete = 2132017282;

    public static int confirm_delete_msg = 2132017283;

    public static int connection_failed = 2132017284;

    public static int count = 2132017287;

    public static int country = 2132017288;

    public static int crop__cancel = 2132017289;

    public static int crop__done = 2132017290;

    public static int crop__pick_error = 2132017291;

    public static int crop__saving = 2132017292;

    public static int crop__wait = 2132017293;

    public static int customer = 2132017295;

    public static int customer_description = 2132017296;

    public static int db_version_name = 2132017330;

    public static int default_web_client_id = 2132017334;

    public static int delete = 2132017335;

    public static int denied_order = 2132017336;

    public static int description = 2132017337;

    public static int description_hint = 2132017338;

    public static int dialog_delete_post = 2132017341;

    public static int dialog_image_select = 2132017342;

    public static int dialog_image_select_camera = 2132017343;

    public static int dialog_image_select_gallery = 2132017344;

    public static int display_version = 2132017345;

    public static int dot_dot = 2132017346;

    public static int edit = 2132017349;

    public static int edit_product = 2132017350;

    public static int edit_profile = 2132017351;

    public static int edit_store = 2132017352;

    public static int edit_store_profile = 2132017353;

    public static int email_hint = 2132017354;

    public static int enter = 2132017356;

    public static int enter_comment = 2132017357;

    public static int error = 2132017358;

    public static int exercise_1_11 = 2132017362;

    public static int exercise_1_2_hours2 = 2132017363;

    public static int exists = 2132017364;

    public static int extra_info_hint = 2132017368;

    public static int female = 2132017375;

    public static int field_error_phone = 2132017376;

    public static int field_hint_search_city = 2132017377;

    public static int field_hint_search_ostan = 2132017378;

    public static int field_hint_verification_code = 2132017379;

    public static int file_type = 2132017380;

    public static int fill_form_address = 2132017381;

    public static int fill_form_city = 2132017382;

    public static int fill_form_full_name = 2132017383;

    public static int fill_form_gender = 2132017384;

    public static int fill_form_mobile = 2132017385;

    public static int fill_form_please = 2132017386;

    public static int fill_later = 2132017387;

    public static int fill_price_please = 2132017388;

    public static int firebase_database_url = 2132017389;

    public static int full_name = 2132017390;

    public static int full_name_hint = 2132017391;

    public static int gcm_defaultSenderId = 2132017392;

    public static int gender_female = 2132017394;

    public static int gender_label = 2132017395;

    public static int gender_male = 2132017396;

    public static int google_api_key = 2132017397;

    public static int google_app_id = 2132017398;

    public static int google_crash_reporting_api_key = 2132017399;

    public static int google_storage_bucket = 2132017400;

    public static int hidden = 2132017403;

    public static int hint_phone_field = 2132017405;

    public static int id_code_hint = 2132017407;

    public static int in_update = 2132017410;

    public static int internet_error = 2132017412;

    public static int introduced_hint = 2132017413;

    public static int is_original = 2132017414;

    public static int khorde = 2132017416;

    public static int lent_date = 2132017417;

    public static int light_date = 2132017418;

    public static int location_access = 2132017419;

    public static int location_info_label = 2132017420;

    public static int login = 2132017421;

    public static int login_please = 2132017422;

    public static int logout = 2132017423;

    public static int male = 2132017441;

    public static int map_location = 2132017442;

    public static int mashhad = 2132017443;

    public static int material = 2132017444;

    public static int member_type_company = 2132017467;

    public static int member_type_label = 2132017468;

    public static int member_type_personal = 2132017469;

    public static int menu_admin = 2132017470;

    public static int menu_home = 2132017471;

    public static int menu_mystore_profile = 2132017472;

    public static int mobile = 2132017474;

    public static int mobile_hint = 2132017475;

    public static int msg_inupdate = 2132017477;

    public static int my_products = 2132017540;

    public static int my_store_orders = 2132017541;

    public static int national_code_hint = 2132017542;

    public static int nav_header_desc = 2132017545;

    public static int nav_header_subtitle = 2132017546;

    public static int nav_header_title = 2132017547;

    public static int navigation_drawer_close = 2132017548;

    public static int navigation_drawer_open = 2132017549;

    public static int next_km = 2132017555;

    public static int no_comment_yet = 2132017557;

    public static int no_network = 2132017558;

    public static int no_notify = 2132017559;

    public static int no_order_found = 2132017560;

    public static int no_phone_registered = 2132017561;

    public static int no_star_yet = 2132017562;

    public static int no_text_detected = 2132017563;

    public static int noone = 2132017564;

    public static int not_exists = 2132017565;

    public static int nothing_found = 2132017567;

    public static int notify_permission = 2132017568;

    public static int nums = 2132017569;

    public static int oil_date = 2132017570;

    public static int ok_and_ready = 2132017572;

    public static int old_orders = 2132017573;

    public static int open_shop = 2132017575;

    public static int order_id = 2132017576;

    public static int order_sent = 2132017577;

    public static int orders = 2132017578;

    public static int other_cars = 2132017580;

    public static int personal_info_label = 2132017588;

    public static int plaque_hint = 2132017589;

    public static int please_fill_the = 2132017590;

    public static int please_select_an_item = 2132017591;

    public static int postal_code_hint = 2132017594;

    public static int previous = 2132017595;

    public static int price_rial = 2132017596;

    public static int pro_barcode = 2132017597;

    public static int pro_exists = 2132017598;

    public static int pro_name = 2132017599;

    public static int pro_price = 2132017600;

    public static int product_image = 2132017601;

    public static int products = 2132017602;

    public static int products_dif_hint = 2132017603;

    public static int profile_image = 2132017604;

    public static int project_id = 2132017605;

    public static int published = 2132017606;

    public static int receive_notify_label = 2132017610;

    public static int receive_sms_label = 2132017611;

    public static int remember_later = 2132017612;

    public static int rial = 2132017613;

    public static int sate = 2132017615;

    public static int save = 2132017616;

    public static int save_button = 2132017617;

    public static int save_count = 2132017618;

    public static int save_order = 2132017619;

    public static int saved_successfully = 2132017620;

    public static int search = 2132017621;

    public static int search_dot = 2132017623;

    public static int search_mechanic_dot = 2132017624;

    public static int search_news_dot = 2132017626;

    public static int search_products_dot = 2132017627;

    public static int search_stores_dot = 2132017628;

    public static int select_car = 2132017632;

    public static int select_date = 2132017633;

    public static int select_location = 2132017634;

    public static int select_one = 2132017635;

    public static int select_one_plz = 2132017636;

    public static int select_ostan = 2132017637;

    public static int select_video = 2132017638;

    public static int select_your_star = 2132017639;

    public static int send = 2132017641;

    public static int send_order = 2132017643;

    public static int share = 2132017648;

    public static int sheba_number_hint = 2132017649;

    public static int show_all = 2132017650;

    public static int show_all_comments = 2132017651;

    public static int sign_in = 2132017654;

    public static int sign_up = 2132017655;

    public static int size = 2132017656;

    public static int speech_somethig = 2132017659;

    public static int star_count = 2132017660;

    public static int start = 2132017661;

    public static int status = 2132017665;

    public static int store_logo = 2132017667;

    public static int store_name_hint = 2132017668;

    public static int store_title = 2132017669;

    public static int sub_title = 2132017670;

    public static int sum_price = 2132017672;

    public static int tag_key_cat = 2132017675;

    public static int tag_key_id = 2132017676;

    public static int tariff = 2132017677;

    public static int text_recognize_error = 2132017679;

    public static int title = 2132017693;

    public static int title_activity_admin = 2132017694;

    public static int title_home = 2132017695;

    public static int title_location = 2132017696;

    public static int title_orders = 2132017697;

    public static int tomans = 2132017698;

    public static int try_again = 2132017703;

    public static int txt_continue = 2132017704;

    public static int type_your_comment = 2132017705;

    public static int type_your_phrase = 2132017706;

    public static int upload = 2132017707;

    public static int user_account = 2132017708;

    public static int username = 2132017709;

    public static int verification_not_received = 2132017710;

    public static int warning_bar_login = 2132017713;

    public static int warranty = 2132017714;

    public static int weekly_reminder = 2132017715;

    public static int wellcome_hamkar = 2132017716;

    public static int yes_please_edit = 2132017719;

    public static int you = 2132017720;

    public static int your_answer_to = 2132017721;
  }

  public static final class style {
    private style() {
    }

    public static int Crop = 2132082981;

    public static int Crop_ActionButton = 2132082982;

    public static int Crop_ActionButtonText = 2132082983;

    public static int Crop_ActionButtonText_Cancel = 2132082984;

    public static int Crop_ActionButtonText_Done = 2132082985;

    public static int Crop_DoneCancelBar = 2132082986;

    public static int MyButton = 2132083011;

    public static int MyShapeAppearance = 2132083012;

    public static int Theme_MyCarApp = 2132083332;

    public static int Theme_MyCarApp_AppBarOverlay = 2132083333;

    public static int Theme_MyCarApp_NoActionBar = 2132083334;

    public static int Theme_MyCarApp_PopupOverlay = 2132083335;

    public static int Theme_Salamati24_ExposedDropdownMenu = 2132083336;

    public static int Theme_Transparent = 2132083337;

    public static int fab_3_rounded = 2132083828;

    public static int materialAutoCompleteItemStyle = 2132083829;

    public static int roundedImageView = 2132083830;

    public static int spinnerItemStyle = 2132083831;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int[] CropImageView = { 
      2130969166, 2130969646, 2130969649, 2130969654
     };

    public static int CropImageView_highlightColor = 0;

    public static int CropImageView_showCircle = 1;

    public static int CropImageView_showHandles = 2;

    public static int CropImageView_showThirds = 3;

    public static int[] PersianClnr = { 
      2130968819
     };

    public static int PersianClnr_clnrSrc = 0;

    public static int[] SimpleBoxView = { 
      2130968726, 2130968727, 2130968728, 2130969025, 2130969763
     };

    public static int SimpleBoxView_btnAddSrc = 0;

    public static int SimpleBoxView_btnCol1Src = 1;

    public static int SimpleBoxView_btnCol2Src = 2;

    public static int SimpleBoxView_elementsType = 3;

    public static int SimpleBoxView_tbxTitle = 4;

    public static int[] ViewButtonFirst = { 
      2130968729, 2130968730, 2130968731, 2130969246
     };

    public static int ViewButtonFirst_btnSrc = 0;

    public static int ViewButtonFirst_btnText = 1;

    public static int ViewButtonFirst_btnTextColor = 2;

    public static int ViewButtonFirst_labelPosition = 3;
  }

  public static final class xml {
    private xml() {
    }

    public static int backup_rules = 2132213760;

    public static int data_extraction_rules = 2132213761;

    public static int file_paths = 2132213762;
  }
}
