/*
 * Maps view names to int ids inside the nested Id class: most entries are int literals, and the
 * rest copy their value from R.id when the class is initialised. The class holds no state beyond
 * these constants and has no methods. Each literal is a compile-time constant, so Java copies its
 * value into any class that reads it, and a changed number reaches those readers only once they
 * are recompiled. Reading down the table, the literal values strictly increase, so no two literal
 * entries share a number.
 */
package com.talvozo.cotruyen;

/**
 * Second table of view ids: some entries hold fixed numbers, others take their value from R.id.
 */
public final class ViewIds {
    /**
     * Fixed numbers do not follow R.id when resources are regenerated; only the entries assigned
     * from R.id always match the generated ids.
     */
    public static final class Id {
        /**
         * The fixed values rise by one per entry in name order, from 2131165184 here to 2131165361
         * for wrap_content.
         */
        public static final int ALT = 2131165184;
        /**
         * ALT through add form one unbroken run of 26 literals, 2131165184 through 2131165209.
         * Each entry's value is 2131165184 plus its zero-based position in the run; CTRL, at
         * position 1, is 2131165185.
         */
        public static final int CTRL = 2131165185;
        public static final int FUNCTION = 2131165186;
        public static final int META = 2131165187;
        public static final int SHIFT = 2131165188;
        public static final int SYM = 2131165189;
        public static final int action_bar = 2131165190;
        public static final int action_bar_activity_content = 2131165191;
        public static final int action_bar_container = 2131165192;
        public static final int action_bar_root = 2131165193;
        public static final int action_bar_spinner = 2131165194;
        public static final int action_bar_subtitle = 2131165195;
        public static final int action_bar_title = 2131165196;
        public static final int action_container = 2131165197;
        public static final int action_context_bar = 2131165198;
        public static final int action_divider = 2131165199;
        public static final int action_image = 2131165200;
        public static final int action_menu_divider = 2131165201;
        public static final int action_menu_presenter = 2131165202;
        public static final int action_mode_bar = 2131165203;
        public static final int action_mode_bar_stub = 2131165204;
        public static final int action_mode_close_button = 2131165205;
        public static final int action_text = 2131165206;
        public static final int actions = 2131165207;
        public static final int activity_chooser_view_content = 2131165208;
        public static final int add = 2131165209;
        /**
         * First entry taken from R.id. add is 2131165209 and alertTitle is 2131165211, so one
         * number is skipped in the fixed sequence at this alias.
         */
        public static final int adsContainer = R.id.adsContainer;
        /**
         * A second run of eight literals starts here, 2131165211 through 2131165218, and ends at
         * bottom.
         */
        public static final int alertTitle = 2131165211;
        public static final int all = 2131165212;
        public static final int always = 2131165213;
        public static final int async = 2131165214;
        public static final int basic = 2131165215;
        public static final int beginning = 2131165216;
        public static final int blocking = 2131165217;
        public static final int bottom = 2131165218;
        /**
         * Four entries from R.id. bottom is 2131165218 and buttonPanel is 2131165223, leaving four
         * numbers between them, one for each alias.
         */
        public static final int btnChiaSe = R.id.btnChiaSe;
        /**
         * RateInviteDialog wires its rate and share buttons through R.id.btnDanhGia and
         * R.id.btnChiaSe, so a view id compared with either alias gives the same result as
         * comparing with R.id.
         */
        public static final int btnDanhGia = R.id.btnDanhGia;
        public static final int btnLoadMoreApp = R.id.btnLoadMoreApp;
        public static final int btnNoLoadMore = R.id.btnNoLoadMore;
        /**
         * The longest early run starts here: 31 literals from buttonPanel at 2131165223 to
         * imvAppIcon at 2131165253, with no R.id entry among them.
         */
        public static final int buttonPanel = 2131165223;
        public static final int center = 2131165224;
        public static final int center_horizontal = 2131165225;
        public static final int center_vertical = 2131165226;
        public static final int chains = 2131165227;
        public static final int checkbox = 2131165228;
        public static final int chronometer = 2131165229;
        public static final int clip_horizontal = 2131165230;
        public static final int clip_vertical = 2131165231;
        public static final int collapseActionView = 2131165232;
        public static final int contentPanel = 2131165233;
        public static final int custom = 2131165234;
        public static final int customPanel = 2131165235;
        public static final int decor_content_parent = 2131165236;
        public static final int default_activity_button = 2131165237;
        public static final int disableHome = 2131165238;
        public static final int edit_query = 2131165239;
        public static final int end = 2131165240;
        public static final int expand_activities_button = 2131165241;
        public static final int expanded_menu = 2131165242;
        public static final int fill = 2131165243;
        public static final int fill_horizontal = 2131165244;
        public static final int fill_vertical = 2131165245;
        public static final int forever = 2131165246;
        public static final int home = 2131165247;
        public static final int homeAsUp = 2131165248;
        public static final int icon = 2131165249;
        public static final int icon_group = 2131165250;
        public static final int ifRoom = 2131165251;
        public static final int image = 2131165252;
        /**
         * imvAppIcon is 2131165253 and imvLoading is 2131165270. The sixteen R.id entries from
         * imvBat to imvLe22 match the sixteen numbers between them.
         */
        public static final int imvAppIcon = 2131165253;
        /**
         * Every entry from here to imvLe22 reads R.id, so these values come from the generated
         * resource class and can't be checked against the literals by reading this table.
         * MainActivityTest expects imvBat, through R.id, to carry an animation during a shake.
         */
        public static final int imvBat = R.id.imvBat;
        public static final int imvBgr = R.id.imvBgr;
        /**
         * MainActivityTest checks the result pictures through R.id.imvChan, imvLe, imvChan1,
         * imvChan2, imvLe1 and imvLe2; all six are aliases here, so they hold the same values
         * those checks use.
         */
        public static final int imvChan = R.id.imvChan;
        public static final int imvChan1 = R.id.imvChan1;
        public static final int imvChan11 = R.id.imvChan11;
        public static final int imvChan2 = R.id.imvChan2;
        public static final int imvChan22 = R.id.imvChan22;
        public static final int imvChonVi = R.id.imvChonVi;
        /**
         * RateInviteDialog's close view is found through R.id.imvClose, the value this alias
         * holds.
         */
        public static final int imvClose = R.id.imvClose;
        public static final int imvDia = R.id.imvDia;
        public static final int imvKhay = R.id.imvKhay;
        public static final int imvLe = R.id.imvLe;
        public static final int imvLe1 = R.id.imvLe1;
        public static final int imvLe11 = R.id.imvLe11;
        public static final int imvLe2 = R.id.imvLe2;
        public static final int imvLe22 = R.id.imvLe22;
        /**
         * Fixed value set between two runs of R.id entries; when entries are added or renamed,
         * keep numbers like this in step with their neighbours.
         */
        public static final int imvLoading = 2131165270;
        public static final int imvSplash = R.id.imvSplash;
        public static final int imvVi1 = R.id.imvVi1;
        public static final int imvVi2 = R.id.imvVi2;
        public static final int imvVi3 = R.id.imvVi3;
        /**
         * imvTalvoZo is a literal, separate from tvTalvoZo, which reads R.id; MainActivityTest
         * finds the game button's title through R.id.tvTalvoZo, not through this entry.
         */
        public static final int imvTalvoZo = 2131165272;
        /**
         * These four aliases name the coin views, and MainActivityTest reads the same four ids
         * from R.id when it checks each coin's picture after a shake.
         */
        public static final int imvXucsac1 = R.id.imvXucsac1;
        public static final int imvXucsac2 = R.id.imvXucsac2;
        public static final int imvXucsac3 = R.id.imvXucsac3;
        public static final int imvXucsac4 = R.id.imvXucsac4;
        /**
         * A run of six literals, 2131165280 through 2131165285, from info to layoutRate.
         */
        public static final int info = 2131165280;
        public static final int italic = 2131165281;
        public static final int item_touch_helper_previous_elevation = 2131165282;
        public static final int layoutDanhgia = 2131165283;
        public static final int layoutKhay = 2131165284;
        public static final int layoutRate = 2131165285;
        /**
         * layoutRate is 2131165285 and left is 2131165287, so one number is skipped at this alias.
         */
        public static final int layoutXucsac = R.id.layoutXucsac;
        /**
         * Numbering resumes at 2131165287 and climbs by one per entry through right_side at
         * 2131165311: 25 entries in all.
         */
        public static final int left = 2131165287;
        public static final int line1 = 2131165288;
        public static final int line3 = 2131165289;
        public static final int listMode = 2131165290;
        public static final int list_item = 2131165291;
        public static final int loadingFull = 2131165292;
        public static final int mProgressBar = 2131165293;
        public static final int message = 2131165294;
        public static final int middle = 2131165295;
        public static final int multiply = 2131165296;
        public static final int never = 2131165297;
        public static final int none = 2131165298;
        public static final int normal = 2131165299;
        public static final int notification_background = 2131165300;
        public static final int notification_main_column = 2131165301;
        public static final int notification_main_column_container = 2131165302;
        public static final int packed = 2131165303;
        public static final int parent = 2131165304;
        public static final int parentPanel = 2131165305;
        public static final int progress_circular = 2131165306;
        public static final int progress_horizontal = 2131165307;
        public static final int radio = 2131165308;
        public static final int right = 2131165309;
        public static final int right_icon = 2131165310;
        public static final int right_side = 2131165311;
        /**
         * right_side is 2131165311 and screen is 2131165313, leaving one number at this alias.
         */
        public static final int rootView = R.id.rootView;
        /**
         * From screen at 2131165313 to tvChonVi at 2131165354 the run holds 42 literals and no
         * alias. Inserting a literal in the middle would mean renumbering every entry after it to
         * keep the run unbroken.
         */
        public static final int screen = 2131165313;
        public static final int scrollIndicatorDown = 2131165314;
        public static final int scrollIndicatorUp = 2131165315;
        public static final int scrollView = 2131165316;
        public static final int search_badge = 2131165317;
        public static final int search_bar = 2131165318;
        public static final int search_button = 2131165319;
        public static final int search_close_btn = 2131165320;
        public static final int search_edit_frame = 2131165321;
        public static final int search_go_btn = 2131165322;
        public static final int search_mag_icon = 2131165323;
        public static final int search_plate = 2131165324;
        public static final int search_src_text = 2131165325;
        public static final int search_voice_btn = 2131165326;
        public static final int select_dialog_listview = 2131165327;
        public static final int shortcut = 2131165328;
        public static final int showCustom = 2131165329;
        public static final int showHome = 2131165330;
        public static final int showTitle = 2131165331;
        public static final int spacer = 2131165332;
        public static final int split_action_bar = 2131165333;
        public static final int spread = 2131165334;
        public static final int spread_inside = 2131165335;
        public static final int src_atop = 2131165336;
        public static final int src_in = 2131165337;
        public static final int src_over = 2131165338;
        public static final int start = 2131165339;
        public static final int submenuarrow = 2131165340;
        public static final int submit_area = 2131165341;
        public static final int tabMode = 2131165342;
        public static final int tag_transition_group = 2131165343;
        public static final int text = 2131165344;
        public static final int text2 = 2131165345;
        public static final int textSpacerNoButtons = 2131165346;
        public static final int textSpacerNoTitle = 2131165347;
        public static final int time = 2131165348;
        public static final int title = 2131165349;
        public static final int titleDividerNoCustom = 2131165350;
        public static final int title_template = 2131165351;
        public static final int top = 2131165352;
        public static final int topPanel = 2131165353;
        public static final int tvChonVi = 2131165354;
        /**
         * tvChonVi is 2131165354 and uniform is 2131165356, leaving one number at this alias.
         */
        public static final int tvTalvoZo = R.id.tvTalvoZo;
        /**
         * The last run: six literals from uniform at 2131165356 to wrap_content at 2131165361, the
         * largest value in the table.
         */
        public static final int uniform = 2131165356;
        public static final int up = 2131165357;
        public static final int useLogo = 2131165358;
        public static final int withText = 2131165359;
        public static final int wrap = 2131165360;
        public static final int wrap_content = 2131165361;
    }
}
