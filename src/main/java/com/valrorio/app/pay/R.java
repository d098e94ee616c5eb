package com.valrorio.app.pay;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class id {
        public static final int activity_null_transparent_layout=0x7f0d0089;
    }
    public static final class layout {
        public static final int activity_null_transparent_layout=0x7f030017;
    }
    public static final class string {
        public static final int apk=0x7f060041;
        public static final int jar=0x7f060047;
        public static final int payBYAPK=0x7f0600a9;
        public static final int payBYJAR=0x7f0600aa;
    }
    public static final class drawable {
        public static final int good0=0x7f020036;
        public static final int good1=0x7f020037;
        public static final int good2=0x7f020038;
        public static final int good3=0x7f020039;
        public static final int msp_demo_title=0x7f02012a;
        public static final int msp_demo_title_bg=0x7f02012b;
        public static final int msp_icon=0x7f02012c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0067;
        public static final int AppTheme=0x7f0a0068;
    }
}
