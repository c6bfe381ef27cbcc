package com.zenrevia;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fade_in = 2130771996;
        public static final int fade_out = 2130771997;

        private anim() {
        }
    }

    public static final class color {
        public static final int outline = 2131100282;

        private color() {
        }
    }

    public static final class dimen {
        public static final int contentLarge = 2131165277;
        public static final int contentMedium = 2131165278;
        public static final int contentSmall = 2131165279;
        public static final int d12 = 2131165280;
        public static final int d16 = 2131165281;
        public static final int d2 = 2131165282;
        public static final int d24 = 2131165283;
        public static final int d28 = 2131165284;
        public static final int d32 = 2131165285;
        public static final int d36 = 2131165286;
        public static final int d4 = 2131165287;
        public static final int d40 = 2131165288;
        public static final int d48 = 2131165289;
        public static final int d56 = 2131165290;
        public static final int d6 = 2131165291;
        public static final int d64 = 2131165292;
        public static final int d72 = 2131165293;
        public static final int d76 = 2131165294;
        public static final int d8 = 2131165295;
        public static final int d80 = 2131165296;
        public static final int d84 = 2131165297;
        public static final int d88 = 2131165298;
        public static final int d92 = 2131165299;
        public static final int d96 = 2131165300;
        public static final int divider = 2131165353;
        public static final int dividerBig = 2131165354;
        public static final int nullSize = 2131165861;

        private dimen() {
        }
    }

    public static final class id {
        public static final int box_appbar_layout;
        public static final int box_content_view;

        static {
            box_appbar_layout = 2131361921;
            box_content_view = 2131361922;
        }

        private id() {
        }
    }
}
