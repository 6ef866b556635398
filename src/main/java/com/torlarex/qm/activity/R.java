package com.torlarex.qm.activity;

public final class R {
    public static final class attr {
        public static final int activeColor=0x7f010001;

        public static final int activeType=0x7f010007;

        public static final int centered=0x7f010004;

        public static final int fadeOut=0x7f010005;

        public static final int inactiveColor=0x7f010002;

        public static final int inactiveType=0x7f010006;

        public static final int picScale=0x7f010008;

        public static final int radius=0x7f010003;

        public static final int sidebuffer=0x7f010000;
    }

    public static final class color {
        public static final int alliance=0x7f060007;

        public static final int beige=0x7f060006;

        public static final int black=0x7f060001;

        public static final int blue=0x7f060005;

        public static final int botton_up=0x7f060030;

        public static final int button_down=0x7f06002f;

        public static final int c1=0x7f060011;

        public static final int c11=0x7f06001a;

        public static final int c2=0x7f060012;

        public static final int c3=0x7f060013;

        public static final int c4=0x7f060014;

        public static final int c5=0x7f060015;

        public static final int c6=0x7f060016;

        public static final int c7=0x7f060017;

        public static final int c8=0x7f060018;

        public static final int c9=0x7f060019;

        public static final int d1=0x7f06001f;

        public static final int d2=0x7f060020;

        public static final int d3=0x7f060021;

        public static final int d4=0x7f060022;

        public static final int d5=0x7f060023;

        public static final int d6=0x7f060024;

        public static final int ex0=0x7f060025;

        public static final int ex1=0x7f060026;

        public static final int ex2=0x7f060027;

        public static final int ex3=0x7f060028;

        public static final int exp0=0x7f06001b;

        public static final int exp1=0x7f06001c;

        public static final int exp2=0x7f06001d;

        public static final int exp3=0x7f06001e;

        public static final int greep=0x7f060004;

        public static final int horde=0x7f060008;

        public static final int q0=0x7f060009;

        public static final int q1=0x7f06000a;

        public static final int q2=0x7f06000b;

        public static final int q3=0x7f06000c;

        public static final int q4=0x7f06000d;

        public static final int q5=0x7f06000e;

        public static final int q6=0x7f06000f;

        public static final int q7=0x7f060010;

        public static final int red=0x7f060003;

        public static final int s0=0x7f060029;

        public static final int s1=0x7f06002a;

        public static final int s2=0x7f06002b;

        public static final int s3=0x7f06002c;

        public static final int s4=0x7f06002d;

        public static final int transmog=0x7f06002e;

        public static final int white=0x7f060000;

        public static final int yellow=0x7f060002;
    }

    public static final class dimen {
        public static final int bottom_tab_font_size=0x7f070002;

        public static final int bottom_tab_padding_drawable=0x7f070000;

        public static final int bottom_tab_padding_up=0x7f070001;
    }

    public static final class drawable {
        public static final int arrow_grey=0x7f020000;

        public static final int arrow_yellow=0x7f020001;

        public static final int b1=0x7f020002;

        public static final int bg_border1=0x7f020003;

        public static final int bg_border_2=0x7f020004;

        public static final int bj4=0x7f020005;

        public static final int botton_bg=0x7f020006;

        public static final int button_bg=0x7f020007;

        public static final int checkin_details_digline_off=0x7f020008;

        public static final int checkin_details_digline_on=0x7f020009;

        public static final int chenyi=0x7f02000a;

        public static final int chest_bd=0x7f02000b;

        public static final int copper=0x7f02000c;

        public static final int dig_n=0x7f02000d;

        public static final int dig_y=0x7f02000e;

        public static final int dk=0x7f02000f;

        public static final int dz=0x7f020010;

        public static final int equip=0x7f020011;

        public static final int feet_bd=0x7f020012;

        public static final int finger_bd=0x7f020013;

        public static final int fs=0x7f020014;

        public static final int fushou=0x7f020015;

        public static final int gold=0x7f020016;

        public static final int hands_bd=0x7f020017;

        public static final int head_bd=0x7f020018;

        public static final int hero_logo3=0x7f020019;

        public static final int heros_search=0x7f02001a;

        public static final int home_btn_bg=0x7f02001b;

        public static final int home_btn_bg_d=0x7f02001c;

        public static final int home_btn_bg_n=0x7f02001d;

        public static final int home_btn_bg_s=0x7f02001e;

        public static final int horde3=0x7f02001f;

        public static final int ic_launcher=0x7f020020;

        public static final int ic_menu_search=0x7f020021;

        public static final int icon_1_n=0x7f020022;

        public static final int icon_2_n=0x7f020023;

        public static final int icon_3_n=0x7f020024;

        public static final int icon_4_n=0x7f020025;

        public static final int icon_6_n=0x7f020026;

        public static final int imagebutton=0x7f020027;

        public static final int img_loading_bg=0x7f020028;

        public static final int jjbj=0x7f020029;

        public static final int legs_bd=0x7f02002a;

        public static final int load_img_failed_bg=0x7f02002b;

        public static final int loading_img_bg=0x7f02002c;

        public static final int logo2=0x7f02002d;

        public static final int logo_200x100=0x7f02002e;

        public static final int logo_360x180=0x7f02002f;

        public static final int lr=0x7f020030;

        public static final int main_hand=0x7f020031;

        public static final int maintab_toolbar_bg=0x7f020032;

        public static final int mpage=0x7f020033;

        public static final int mpage03=0x7f020034;

        public static final int mpage04=0x7f020035;

        public static final int ms=0x7f020036;

        public static final int neck_bd=0x7f020037;

        public static final int new_bz=0x7f020038;

        public static final int off_hand=0x7f020039;

        public static final int preference_bg_logout=0x7f02003a;

        public static final int preference_bottom_nor_sel=0x7f02003b;

        public static final int preference_bottom_nor_seletor=0x7f02003c;

        public static final int preference_nor=0x7f02003d;

        public static final int progressbar_style=0x7f02003e;

        public static final int progressbar_style_uncompele=0x7f02003f;

        public static final int qs=0x7f020040;

        public static final int refresh_button=0x7f020041;

        public static final int relic_bd=0x7f020042;

        public static final int search_button=0x7f020043;

        public static final int search_button_anxia=0x7f020044;

        public static final int settext_bg=0x7f020045;

        public static final int shirt1_bd=0x7f020046;

        public static final int shirt_bd=0x7f020047;

        public static final int shou=0x7f020048;

        public static final int shoulder_bd=0x7f020049;

        public static final int silver=0x7f02004a;

        public static final int sm=0x7f02004b;

        public static final int ss=0x7f02004c;

        public static final int title_button_group_middle_normal=0x7f02004d;

        public static final int title_button_selected=0x7f02004e;

        public static final int trinket_bd=0x7f02004f;

        public static final int waist_bd=0x7f020050;

        public static final int wrist_bd=0x7f020051;

        public static final int xd=0x7f020052;

        public static final int zhan=0x7f020053;

        public static final int zhanpao=0x7f020054;

        public static final int zs=0x7f020055;

        public static final int transparent = 0x7f020056;
    }

    public static final class id {
        public static final int ListView01=0x7f050007;

        public static final int achieveChild1=0x7f050017;

        public static final int achieveChild2=0x7f05001a;

        public static final int achieveListForm_layout=0x7f050016;

        public static final int achieve_body=0x7f050032;

        public static final int achieve_child_prog=0x7f050015;

        public static final int achieve_ct=0x7f050022;

        public static final int achieve_detail_button1=0x7f05000a;

        public static final int achieve_detail_button2=0x7f05000b;

        public static final int achieve_detail_complete=0x7f05000c;

        public static final int achieve_detail_content=0x7f050011;

        public static final int achieve_detail_date=0x7f050013;

        public static final int achieve_detail_img=0x7f05000e;

        public static final int achieve_detail_jiantou=0x7f05000f;

        public static final int achieve_detail_lay=0x7f050009;

        public static final int achieve_detail_list_tele_img=0x7f050018;

        public static final int achieve_detail_list_tele_img2=0x7f05001b;

        public static final int achieve_detail_list_tele_title=0x7f050019;

        public static final int achieve_detail_list_tele_title2=0x7f05001c;

        public static final int achieve_detail_point=0x7f050012;

        public static final int achieve_detail_reward=0x7f050014;

        public static final int achieve_detail_title=0x7f050010;

        public static final int achieve_detail_uncomplete=0x7f05000d;

        public static final int achieve_dt=0x7f050023;

        public static final int achieve_hd=0x7f050035;

        public static final int achieve_img=0x7f05001f;

        public static final int achieve_kinds=0x7f050036;

        public static final int achieve_kinds_prog=0x7f05001e;

        public static final int achieve_kinds_text=0x7f05001d;

        public static final int achieve_layout=0x7f05002d;

        public static final int achieve_progerssbar=0x7f050038;

        public static final int achieve_pt=0x7f050021;

        public static final int achieve_recent=0x7f050037;

        public static final int achieve_title=0x7f050008;

        public static final int achieve_tl=0x7f050020;

        public static final int achieve_total=0x7f050033;

        public static final int achieve_total_prog=0x7f050034;

        public static final int back=0x7f050004;

        public static final int button1=0x7f05005c;

        public static final int camp=0x7f050062;

        public static final int cancel=0x7f050094;

        public static final int clean_hc=0x7f050093;

        public static final int collect_layout=0x7f050050;

        public static final int collection=0x7f050051;

        public static final int cver=0x7f050091;

        public static final int dialogtext=0x7f050003;

        public static final int edit1=0x7f05005b;

        public static final int equipcenter=0x7f050053;

        public static final int equipleft=0x7f050052;

        public static final int equiplevel=0x7f050056;

        public static final int equipright=0x7f050059;

        public static final int feedbackcontent=0x7f050005;

        public static final int fill=0x7f050001;

        public static final int footbar=0x7f05006d;

        public static final int foottext=0x7f05006e;

        public static final int footview=0x7f05006c;

        public static final int guild=0x7f050064;

        public static final int health=0x7f050054;

        public static final int hero_attr_detail=0x7f050025;

        public static final int hero_attr_mian=0x7f050057;

        public static final int hero_attr_name=0x7f050024;

        public static final int hero_attr_other=0x7f050058;

        public static final int hero_main_Menu_Container=0x7f05002a;

        public static final int hero_main_achieve=0x7f05002c;

        public static final int hero_main_detail=0x7f05002b;

        public static final int hero_main_tab=0x7f050026;

        public static final int hero_pet_gridview=0x7f05002f;

        public static final int hero_title=0x7f05002e;

        public static final int historyImage=0x7f05008c;

        public static final int history_list=0x7f050065;

        public static final int history_name=0x7f050066;

        public static final int history_server=0x7f050067;

        public static final int image=0x7f05006b;

        public static final int image10=0x7f050042;

        public static final int image11=0x7f050043;

        public static final int image12=0x7f050044;

        public static final int image13=0x7f050045;

        public static final int image14=0x7f050046;

        public static final int image15=0x7f050047;

        public static final int image16=0x7f050048;

        public static final int image17=0x7f050049;

        public static final int image18=0x7f05004a;

        public static final int image19=0x7f05004b;

        public static final int image20=0x7f05004c;

        public static final int image21=0x7f05004d;

        public static final int image22=0x7f05004e;

        public static final int image23=0x7f05004f;

        public static final int image4=0x7f05005d;

        public static final int image5=0x7f05003c;

        public static final int image6=0x7f05003e;

        public static final int image7=0x7f05003f;

        public static final int image8=0x7f050040;

        public static final int image9=0x7f050041;

        public static final int imageView=0x7f050071;

        public static final int image_hero=0x7f05003d;

        public static final int img_count=0x7f050078;

        public static final int jc_cver=0x7f050092;

        public static final int jibin_layout=0x7f050088;

        public static final int jinbi=0x7f05008a;

        public static final int jinbi_text=0x7f050089;

        public static final int layout01=0x7f05003b;

        public static final int layout_content=0x7f05007b;

        public static final int layout_params=0x7f05007c;

        public static final int level=0x7f05005f;

        public static final int linearLayout=0x7f05006f;

        public static final int list_news=0x7f05006a;

        public static final int list_prof=0x7f05007e;

        public static final int main_tab=0x7f050072;

        public static final int mortar_list_img=0x7f050074;

        public static final int mortar_list_name=0x7f050075;

        public static final int name=0x7f05005e;

        public static final int news_button=0x7f050076;

        public static final int news_time=0x7f050079;

        public static final int news_title=0x7f050077;

        public static final int p_name=0x7f05007a;

        public static final int pet_ItemImage=0x7f050030;

        public static final int pet_ItemText=0x7f050031;

        public static final int power=0x7f050055;

        public static final int prof=0x7f050061;

        public static final int prof_textview=0x7f05007d;

        public static final int professional_img=0x7f05007f;

        public static final int professional_name=0x7f050080;

        public static final int progressBar=0x7f050070;

        public static final int progressBar1=0x7f050002;

        public static final int race=0x7f050060;

        public static final int radio_button0=0x7f050027;

        public static final int radio_button1=0x7f050028;

        public static final int radio_button3=0x7f050029;

        public static final int rl_cver=0x7f050090;

        public static final int rl_jiongtu=0x7f05008e;

        public static final int rl_lishi=0x7f05008b;

        public static final int rl_shezhi=0x7f050087;

        public static final int rl_yijianfk=0x7f05008f;

        public static final int rl_yingy=0x7f05008d;

        public static final int scale_image=0x7f050082;

        public static final int scale_layout=0x7f050081;

        public static final int scrollview01=0x7f05003a;

        public static final int search_img=0x7f050084;

        public static final int server=0x7f050063;

        public static final int splash=0x7f050085;

        public static final int splash_image=0x7f050086;

        public static final int stroke=0x7f050000;

        public static final int text3=0x7f050006;

        public static final int text4=0x7f050039;

        public static final int update_image=0x7f050069;

        public static final int update_progress=0x7f050068;

        public static final int userNameContent=0x7f05005a;

        public static final int username=0x7f050083;

        public static final int viewflow=0x7f050073;
    }

    public static final class layout {
        public static final int dialog=0x7f030000;

        public static final int equip_dialog=0x7f030001;

        public static final int feedback=0x7f030002;

        public static final int hero=0x7f030003;

        public static final int hero_achieve_detail=0x7f030004;

        public static final int hero_achieve_detail_list=0x7f030005;

        public static final int hero_achieve_detail_list_tele=0x7f030006;

        public static final int hero_achieve_kinds_list=0x7f030007;

        public static final int hero_achieve_recent_list=0x7f030008;

        public static final int hero_attr_list=0x7f030009;

        public static final int hero_detail_tab=0x7f03000a;

        public static final int hero_main=0x7f03000b;

        public static final int hero_pet_gridview=0x7f03000c;

        public static final int hero_pet_gridview_item=0x7f03000d;

        public static final int heroachieve=0x7f03000e;

        public static final int herodetail=0x7f03000f;

        public static final int herodetail_0203=0x7f030010;

        public static final int heroequip=0x7f030011;

        public static final int heros=0x7f030012;

        public static final int heros_list=0x7f030013;

        public static final int history=0x7f030014;

        public static final int history_listview=0x7f030015;

        public static final int homepage=0x7f030016;

        public static final int image_dialog=0x7f030017;

        public static final int list_footer=0x7f030018;

        public static final int listview=0x7f030019;

        public static final int loading_img_view=0x7f03001a;

        public static final int main_tab=0x7f03001b;

        public static final int mortar=0x7f03001c;

        public static final int mortars_listview=0x7f03001d;

        public static final int news=0x7f03001e;

        public static final int news_list_footer=0x7f03001f;

        public static final int news_listview=0x7f030020;

        public static final int professiona_inter=0x7f030021;

        public static final int professional=0x7f030022;

        public static final int professional_list=0x7f030023;

        public static final int scaleimage=0x7f030024;

        public static final int searchactivtiy=0x7f030025;

        public static final int splash=0x7f030026;

        public static final int useractivtiy=0x7f030027;
    }

    public static final class string {
        public static final int app_name=0x7f080000;

        public static final int button1=0x7f080005;

        public static final int foottext=0x7f080002;

        public static final int hero_achieve=0x7f08000c;

        public static final int hero_equip=0x7f08000b;

        public static final int heroslogo=0x7f080003;

        public static final int hinttext=0x7f080004;

        public static final int image_path=0x7f080001;

        public static final int main_home=0x7f080007;

        public static final int main_my_info=0x7f080009;

        public static final int main_news=0x7f080008;

        public static final int menu_search=0x7f08000a;

        public static final int search_label=0x7f080006;
    }

    public static final class style {
        public static final int img_loading_progress=0x7f090000;

        public static final int main_tab_bottom=0x7f090001;
    }

    public static final class styleable {
        /** Attributes that can be used with a CircleFlowIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeColor com.torlarex.qm.activity:activeColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeType com.torlarex.qm.activity:activeType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_centered com.torlarex.qm.activity:centered}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_fadeOut com.torlarex.qm.activity:fadeOut}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveColor com.torlarex.qm.activity:inactiveColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveType com.torlarex.qm.activity:inactiveType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_radius com.torlarex.qm.activity:radius}</code></td><td></td></tr>
           </table>
           @see #CircleFlowIndicator_activeColor
           @see #CircleFlowIndicator_activeType
           @see #CircleFlowIndicator_centered
           @see #CircleFlowIndicator_fadeOut
           @see #CircleFlowIndicator_inactiveColor
           @see #CircleFlowIndicator_inactiveType
           @see #CircleFlowIndicator_radius
         */
        public static final int[] CircleFlowIndicator = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.torlarex.qm.activity.R.attr#activeColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torlarex.qm.activity:activeColor
        */
        public static final int CircleFlowIndicator_activeColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.torlarex.qm.activity.R.attr#activeType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torlarex.qm.activity:activeType
        */
        public static final int CircleFlowIndicator_activeType = 6;
        /**
          <p>This symbol is the offset where the {@link com.torlarex.qm.activity.R.attr#centered}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torlarex.qm.activity:centered
        */
        public static final int CircleFlowIndicator_centered = 3;
        /**
          <p>This symbol is the offset where the {@link com.torlarex.qm.activity.R.attr#fadeOut}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torlarex.qm.activity:fadeOut
        */
        public static final int CircleFlowIndicator_fadeOut = 4;
        /**
          <p>This symbol is the offset where the {@link com.torlarex.qm.activity.R.attr#inactiveColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torlarex.qm.activity:inactiveColor
        */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.torlarex.qm.activity.R.attr#inactiveType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torlarex.qm.activity:inactiveType
        */
        public static final int CircleFlowIndicator_inactiveType = 5;
        /**
          <p>This symbol is the offset where the {@link com.torlarex.qm.activity.R.attr#radius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torlarex.qm.activity:radius
        */
        public static final int CircleFlowIndicator_radius = 2;
        /** Attributes that can be used with a LoadImgView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LoadImgView_picScale com.torlarex.qm.activity:picScale}</code></td><td></td></tr>
           </table>
           @see #LoadImgView_picScale
         */
        public static final int[] LoadImgView = {
            0x7f010008
        };
        /**
          <p>This symbol is the offset where the {@link com.torlarex.qm.activity.R.attr#picScale}
          attribute's value can be found in the {@link #LoadImgView} array.
          @attr name com.torlarex.qm.activity:picScale
        */
        public static final int LoadImgView_picScale = 0;
        /** Attributes that can be used with a ViewFlow
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewFlow_sidebuffer com.torlarex.qm.activity:sidebuffer}</code></td><td></td></tr>
           </table>
           @see #ViewFlow_sidebuffer
         */
        public static final int[] ViewFlow = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.torlarex.qm.activity.R.attr#sidebuffer}
          attribute's value can be found in the {@link #ViewFlow} array.
          @attr name com.torlarex.qm.activity:sidebuffer
        */
        public static final int ViewFlow_sidebuffer = 0;
    }

    public static final class xml {
        public static final int imagebutton=0x7f040000;

        public static final int searchable=0x7f040001;
    }
}
