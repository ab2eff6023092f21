package com.quamenix.engbaby;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
    }
    public static final class color {
        public static final int bgcolor=0x7f070000;
        public static final int bgcolornew=0x7f070001;
        public static final int black=0x7f070002;
        public static final int blue=0x7f070003;
        public static final int bluelight=0x7f070004;
        public static final int brown=0x7f070005;
        public static final int gray=0x7f070006;
        public static final int greenlight=0x7f070007;
        public static final int headeractions=0x7f070008;
        public static final int light_gray=0x7f070009;
        public static final int orange=0x7f07000a;
        public static final int orangenew=0x7f07000b;
        public static final int select_text=0x7f07000c;
        public static final int white=0x7f07000d;
        public static final int whiteblue=0x7f07000e;
        public static final int whitegreen=0x7f07000f;
    }
    public static final class drawable {
        public static final int ___iconnew=0x7f020000;
        public static final int __iconnew=0x7f020001;
        public static final int appfive=0x7f020002;
        public static final int baby=0x7f020003;
        public static final int back=0x7f020004;
        public static final int border=0x7f020005;
        public static final int contact=0x7f020006;
        public static final int cornershape=0x7f020007;
        public static final int customshape=0x7f020008;
        public static final int gradientshape=0x7f020009;
        public static final int head=0x7f02000a;
        public static final int headernew=0x7f02000b;
        public static final int home=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int iconnew=0x7f02000f;
        public static final int like=0x7f020010;
        public static final int links=0x7f020011;
        public static final int mom=0x7f020012;
        public static final int months=0x7f020013;
        public static final int newmom=0x7f020014;
        public static final int newmombabyyyy=0x7f020015;
        public static final int next=0x7f020016;
        public static final int okay=0x7f020017;
        public static final int ourapps=0x7f020018;
        public static final int preg=0x7f020019;
        public static final int progress=0x7f02001a;
        public static final int sellinks=0x7f02001b;
        public static final int selmonths=0x7f02001c;
        public static final int selpreg=0x7f02001d;
        public static final int settings=0x7f02001e;
        public static final int settingsicon=0x7f02001f;
        public static final int share=0x7f020020;
        public static final int ultra=0x7f020021;
        public static final int untitled=0x7f020022;
    }
    public static final class id {
        public static final int ScrollView01=0x7f0a0018;
        public static final int adView=0x7f0a001c;
        public static final int babyDetails=0x7f0a002a;
        public static final int bgbaby=0x7f0a0027;
        public static final int bgmom=0x7f0a0029;
        public static final int checkBox1=0x7f0a0030;
        public static final int checkBox2=0x7f0a0031;
        public static final int checkBox3=0x7f0a0032;
        public static final int closeBtn=0x7f0a002b;
        public static final int datePicker1=0x7f0a002d;
        public static final int daysLayout=0x7f0a0005;
        public static final int detailNewUser1=0x7f0a002c;
        public static final int dialogButtonOK=0x7f0a0004;
        public static final int existingUser=0x7f0a0020;
        public static final int header=0x7f0a001d;
        public static final int headerText=0x7f0a0025;
        public static final int hrule=0x7f0a0001;
        public static final int image=0x7f0a0002;
        public static final int imageView1=0x7f0a0024;
        public static final int imageView2=0x7f0a0026;
        public static final int item1=0x7f0a0033;
        public static final int item2=0x7f0a0034;
        public static final int links=0x7f0a0017;
        public static final int linksView=0x7f0a0022;
        public static final int linktobabytwo=0x7f0a001a;
        public static final int linktonamesHeader=0x7f0a0019;
        public static final int mainViewApp=0x7f0a001b;
        public static final int mainscreen=0x7f0a0013;
        public static final int monthsLayout=0x7f0a000b;
        public static final int monthsText=0x7f0a000d;
        public static final int monthsView=0x7f0a0021;
        public static final int myText=0x7f0a0028;
        public static final int newUser=0x7f0a001f;
        public static final int ourapps=0x7f0a0011;
        public static final int preg=0x7f0a0015;
        public static final int pregnancyView=0x7f0a001e;
        public static final int radio_group=0x7f0a002f;
        public static final int rate=0x7f0a0012;
        public static final int settingsIcon=0x7f0a0014;
        public static final int sharebtn=0x7f0a0010;
        public static final int skillOne=0x7f0a000f;
        public static final int tab2=0x7f0a0023;
        public static final int text=0x7f0a0003;
        public static final int textView10=0x7f0a000e;
        public static final int textView2=0x7f0a002e;
        public static final int textView3=0x7f0a000a;
        public static final int textView5=0x7f0a0007;
        public static final int textView55=0x7f0a000c;
        public static final int textView7=0x7f0a0009;
        public static final int texttitle=0x7f0a0000;
        public static final int ttitle=0x7f0a0006;
        public static final int week=0x7f0a0016;
        public static final int weeksLayout=0x7f0a0008;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int custompopup=0x7f030000;
        public static final int existinguserview=0x7f030001;
        public static final int headeractions=0x7f030002;
        public static final int headerbuttons=0x7f030003;
        public static final int linksview=0x7f030004;
        public static final int mainpregnancy=0x7f030005;
        public static final int monthsview=0x7f030006;
        public static final int newuserview=0x7f030007;
        public static final int popuplayout=0x7f030008;
        public static final int splash=0x7f030009;
    }
    public static final class menu {
        public static final int menu=0x7f090000;
    }
    public static final class raw {
        public static final int jingle=0x7f040000;
        public static final int months=0x7f040001;
        public static final int skills=0x7f040002;
    }
    public static final class string {
        public static final int app_name=0x7f050008;
        public static final int common_google_play_services_unknown_issue=0x7f050000;
        public static final int s1=0x7f050001;
        public static final int s2=0x7f050002;
        public static final int s3=0x7f050003;
        public static final int s4=0x7f050004;
        public static final int s5=0x7f050005;
        public static final int s6=0x7f050006;
        public static final int s7=0x7f050007;
    }
    public static final class style {
        public static final int CustomDialogTheme=0x7f060001;
        public static final int Theme_IAPTheme=0x7f060002;
        public static final int Theme_Splash=0x7f060000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={ 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
    }
}
