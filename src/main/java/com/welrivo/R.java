package com.welrivo;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int alpha_translate = 2130771980;
        public static int blink = 2130771981;
        public static int bounce = 2130771982;
        public static int cycle_7 = 2130771995;
        public static int default_in_left = 2130771996;
        public static int default_out_right = 2130771997;
        public static int dialog_main_hide_amination = 2130772002;
        public static int dialog_main_show_amination = 2130772003;
        public static int dialog_root_hide_amin = 2130772004;
        public static int dialog_root_show_amin = 2130772005;
        public static int fade = 2130772006;
        public static int fade_in = 2130772007;
        public static int fade_out = 2130772008;
        public static int flip = 2130772009;
        public static int left_rotate_in = 2130772011;
        public static int left_rotate_in2 = 2130772012;
        public static int left_rotate_out = 2130772013;
        public static int left_rotate_out2 = 2130772014;
        public static int move = 2130772027;
        public static int my_scale_action = 2130772031;
        public static int page_in = 2130772036;
        public static int page_out = 2130772037;
        public static int progress_indeterminate_animation = 2130772038;
        public static int push_search_top_in = 2130772039;
        public static int push_search_top_out = 2130772040;
        public static int quote_in = 2130772041;
        public static int quote_out = 2130772042;
        public static int rotate = 2130772043;
        public static int rotate_in = 2130772044;
        public static int rotate_in2 = 2130772045;
        public static int rotate_out = 2130772046;
        public static int rotate_out2 = 2130772047;
        public static int scale_translate = 2130772048;
        public static int scale_translate_step_2 = 2130772049;
        public static int sequential = 2130772050;
        public static int shake_up_down = 2130772051;
        public static int show_content_intro_btn = 2130772052;
        public static int show_content_intro_btn2 = 2130772053;
        public static int slide_down = 2130772054;
        public static int slide_down_in = 2130772055;
        public static int slide_down_out = 2130772056;
        public static int slide_in = 2130772057;
        public static int slide_in_down = 2130772058;
        public static int slide_in_from_left = 2130772059;
        public static int slide_in_from_right = 2130772060;
        public static int slide_in_left = 2130772061;
        public static int slide_in_right = 2130772062;
        public static int slide_in_up = 2130772063;
        public static int slide_left_in = 2130772064;
        public static int slide_out = 2130772065;
        public static int slide_out_down = 2130772066;
        public static int slide_out_left = 2130772067;
        public static int slide_out_to_left = 2130772068;
        public static int slide_out_to_right = 2130772069;
        public static int slide_out_up = 2130772070;
        public static int slide_right_in = 2130772071;
        public static int slide_up = 2130772072;
        public static int snackbar_hide_animation = 2130772073;
        public static int snackbar_show_animation = 2130772074;
        public static int toast_in_anim = 2130772075;
        public static int together = 2130772076;
        public static int up_rotate_in = 2130772077;
        public static int up_rotate_in2 = 2130772078;
        public static int up_rotate_out = 2130772079;
        public static int up_rotate_out2 = 2130772080;
        public static int zoom_in = 2130772081;
        public static int zoom_out = 2130772082;

        private anim() {
        }
    }

    public static final class attr {
        public static int PagerIndicatorStyle = 2130968576;
        public static int SliderStyle = 2130968579;
        public static int animate = 2130968631;
        public static int auto_cycle = 2130968654;
        public static int border_color = 2130968704;
        public static int border_overlay = 2130968705;
        public static int border_width = 2130968706;
        public static int check = 2130968769;
        public static int checkBoxSize = 2130968770;
        public static int clickAfterRipple = 2130968817;
        public static int click_remove_id = 2130968818;
        public static int collapsed_height = 2130968838;
        public static int drag_enabled = 2130968999;
        public static int drag_handle_id = 2130969000;
        public static int drag_scroll_start = 2130969001;
        public static int drag_start_mode = 2130969002;
        public static int drop_animation_duration = 2130969018;
        public static int fling_handle_id = 2130969091;
        public static int flipDrawable = 2130969092;
        public static int flipDuration = 2130969093;
        public static int flipInterpolator = 2130969094;
        public static int flipRotations = 2130969095;
        public static int float_alpha = 2130969096;
        public static int float_background_color = 2130969097;
        public static int iconDrawable = 2130969177;
        public static int iconSize = 2130969181;
        public static int indicator_visibility = 2130969202;
        public static int isAnimated = 2130969205;
        public static int isFlipped = 2130969206;
        public static int matProg_barColor = 2130969356;
        public static int matProg_barSpinCycleTime = 2130969357;
        public static int matProg_barWidth = 2130969358;
        public static int matProg_circleRadius = 2130969359;
        public static int matProg_fillRadius = 2130969360;
        public static int matProg_linearProgress = 2130969361;
        public static int matProg_progressIndeterminate = 2130969362;
        public static int matProg_rimColor = 2130969363;
        public static int matProg_rimWidth = 2130969364;
        public static int matProg_spinSpeed = 2130969365;
        public static int max = 2130969413;
        public static int max_drag_scroll_speed = 2130969424;
        public static int min = 2130969431;
        public static int padding_bottom = 2130969522;
        public static int padding_left = 2130969523;
        public static int padding_right = 2130969524;
        public static int padding_top = 2130969525;
        public static int pager_animation = 2130969526;
        public static int pager_animation_span = 2130969527;
        public static int progress = 2130969565;
        public static int remove_animation_duration = 2130969589;
        public static int remove_enabled = 2130969590;
        public static int remove_mode = 2130969591;
        public static int reverseRotation = 2130969594;
        public static int ringWidth = 2130969595;
        public static int rippleBorderRadius = 2130969596;
        public static int rippleColorCustom = 2130969598;
        public static int rippleSpeed = 2130969599;
        public static int selected_color = 2130969619;
        public static int selected_drawable = 2130969620;
        public static int selected_height = 2130969621;
        public static int selected_padding_bottom = 2130969622;
        public static int selected_padding_left = 2130969623;
        public static int selected_padding_right = 2130969624;
        public static int selected_padding_top = 2130969625;
        public static int selected_width = 2130969626;
        public static int shape = 2130969630;
        public static int showNumberIndicator = 2130969651;
        public static int slide_shuffle_speed = 2130969667;
        public static int sort_enabled = 2130969672;
        public static int thumbSize = 2130969841;
        public static int track_drag_sort = 2130969899;
        public static int unselected_color = 2130969910;
        public static int unselected_drawable = 2130969911;
        public static int unselected_height = 2130969912;
        public static int unselected_padding_bottom = 2130969913;
        public static int unselected_padding_left = 2130969914;
        public static int unselected_padding_right = 2130969915;
        public static int unselected_padding_top = 2130969916;
        public static int unselected_width = 2130969917;
        public static int use_default_controller = 2130969923;
        public static int value = 2130969924;
        public static int visibility = 2130969933;

        private attr() {
        }
    }

    public static final class bool {
        public static int default_fiv_isAnimated = 2131034114;
        public static int default_fiv_isFlipped = 2131034115;
        public static int default_fiv_isRotationReversed = 2131034116;

        private bool() {
        }
    }

    public static final class color {
        public static int bg_selected = 2131099681;
        public static int border_light_bg = 2131099683;
        public static int border_light_bg2 = 2131099684;
        public static int daimajia_slide_bg = 2131099724;
        public static int date_text_color = 2131099725;
        public static int default_bg_color = 2131099726;
        public static int default_bg_gradiant_center = 2131099727;
        public static int default_bg_gradiant_end = 2131099728;
        public static int default_bg_gradiant_start = 2131099729;
        public static int default_bg_progress_center = 2131099730;
        public static int default_bg_progress_end = 2131099731;
        public static int default_bg_progress_start = 2131099732;
        public static int default_button_text_color = 2131099733;
        public static int default_button_text_color_black = 2131099734;
        public static int default_divider_bg_color = 2131099735;
        public static int default_edit_text_color = 2131099736;
        public static int default_progress_color = 2131099737;
        public static int default_progress_stroke_color = 2131099738;
        public static int default_progress_text_color = 2131099739;
        public static int default_stroke_color = 2131099740;
        public static int default_text_color = 2131099741;
        public static int divider_color = 2131099784;
        public static int listview_text_color = 2131099797;
        public static int menu_fragment_background = 2131100367;
        public static int menu_item_background = 2131100368;
        public static int shadow = 2131100446;
        public static int thumbColor = 2131100457;
        public static int transparent = 2131100460;
        public static int transparent2 = 2131100461;
        public static int white = 2131100464;

        private color() {
        }
    }

    public static final class dimen {
        public static int default_button_dialog_width = 2131165283;
        public static int default_button_stroke_width = 2131165284;
        public static int default_button_text_size = 2131165285;
        public static int default_button_w_sm = 2131165286;
        public static int default_button_width = 2131165287;
        public static int default_button_width_top = 2131165288;
        public static int default_corners_width = 2131165289;
        public static int default_margin0 = 2131165290;
        public static int default_margin0_2 = 2131165291;
        public static int default_margin0_5 = 2131165292;
        public static int default_margin1 = 2131165293;
        public static int default_margin10 = 2131165294;
        public static int default_margin1_5 = 2131165295;
        public static int default_margin2 = 2131165296;
        public static int default_margin2_5 = 2131165297;
        public static int default_margin3 = 2131165298;
        public static int default_margin4 = 2131165299;
        public static int default_margin5 = 2131165300;
        public static int default_margin6 = 2131165301;
        public static int default_margin8 = 2131165302;
        public static int default_progress_width = 2131165303;
        public static int default_stroke_width = 2131165304;
        public static int default_text_size = 2131165305;
        public static int default_text_size_dim = 2131165306;
        public static int default_text_size_maxf = 2131165307;
        public static int default_text_size_maxp = 2131165308;
        public static int default_wheel_text_size = 2131165309;
        public static int divider_height = 2131165360;
        public static int menu_item_padding = 2131165797;
        public static int menu_text_size = 2131165798;
        public static int profile_image_w = 2131166014;
        public static int text_right_padding = 2131166021;
        public static int text_right_translation = 2131166022;
        public static int text_wrapper_right_margin = 2131166023;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int back = 2131230847;
        public static int background_button = 2131230849;
        public static int background_button_float = 2131230850;
        public static int background_button_rectangle = 2131230851;
        public static int background_checkbox = 2131230852;
        public static int background_checkbox_check = 2131230853;
        public static int background_checkbox_uncheck = 2131230854;
        public static int background_progress = 2131230855;
        public static int background_switch_ball_uncheck = 2131230856;
        public static int background_transparent = 2131230857;
        public static int btn_bg = 2131230861;
        public static int btn_bg1 = 2131230862;
        public static int btn_bg2 = 2131230863;
        public static int custom_loader = 2131230910;
        public static int custom_loader1 = 2131230911;
        public static int custom_loader2 = 2131230912;
        public static int custom_loader3 = 2131230913;
        public static int custom_loader4 = 2131230914;
        public static int custom_progressbar = 2131230915;
        public static int default_green_bg = 2131230916;
        public static int default_page_bg = 2131230917;
        public static int default_progress_bg = 2131230918;
        public static int dialog_background = 2131230924;
        public static int float_button_shadow1 = 2131230925;
        public static int footer_menu_bg = 2131230926;
        public static int ic_launcher = 2131230977;
        public static int ic_launcher_96 = 2131230978;
        public static int ic_no = 2131231003;
        public static int ic_post_no_image = 2131231013;
        public static int ic_stop = 2131231020;
        public static int ic_yes = 2131231028;
        public static int indicator_corner_bg = 2131231031;
        public static int layout_message_bg_default = 2131231032;
        public static int next = 2131231104;
        public static int order_box_bg = 2131231119;
        public static int search_box_bg = 2131231123;
        public static int search_box_bg1 = 2131231124;
        public static int search_box_bg2 = 2131231125;
        public static int simple_toast_1 = 2131231130;
        public static int skype = 2131231131;
        public static int splash = 2131231140;
        public static int sprite_check = 2131231142;
        public static int viber = 2131231156;
        public static int wheel_bg = 2131231161;
        public static int wheel_val = 2131231162;

        private drawable() {
        }
    }

    public static final class id {
        public static int Accordion = 2131361794;
        public static int Background2Foreground = 2131361797;
        public static int CubeIn = 2131361799;
        public static int Default = 2131361800;
        public static int DepthPage = 2131361801;
        public static int Fade = 2131361803;
        public static int FlipHorizontal = 2131361804;
        public static int FlipPage = 2131361805;
        public static int Foreground2Background = 2131361806;
        public static int RotateDown = 2131361813;
        public static int RotateUp = 2131361814;
        public static int Stack = 2131361820;
        public static int Tablet = 2131361823;
        public static int ZoomIn = 2131361825;
        public static int ZoomOut = 2131361826;
        public static int ZoomOutSlide = 2131361827;
        public static int blue = 2131361936;
        public static int btnCancel = 2131361960;
        public static int btnConfirmCancel = 2131361968;
        public static int btnConfirmOk = 2131361969;
        public static int btnDownDay = 2131361973;
        public static int btnDownMonth = 2131361974;
        public static int btnDownYear = 2131361975;
        public static int btnOk = 2131361997;
        public static int btnUpDay = 2131362019;
        public static int btnUpMonth = 2131362020;
        public static int btnUpYear = 2131362021;
        public static int button_accept = 2131362029;
        public static int button_cancel = 2131362030;
        public static int buttonflat = 2131362031;
        public static int clickRemove = 2131362063;
        public static int contentDialog = 2131362087;
        public static int contentSelector = 2131362089;
        public static int custom_toast_root = 2131362103;
        public static int daimajia_slider_image = 2131362107;
        public static int daimajia_slider_viewpager = 2131362108;
        public static int day = 2131362111;
        public static int default_bottom_left_indicator = 2131362117;
        public static int default_bottom_right_indicator = 2131362118;
        public static int default_center_bottom_indicator = 2131362119;
        public static int default_center_top_indicator = 2131362120;
        public static int default_center_top_left_indicator = 2131362121;
        public static int default_center_top_right_indicator = 2131362122;
        public static int description = 2131362126;
        public static int description_layout = 2131362127;
        public static int dialog_rootView = 2131362134;
        public static int editTextTextMultiLine = 2131362161;
        public static int etDay = 2131362170;
        public static int etMonth = 2131362172;
        public static int etText = 2131362175;
        public static int etYear = 2131362176;
        public static int flingRemove = 2131362192;
        public static int fullscreen = 2131362200;
        public static int green = 2131362211;
        public static int hour = 2131362224;
        public static int image = 2131362233;
        public static int invisible = 2131362245;
        public static int ivIcon = 2131362265;
        public static int ivImage = 2131362266;
        public static int ivNotifyMessage = 2131362268;
        public static int ivPageBack = 2131362269;
        public static int ivPageNext = 2131362270;
        public static int lblConfirmHeader = 2131362291;
        public static int lblConfirmText = 2131362292;
        public static int lblContent = 2131362293;
        public static int lblDescription = 2131362297;
        public static int lblHead = 2131362307;
        public static int lblItemPath = 2131362308;
        public static int lblMessage = 2131362313;
        public static int lblhead = 2131362338;
        public static int lblpath = 2131362339;
        public static int ll = 2131362352;
        public static int llCalls = 2131362355;
        public static int llConfirm = 2131362359;
        public static int llDate = 2131362360;
        public static int llDialogFileExplorer = 2131362362;
        public static int llProgress = 2131362374;
        public static int llSplash = 2131362375;
        public static int loading_bar = 2131362379;
        public static int lvFileExplorer = 2131362382;
        public static int lvListView = 2131362383;
        public static int message = 2131362420;
        public static int message_scrollView = 2131362421;
        public static int mins = 2131362424;
        public static int number_indicator_spinner_content = 2131362503;
        public static int onDown = 2131362506;
        public static int onLongPress = 2131362508;
        public static int onMove = 2131362509;
        public static int oval = 2131362526;
        public static int pager = 2131362529;
        public static int progressBar1 = 2131362551;
        public static int progressBarCircularIndetermininate = 2131362552;
        public static int ratingBar = 2131362560;
        public static int rect = 2131362562;
        public static int red = 2131362565;
        public static int rlFullScreen = 2131362574;
        public static int rootSelector = 2131362584;
        public static int sbDialog = 2131362592;
        public static int shape_bacground = 2131362623;
        public static int slider = 2131362635;
        public static int snackbar = 2131362638;
        public static int text = 2131362707;
        public static int time2_monthday = 2131362729;
        public static int title = 2131362730;
        public static int touchImageView = 2131362737;
        public static int tvNotifyTitle = 2131362749;
        public static int tvPageText = 2131362750;
        public static int tvPageTitle = 2131362751;
        public static int tvSimple = 2131362752;
        public static int tvTitle = 2131362755;
        public static int viewColor = 2131362766;
        public static int visible = 2131362775;
        public static int wrapper_buttons = 2131362788;
        public static int wrapper_text = 2131362789;
        public static int wvDay = 2131362790;
        public static int wvMonth = 2131362792;
        public static int wvYear = 2131362793;

        private id() {
        }
    }

    public static final class integer {
        public static int default_fiv_duration = 2131427335;
        public static int default_fiv_rotations = 2131427336;

        private integer() {
        }
    }

    public static final class layout {
        public static int albume_pager = 2131558439;
        public static int color_selector = 2131558443;
        public static int custom_toast = 2131558449;
        public static int date_time_wheel = 2131558450;
        public static int dialog = 2131558466;
        public static int dialog_call = 2131558467;
        public static int dialog_comment = 2131558468;
        public static int dialog_confirm = 2131558469;
        public static int dialog_date = 2131558471;
        public static int dialog_date_layout = 2131558472;
        public static int dialog_edit_text = 2131558474;
        public static int dialog_file_explorer = 2131558475;
        public static int dialog_file_explorer_row = 2131558476;
        public static int dialog_message = 2131558477;
        public static int dialog_message2 = 2131558478;
        public static int dialog_message_and_image = 2131558479;
        public static int dialog_progress0 = 2131558481;
        public static int dialog_wait = 2131558482;
        public static int dialog_wait_custom = 2131558483;
        public static int fragment_menu = 2131558497;
        public static int fullscreen_image_slider = 2131558514;
        public static int fullscreen_view = 2131558515;
        public static int image_animation_gallery = 2131558516;
        public static int layout_content = 2131558539;
        public static int layout_dial = 2131558540;
        public static int layout_listview = 2131558541;
        public static int layout_message = 2131558542;
        public static int layout_simple_adapter = 2131558543;
        public static int msg_back = 2131558563;
        public static int notify_msg = 2131558603;
        public static int number_indicator_spinner = 2131558604;
        public static int progress_dialog = 2131558605;
        public static int render_type_default = 2131558606;
        public static int render_type_text = 2131558607;
        public static int slider_layout = 2131558613;
        public static int snackbar = 2131558614;
        public static int splash = 2131558615;
        public static int time2_day = 2131558621;
        public static int wheel_text_item = 2131558623;

        private layout() {
        }
    }

    public static final class string {
        public static int action_settings = 2132017182;
        public static int an_error = 2132017196;
        public static int app_name = 2132017200;
        public static int blackAndWhite = 2132017206;
        public static int brightness = 2132017218;
        public static int cancel = 2132017230;
        public static int contrast = 2132017285;
        public static int crup = 2132017294;
        public static int day = 2132017328;
        public static int db_name = 2132017329;
        public static int db_version_name = 2132017330;
        public static int decraseNoise = 2132017331;
        public static int double_exit = 2132017347;
        public static int empty_pdu = 2132017355;
        public static int error_in_pay = 2132017361;
        public static int exit_message = 2132017365;
        public static int gray = 2132017401;
        public static int hello_world = 2132017402;
        public static int in_download = 2132017408;
        public static int minse = 2132017473;
        public static int month = 2132017476;
        public static int new_pack_received = 2132017551;
        public static int new_pack_received_downloaded = 2132017552;
        public static int new_pack_received_force = 2132017553;
        public static int next = 2132017554;
        public static int no = 2132017556;
        public static int ok = 2132017571;
        public static int openImage = 2132017574;
        public static int originalImage = 2132017579;
        public static int our_suggestion = 2132017581;
        public static int pay_is_ok = 2132017587;
        public static int please_wait = 2132017592;
        public static int plus = 2132017593;
        public static int radio_off = 2132017607;
        public static int rotate = 2132017614;
        public static int send_comment = 2132017642;
        public static int send_sms = 2132017644;
        public static int sending_message = 2132017645;
        public static int sent_message = 2132017646;
        public static int service_not_exists = 2132017647;
        public static int sp_wait_dialog = 2132017658;
        public static int timeInterval = 2132017680;
        public static int wait_please = 2132017711;
        public static int wait_response = 2132017712;
        public static int year = 2132017717;
        public static int yes = 2132017718;

        private string() {
        }
    }

    public static final class style {
        public static int AndroidImageSlider_Corner_Oval_Orange = 2132082690;
        public static int AppBaseTheme = 2132082700;
        public static int AppTheme = 2132082701;
        public static int MenuFragmentStyle = 2132083010;
        public static int PauseDialogAnimation = 2132083013;
        public static int TextView = 2132083227;
        public static int TextView_DefaultStyle = 2132083228;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CircleImageView = new int[]{2130968704, 2130968705, 2130968706};
        public static int CircleImageView_border_color = 0;
        public static int CircleImageView_border_overlay = 1;
        public static int CircleImageView_border_width = 2;
        public static int[] CustomAttributes = new int[]{2130968631, 2130968769, 2130968770, 2130968817, 2130969177, 2130969181, 2130969413, 2130969431, 2130969565, 2130969595, 2130969596, 2130969598, 2130969599, 2130969651, 2130969841, 2130969924};
        public static int CustomAttributes_animate = 0;
        public static int CustomAttributes_check = 1;
        public static int CustomAttributes_checkBoxSize = 2;
        public static int CustomAttributes_clickAfterRipple = 3;
        public static int CustomAttributes_iconDrawable = 4;
        public static int CustomAttributes_iconSize = 5;
        public static int CustomAttributes_max = 6;
        public static int CustomAttributes_min = 7;
        public static int CustomAttributes_progress = 8;
        public static int CustomAttributes_ringWidth = 9;
        public static int CustomAttributes_rippleBorderRadius = 10;
        public static int CustomAttributes_rippleColorCustom = 11;
        public static int CustomAttributes_rippleSpeed = 12;
        public static int CustomAttributes_showNumberIndicator = 13;
        public static int CustomAttributes_thumbSize = 14;
        public static int CustomAttributes_value = 15;
        public static int[] DragSortListView = new int[]{2130968818, 2130968838, 2130968999, 2130969000, 2130969001, 2130969002, 2130969018, 2130969091, 2130969096, 2130969097, 2130969424, 2130969589, 2130969590, 2130969591, 2130969667, 2130969672, 2130969899, 2130969923};
        public static int DragSortListView_click_remove_id = 0;
        public static int DragSortListView_collapsed_height = 1;
        public static int DragSortListView_drag_enabled = 2;
        public static int DragSortListView_drag_handle_id = 3;
        public static int DragSortListView_drag_scroll_start = 4;
        public static int DragSortListView_drag_start_mode = 5;
        public static int DragSortListView_drop_animation_duration = 6;
        public static int DragSortListView_fling_handle_id = 7;
        public static int DragSortListView_float_alpha = 8;
        public static int DragSortListView_float_background_color = 9;
        public static int DragSortListView_max_drag_scroll_speed = 10;
        public static int DragSortListView_remove_animation_duration = 11;
        public static int DragSortListView_remove_enabled = 12;
        public static int DragSortListView_remove_mode = 13;
        public static int DragSortListView_slide_shuffle_speed = 14;
        public static int DragSortListView_sort_enabled = 15;
        public static int DragSortListView_track_drag_sort = 16;
        public static int DragSortListView_use_default_controller = 17;
        public static int[] FlipImageView = new int[]{2130969092, 2130969093, 2130969094, 2130969095, 2130969205, 2130969206, 2130969594};
        public static int FlipImageView_flipDrawable = 0;
        public static int FlipImageView_flipDuration = 1;
        public static int FlipImageView_flipInterpolator = 2;
        public static int FlipImageView_flipRotations = 3;
        public static int FlipImageView_isAnimated = 4;
        public static int FlipImageView_isFlipped = 5;
        public static int FlipImageView_reverseRotation = 6;
        public static int[] PagerIndicator = new int[]{2130969522, 2130969523, 2130969524, 2130969525, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969630, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969933};
        public static int PagerIndicator_padding_bottom = 0;
        public static int PagerIndicator_padding_left = 1;
        public static int PagerIndicator_padding_right = 2;
        public static int PagerIndicator_padding_top = 3;
        public static int PagerIndicator_selected_color = 4;
        public static int PagerIndicator_selected_drawable = 5;
        public static int PagerIndicator_selected_height = 6;
        public static int PagerIndicator_selected_padding_bottom = 7;
        public static int PagerIndicator_selected_padding_left = 8;
        public static int PagerIndicator_selected_padding_right = 9;
        public static int PagerIndicator_selected_padding_top = 10;
        public static int PagerIndicator_selected_width = 11;
        public static int PagerIndicator_shape = 12;
        public static int PagerIndicator_unselected_color = 13;
        public static int PagerIndicator_unselected_drawable = 14;
        public static int PagerIndicator_unselected_height = 15;
        public static int PagerIndicator_unselected_padding_bottom = 16;
        public static int PagerIndicator_unselected_padding_left = 17;
        public static int PagerIndicator_unselected_padding_right = 18;
        public static int PagerIndicator_unselected_padding_top = 19;
        public static int PagerIndicator_unselected_width = 20;
        public static int PagerIndicator_visibility = 21;
        public static int[] ProgressWheel = new int[]{2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365};
        public static int ProgressWheel_matProg_barColor = 0;
        public static int ProgressWheel_matProg_barSpinCycleTime = 1;
        public static int ProgressWheel_matProg_barWidth = 2;
        public static int ProgressWheel_matProg_circleRadius = 3;
        public static int ProgressWheel_matProg_fillRadius = 4;
        public static int ProgressWheel_matProg_linearProgress = 5;
        public static int ProgressWheel_matProg_progressIndeterminate = 6;
        public static int ProgressWheel_matProg_rimColor = 7;
        public static int ProgressWheel_matProg_rimWidth = 8;
        public static int ProgressWheel_matProg_spinSpeed = 9;
        public static int[] SliderLayout = new int[]{2130968654, 2130969202, 2130969526, 2130969527};
        public static int SliderLayout_auto_cycle = 0;
        public static int SliderLayout_indicator_visibility = 1;
        public static int SliderLayout_pager_animation = 2;
        public static int SliderLayout_pager_animation_span = 3;
        public static int[] Themes = new int[]{2130968576, 2130968579};
        public static int Themes_PagerIndicatorStyle = 0;
        public static int Themes_SliderStyle = 1;

        private styleable() {
        }
    }
}
