package com.zalvolio.app;

public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int blink=0x7f040001;
        public static final int bounce=0x7f040002;
        public static final int fadein=0x7f040003;
        public static final int fadeout=0x7f040004;
        public static final int move=0x7f040005;
        public static final int rotate=0x7f040006;
        public static final int slide_down=0x7f040007;
        public static final int translate=0x7f040008;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int abt_sidemargin=0x7f05000e;
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_main_cat_button_height=0x7f050003;
        public static final int activity_main_cat_list_text_size=0x7f050004;
        public static final int activity_main_cat_text_size=0x7f050002;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int desc_adhirimg_size=0x7f050008;
        public static final int desc_catimg_size=0x7f050007;
        public static final int desc_imgbutton_size=0x7f05000c;
        public static final int desc_textsizeforadhir_size=0x7f05000b;
        public static final int desc_textsizefornumber_size=0x7f05000a;
        public static final int desc_textsizeforquote_size=0x7f050009;
        public static final int seconview_header_size=0x7f050005;
        public static final int seconview_headertext_size=0x7f05000d;
        public static final int seconview_slidebutton_size=0x7f050006;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int amritvani_new_bg=0x7f020001;
        public static final int amrutvani=0x7f020002;
        public static final int amrutvani_logo=0x7f020003;
        public static final int amrutvanibg=0x7f020004;
        public static final int angrybossbg=0x7f020005;
        public static final int baka_shayari_img=0x7f020006;
        public static final int bakasayri_new_bg=0x7f020007;
        public static final int bakasayribg=0x7f020008;
        public static final int bakashayri=0x7f020009;
        public static final int bg=0x7f02000a;
        public static final int bosnetapavana_new_bg=0x7f02000b;
        public static final int boss_ne_tapavava_img=0x7f02000c;
        public static final int bosstapavana=0x7f02000d;
        public static final int bullet=0x7f02000e;
        public static final int contact=0x7f02000f;
        public static final int extra=0x7f020010;
        public static final int facebookopdesh_img=0x7f020011;
        public static final int facebookopradesh=0x7f020012;
        public static final int facebookopradesh_new_bg=0x7f020013;
        public static final int facebookopradeshbg=0x7f020014;
        public static final int heart=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int icon_facebook=0x7f020017;
        public static final int icon_mail=0x7f020018;
        public static final int icon_twitter=0x7f020019;
        public static final int icon_website=0x7f02001a;
        public static final int img=0x7f02001b;
        public static final int launcher=0x7f02001c;
        public static final int left=0x7f02001d;
        public static final int makewifehappybg=0x7f02001e;
        public static final int menu=0x7f02001f;
        public static final int menu_about=0x7f020020;
        public static final int menu_contact=0x7f020021;
        public static final int menu_rate=0x7f020022;
        public static final int menu_update=0x7f020023;
        public static final int one_liners_img=0x7f020024;
        public static final int onelainar_new_bg=0x7f020025;
        public static final int onelainars=0x7f020026;
        public static final int onelinarsbg=0x7f020027;
        public static final int pati_ne_kabu_img=0x7f020028;
        public static final int patinekabuma=0x7f020029;
        public static final int patinekabumarakhva=0x7f02002a;
        public static final int patinekabunma_new_bg=0x7f02002b;
        public static final int patni_ne_khush_rakhva_na_img=0x7f02002c;
        public static final int patnine=0x7f02002d;
        public static final int patnine_new_bg=0x7f02002e;
        public static final int right=0x7f02002f;
        public static final int share=0x7f020030;
    }
    public static final class id {
        public static final int button1=0x7f090007;
        public static final int button2=0x7f090008;
        public static final int button3=0x7f090009;
        public static final int button4=0x7f09000a;
        public static final int button5=0x7f09000b;
        public static final int button6=0x7f09000c;
        public static final int button7=0x7f09000d;
        public static final int buttonLeft=0x7f090023;
        public static final int buttonRight=0x7f090025;
        public static final int buttonfinal=0x7f090014;
        public static final int buttonok=0x7f090013;
        public static final int contact_us=0x7f090029;
        public static final int fragment=0x7f090026;
        public static final int headerlayout=0x7f090022;
        public static final int imageBullet=0x7f090001;
        public static final int imageButton1=0x7f090019;
        public static final int imageButton2=0x7f09001a;
        public static final int imageFacebook=0x7f090010;
        public static final int imageLayout=0x7f09001c;
        public static final int imageMail=0x7f09000e;
        public static final int imageTwitter=0x7f090011;
        public static final int imageView1=0x7f09001d;
        public static final int imageWebsite=0x7f090012;
        public static final int information=0x7f090028;
        public static final int layoutfirst=0x7f090015;
        public static final int layoutsecond=0x7f090021;
        public static final int linear1=0x7f090000;
        public static final int linear2=0x7f090003;
        public static final int linear3=0x7f090005;
        public static final int linear4=0x7f09000f;
        public static final int listView1=0x7f090016;
        public static final int llquote=0x7f09001e;
        public static final int llquotecount=0x7f090018;
        public static final int rating=0x7f09002a;
        public static final int rl=0x7f090017;
        public static final int screenshotid=0x7f09001b;
        public static final int textView1=0x7f090002;
        public static final int textView2=0x7f090004;
        public static final int textView3=0x7f090006;
        public static final int textViewadhiramdavadi=0x7f09001f;
        public static final int textViewnameinside=0x7f090020;
        public static final int textViewprojectname=0x7f090024;
        public static final int update=0x7f090027;
    }
    public static final class layout {
        public static final int aboutus=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int category_inside=0x7f030002;
        public static final int contactuspage=0x7f030003;
        public static final int demoxml=0x7f030004;
        public static final int fcgh=0x7f030005;
        public static final int first_view=0x7f030006;
        public static final int fragmentamritvani=0x7f030007;
        public static final int fragmentangryboss=0x7f030008;
        public static final int fragmentbakasayri=0x7f030009;
        public static final int fragmentfacebookpradesh=0x7f03000a;
        public static final int fragmentmakewifehappy=0x7f03000b;
        public static final int fragmentonelinars=0x7f03000c;
        public static final int fragmentpatinekabuma=0x7f03000d;
        public static final int launcher=0x7f03000e;
        public static final int new_single_cat=0x7f03000f;
        public static final int second_view=0x7f030010;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
