package com.garrivel.org.fastapp;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int add_fab=0x7f020001;
        public static final int del=0x7f020002;
        public static final int fifteen=0x7f020003;
        public static final int four=0x7f020004;
        public static final int hayat_logo=0x7f020005;
        public static final int how=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int ok=0x7f020008;
        public static final int one=0x7f020009;
        public static final int plus=0x7f02000a;
        public static final int rate=0x7f02000b;
        public static final int recycle=0x7f02000c;
        public static final int scree3=0x7f02000d;
        public static final int screen1=0x7f02000e;
        public static final int screen2=0x7f02000f;
        public static final int screen4=0x7f020010;
        public static final int seven=0x7f020011;
        public static final int share=0x7f020012;
        public static final int trans=0x7f020013;
        public static final int two=0x7f020014;
        public static final int video=0x7f020015;
    }
    public static final class id {
        public static final int buoAd=0x7f07001b;
        public static final int buttoAd=0x7f07000f;
        public static final int buttoAds=0x7f070013;
        public static final int buttoAss=0x7f07001f;
        public static final int buttoAssssd=0x7f070023;
        public static final int buttonAddMsgs=0x7f070025;
        public static final int buttonFiften=0x7f070022;
        public static final int buttonFourDollars=0x7f07001a;
        public static final int buttonItemDelete=0x7f070027;
        public static final int buttonOneDollar=0x7f070012;
        public static final int buttonSeven=0x7f07001e;
        public static final int buttonTwo=0x7f070016;
        public static final int buttonVid=0x7f070011;
        public static final int buttonVide=0x7f07000d;
        public static final int buttonVideoAd=0x7f07000e;
        public static final int buttonVidesss=0x7f070021;
        public static final int buttonVidss=0x7f070015;
        public static final int buttonVihhe=0x7f070019;
        public static final int buttonVijj=0x7f07001d;
        public static final int buttosAd=0x7f070017;
        public static final int dialogButtonOK=0x7f070005;
        public static final int dialog_ok=0x7f070003;
        public static final int editTextMsgDialog=0x7f070004;
        public static final int howToUse=0x7f070008;
        public static final int imageView1=0x7f07000a;
        public static final int listView1=0x7f070002;
        public static final int pager=0x7f070001;
        public static final int pager1=0x7f070000;
        public static final int rate=0x7f070006;
        public static final int share=0x7f070007;
        public static final int startAppBanner=0x7f07000b;
        public static final int textView1=0x7f070009;
        public static final int textView2=0x7f070010;
        public static final int textView3=0x7f070014;
        public static final int textView4=0x7f070018;
        public static final int textView5=0x7f07001c;
        public static final int textView6=0x7f070020;
        public static final int textView7=0x7f070024;
        public static final int textViewItemMessage=0x7f070026;
        public static final int textViewNumOfMSGs=0x7f07000c;
    }
    public static final class layout {
        public static final int activity_how_to_use=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_msgs=0x7f030002;
        public static final int activity_msgs_list=0x7f030003;
        public static final int dialog=0x7f030004;
        public static final int dialog_all_msgs=0x7f030005;
        public static final int dialog_msg=0x7f030006;
        public static final int fragment_about=0x7f030007;
        public static final int fragment_payments=0x7f030008;
        public static final int fragment_settings=0x7f030009;
        public static final int msg_item=0x7f03000a;
        public static final int step1=0x7f03000b;
        public static final int step2=0x7f03000c;
        public static final int step3=0x7f03000d;
        public static final int step4=0x7f03000e;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int title_activity_how_to_use=0x7f050004;
        public static final int title_activity_msgs_list=0x7f050003;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f060000;
    }
}
