package com.zenrevia.core;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int nothing = 2130772010;
        public static final int shared_axis_y_enter = 2130772027;
        public static final int shared_axis_y_exit = 2130772028;

        private anim() {
        }
    }

    public static final class attr {
        public static final int alpha = 2130968627;
        public static final int ast_autoSizeEnable = 2130968644;
        public static final int ast_minTextSize = 2130968645;
        public static final int ast_precision = 2130968646;
        public static final int autoSetActionBar = 2130968650;
        public static final int basisAxis = 2130968683;
        public static final int charIncrease = 2130968763;
        public static final int defaultNavigation = 2130968950;
        public static final int direction = 2130968962;
        public static final int dividerColor = 2130968965;
        public static final int dividerMargin = 2130968972;
        public static final int dividerSize = 2130968974;
        public static final int dividerVisible = 2130968977;
        public static final int isLoop = 2130969186;
        public static final int liftOnScroll = 2130969316;
        public static final int liftOnScrollTargetViewId = 2130969317;
        public static final int maxLines = 2130969413;
        public static final int orientation = 2130969515;
        public static final int scaleX = 2130969635;
        public static final int scaleY = 2130969636;
        public static final int shimmer_angle = 2130969713;
        public static final int shimmer_animation_duration = 2130969714;
        public static final int shimmer_auto_start = 2130969715;
        public static final int shimmer_color = 2130969716;
        public static final int shimmer_gradient_center_color_width = 2130969717;
        public static final int shimmer_mask_width = 2130969718;
        public static final int shimmer_reverse_animation = 2130969719;
        public static final int sizeRatio = 2130969752;
        public static final int slantedBackgroundColor = 2130969753;
        public static final int slantedLength = 2130969754;
        public static final int slantedMode = 2130969755;
        public static final int slantedText = 2130969756;
        public static final int slantedTextColor = 2130969757;
        public static final int slantedTextSize = 2130969758;
        public static final int snapEnabled = 2130969763;
        public static final int snapGravity = 2130969764;
        public static final int snapLastItem = 2130969765;
        public static final int snapMaxFlingSizeFraction = 2130969766;
        public static final int snapScrollMsPerInch = 2130969767;
        public static final int snapToPadding = 2130969768;
        public static final int statusBarEdgePadding = 2130969864;
        public static final int toolbarMode = 2130970031;
        public static final int typerSpeed = 2130970067;
        public static final int visibleCount = 2130970101;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int box_ic_menu_end = 2131230885;
        public static final int divider_inset_content = 2131230905;
        public static final int divider_inset_surface_content = 2131230906;
        public static final int ic_app_bar_back;
        public static final int ic_dialog_permission;
        public static final int ic_done = 2131231025;
        public static final int ic_menu_end_left = 2131231065;
        public static final int ic_menu_end_right = 2131231066;
        public static final int ic_permission_calendar;
        public static final int ic_permission_call_log;
        public static final int ic_permission_camera;
        public static final int ic_permission_contact;
        public static final int ic_permission_install;
        public static final int ic_permission_location;
        public static final int ic_permission_microphone;
        public static final int ic_permission_notification;
        public static final int ic_permission_phone;
        public static final int ic_permission_recognition;
        public static final int ic_permission_sensors;
        public static final int ic_permission_setting;
        public static final int ic_permission_sms;
        public static final int ic_permission_storage;
        public static final int ic_permission_window;

        static {
            ic_app_bar_back = 2131230998;
            ic_dialog_permission = 2131231024;
            ic_permission_calendar = 2131231097;
            ic_permission_call_log = 2131231098;
            ic_permission_camera = 2131231099;
            ic_permission_contact = 2131231100;
            ic_permission_install = 2131231101;
            ic_permission_location = 2131231102;
            ic_permission_microphone = 2131231103;
            ic_permission_notification = 2131231104;
            ic_permission_phone = 2131231105;
            ic_permission_recognition = 2131231106;
            ic_permission_sensors = 2131231107;
            ic_permission_setting = 2131231108;
            ic_permission_sms = 2131231109;
            ic_permission_storage = 2131231110;
            ic_permission_window = 2131231111;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int appbar_layout;
        public static final int basisHeight = 2131361904;
        public static final int basisWidth = 2131361905;
        public static final int bottom = 2131361911;
        public static final int box_activity_loading;
        public static final int center = 2131362024;
        public static final int collapsing_toolbar_layout;
        public static final int coordinator_layout;
        public static final int divider;
        public static final int downToUp = 2131362108;
        public static final int end = 2131362146;
        public static final int horizontal = 2131362255;
        public static final int icon;
        public static final int icon_nested;
        public static final int iv_icon;
        public static final int large = 2131362327;
        public static final int left = 2131362356;
        public static final int leftToRight = 2131362357;
        public static final int left_bottom = 2131362358;
        public static final int left_bottom_triangle = 2131362359;
        public static final int left_triangle = 2131362360;
        public static final int medium = 2131362416;
        public static final int progress_view = 2131362535;
        public static final int right = 2131362604;
        public static final int rightToLeft = 2131362605;
        public static final int right_bottom = 2131362606;
        public static final int right_bottom_triangle = 2131362607;
        public static final int right_triangle = 2131362610;
        public static final int small = 2131362672;
        public static final int start = 2131362702;
        public static final int title;
        public static final int toolbar;
        public static final int top = 2131362777;
        public static final int tv_message;
        public static final int tv_title;
        public static final int upToDown = 2131362937;
        public static final int vertical = 2131362945;

        static {
            appbar_layout = 2131361889;
            box_activity_loading = 2131361920;
            collapsing_toolbar_layout = 2131362049;
            coordinator_layout = 2131362066;
            divider = 2131362102;
            icon = 2131362258;
            icon_nested = 2131362260;
            iv_icon = 2131362303;
            title = 2131362769;
            toolbar = 2131362775;
            tv_message = 2131362860;
            tv_title = 2131362911;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int box_activity_loading;
        public static final int box_activity_root_large;
        public static final int box_activity_root_medium;
        public static final int box_activity_root_small;
        public static final int box_activity_top_appbar;
        public static final int box_popup_menu_item;
        public static final int box_popup_menu_section_header;
        public static final int item_dialog_permission;

        static {
            box_activity_loading = 2131558513;
            box_activity_root_large = 2131558515;
            box_activity_root_medium = 2131558516;
            box_activity_root_small = 2131558517;
            box_activity_top_appbar = 2131558518;
            box_popup_menu_item = 2131558520;
            box_popup_menu_section_header = 2131558521;
            item_dialog_permission = 2131558600;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int common_permission_activity_recognition;
        public static final int common_permission_alert = 2132017219;
        public static final int common_permission_calendar;
        public static final int common_permission_call_log;
        public static final int common_permission_camera;
        public static final int common_permission_contacts;
        public static final int common_permission_denied = 2132017224;
        public static final int common_permission_fail_1 = 2132017225;
        public static final int common_permission_fail_2 = 2132017226;
        public static final int common_permission_fail_2_list;
        public static final int common_permission_fail_3 = 2132017228;
        public static final int common_permission_fail_4 = 2132017229;
        public static final int common_permission_goto;
        public static final int common_permission_granted = 2132017231;
        public static final int common_permission_hint = 2132017232;
        public static final int common_permission_install;
        public static final int common_permission_location;
        public static final int common_permission_location_background;
        public static final int common_permission_message = 2132017236;
        public static final int common_permission_microphone;
        public static final int common_permission_notification;
        public static final int common_permission_phone;
        public static final int common_permission_sensors;
        public static final int common_permission_setting;
        public static final int common_permission_sms;
        public static final int common_permission_storage;
        public static final int common_permission_window;

        static {
            common_permission_activity_recognition = 2132017218;
            common_permission_calendar = 2132017220;
            common_permission_call_log = 2132017221;
            common_permission_camera = 2132017222;
            common_permission_contacts = 2132017223;
            common_permission_fail_2_list = 2132017227;
            common_permission_goto = 2132017230;
            common_permission_install = 2132017233;
            common_permission_location = 2132017234;
            common_permission_location_background = 2132017235;
            common_permission_microphone = 2132017237;
            common_permission_notification = 2132017238;
            common_permission_phone = 2132017239;
            common_permission_sensors = 2132017240;
            common_permission_setting = 2132017241;
            common_permission_sms = 2132017242;
            common_permission_storage = 2132017243;
            common_permission_window = 2132017244;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int Base_BoxTheme = 2132082702;
        public static final int Base_BoxTheme_Material3 = 2132082703;
        public static final int BoxSubtitleAppearance = 2132082963;
        public static final int BoxTheme_Material3_Primary = 2132082964;
        public static final int BoxTheme_Material3_PrimarySurface = 2132082966;
        public static final int BoxTheme_Material3_PrimarySurface_CenterTitle = 2132082967;
        public static final int BoxTheme_Material3_Primary_CenterTitle = 2132082965;
        public static final int BoxTheme_Material3_Surface = 2132082968;
        public static final int BoxTheme_Material3_Surface_CenterTitle = 2132082969;
        public static final int BoxTheme_Primary = 2132082970;
        public static final int BoxTheme_PrimarySurface = 2132082972;
        public static final int BoxTheme_PrimarySurface_CenterTitle = 2132082973;
        public static final int BoxTheme_Primary_CenterTitle = 2132082971;
        public static final int BoxTheme_Surface = 2132082974;
        public static final int BoxTheme_Surface_CenterTitle = 2132082975;
        public static final int BoxWidget_Material3_AppBarLayout_Primary = 2132082976;
        public static final int BoxWidget_Material3_AppBarLayout_PrimarySurface = 2132082977;
        public static final int BoxWidget_Material3_AppBarLayout_Surface = 2132082978;
        public static final int BoxWidget_Material3_CollapsingToolbar_Large_Primary = 2132082979;
        public static final int BoxWidget_Material3_CollapsingToolbar_Large_PrimarySurface = 2132082980;
        public static final int BoxWidget_Material3_CollapsingToolbar_Large_Surface = 2132082981;
        public static final int BoxWidget_Material3_CollapsingToolbar_Medium_Primary = 2132082982;
        public static final int BoxWidget_Material3_CollapsingToolbar_Medium_PrimarySurface = 2132082983;
        public static final int BoxWidget_Material3_CollapsingToolbar_Medium_Surface = 2132082984;
        public static final int BoxWidget_Material3_Toolbar_OnPrimary = 2132082985;
        public static final int BoxWidget_Material3_Toolbar_OnPrimarySurface = 2132082987;
        public static final int BoxWidget_Material3_Toolbar_OnPrimarySurface_Center = 2132082988;
        public static final int BoxWidget_Material3_Toolbar_OnPrimary_Center = 2132082986;
        public static final int BoxWidget_Material3_Toolbar_OnSurface = 2132082989;
        public static final int BoxWidget_Material3_Toolbar_OnSurface_Center = 2132082990;
        public static final int BoxWidget_Material3_Toolbar_Primary = 2132082991;
        public static final int BoxWidget_Material3_Toolbar_PrimarySurface = 2132082993;
        public static final int BoxWidget_Material3_Toolbar_PrimarySurface_Center = 2132082994;
        public static final int BoxWidget_Material3_Toolbar_Primary_Center = 2132082992;
        public static final int BoxWidget_Material3_Toolbar_Surface = 2132082995;
        public static final int BoxWidget_Material3_Toolbar_Surface_Center = 2132082996;
        public static final int BoxWidget_Toolbar_Button_Navigation_Primary = 2132082997;
        public static final int BoxWidget_Toolbar_Primary = 2132082998;
        public static final int BoxWidget_Toolbar_PrimarySurface = 2132083000;
        public static final int BoxWidget_Toolbar_PrimarySurface_Center = 2132083001;
        public static final int BoxWidget_Toolbar_Primary_Center = 2132082999;
        public static final int BoxWidget_Toolbar_Surface;
        public static final int BoxWidget_Toolbar_Surface_Center = 2132083003;
        public static final int BoxWindowAnimation = 2132083004;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132083058;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132083060;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132083062;
        public static final int ShapeAppearanceImage = 2132083130;
        public static final int ShapeAppearanceImage_Circle = 2132083131;
        public static final int ShapeAppearanceImage_Cut = 2132083132;
        public static final int ShapeAppearanceImage_Cut_12dp = 2132083133;
        public static final int ShapeAppearanceImage_Cut_16dp = 2132083134;
        public static final int ShapeAppearanceImage_Cut_4dp = 2132083135;
        public static final int ShapeAppearanceImage_Cut_8dp = 2132083136;
        public static final int ShapeAppearanceImage_DIAMOND = 2132083137;
        public static final int ShapeAppearanceImage_Rounded = 2132083138;
        public static final int ShapeAppearanceImage_Rounded_12dp = 2132083139;
        public static final int ShapeAppearanceImage_Rounded_16dp = 2132083140;
        public static final int ShapeAppearanceImage_Rounded_24dp = 2132083142;
        public static final int ShapeAppearanceImage_Rounded_4dp = 2132083143;
        public static final int ShapeAppearanceImage_Rounded_8dp = 2132083144;
        public static final int ThemeOverlay_Material3_MaterialAlertDialog_FillWidth_Center = 2132083448;
        public static final int ThemeOverlay_Material3_Toolbar_Primary = 2132083461;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132083485;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered_FillWidth = 2132083486;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_FillWidth = 2132083487;
        public static final int Widget_Button_TextButton_Dialog_FullWidth = 2132083580;
        public static final int Widget_Material3_Catalog_Button_TextButton_Dialog_FullWidth = 2132083632;

        static {
            BoxWidget_Toolbar_Surface = 2132083002;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static final int AutoSizeTextView_ast_autoSizeEnable;
        public static final int AutoSizeTextView_ast_minTextSize;
        public static final int AutoSizeTextView_ast_precision;
        public static final int BoxToolbarLayout_autoSetActionBar;
        public static final int BoxToolbarLayout_defaultNavigation;
        public static final int BoxToolbarLayout_liftOnScroll;
        public static final int BoxToolbarLayout_liftOnScrollTargetViewId;
        public static final int BoxToolbarLayout_maxLines = 4;
        public static final int BoxToolbarLayout_toolbarMode;
        public static final int BoxToolbar_autoSetActionBar;
        public static final int BoxToolbar_defaultNavigation;
        public static final int BoxToolbar_statusBarEdgePadding;
        public static final int GravitySnapRecyclerView_snapEnabled;
        public static final int GravitySnapRecyclerView_snapGravity;
        public static final int GravitySnapRecyclerView_snapLastItem;
        public static final int GravitySnapRecyclerView_snapMaxFlingSizeFraction;
        public static final int GravitySnapRecyclerView_snapScrollMsPerInch;
        public static final int GravitySnapRecyclerView_snapToPadding;
        public static final int PickerRecyclerView_alpha;
        public static final int PickerRecyclerView_dividerColor;
        public static final int PickerRecyclerView_dividerMargin;
        public static final int PickerRecyclerView_dividerSize;
        public static final int PickerRecyclerView_dividerVisible;
        public static final int PickerRecyclerView_isLoop;
        public static final int PickerRecyclerView_orientation;
        public static final int PickerRecyclerView_scaleX;
        public static final int PickerRecyclerView_scaleY;
        public static final int PickerRecyclerView_visibleCount;
        public static final int RatioCardView_sizeRatio;
        public static final int RatioConstraintLayout_sizeRatio;
        public static final int RatioFrameLayout_sizeRatio;
        public static final int RatioView_sizeRatio;
        public static final int ShimmerConstraintLayout_shimmer_angle;
        public static final int ShimmerConstraintLayout_shimmer_animation_duration;
        public static final int ShimmerConstraintLayout_shimmer_auto_start;
        public static final int ShimmerConstraintLayout_shimmer_color;
        public static final int ShimmerConstraintLayout_shimmer_gradient_center_color_width;
        public static final int ShimmerConstraintLayout_shimmer_mask_width;
        public static final int ShimmerConstraintLayout_shimmer_reverse_animation;
        public static final int ShimmerFrameLayout_shimmer_angle;
        public static final int ShimmerFrameLayout_shimmer_animation_duration;
        public static final int ShimmerFrameLayout_shimmer_auto_start;
        public static final int ShimmerFrameLayout_shimmer_color;
        public static final int ShimmerFrameLayout_shimmer_gradient_center_color_width;
        public static final int ShimmerFrameLayout_shimmer_mask_width;
        public static final int ShimmerFrameLayout_shimmer_reverse_animation;
        public static final int ShimmerLinearLayout_shimmer_angle;
        public static final int ShimmerLinearLayout_shimmer_animation_duration;
        public static final int ShimmerLinearLayout_shimmer_auto_start;
        public static final int ShimmerLinearLayout_shimmer_color;
        public static final int ShimmerLinearLayout_shimmer_gradient_center_color_width;
        public static final int ShimmerLinearLayout_shimmer_mask_width;
        public static final int ShimmerLinearLayout_shimmer_reverse_animation;
        public static final int SlantedTextView_slantedBackgroundColor;
        public static final int SlantedTextView_slantedLength;
        public static final int SlantedTextView_slantedMode;
        public static final int SlantedTextView_slantedText;
        public static final int SlantedTextView_slantedTextColor;
        public static final int SlantedTextView_slantedTextSize;
        public static final int TyperTextView_charIncrease;
        public static final int TyperTextView_typerSpeed;
        public static final int VerticalTextView_direction;
        public static final int[] AutoSizeTextView;
        public static final int[] BoxToolbar;
        public static final int[] BoxToolbarLayout;
        public static final int[] GravitySnapRecyclerView;
        public static final int[] PickerRecyclerView;
        public static final int[] RatioCardView;
        public static final int[] RatioConstraintLayout;
        public static final int[] RatioFrameLayout;
        public static final int[] RatioView;
        public static final int[] ShimmerConstraintLayout;
        public static final int[] ShimmerFrameLayout;
        public static final int[] ShimmerLinearLayout;
        public static final int[] SlantedTextView;
        public static final int[] TyperTextView;
        public static final int[] VerticalTextView;

        static {
            AutoSizeTextView_ast_autoSizeEnable = 0;
            AutoSizeTextView_ast_minTextSize = 1;
            AutoSizeTextView_ast_precision = 2;
            BoxToolbarLayout_autoSetActionBar = 0;
            BoxToolbarLayout_defaultNavigation = 1;
            BoxToolbarLayout_liftOnScroll = 2;
            BoxToolbarLayout_liftOnScrollTargetViewId = 3;
            BoxToolbarLayout_toolbarMode = 5;
            BoxToolbar_autoSetActionBar = 0;
            BoxToolbar_defaultNavigation = 1;
            BoxToolbar_statusBarEdgePadding = 2;
            GravitySnapRecyclerView_snapEnabled = 0;
            GravitySnapRecyclerView_snapGravity = 1;
            GravitySnapRecyclerView_snapLastItem = 2;
            GravitySnapRecyclerView_snapMaxFlingSizeFraction = 3;
            GravitySnapRecyclerView_snapScrollMsPerInch = 4;
            GravitySnapRecyclerView_snapToPadding = 5;
            PickerRecyclerView_alpha = 0;
            PickerRecyclerView_dividerColor = 1;
            PickerRecyclerView_dividerMargin = 2;
            PickerRecyclerView_dividerSize = 3;
            PickerRecyclerView_dividerVisible = 4;
            PickerRecyclerView_isLoop = 5;
            PickerRecyclerView_orientation = 6;
            PickerRecyclerView_scaleX = 7;
            PickerRecyclerView_scaleY = 8;
            PickerRecyclerView_visibleCount = 9;
            RatioCardView_sizeRatio = 0;
            RatioConstraintLayout_sizeRatio = 0;
            RatioFrameLayout_sizeRatio = 0;
            RatioView_sizeRatio = 0;
            ShimmerConstraintLayout_shimmer_angle = 0;
            ShimmerConstraintLayout_shimmer_animation_duration = 1;
            ShimmerConstraintLayout_shimmer_auto_start = 2;
            ShimmerConstraintLayout_shimmer_color = 3;
            ShimmerConstraintLayout_shimmer_gradient_center_color_width = 4;
            ShimmerConstraintLayout_shimmer_mask_width = 5;
            ShimmerConstraintLayout_shimmer_reverse_animation = 6;
            ShimmerFrameLayout_shimmer_angle = 0;
            ShimmerFrameLayout_shimmer_animation_duration = 1;
            ShimmerFrameLayout_shimmer_auto_start = 2;
            ShimmerFrameLayout_shimmer_color = 3;
            ShimmerFrameLayout_shimmer_gradient_center_color_width = 4;
            ShimmerFrameLayout_shimmer_mask_width = 5;
            ShimmerFrameLayout_shimmer_reverse_animation = 6;
            ShimmerLinearLayout_shimmer_angle = 0;
            ShimmerLinearLayout_shimmer_animation_duration = 1;
            ShimmerLinearLayout_shimmer_auto_start = 2;
            ShimmerLinearLayout_shimmer_color = 3;
            ShimmerLinearLayout_shimmer_gradient_center_color_width = 4;
            ShimmerLinearLayout_shimmer_mask_width = 5;
            ShimmerLinearLayout_shimmer_reverse_animation = 6;
            SlantedTextView_slantedBackgroundColor = 0;
            SlantedTextView_slantedLength = 1;
            SlantedTextView_slantedMode = 2;
            SlantedTextView_slantedText = 3;
            SlantedTextView_slantedTextColor = 4;
            SlantedTextView_slantedTextSize = 5;
            TyperTextView_charIncrease = 0;
            TyperTextView_typerSpeed = 1;
            VerticalTextView_direction = 0;
            AutoSizeTextView = new int[]{R.attr.ast_autoSizeEnable, R.attr.ast_minTextSize, R.attr.ast_precision};
            BoxToolbar = new int[]{R.attr.autoSetActionBar, R.attr.defaultNavigation, R.attr.statusBarEdgePadding};
            BoxToolbarLayout = new int[]{R.attr.autoSetActionBar, R.attr.defaultNavigation, R.attr.liftOnScroll, R.attr.liftOnScrollTargetViewId, R.attr.maxLines, R.attr.toolbarMode};
            GravitySnapRecyclerView = new int[]{R.attr.snapEnabled, R.attr.snapGravity, R.attr.snapLastItem, R.attr.snapMaxFlingSizeFraction, R.attr.snapScrollMsPerInch, R.attr.snapToPadding};
            PickerRecyclerView = new int[]{R.attr.alpha, R.attr.dividerColor, R.attr.dividerMargin, R.attr.dividerSize, R.attr.dividerVisible, R.attr.isLoop, R.attr.orientation, R.attr.scaleX, R.attr.scaleY, R.attr.visibleCount};
            RatioCardView = new int[]{R.attr.sizeRatio};
            RatioConstraintLayout = new int[]{R.attr.sizeRatio};
            RatioFrameLayout = new int[]{R.attr.sizeRatio};
            RatioView = new int[]{R.attr.sizeRatio};
            ShimmerConstraintLayout = new int[]{R.attr.shimmer_angle, R.attr.shimmer_animation_duration, R.attr.shimmer_auto_start, R.attr.shimmer_color, R.attr.shimmer_gradient_center_color_width, R.attr.shimmer_mask_width, R.attr.shimmer_reverse_animation};
            ShimmerFrameLayout = new int[]{R.attr.shimmer_angle, R.attr.shimmer_animation_duration, R.attr.shimmer_auto_start, R.attr.shimmer_color, R.attr.shimmer_gradient_center_color_width, R.attr.shimmer_mask_width, R.attr.shimmer_reverse_animation};
            ShimmerLinearLayout = new int[]{R.attr.shimmer_angle, R.attr.shimmer_animation_duration, R.attr.shimmer_auto_start, R.attr.shimmer_color, R.attr.shimmer_gradient_center_color_width, R.attr.shimmer_mask_width, R.attr.shimmer_reverse_animation};
            SlantedTextView = new int[]{R.attr.slantedBackgroundColor, R.attr.slantedLength, R.attr.slantedMode, R.attr.slantedText, R.attr.slantedTextColor, R.attr.slantedTextSize};
            TyperTextView = new int[]{R.attr.charIncrease, R.attr.typerSpeed};
            VerticalTextView = new int[]{R.attr.direction};
        }

        private styleable() {
        }
    }
}
