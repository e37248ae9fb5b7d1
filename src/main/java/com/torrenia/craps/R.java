package com.torrenia.craps;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int andrologo=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int iconbk=0x7f020002;
    }
    public static final class id {
        public static final int Button02=0x7f050003;
        public static final int ProgressBar01=0x7f050005;
        public static final int ScrollView01=0x7f050002;
        public static final int adView=0x7f050001;
        public static final int banner_adview=0x7f050006;
        public static final int banner_adview02=0x7f050004;
        public static final int xmlad=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int main2=0x7f030001;
        public static final int splashscreen=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int menu_buybet=0x7f040004;
        public static final int menu_helpmenu=0x7f040003;
        public static final int menu_more=0x7f040007;
        public static final int menu_newgame=0x7f040002;
        public static final int menu_rate=0x7f040005;
        public static final int menu_share=0x7f040006;
    }
}
