/*
 * Holds a fixed table of named int constants and declares no methods, no changing state and no
 * calls between members, so there is no call order to respect. Each field is a public static final
 * int set from a literal, which makes it a compile-time constant: Java copies the number into
 * every class that reads it, and the name can serve as a switch case label. Names appear in plain
 * character-code order, and values climb by exactly one from 2131296256 for ALT to 2131297380 for
 * zero_corner_chip. Every value is therefore distinct, and any name's value equals the first value
 * plus that name's position in the list.
 */
package app.core;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no instance fields; every constant is read
 * through the class name, for example ResourceIds.ALT. Because the fields are constant variables,
 * a class compiled against them holds copies of the numbers rather than links to this class.
 * Changing a value here therefore does not reach such a class until it is recompiled. Renaming or
 * removing a field breaks compilation of any code that names it.
 */
public final class ResourceIds {
    /**
     * ALT sits at position 0 and fixes the base of the sequence, 2131296256. All later values are
     * counted up from it. The largest value, 2131297380, is 16186267 below Integer.MAX_VALUE
     * (2147483647), so no value is close to wrapping negative. Continuing the same step of one
     * would stay positive for that many further names. Any arithmetic on these values, such as a
     * difference between two of them, also stays within int range, because the whole span is only
     * 1124.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * Backward comes after BOTTOM_START because ordering compares raw character codes, not letters
     * case-blind. The second characters are 'O' (79) and 'a' (97), and 79 is smaller, so every BO…
     * name precedes Ba…. Its value, 2131296259, is the base plus 3, matching its fourth place in
     * the list.
     */
    public static final int Backward = 2131296259;
    public static final int BaseQuickAdapter_databinding_support = 2131296260;
    public static final int BaseQuickAdapter_dragging_support = 2131296261;
    public static final int BaseQuickAdapter_swiping_support = 2131296262;
    public static final int BaseQuickAdapter_viewholder_support = 2131296263;
    /**
     * CTRL follows all four BaseQuickAdapter_ names only because 'B' (66) is below 'C' (67); the
     * order says nothing about how the names relate. Worked offset: 2131296264 − 2131296256 = 8,
     * and CTRL is the ninth name, counting ALT as the first.
     */
    public static final int CTRL = 2131296264;
    public static final int FUNCTION = 2131296265;
    public static final int FixedBehind = 2131296266;
    public static final int FixedFront = 2131296267;
    public static final int Forward = 2131296268;
    public static final int META = 2131296269;
    public static final int MatchLayout = 2131296270;
    public static final int NO_DEBUG = 2131296271;
    public static final int SHIFT = 2131296272;
    public static final int SHOW_ALL = 2131296273;
    public static final int SHOW_PATH = 2131296274;
    public static final int SHOW_PROGRESS = 2131296275;
    public static final int SYM = 2131296276;
    /**
     * Scale and the lowercase scale further down are separate fields, because Java identifiers are
     * case-sensitive. Their values are 2131296277 and 2131297049, which lie 772 apart. A lookup
     * that lowercases a name before matching it would merge two distinct constants, so any code
     * that maps names to values has to compare exactly.
     */
    public static final int Scale = 2131296277;
    public static final int TOP_END = 2131296278;
    public static final int TOP_START = 2131296279;
    /**
     * Translate is the last name that starts with an uppercase letter, at base plus 24. The names
     * that follow begin with an underscore, because '_' (95) falls between 'Z' (90) and 'a' (97).
     * The table therefore has three bands in this order: uppercase initials, underscore initials,
     * then lowercase initials.
     */
    public static final int Translate = 2131296280;
    /**
     * The three __arcore_ names take positions 25 to 27, values 2131296281 to 2131296283. A double
     * underscore sorts by the same code rule as a single one, so these names come before every
     * lowercase name.
     */
    public static final int __arcore_cancelButton = 2131296281;
    public static final int __arcore_continueButton = 2131296282;
    public static final int __arcore_messageText = 2131296283;
    public static final int accelerate = 2131296284;
    public static final int accessibility_action_clickable_span = 2131296285;
    /**
     * The accessibility_custom_action_ suffixes 0 to 31 are sorted as text, not as numbers. After
     * _1 (2131296287) come _10 through _19, so _2 lands at 2131296298, eleven places later. A
     * value therefore cannot be found by adding the suffix to the value of _0. Only the name
     * itself, or its position in this sorted list, gives the number.
     */
    public static final int accessibility_custom_action_0 = 2131296286;
    public static final int accessibility_custom_action_1 = 2131296287;
    public static final int accessibility_custom_action_10 = 2131296288;
    public static final int accessibility_custom_action_11 = 2131296289;
    public static final int accessibility_custom_action_12 = 2131296290;
    public static final int accessibility_custom_action_13 = 2131296291;
    public static final int accessibility_custom_action_14 = 2131296292;
    public static final int accessibility_custom_action_15 = 2131296293;
    public static final int accessibility_custom_action_16 = 2131296294;
    public static final int accessibility_custom_action_17 = 2131296295;
    public static final int accessibility_custom_action_18 = 2131296296;
    public static final int accessibility_custom_action_19 = 2131296297;
    /**
     * Here _2 is placed after _19 and before _20. That follows from comparing '1' (49) with '2'
     * (50) at the first digit, while the lengths of the suffixes play no part. Anything that loops
     * over these constants by suffix has to name each field rather than step through the values.
     */
    public static final int accessibility_custom_action_2 = 2131296298;
    public static final int accessibility_custom_action_20 = 2131296299;
    public static final int accessibility_custom_action_21 = 2131296300;
    public static final int accessibility_custom_action_22 = 2131296301;
    public static final int accessibility_custom_action_23 = 2131296302;
    public static final int accessibility_custom_action_24 = 2131296303;
    public static final int accessibility_custom_action_25 = 2131296304;
    public static final int accessibility_custom_action_26 = 2131296305;
    public static final int accessibility_custom_action_27 = 2131296306;
    public static final int accessibility_custom_action_28 = 2131296307;
    public static final int accessibility_custom_action_29 = 2131296308;
    public static final int accessibility_custom_action_3 = 2131296309;
    public static final int accessibility_custom_action_30 = 2131296310;
    public static final int accessibility_custom_action_31 = 2131296311;
    /**
     * _4 holds 2131296312, three above _3 at 2131296309, because _30 and _31 sit between them. The
     * 32 names of this group fill the contiguous range 2131296286 to 2131296317.
     */
    public static final int accessibility_custom_action_4 = 2131296312;
    public static final int accessibility_custom_action_5 = 2131296313;
    public static final int accessibility_custom_action_6 = 2131296314;
    public static final int accessibility_custom_action_7 = 2131296315;
    public static final int accessibility_custom_action_8 = 2131296316;
    public static final int accessibility_custom_action_9 = 2131296317;
    /**
     * action0 precedes actionDown because the digit '0' (48) sorts below 'D' (68). Digits,
     * uppercase letters, the underscore and lowercase letters always compare in that order
     * throughout this table.
     */
    public static final int action0 = 2131296318;
    public static final int actionDown = 2131296319;
    public static final int actionDownUp = 2131296320;
    public static final int actionUp = 2131296321;
    /**
     * action_bar comes after actionUp because '_' (95) is above 'U' (85). It still comes before
     * actions, further down, because '_' is below 's' (115). Its value, 2131296322, is the base
     * plus 66.
     */
    public static final int action_bar = 2131296322;
    public static final int action_bar_activity_content = 2131296323;
    public static final int action_bar_container = 2131296324;
    public static final int action_bar_root = 2131296325;
    public static final int action_bar_spinner = 2131296326;
    public static final int action_bar_subtitle = 2131296327;
    public static final int action_bar_title = 2131296328;
    public static final int action_container = 2131296329;
    public static final int action_context_bar = 2131296330;
    public static final int action_divider = 2131296331;
    public static final int action_image = 2131296332;
    public static final int action_menu_divider = 2131296333;
    public static final int action_menu_presenter = 2131296334;
    public static final int action_mode_bar = 2131296335;
    public static final int action_mode_bar_stub = 2131296336;
    public static final int action_mode_close_button = 2131296337;
    public static final int action_text = 2131296338;
    public static final int actions = 2131296339;
    public static final int activity_chooser_view_content = 2131296340;
    public static final int adapter_view_flipper = 2131296341;
    /**
     * add opens the add_ run. A name that is a prefix of another sorts first, so add (2131296342)
     * comes just before add_black (2131296343). add_black in turn comes before add_black_list
     * (2131296344).
     */
    public static final int add = 2131296342;
    public static final int add_black = 2131296343;
    public static final int add_black_list = 2131296344;
    public static final int add_friend = 2131296345;
    public static final int add_friend_back = 2131296346;
    public static final int add_friend_ct = 2131296347;
    public static final int add_friend_ewm = 2131296348;
    public static final int add_friend_invite_tg = 2131296349;
    public static final int add_friend_invite_tg_forme = 2131296350;
    public static final int add_friend_invite_wg = 2131296351;
    public static final int add_friend_search = 2131296352;
    public static final int add_friend_tab = 2131296353;
    /**
     * add_friend_tab_item_num3 comes before add_friend_tab_item_text1 because 'n' is below 't'.
     * The digits inside the names do not group them, so text1 and text3 are adjacent at 2131296355
     * and 2131296356.
     */
    public static final int add_friend_tab_item_num3 = 2131296354;
    public static final int add_friend_tab_item_text1 = 2131296355;
    public static final int add_friend_tab_item_text3 = 2131296356;
    public static final int add_friend_title = 2131296357;
    public static final int add_friend_tv = 2131296358;
    public static final int add_friend_txl_root = 2131296359;
    public static final int add_friend_txl_text = 2131296360;
    public static final int add_friend_viewpager = 2131296361;
    public static final int add_name = 2131296362;
    public static final int address = 2131296363;
    public static final int adjust_height = 2131296364;
    public static final int adjust_width = 2131296365;
    public static final int album_people_justice = 2131296366;
    public static final int alertTitle = 2131296367;
    public static final int aligned = 2131296368;
    public static final int all = 2131296369;
    public static final int allStates = 2131296370;
    public static final int always = 2131296371;
    public static final int android = 2131296372;
    public static final int animateToEnd = 2131296373;
    public static final int animateToStart = 2131296374;
    public static final int antiClockwise = 2131296375;
    public static final int anticipate = 2131296376;
    public static final int app_bar_layout = 2131296377;
    public static final int apply_friend_avatar = 2131296378;
    public static final int apply_friend_root = 2131296379;
    public static final int apply_text = 2131296380;
    public static final int appwidget_text = 2131296381;
    public static final int arc = 2131296382;
    public static final int asConfigured = 2131296383;
    public static final int async = 2131296384;
    /**
     * auchor_head and auchor_name come ahead of author_head because 'c' (99) is below 't' (116) at
     * the third character. The three are separate fields with the values 2131296385, 2131296386
     * and 2131296387, and each is used as it stands.
     */
    public static final int auchor_head = 2131296385;
    public static final int auchor_name = 2131296386;
    public static final int author_head = 2131296387;
    public static final int auto = 2131296388;
    public static final int autoComplete = 2131296389;
    public static final int autoCompleteToEnd = 2131296390;
    public static final int autoCompleteToStart = 2131296391;
    public static final int avatar = 2131296392;
    public static final int back = 2131296393;
    public static final int background = 2131296394;
    public static final int barrier = 2131296395;
    public static final int baseline = 2131296396;
    public static final int beginOnFirstDraw = 2131296397;
    public static final int beginning = 2131296398;
    public static final int bestChoice = 2131296399;
    public static final int bg_empty_iv = 2131296400;
    public static final int bg_iv = 2131296401;
    public static final int blocking = 2131296402;
    public static final int bottom = 2131296403;
    public static final int bottom_bar = 2131296404;
    public static final int bottom_rl = 2131296405;
    public static final int bottom_scroll = 2131296406;
    public static final int bounce = 2131296407;
    public static final int bounceBoth = 2131296408;
    public static final int bounceEnd = 2131296409;
    public static final int bounceStart = 2131296410;
    public static final int btn_cancel = 2131296411;
    public static final int btn_confirm = 2131296412;
    public static final int button = 2131296413;
    public static final int buttonPanel = 2131296414;
    public static final int cache_measures = 2131296415;
    public static final int callMeasure = 2131296416;
    public static final int camer_tie = 2131296417;
    /**
     * cancel, cancel_action and cancel_button are three separate constants with the consecutive
     * values 2131296418, 2131296419 and 2131296420. A case label needs the exact name, because
     * sharing a prefix does not give a shared value.
     */
    public static final int cancel = 2131296418;
    public static final int cancel_action = 2131296419;
    public static final int cancel_button = 2131296420;
    public static final int card_view = 2131296421;
    public static final int carryVelocity = 2131296422;
    public static final int cb_check = 2131296423;
    public static final int cb_select = 2131296424;
    public static final int center = 2131296425;
    public static final int center_crop = 2131296426;
    public static final int center_horizontal = 2131296427;
    public static final int center_inside = 2131296428;
    public static final int center_vertical = 2131296429;
    public static final int chain = 2131296430;
    public static final int chain2 = 2131296431;
    public static final int chains = 2131296432;
    public static final int checkbox = 2131296433;
    public static final int checked = 2131296434;
    public static final int chip = 2131296435;
    public static final int chip1 = 2131296436;
    public static final int chip2 = 2131296437;
    public static final int chip3 = 2131296438;
    public static final int chip_group = 2131296439;
    public static final int chronometer = 2131296440;
    public static final int circle_center = 2131296441;
    public static final int circle_progress = 2131296442;
    public static final int clamp = 2131296443;
    public static final int clear_text = 2131296444;
    public static final int click = 2131296445;
    public static final int clip_horizontal = 2131296446;
    public static final int clip_vertical = 2131296447;
    public static final int clockwise = 2131296448;
    public static final int closest = 2131296449;
    public static final int coil_request_manager = 2131296450;
    public static final int collapseActionView = 2131296451;
    public static final int comment = 2131296452;
    public static final int comment_allow = 2131296453;
    public static final int comment_edit = 2131296454;
    public static final int commit_tv = 2131296455;
    public static final int compatible = 2131296456;
    public static final int complete = 2131296457;
    public static final int compress = 2131296458;
    public static final int confim = 2131296459;
    public static final int confirm_button = 2131296460;
    public static final int constraint = 2131296461;
    public static final int container = 2131296462;
    public static final int content = 2131296463;
    public static final int contentPanel = 2131296464;
    public static final int content_layout = 2131296465;
    public static final int contiguous = 2131296466;
    public static final int continuousVelocity = 2131296467;
    public static final int coordinator = 2131296468;
    public static final int coordinator_layout = 2131296469;
    public static final int copy_iv = 2131296470;
    public static final int copy_layout = 2131296471;
    public static final int copy_tv = 2131296472;
    public static final int cos = 2131296473;
    public static final int count_tv = 2131296474;
    public static final int counterclockwise = 2131296475;
    public static final int cue_layout = 2131296476;
    public static final int cue_root = 2131296477;
    public static final int currentState = 2131296478;
    public static final int custom = 2131296479;
    public static final int customPanel = 2131296480;
    public static final int cut = 2131296481;
    /**
     * The cw_ suffixes sort as text: '0', then '1' in 180, '2' in 270 and '9' in 90. So cw_90 is
     * last, at 2131296485, although its number is the second smallest. cw_0 is 2131296482, three
     * places earlier.
     */
    public static final int cw_0 = 2131296482;
    public static final int cw_180 = 2131296483;
    public static final int cw_270 = 2131296484;
    public static final int cw_90 = 2131296485;
    public static final int dark = 2131296486;
    public static final int date_picker_actions = 2131296487;
    public static final int decelerate = 2131296488;
    public static final int decelerateAndComplete = 2131296489;
    public static final int decor_content_parent = 2131296490;
    public static final int default_activity_button = 2131296491;
    public static final int delete = 2131296492;
    public static final int delete_emoji = 2131296493;
    public static final int delete_friend = 2131296494;
    public static final int delete_tv = 2131296495;
    public static final int deltaRelative = 2131296496;
    public static final int dependency_ordering = 2131296497;
    public static final int desc = 2131296498;
    public static final int describe = 2131296499;
    public static final int design_bottom_sheet = 2131296500;
    public static final int design_menu_item_action_area = 2131296501;
    public static final int design_menu_item_action_area_stub = 2131296502;
    public static final int design_menu_item_text = 2131296503;
    public static final int design_navigation_view = 2131296504;
    public static final int dialog_button = 2131296505;
    public static final int dialog_layout_content = 2131296506;
    public static final int dimensions = 2131296507;
    public static final int direct = 2131296508;
    public static final int disableHome = 2131296509;
    public static final int disableIntraAutoTransition = 2131296510;
    public static final int disablePostScroll = 2131296511;
    /**
     * disableScroll is a handy checkpoint. Its value, 2131296512, is exactly the base plus 256, so
     * it is the 257th name. If a name is inserted above it and the step of one is kept, this value
     * and every value after it move up by one.
     */
    public static final int disableScroll = 2131296512;
    /**
     * The discover_friend_ names form one unbroken run of 26 values, from 2131296513 to
     * 2131296538. They stay together only because sorting puts shared prefixes side by side, not
     * because anything in the code groups them.
     */
    public static final int discover_friend_apply_item_accept_btn = 2131296513;
    public static final int discover_friend_apply_item_avatar = 2131296514;
    public static final int discover_friend_apply_item_common_friend = 2131296515;
    public static final int discover_friend_apply_item_message = 2131296516;
    public static final int discover_friend_apply_item_name = 2131296517;
    public static final int discover_friend_apply_item_refuse_btn = 2131296518;
    public static final int discover_friend_apply_name_layout = 2131296519;
    public static final int discover_friend_apply_recycler_view = 2131296520;
    public static final int discover_friend_back = 2131296521;
    public static final int discover_friend_contact_item_avatar_image = 2131296522;
    public static final int discover_friend_contact_item_avatar_text = 2131296523;
    public static final int discover_friend_contact_item_control = 2131296524;
    public static final int discover_friend_contact_item_dec = 2131296525;
    public static final int discover_friend_contact_item_delete = 2131296526;
    public static final int discover_friend_contact_item_name = 2131296527;
    public static final int discover_friend_contact_item_phone = 2131296528;
    public static final int discover_friend_contact_recycler_view = 2131296529;
    public static final int discover_friend_contact_tips = 2131296530;
    public static final int discover_friend_root = 2131296531;
    public static final int discover_friend_search = 2131296532;
    public static final int discover_friend_search_empty_tips = 2131296533;
    public static final int discover_friend_search_result = 2131296534;
    public static final int discover_friend_search_result_recycler_view = 2131296535;
    public static final int discover_friend_tab_layout = 2131296536;
    public static final int discover_friend_title = 2131296537;
    public static final int discover_friend_view_pager = 2131296538;
    public static final int disjoint = 2131296539;
    public static final int divider = 2131296540;
    public static final int dragAnticlockwise = 2131296541;
    public static final int dragClockwise = 2131296542;
    public static final int dragDown = 2131296543;
    public static final int dragEnd = 2131296544;
    public static final int dragLeft = 2131296545;
    public static final int dragRight = 2131296546;
    public static final int dragStart = 2131296547;
    public static final int dragUp = 2131296548;
    public static final int dropdown_menu = 2131296549;
    public static final int earth_tv = 2131296550;
    public static final int easeIn = 2131296551;
    public static final int easeInOut = 2131296552;
    public static final int easeOut = 2131296553;
    public static final int east = 2131296554;
    public static final int editText = 2131296555;
    public static final int edit_query = 2131296556;
    public static final int edit_remark = 2131296557;
    public static final int edit_username_editext = 2131296558;
    public static final int edit_username_editext_num = 2131296559;
    public static final int elastic = 2131296560;
    public static final int ellipses = 2131296561;
    public static final int ellipsesAndText = 2131296562;
    public static final int emoji_1 = 2131296563;
    public static final int emoji_2 = 2131296564;
    public static final int emoji_3 = 2131296565;
    public static final int emoji_layout = 2131296566;
    public static final int emoji_list_view = 2131296567;
    public static final int emoji_new = 2131296568;
    public static final int emoji_number = 2131296569;
    public static final int emoji_old = 2131296570;
    public static final int emoji_recycler_view = 2131296571;
    public static final int empty_view = 2131296572;
    public static final int enable_service_text = 2131296573;
    public static final int end = 2131296574;
    public static final int endToStart = 2131296575;
    public static final int end_padder = 2131296576;
    public static final int enterAlways = 2131296577;
    public static final int enterAlwaysCollapsed = 2131296578;
    public static final int et_code = 2131296579;
    public static final int et_extra_info = 2131296580;
    public static final int et_nickname = 2131296581;
    public static final int et_phone = 2131296582;
    public static final int et_remark = 2131296583;
    public static final int et_search = 2131296584;
    public static final int et_text = 2131296585;
    public static final int exitUntilCollapsed = 2131296586;
    public static final int expand_activities_button = 2131296587;
    public static final int expanded_menu = 2131296588;
    public static final int face_comment = 2131296589;
    public static final int face_recycler_view = 2131296590;
    public static final int fade = 2131296591;
    public static final int feed_icon = 2131296592;
    public static final int fill = 2131296593;
    public static final int fillCenter = 2131296594;
    public static final int fillEnd = 2131296595;
    public static final int fillStart = 2131296596;
    /**
     * fill_horizontal follows fillStart because 'S' (83) is below '_' (95). For the same reason,
     * fitCenter (2131296601) and fit_center (2131296605) are different fields four apart, so the
     * two spellings must not be treated as one.
     */
    public static final int fill_horizontal = 2131296597;
    public static final int fill_parent = 2131296598;
    public static final int fill_vertical = 2131296599;
    public static final int filled = 2131296600;
    public static final int fitCenter = 2131296601;
    public static final int fitEnd = 2131296602;
    public static final int fitStart = 2131296603;
    public static final int fitToContents = 2131296604;
    public static final int fit_center = 2131296605;
    public static final int fit_end = 2131296606;
    public static final int fit_start = 2131296607;
    public static final int fit_xy = 2131296608;
    public static final int fixed = 2131296609;
    public static final int fl_align_top = 2131296610;
    public static final int fl_avatar = 2131296611;
    public static final int fl_black_list = 2131296612;
    public static final int fl_bottom = 2131296613;
    public static final int fl_bottom_pop = 2131296614;
    public static final int fl_code = 2131296615;
    public static final int fl_dialog = 2131296616;
    public static final int fl_edit_all_sticker_container = 2131296617;
    public static final int fl_edit_widget = 2131296618;
    public static final int fl_empty = 2131296619;
    public static final int fl_fragment_container = 2131296620;
    public static final int fl_head = 2131296621;
    public static final int fl_inner_top = 2131296622;
    public static final int fl_input = 2131296623;
    public static final int fl_invite_item_tab_1 = 2131296624;
    public static final int fl_invite_item_tab_2 = 2131296625;
    public static final int fl_invite_item_tab_3 = 2131296626;
    public static final int fl_loading = 2131296627;
    public static final int fl_no_permission = 2131296628;
    public static final int fl_not_enable_to = 2131296629;
    public static final int fl_other_empty = 2131296630;
    public static final int fl_quick_album_select = 2131296631;
    public static final int fl_recorder = 2131296632;
    /**
     * The fl_settings_ names take 14 consecutive values, 2131296633 to 2131296646.
     * fl_settings_help_qq sits between help and logout because help is a prefix of help_qq.
     */
    public static final int fl_settings_about_us = 2131296633;
    public static final int fl_settings_alert = 2131296634;
    public static final int fl_settings_common = 2131296635;
    public static final int fl_settings_delete_account = 2131296636;
    public static final int fl_settings_guide_video = 2131296637;
    public static final int fl_settings_help = 2131296638;
    public static final int fl_settings_help_qq = 2131296639;
    public static final int fl_settings_logout = 2131296640;
    public static final int fl_settings_nick = 2131296641;
    public static final int fl_settings_private = 2131296642;
    public static final int fl_settings_safe = 2131296643;
    public static final int fl_settings_user = 2131296644;
    public static final int fl_settings_widget = 2131296645;
    public static final int fl_settings_widget_refresh = 2131296646;
    public static final int fl_share_allow = 2131296647;
    public static final int fl_take_photo = 2131296648;
    public static final int fl_video = 2131296649;
    public static final int flip = 2131296650;
    public static final int flipper_view_layout = 2131296651;
    public static final int floating = 2131296652;
    public static final int forever = 2131296653;
    public static final int form_tag = 2131296654;
    public static final int fragment_addfriend = 2131296655;
    public static final int fragment_container_view = 2131296656;
    public static final int fragment_container_view_tag = 2131296657;
    public static final int friend_apply_unread_tv = 2131296658;
    public static final int friend_avatar_image = 2131296659;
    public static final int friend_name = 2131296660;
    public static final int friend_phone = 2131296661;
    public static final int friend_recycler_view = 2131296662;
    public static final int friend_root = 2131296663;
    public static final int friend_tips = 2131296664;
    public static final int friend_tv = 2131296665;
    public static final int friend_upload = 2131296666;
    public static final int from_time = 2131296667;
    public static final int from_time2 = 2131296668;
    public static final int front = 2131296669;
    public static final int front_nv_avatar = 2131296670;
    public static final int front_nv_avatar_imagefv = 2131296671;
    public static final int frost = 2131296672;
    public static final int ghost_view = 2131296673;
    public static final int ghost_view_holder = 2131296674;
    public static final int glide_custom_view_target_tag = 2131296675;
    public static final int gone = 2131296676;
    public static final int graph = 2131296677;
    public static final int graph_wrap = 2131296678;
    public static final int group_divider = 2131296679;
    public static final int grouping = 2131296680;
    public static final int groups = 2131296681;
    public static final int guide_info = 2131296682;
    public static final int guide_layout = 2131296683;
    public static final int guide_title = 2131296684;
    public static final int guideline = 2131296685;
    public static final int head_iv = 2131296686;
    public static final int head_view = 2131296687;
    public static final int header_title = 2131296688;
    public static final int hideable = 2131296689;
    public static final int holder = 2131296690;
    public static final int holder1 = 2131296691;
    public static final int holder2 = 2131296692;
    public static final int holder3 = 2131296693;
    public static final int holder_view = 2131296694;
    public static final int home = 2131296695;
    public static final int homeAsUp = 2131296696;
    public static final int honorRequest = 2131296697;
    public static final int horizontal = 2131296698;
    public static final int horizontal_only = 2131296699;
    public static final int icon = 2131296700;
    public static final int icon_group = 2131296701;
    public static final int icon_left = 2131296702;
    public static final int icon_only = 2131296703;
    public static final int icon_text = 2131296704;
    public static final int icon_yyy = 2131296705;
    public static final int icon_zzz = 2131296706;
    public static final int icons_tag = 2131296707;
    public static final int ifRoom = 2131296708;
    public static final int ignore = 2131296709;
    public static final int ignoreRequest = 2131296710;
    public static final int image = 2131296711;
    public static final int image_flipper_view = 2131296712;
    public static final int image_root_view = 2131296713;
    public static final int imageview = 2131296714;
    public static final int immediateStop = 2131296715;
    public static final int included = 2131296716;
    public static final int index_tv = 2131296717;
    public static final int info = 2131296718;
    /**
     * The interactive_notification_ names take 20 consecutive values, 2131296719 to 2131296738.
     * message, message1 and message_date are adjacent because '1' (49) is below '_' (95).
     */
    public static final int interactive_notification_accept = 2131296719;
    public static final int interactive_notification_already_accept = 2131296720;
    public static final int interactive_notification_already_refuse = 2131296721;
    public static final int interactive_notification_auto_pass_status_text = 2131296722;
    public static final int interactive_notification_auto_pass_time = 2131296723;
    public static final int interactive_notification_avatar = 2131296724;
    public static final int interactive_notification_back = 2131296725;
    public static final int interactive_notification_comment_reply = 2131296726;
    public static final int interactive_notification_feed_image = 2131296727;
    public static final int interactive_notification_message = 2131296728;
    public static final int interactive_notification_message1 = 2131296729;
    public static final int interactive_notification_message_date = 2131296730;
    public static final int interactive_notification_message_image = 2131296731;
    public static final int interactive_notification_message_image_layout = 2131296732;
    public static final int interactive_notification_message_item_root_layout = 2131296733;
    public static final int interactive_notification_name = 2131296734;
    public static final int interactive_notification_recycler_view = 2131296735;
    public static final int interactive_notification_refuse = 2131296736;
    public static final int interactive_notification_time = 2131296737;
    public static final int interactive_notification_title = 2131296738;
    public static final int invisible = 2131296739;
    public static final int invite = 2131296740;
    public static final int invite_tv = 2131296741;
    public static final int inward = 2131296742;
    public static final int ios = 2131296743;
    public static final int italic = 2131296744;
    public static final int item_touch_helper_previous_elevation = 2131296745;
    /**
     * The iv_ names take 63 consecutive values, from 2131296746 for iv_album_item to 2131296808
     * for iv_voice. iv_big_pic comes just before iv_big_pic_t by the prefix rule.
     */
    public static final int iv_album_item = 2131296746;
    public static final int iv_albums = 2131296747;
    public static final int iv_avatar = 2131296748;
    public static final int iv_best_friend = 2131296749;
    public static final int iv_big_pic = 2131296750;
    public static final int iv_big_pic_t = 2131296751;
    public static final int iv_cancel = 2131296752;
    public static final int iv_channel_icon = 2131296753;
    public static final int iv_clear_photo = 2131296754;
    public static final int iv_close = 2131296755;
    public static final int iv_done = 2131296756;
    public static final int iv_edit_image = 2131296757;
    public static final int iv_edit_panter = 2131296758;
    public static final int iv_edit_return = 2131296759;
    public static final int iv_edit_text_sticker = 2131296760;
    public static final int iv_emoji = 2131296761;
    public static final int iv_face_effect = 2131296762;
    public static final int iv_face_effect_icon = 2131296763;
    public static final int iv_flash = 2131296764;
    public static final int iv_friend_item_avatar = 2131296765;
    public static final int iv_help = 2131296766;
    public static final int iv_image = 2131296767;
    public static final int iv_invite_item_tab_1 = 2131296768;
    public static final int iv_invite_item_tab_2 = 2131296769;
    public static final int iv_invite_item_tab_3 = 2131296770;
    public static final int iv_loading_process = 2131296771;
    public static final int iv_notice = 2131296772;
    public static final int iv_notice_auto_pass_status = 2131296773;
    public static final int iv_notice_auto_pass_title = 2131296774;
    public static final int iv_notice_confirm = 2131296775;
    public static final int iv_notice_pic = 2131296776;
    public static final int iv_notice_refuse = 2131296777;
    public static final int iv_other_empty = 2131296778;
    public static final int iv_page_back = 2131296779;
    public static final int iv_page_close = 2131296780;
    public static final int iv_personal_blur = 2131296781;
    public static final int iv_phone_delete = 2131296782;
    public static final int iv_photo = 2131296783;
    public static final int iv_photos = 2131296784;
    public static final int iv_pic = 2131296785;
    public static final int iv_return = 2131296786;
    public static final int iv_search_delete = 2131296787;
    public static final int iv_select = 2131296788;
    public static final int iv_select_color = 2131296789;
    public static final int iv_send = 2131296790;
    public static final int iv_share = 2131296791;
    public static final int iv_share_pic = 2131296792;
    public static final int iv_skip = 2131296793;
    public static final int iv_take_photo = 2131296794;
    /**
     * The numbered iv_user_ names group by the word before the digit: all of avatar_1 to 4, then
     * name_1 to 4, then root_1 to 4. So iv_user_avatar_1 (2131296795) and iv_user_name_1
     * (2131296799) are four apart, and the same digit in different groups is always four values
     * away.
     */
    public static final int iv_user_avatar_1 = 2131296795;
    public static final int iv_user_avatar_2 = 2131296796;
    public static final int iv_user_avatar_3 = 2131296797;
    public static final int iv_user_avatar_4 = 2131296798;
    public static final int iv_user_name_1 = 2131296799;
    public static final int iv_user_name_2 = 2131296800;
    public static final int iv_user_name_3 = 2131296801;
    public static final int iv_user_name_4 = 2131296802;
    public static final int iv_user_root_1 = 2131296803;
    public static final int iv_user_root_2 = 2131296804;
    public static final int iv_user_root_3 = 2131296805;
    public static final int iv_user_root_4 = 2131296806;
    public static final int iv_video_return = 2131296807;
    public static final int iv_voice = 2131296808;
    public static final int jumpToEnd = 2131296809;
    public static final int jumpToStart = 2131296810;
    public static final int kayou = 2131296811;
    public static final int labeled = 2131296812;
    public static final int layout = 2131296813;
    public static final int left = 2131296814;
    public static final int leftToRight = 2131296815;
    public static final int left_head = 2131296816;
    public static final int left_iv = 2131296817;
    public static final int left_user_name = 2131296818;
    public static final int legacy = 2131296819;
    public static final int li_top = 2131296820;
    public static final int light = 2131296821;
    public static final int line1 = 2131296822;
    public static final int line2 = 2131296823;
    public static final int line3 = 2131296824;
    public static final int linear = 2131296825;
    public static final int linear_custom = 2131296826;
    public static final int listMode = 2131296827;
    public static final int list_item = 2131296828;
    public static final int listview = 2131296829;
    public static final int little_emoji = 2131296830;
    public static final int ll_align_bottom = 2131296831;
    public static final int ll_align_top = 2131296832;
    public static final int ll_containter_root = 2131296833;
    public static final int ll_deeplink = 2131296834;
    public static final int ll_no_permission = 2131296835;
    public static final int ll_notification_info = 2131296836;
    public static final int ll_pag_empty = 2131296837;
    public static final int ll_root = 2131296838;
    public static final int ll_share_contacts = 2131296839;
    public static final int ll_share_qq = 2131296840;
    public static final int ll_share_weixin = 2131296841;
    public static final int ll_to_photo_list = 2131296842;
    public static final int ll_to_take_photo = 2131296843;
    public static final int load_more_load_end_view = 2131296844;
    public static final int load_more_load_fail_view = 2131296845;
    public static final int load_more_loading_view = 2131296846;
    public static final int loading_layout = 2131296847;
    public static final int loading_progress = 2131296848;
    public static final int loading_text = 2131296849;
    public static final int lottie_layer_name = 2131296850;
    /**
     * mEditText sorts before m_negative because 'E' (69) is below '_' (95). All the m_ names come
     * before main_layout because '_' (95) is below 'a' (97). mEditText's value, 2131296851, is the
     * base plus 595.
     */
    public static final int mEditText = 2131296851;
    public static final int m_negative = 2131296852;
    public static final int m_positive = 2131296853;
    public static final int m_subtitle = 2131296854;
    public static final int m_title = 2131296855;
    public static final int main_layout = 2131296856;
    public static final int mark = 2131296857;
    public static final int mark_id = 2131296858;
    public static final int masked = 2131296859;
    public static final int match_constraint = 2131296860;
    public static final int match_parent = 2131296861;
    public static final int material_clock_display = 2131296862;
    public static final int material_clock_face = 2131296863;
    public static final int material_clock_hand = 2131296864;
    public static final int material_clock_period_am_button = 2131296865;
    public static final int material_clock_period_pm_button = 2131296866;
    public static final int material_clock_period_toggle = 2131296867;
    public static final int material_hour_text_input = 2131296868;
    public static final int material_hour_tv = 2131296869;
    public static final int material_label = 2131296870;
    public static final int material_minute_text_input = 2131296871;
    public static final int material_minute_tv = 2131296872;
    public static final int material_textinput_timepicker = 2131296873;
    public static final int material_timepicker_cancel_button = 2131296874;
    public static final int material_timepicker_container = 2131296875;
    public static final int material_timepicker_edit_text = 2131296876;
    public static final int material_timepicker_mode_button = 2131296877;
    public static final int material_timepicker_ok_button = 2131296878;
    public static final int material_timepicker_view = 2131296879;
    public static final int material_value_index = 2131296880;
    public static final int matrix = 2131296881;
    public static final int media_actions = 2131296882;
    public static final int message = 2131296883;
    public static final int middle = 2131296884;
    public static final int mini = 2131296885;
    public static final int mirror = 2131296886;
    public static final int mixed = 2131296887;
    public static final int mk_menu_item_icon = 2131296888;
    public static final int mk_menu_item_text = 2131296889;
    public static final int month_grid = 2131296890;
    public static final int month_navigation_bar = 2131296891;
    public static final int month_navigation_fragment_toggle = 2131296892;
    public static final int month_navigation_next = 2131296893;
    public static final int month_navigation_previous = 2131296894;
    public static final int month_title = 2131296895;
    public static final int more = 2131296896;
    public static final int more_option = 2131296897;
    public static final int motion_base = 2131296898;
    public static final int mtrl_anchor_parent = 2131296899;
    public static final int mtrl_calendar_day_selector_frame = 2131296900;
    public static final int mtrl_calendar_days_of_week = 2131296901;
    public static final int mtrl_calendar_frame = 2131296902;
    public static final int mtrl_calendar_main_pane = 2131296903;
    public static final int mtrl_calendar_months = 2131296904;
    public static final int mtrl_calendar_selection_frame = 2131296905;
    public static final int mtrl_calendar_text_input_frame = 2131296906;
    public static final int mtrl_calendar_year_selector_frame = 2131296907;
    public static final int mtrl_card_checked_layer_id = 2131296908;
    public static final int mtrl_child_content_container = 2131296909;
    public static final int mtrl_internal_children_alpha_tag = 2131296910;
    public static final int mtrl_motion_snapshot_view = 2131296911;
    public static final int mtrl_picker_fullscreen = 2131296912;
    public static final int mtrl_picker_header = 2131296913;
    public static final int mtrl_picker_header_selection_text = 2131296914;
    public static final int mtrl_picker_header_title_and_selection = 2131296915;
    public static final int mtrl_picker_header_toggle = 2131296916;
    public static final int mtrl_picker_text_input_date = 2131296917;
    public static final int mtrl_picker_text_input_range_end = 2131296918;
    public static final int mtrl_picker_text_input_range_start = 2131296919;
    public static final int mtrl_picker_title_text = 2131296920;
    public static final int mtrl_view_tag_bottom_padding = 2131296921;
    public static final int multiply = 2131296922;
    public static final int name = 2131296923;
    public static final int name_tv = 2131296924;
    public static final int navigation_bar_item_active_indicator_view = 2131296925;
    public static final int navigation_bar_item_icon_container = 2131296926;
    public static final int navigation_bar_item_icon_view = 2131296927;
    public static final int navigation_bar_item_labels_group = 2131296928;
    public static final int navigation_bar_item_large_label_view = 2131296929;
    public static final int navigation_bar_item_small_label_view = 2131296930;
    public static final int navigation_header_container = 2131296931;
    public static final int nested_recycler_view_inner_recycler_listener = 2131296932;
    public static final int never = 2131296933;
    public static final int neverCompleteToEnd = 2131296934;
    public static final int neverCompleteToStart = 2131296935;
    public static final int next = 2131296936;
    public static final int noScroll = 2131296937;
    public static final int noState = 2131296938;
    public static final int no_permission_invite = 2131296939;
    public static final int no_permission_root = 2131296940;
    public static final int none = 2131296941;
    public static final int normal = 2131296942;
    public static final int north = 2131296943;
    public static final int note_tv = 2131296944;
    public static final int notif_tv = 2131296945;
    public static final int notification_background = 2131296946;
    public static final int notification_main_column = 2131296947;
    public static final int notification_main_column_container = 2131296948;
    public static final int off = 2131296949;
    public static final int on = 2131296950;
    public static final int onInterceptTouchReturnSwipe = 2131296951;
    public static final int outline = 2131296952;
    public static final int outward = 2131296953;
    public static final int overshoot = 2131296954;
    public static final int p_guide_layout = 2131296955;
    public static final int packed = 2131296956;
    public static final int pag_empty = 2131296957;
    public static final int pag_view = 2131296958;
    public static final int parallax = 2131296959;
    public static final int parent = 2131296960;
    public static final int parentPanel = 2131296961;
    public static final int parentRelative = 2131296962;
    public static final int parent_matrix = 2131296963;
    public static final int password_toggle = 2131296964;
    public static final int path = 2131296965;
    public static final int pathRelative = 2131296966;
    public static final int pb_loading = 2131296967;
    public static final int peekHeight = 2131296968;
    public static final int percent = 2131296969;
    public static final int performance = 2131296970;
    public static final int permission_view = 2131296971;
    public static final int personal_head_view = 2131296972;
    public static final int pic_iv = 2131296973;
    public static final int picdesc = 2131296974;
    public static final int pin = 2131296975;
    public static final int play_bt = 2131296976;
    public static final int point_view = 2131296977;
    public static final int position = 2131296978;
    public static final int postLayout = 2131296979;
    public static final int privacy_layout = 2131296980;
    public static final int process_layout_root = 2131296981;
    public static final int progress_circular = 2131296982;
    public static final int progress_horizontal = 2131296983;
    public static final int progress_img = 2131296984;
    public static final int pvCamera = 2131296985;
    public static final int qq = 2131296986;
    public static final int qq_id = 2131296987;
    public static final int qq_image = 2131296988;
    public static final int qq_join = 2131296989;
    public static final int qqq = 2131296990;
    public static final int qr_album = 2131296991;
    public static final int qr_mine = 2131296992;
    public static final int qrcode_back = 2131296993;
    public static final int radial = 2131296994;
    public static final int radio = 2131296995;
    public static final int ratio = 2131296996;
    public static final int recommerd_tip = 2131296997;
    public static final int rectangles = 2131296998;
    public static final int recycle = 2131296999;
    /**
     * recycler_view is a round checkpoint. It holds 2131297000, the base plus 744, so it is the
     * 745th name. Counting forward or back from here is shorter than counting from ALT when
     * checking a value.
     */
    public static final int recycler_view = 2131297000;
    public static final int refreshLayout = 2131297001;
    public static final int relation = 2131297002;
    public static final int relation_imgae = 2131297003;
    public static final int relation_name = 2131297004;
    public static final int relation_num = 2131297005;
    public static final int relation_recycle = 2131297006;
    public static final int relation_root = 2131297007;
    public static final int relation_user = 2131297008;
    public static final int remake_image = 2131297009;
    public static final int remake_name_edit = 2131297010;
    public static final int remake_name_name = 2131297011;
    public static final int remake_name_root = 2131297012;
    public static final int remove_black = 2131297013;
    public static final int repeat = 2131297014;
    public static final int report_tv = 2131297015;
    public static final int req_add_friend = 2131297016;
    public static final int req_friend_layout = 2131297017;
    public static final int restart = 2131297018;
    public static final int reverse = 2131297019;
    public static final int reverseSawtooth = 2131297020;
    public static final int right = 2131297021;
    public static final int rightToLeft = 2131297022;
    public static final int right_head = 2131297023;
    public static final int right_icon = 2131297024;
    public static final int right_side = 2131297025;
    public static final int right_time = 2131297026;
    public static final int right_user_name = 2131297027;
    public static final int rlparent = 2131297028;
    public static final int roo_view = 2131297029;
    public static final int root_top = 2131297030;
    public static final int root_view = 2131297031;
    public static final int rounded = 2131297032;
    public static final int row_index_key = 2131297033;
    public static final int rq_friend_allow = 2131297034;
    public static final int rq_like = 2131297035;
    public static final int rv_album = 2131297036;
    public static final int rv_black_list = 2131297037;
    public static final int rv_contact = 2131297038;
    public static final int rv_friend_list = 2131297039;
    public static final int rv_friends = 2131297040;
    public static final int rv_people_album = 2131297041;
    public static final int rv_photo_list = 2131297042;
    public static final int rv_quick_album_select = 2131297043;
    public static final int rv_search = 2131297044;
    /**
     * save_non_transition_alpha, save_overlay_view and save_tv are ordered by their second word:
     * 'n', then 'o', then 't'. Their values run 2131297045 to 2131297047.
     */
    public static final int save_non_transition_alpha = 2131297045;
    public static final int save_overlay_view = 2131297046;
    public static final int save_tv = 2131297047;
    public static final int sawtooth = 2131297048;
    public static final int scale = 2131297049;
    public static final int screen = 2131297050;
    public static final int scroll = 2131297051;
    public static final int scrollIndicatorDown = 2131297052;
    public static final int scrollIndicatorUp = 2131297053;
    /**
     * scrollView, scrollable and scrollview are three separate fields, holding 2131297054,
     * 2131297055 and 2131297056. The order comes from 'V' (86), then 'a' (97), then 'v' (118) at
     * the seventh character. scrollView and scrollview differ only in case.
     */
    public static final int scrollView = 2131297054;
    public static final int scrollable = 2131297055;
    public static final int scrollview = 2131297056;
    public static final int search_badge = 2131297057;
    public static final int search_bar = 2131297058;
    public static final int search_button = 2131297059;
    public static final int search_cancel = 2131297060;
    public static final int search_close_btn = 2131297061;
    public static final int search_edit_frame = 2131297062;
    public static final int search_go_btn = 2131297063;
    public static final int search_mag_icon = 2131297064;
    public static final int search_pag_view = 2131297065;
    public static final int search_plate = 2131297066;
    public static final int search_src_text = 2131297067;
    public static final int search_voice_btn = 2131297068;
    public static final int select_dialog_listview = 2131297069;
    public static final int selected = 2131297070;
    public static final int selection_type = 2131297071;
    public static final int send_tag = 2131297072;
    public static final int send_tag_more = 2131297073;
    public static final int send_time = 2131297074;
    public static final int send_tv = 2131297075;
    public static final int setting_album_people_justice = 2131297076;
    public static final int setting_back = 2131297077;
    public static final int setting_comment = 2131297078;
    public static final int setting_friend = 2131297079;
    public static final int setting_like = 2131297080;
    public static final int setting_notif = 2131297081;
    public static final int setting_share = 2131297082;
    public static final int share_allow = 2131297083;
    public static final int share_bt = 2131297084;
    public static final int share_cancel = 2131297085;
    public static final int share_card = 2131297086;
    public static final int share_friend = 2131297087;
    public static final int share_img = 2131297088;
    public static final int share_layout = 2131297089;
    public static final int share_lv = 2131297090;
    public static final int share_more = 2131297091;
    public static final int share_qq = 2131297092;
    public static final int share_title = 2131297093;
    public static final int share_tv = 2131297094;
    public static final int share_view = 2131297095;
    public static final int share_viewpager = 2131297096;
    public static final int share_wx = 2131297097;
    public static final int share_zone = 2131297098;
    public static final int sharedValueSet = 2131297099;
    public static final int sharedValueUnset = 2131297100;
    public static final int shared_count = 2131297101;
    public static final int shortcut = 2131297102;
    public static final int showCustom = 2131297103;
    public static final int showHome = 2131297104;
    public static final int showTitle = 2131297105;
    public static final int sin = 2131297106;
    public static final int sit_name = 2131297107;
    public static final int skipCollapsed = 2131297108;
    public static final int skipped = 2131297109;
    public static final int slide = 2131297110;
    public static final int slv_content = 2131297111;
    public static final int snackbar_action = 2131297112;
    public static final int snackbar_text = 2131297113;
    public static final int snap = 2131297114;
    public static final int snapMargins = 2131297115;
    public static final int south = 2131297116;
    public static final int spacer = 2131297117;
    public static final int special_effects_controller_view_tag = 2131297118;
    public static final int spline = 2131297119;
    public static final int split_action_bar = 2131297120;
    public static final int spread = 2131297121;
    public static final int spread_inside = 2131297122;
    public static final int spring = 2131297123;
    public static final int square = 2131297124;
    public static final int src_atop = 2131297125;
    public static final int src_in = 2131297126;
    public static final int src_over = 2131297127;
    /**
     * The srl_classics_ names hold 2131297128 to 2131297132, followed by srl_tag at 2131297133,
     * because 'c' is below 't'.
     */
    public static final int srl_classics_arrow = 2131297128;
    public static final int srl_classics_center = 2131297129;
    public static final int srl_classics_progress = 2131297130;
    public static final int srl_classics_title = 2131297131;
    public static final int srl_classics_update = 2131297132;
    public static final int srl_tag = 2131297133;
    public static final int standard = 2131297134;
    public static final int start = 2131297135;
    public static final int startHorizontal = 2131297136;
    public static final int startToEnd = 2131297137;
    public static final int startVertical = 2131297138;
    public static final int staticLayout = 2131297139;
    public static final int staticPostLayout = 2131297140;
    public static final int status_bar_latest_event_content = 2131297141;
    public static final int status_bar_view_id = 2131297142;
    public static final int statusbarutil_fake_status_bar_view = 2131297143;
    public static final int statusbarutil_translucent_view = 2131297144;
    public static final int stop = 2131297145;
    public static final int stretch = 2131297146;
    public static final int strong = 2131297147;
    public static final int submenuarrow = 2131297148;
    public static final int submit_area = 2131297149;
    public static final int supportScrollUp = 2131297150;
    public static final int surface_media = 2131297151;
    public static final int tabMode = 2131297152;
    public static final int tab_face = 2131297153;
    public static final int tab_feed = 2131297154;
    public static final int tab_layout = 2131297155;
    public static final int tab_msg = 2131297156;
    public static final int tab_shoot = 2131297157;
    public static final int tab_text = 2131297158;
    public static final int tag = 2131297159;
    public static final int tag_accessibility_actions = 2131297160;
    public static final int tag_accessibility_clickable_spans = 2131297161;
    public static final int tag_accessibility_heading = 2131297162;
    public static final int tag_accessibility_pane_title = 2131297163;
    public static final int tag_icon = 2131297164;
    public static final int tag_iv = 2131297165;
    public static final int tag_on_apply_window_listener = 2131297166;
    public static final int tag_on_receive_content_listener = 2131297167;
    public static final int tag_on_receive_content_mime_types = 2131297168;
    public static final int tag_screen_reader_focusable = 2131297169;
    public static final int tag_state_description = 2131297170;
    public static final int tag_transition_group = 2131297171;
    public static final int tag_unhandled_key_event_manager = 2131297172;
    public static final int tag_unhandled_key_listeners = 2131297173;
    public static final int tag_window_insets_animation_callback = 2131297174;
    public static final int take_photo = 2131297175;
    public static final int tb_back = 2131297176;
    public static final int tb_ding = 2131297177;
    public static final int tb_ding_mark = 2131297178;
    public static final int tb_more = 2131297179;
    public static final int tb_setting = 2131297180;
    public static final int tb_share = 2131297181;
    public static final int tb_share_icon = 2131297182;
    public static final int tb_title = 2131297183;
    public static final int test_checkbox_android_button_tint = 2131297184;
    public static final int test_checkbox_app_button_tint = 2131297185;
    public static final int test_radiobutton_android_button_tint = 2131297186;
    public static final int test_radiobutton_app_button_tint = 2131297187;
    /**
     * text, text2, textEnd, textSpacerNoButtons, textSpacerNoTitle, textStart, textTop and
     * text_comment follow the code order '2' (50), 'E' (69), 'S' (83), 'T' (84), '_' (95). So
     * text_comment, at 2131297195, comes seven places after text at 2131297188.
     */
    public static final int text = 2131297188;
    public static final int text2 = 2131297189;
    public static final int textEnd = 2131297190;
    public static final int textSpacerNoButtons = 2131297191;
    public static final int textSpacerNoTitle = 2131297192;
    public static final int textStart = 2131297193;
    public static final int textTop = 2131297194;
    public static final int text_comment = 2131297195;
    public static final int text_input_end_icon = 2131297196;
    public static final int text_input_error_icon = 2131297197;
    public static final int text_input_start_icon = 2131297198;
    public static final int text_recycler_view = 2131297199;
    public static final int textinput_counter = 2131297200;
    public static final int textinput_error = 2131297201;
    public static final int textinput_helper_text = 2131297202;
    public static final int textinput_placeholder = 2131297203;
    public static final int textinput_prefix_text = 2131297204;
    public static final int textinput_suffix_text = 2131297205;
    public static final int textview = 2131297206;
    public static final int thin = 2131297207;
    public static final int thinLayer = 2131297208;
    public static final int time = 2131297209;
    public static final int tips = 2131297210;
    public static final int tips_text = 2131297211;
    public static final int title = 2131297212;
    public static final int titleDividerNoCustom = 2131297213;
    public static final int title_template = 2131297214;
    public static final int title_tv = 2131297215;
    public static final int toggle = 2131297216;
    public static final int tool_bar = 2131297217;
    public static final int tool_bar_h = 2131297218;
    public static final int top = 2131297219;
    public static final int topPanel = 2131297220;
    public static final int top_bar = 2131297221;
    public static final int top_bar_mark = 2131297222;
    public static final int touch_outside = 2131297223;
    public static final int transitionToEnd = 2131297224;
    public static final int transitionToStart = 2131297225;
    public static final int transition_current_scene = 2131297226;
    public static final int transition_layout_save = 2131297227;
    public static final int transition_position = 2131297228;
    public static final int transition_scene_layoutid_cache = 2131297229;
    public static final int transition_transform = 2131297230;
    public static final int triangle = 2131297231;
    /**
     * The tv_ names take 62 consecutive values, from 2131297232 for tv_album_open to 2131297293
     * for tv_zoom_level. As everywhere else, a name's place follows only from its spelling.
     */
    public static final int tv_album_open = 2131297232;
    public static final int tv_btn = 2131297233;
    public static final int tv_btn_go = 2131297234;
    public static final int tv_camera_title = 2131297235;
    public static final int tv_cancel = 2131297236;
    public static final int tv_channel_name = 2131297237;
    public static final int tv_close_justice = 2131297238;
    public static final int tv_confirm = 2131297239;
    public static final int tv_continue = 2131297240;
    public static final int tv_edit_name = 2131297241;
    public static final int tv_effect_name = 2131297242;
    public static final int tv_emoji_tip = 2131297243;
    public static final int tv_empty = 2131297244;
    public static final int tv_face_tip = 2131297245;
    public static final int tv_friend_item_avatar_empty = 2131297246;
    public static final int tv_friend_item_btn = 2131297247;
    public static final int tv_friend_item_name = 2131297248;
    public static final int tv_friend_item_num = 2131297249;
    public static final int tv_friends = 2131297250;
    public static final int tv_goto_camera = 2131297251;
    public static final int tv_guide_btn = 2131297252;
    public static final int tv_info = 2131297253;
    public static final int tv_invite = 2131297254;
    public static final int tv_invite_info = 2131297255;
    /**
     * tv_invite_item_tab_1 to 3 come before tv_invite_item_tab_icon_1 to 3, because the digit '1'
     * (49) is below 'i' (105). So tab_1 is 2131297256 while tab_icon_1 is 2131297259, three values
     * on.
     */
    public static final int tv_invite_item_tab_1 = 2131297256;
    public static final int tv_invite_item_tab_2 = 2131297257;
    public static final int tv_invite_item_tab_3 = 2131297258;
    public static final int tv_invite_item_tab_icon_1 = 2131297259;
    public static final int tv_invite_item_tab_icon_2 = 2131297260;
    public static final int tv_invite_item_tab_icon_3 = 2131297261;
    public static final int tv_justice_info = 2131297262;
    public static final int tv_login_only_phone = 2131297263;
    public static final int tv_login_phone_code = 2131297264;
    public static final int tv_next = 2131297265;
    public static final int tv_nick = 2131297266;
    public static final int tv_nick_name = 2131297267;
    public static final int tv_notice_title = 2131297268;
    public static final int tv_other_empty_info = 2131297269;
    public static final int tv_other_empty_info_2 = 2131297270;
    public static final int tv_permission_desc = 2131297271;
    public static final int tv_phone = 2131297272;
    public static final int tv_phone_info = 2131297273;
    public static final int tv_phone_tip = 2131297274;
    public static final int tv_prompt = 2131297275;
    public static final int tv_quick_album_btn = 2131297276;
    public static final int tv_search = 2131297277;
    public static final int tv_search_info = 2131297278;
    public static final int tv_send_code = 2131297279;
    public static final int tv_share_copy = 2131297280;
    public static final int tv_share_more = 2131297281;
    public static final int tv_share_qq = 2131297282;
    public static final int tv_share_qq_group = 2131297283;
    public static final int tv_share_qq_zoom = 2131297284;
    public static final int tv_share_weixin = 2131297285;
    public static final int tv_share_weixin_group = 2131297286;
    public static final int tv_share_weixin_zoom = 2131297287;
    public static final int tv_tip = 2131297288;
    public static final int tv_title = 2131297289;
    public static final int tv_use_normal_album = 2131297290;
    public static final int tv_user_more = 2131297291;
    public static final int tv_video_guide_title = 2131297292;
    public static final int tv_zoom_level = 2131297293;
    public static final int txl_text = 2131297294;
    public static final int u_id = 2131297295;
    public static final int unchecked = 2131297296;
    public static final int uniform = 2131297297;
    public static final int unlabeled = 2131297298;
    public static final int unread_tv = 2131297299;
    /**
     * up, upload, upload_bottom and the other upload_ names follow the prefix rule: up
     * (2131297300) comes first, then upload (2131297301), then the longer names.
     * upload_bottom_text_progress comes before upload_bottom_text_root because 'p' is below 'r'.
     */
    public static final int up = 2131297300;
    public static final int upload = 2131297301;
    public static final int upload_bottom = 2131297302;
    public static final int upload_bottom_text = 2131297303;
    public static final int upload_bottom_text_progress = 2131297304;
    public static final int upload_bottom_text_root = 2131297305;
    public static final int upload_bottom_title = 2131297306;
    public static final int upload_recommerd = 2131297307;
    public static final int upload_root = 2131297308;
    public static final int upload_time = 2131297309;
    public static final int upload_title = 2131297310;
    /**
     * useLogo (2131297311) comes before user_center (2131297312) because 'L' (76) is below 'r'
     * (114) at the fourth character. All the user_ names then follow in a single run up to
     * user_title at 2131297319.
     */
    public static final int useLogo = 2131297311;
    public static final int user_center = 2131297312;
    public static final int user_emoji = 2131297313;
    public static final int user_head = 2131297314;
    public static final int user_id = 2131297315;
    public static final int user_id_layout = 2131297316;
    public static final int user_m_name = 2131297317;
    public static final int user_name = 2131297318;
    public static final int user_title = 2131297319;
    public static final int v_face_effect_select = 2131297320;
    public static final int v_face_rect = 2131297321;
    public static final int v_focus_view = 2131297322;
    public static final int v_loading_process = 2131297323;
    public static final int v_no_permission = 2131297324;
    public static final int v_pag_empty = 2131297325;
    public static final int v_paint_edit = 2131297326;
    public static final int v_pop_color_slider = 2131297327;
    public static final int v_record_anim = 2131297328;
    public static final int v_select_mask = 2131297329;
    public static final int v_shutter = 2131297330;
    public static final int v_top_bg = 2131297331;
    public static final int v_video = 2131297332;
    public static final int v_web = 2131297333;
    public static final int vertical = 2131297334;
    public static final int vertical_only = 2131297335;
    public static final int video = 2131297336;
    public static final int videoView = 2131297337;
    /**
     * viepager, viepager_img and viepager_text hold 2131297338 to 2131297340. They sort before
     * view_offset_helper because 'p' (112) is below 'w' (119) at the fourth character.
     */
    public static final int viepager = 2131297338;
    public static final int viepager_img = 2131297339;
    public static final int viepager_text = 2131297340;
    public static final int view_offset_helper = 2131297341;
    public static final int view_pager = 2131297342;
    public static final int view_transition = 2131297343;
    public static final int view_tree_lifecycle_owner = 2131297344;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297345;
    public static final int view_tree_saved_state_registry_owner = 2131297346;
    public static final int view_tree_view_model_store_owner = 2131297347;
    public static final int visible = 2131297348;
    public static final int visible_removing_fragment_view_tag = 2131297349;
    public static final int vp_effect_face = 2131297350;
    public static final int vp_personal_blur = 2131297351;
    public static final int water_mark = 2131297352;
    public static final int weak = 2131297353;
    public static final int webview = 2131297354;
    public static final int west = 2131297355;
    public static final int wide = 2131297356;
    /**
     * widget_name and widget_name1 are adjacent, at 2131297363 and 2131297364, by the prefix rule.
     * The distinct fields widget_dongtai, widget_dongtai_root and widget_dongtai_root_root chain
     * the same way earlier in the group.
     */
    public static final int widget_avatar = 2131297357;
    public static final int widget_avatar_root = 2131297358;
    public static final int widget_detial = 2131297359;
    public static final int widget_dongtai = 2131297360;
    public static final int widget_dongtai_root = 2131297361;
    public static final int widget_dongtai_root_root = 2131297362;
    public static final int widget_name = 2131297363;
    public static final int widget_name1 = 2131297364;
    public static final int widget_new_msg = 2131297365;
    public static final int widget_photo = 2131297366;
    /**
     * withText (2131297367) comes before withinBounds (2131297368) because 'T' (84) is below 'i'
     * (105). The uppercase-before-lowercase rule holds inside names as well as at their first
     * letter.
     */
    public static final int withText = 2131297367;
    public static final int withinBounds = 2131297368;
    public static final int work_root = 2131297369;
    public static final int works_count = 2131297370;
    public static final int works_layout = 2131297371;
    public static final int works_recyclerView = 2131297372;
    /**
     * wrap, wrap_content and wrap_content_constrained each extend the previous name, so they come
     * in that order at 2131297373, 2131297374 and 2131297375.
     */
    public static final int wrap = 2131297373;
    public static final int wrap_content = 2131297374;
    public static final int wrap_content_constrained = 2131297375;
    /**
     * wx (2131297376) sorts before wxq (2131297377) because it is the shorter of two names that
     * share a prefix. Both come after wrap_content_constrained because 'x' is above 'r'.
     */
    public static final int wx = 2131297376;
    public static final int wxq = 2131297377;
    public static final int x_left = 2131297378;
    public static final int x_right = 2131297379;
    /**
     * zero_corner_chip closes the table at 2131297380, the base plus 1124, so the class holds 1125
     * constants. A new name that sorts after this one, with the step of one kept, would take
     * 2131297381.
     */
    public static final int zero_corner_chip = 2131297380;
}
