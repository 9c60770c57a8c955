package com.cn.selnevan;

/**
 * This file is one slice of a larger generated resource-identifier class. It declares the
 * nested id group, with the identifier constants from list_or_grid_layout through robline_score.
 * The other slices hold the remaining constants.
 */
public final class R {

    public static final class id {
        public static final int logo = 2131362569;

        public static final int list_or_grid_layout = 2131363194;

        public static final int listmodel_radio = 2131362338;

        public static final int listview = 2131363027;

        public static final int listview_layout = 2131362473;

        public static final int liteflag_view = 2131362669;

        public static final int live_textview = 2131362476;

        public static final int loadallsize = 2131362818;

        public static final int loading = 2131362185;

        public static final int loading_bg_layout = 2131362427;

        public static final int loading_textview = 2131362428;

        public static final int loadingview = 2131363016;

        public static final int loadsize = 2131362817;

        public static final int loadview = 2131363050;

        public static final int local_tv = 2131363163;

        public static final int locallistview = 2131362981;

        public static final int location_layout = 2131362744;

        public static final int location_textview = 2131362510;

        public static final int location_tv = 2131363134;

        public static final int login_community_login = 2131362436;

        public static final int login_community_password = 2131362434;

        public static final int login_community_regist = 2131361822;

        public static final int login_community_username = 2131362430;

        public static final int login_getaward_btn = 2131362376;

        public static final int login_tv = 2131362685;

        public static final int logoimageview = 2131362896;

        public static final int logout = 2131362438;

        public static final int logout_tv = 2131362968;

        public static final int lsvAccount = 2131362794;

        public static final int main = 2131362906;

        public static final int main_content_layout = 2131362446;

        public static final int main_title_textview = 2131363074;

        public static final int main_top = 2131362227;

        public static final int mainbg = 2131363017;

        public static final int male_btn = 2131362985;

        public static final int male_textview = 2131362969;

        public static final int malllayout = 2131363062;

        public static final int managerhistory_tv = 2131362416;

        public static final int managertext_tv = 2131362415;

        public static final int manualOnly = 2131361809;

        public static final int map = 2131362378;

        public static final int map_bottom = 2131362379;

        public static final int map_content_layout = 2131362320;

        public static final int map_imageview = 2131362340;

        public static final int map_imageview_layout = 2131361925;

        public static final int map_layout = 2131362775;

        public static final int map_textview = 2131362776;

        public static final int mapmodel_radio = 2131362339;

        public static final int market_more_text = 2131362469;

        public static final int maxgold_tv = 2131362705;

        public static final int maxintegral_tv = 2131362704;

        public static final int me_chatcontent_tv = 2131361953;

        public static final int me_imageview = 2131361954;

        public static final int me_layout = 2131361952;

        public static final int mediacontroller_file_name = 2131362485;

        public static final int mediacontroller_play_pause = 2131362481;

        public static final int mediacontroller_seekbar = 2131362484;

        public static final int mediacontroller_time_current = 2131362482;

        public static final int mediacontroller_time_total = 2131362483;

        public static final int menu1 = 2131362441;

        public static final int menu2 = 2131362442;

        public static final int menu3 = 2131362444;

        public static final int menu4 = 2131362445;

        public static final int menu5 = 2131362443;

        public static final int missing_line = 2131362345;

        public static final int mode_tv = 2131362862;

        public static final int modeselect = 2131362758;

        public static final int modifyapplyinfo_tv = 2131362414;

        public static final int modifypass = 2131362965;

        public static final int modifyrobline_btn = 2131362911;

        public static final int money_textview = 2131362830;

        public static final int month_textview = 2131362281;

        public static final int month_view = 2131362116;

        public static final int mood_textview = 2131362212;

        public static final int more = 2131363004;

        public static final int more_layout = 2131362316;

        public static final int moreevent = 2131362239;

        public static final int moreinfo_textview = 2131363047;

        public static final int moreloginuser = 2131362432;

        public static final int moreloginuserbtn = 2131362433;

        public static final int morenews = 2131362257;

        public static final int morepass_tv = 2131362397;

        public static final int morerob_tv = 2131362396;

        public static final int morestreetview = 2131362255;

        public static final int moreuser_textview = 2131363187;

        public static final int morewait_imageview = 2131362995;

        public static final int msg = 2131361998;

        public static final int msg_listview = 2131362576;

        public static final int msgimageview = 2131362568;

        public static final int msgnum_tv = 2131361999;

        public static final int msgreply_listview = 2131362499;

        public static final int myOrder_text = 2131362461;

        public static final int myactivities_layout = 2131362541;

        public static final int myaddress = 2131363149;

        public static final int myapplyline_listview = 2131362518;

        public static final int mybus_layout = 2131362542;

        public static final int mybuy = 2131362448;

        public static final int mycharge = 2131362449;

        public static final int mycollect_layout = 2131362222;

        public static final int mycontroller = 2131362182;

        public static final int myevent = 2131363147;

        public static final int myevent_textview = 2131362147;

        public static final int myfav = 2131362447;

        public static final int myfavgoods = 2131363146;

        public static final int myfocus_tv = 2131362004;

        public static final int myforword = 2131363151;

        public static final int mygold_tv = 2131362673;

        public static final int myintegral_tv = 2131362702;

        public static final int myinvote_listview = 2131362563;

        public static final int myinvote_tv = 2131363128;

        public static final int mylayout = 2131361851;

        public static final int mylayout_streetview = 2131362564;

        public static final int mylines = 2131363150;

        public static final int mynative = 2131363148;

        public static final int myorder = 2131363145;

        public static final int mypaybus_tv = 2131362413;

        public static final int myprice_prompt = 2131362902;

        public static final int myproduct_layout = 2131362538;

        public static final int myprogressabr = 2131362601;

        public static final int myprogressbar = 2131361832;

        public static final int myrange_textview = 2131362291;

        public static final int myrent_listview = 2131362577;

        public static final int myrob_tv = 2131362932;

        public static final int myrobline_listview = 2131362595;

        public static final int myscore_tv = 2131361947;

        public static final int myshop_layout = 2131362543;

        public static final int mysignupline_tv = 2131362412;

        public static final int mytopbar = 2131362383;

        public static final int mywallet = 2131362451;

        public static final int name = 2131362035;

        public static final int name_edit = 2131362357;

        public static final int name_layout = 2131362356;

        public static final int name_textv = 2131362355;

        public static final int name_textview = 2131362216;

        public static final int name_tv = 2131362055;

        public static final int namingtime = 2131362405;

        public static final int namingtime_tv = 2131362406;

        public static final int native_layout = 2131362235;

        public static final int native_new_title = 2131362616;

        public static final int native_news_conetnt = 2131362617;

        public static final int native_webview = 2131362609;

        public static final int nativedetail_webview = 2131362950;

        public static final int natives_content_layout = 2131362619;

        public static final int navi_imageview = 2131362620;

        public static final int navi_viewpager = 2131362271;

        public static final int navi_viewpager_layout = 2131362270;

        public static final int navinum_textview = 2131362621;

        public static final int near_content_layout = 2131361923;

        public static final int near_prompt = 2131361926;

        public static final int near_station_listview = 2131361928;

        public static final int nearby_textview = 2131363054;

        public static final int nearest_textview = 2131362327;

        public static final int nearstation_bar = 2131361924;

        public static final int nearstation_distance_textview = 2131362625;

        public static final int nearstation_index_textview = 2131362623;

        public static final int nearstation_index_textview2 = 2131362626;

        public static final int nearstation_line_textview = 2131362627;

        public static final int nearstation_name_textview = 2131362624;

        public static final int needgold_tv = 2131362920;

        public static final int needpay_layout = 2131362919;

        public static final int needpay_tv = 2131362069;

        public static final int needpaygold_tv = 2131362719;

        public static final int needpayunit_tv = 2131362070;

        public static final int needprice_tv = 2131362155;

        public static final int needpriceunit_tv = 2131362156;

        public static final int new_address = 2131362513;

        public static final int new_imageview = 2131362613;

        public static final int new_price_textview = 2131362812;

        public static final int new_top_layout = 2131362258;

        public static final int newdynamic_tv = 2131362001;

        public static final int newmag_layout = 2131361997;

        public static final int newnumtv = 2131362131;

        public static final int newpass = 2131362490;

        public static final int newpost_tv = 2131362400;

        public static final int newprice_textview = 2131362798;

        public static final int news_imageview = 2131362640;

        public static final int news_layout = 2131362225;

        public static final int news_listview = 2131362651;

        public static final int news_title_textview = 2131362614;

        public static final int newsdesc_tv = 2131362641;

        public static final int newsdetail_webview = 2131362647;

        public static final int newsitem_layout = 2131362273;

        public static final int newslist_layout = 2131362646;

        public static final int newsmain_navi_1 = 2131362642;

        public static final int newsmain_navi_2 = 2131362643;

        public static final int newsmain_navi_3 = 2131362644;

        public static final int newsmain_navi_4 = 2131362645;

        public static final int newspart_1 = 2131362261;

        public static final int newstime_textview = 2131362274;

        public static final int newstime_tv = 2131362639;

        public static final int newstimetextview = 2131362265;

        public static final int newstitle_tv = 2131362638;

        public static final int newsubject_img = 2131362618;

        public static final int newtop_imageview = 2131362259;

        public static final int newtop_title_textview = 2131362260;

        public static final int next_checkbox = 2131362884;

        public static final int next_step = 2131362852;

        public static final int next_textview = 2131362329;

        public static final int next_tv = 2131363236;

        public static final int nextlayout = 2131362843;

        public static final int nexttv_time = 2131363103;

        public static final int nexttv_title = 2131363104;

        public static final int nickname_tv = 2131363125;

        public static final int nicknameet = 2131362838;

        public static final int noaddress_layout = 2131362516;

        public static final int noaward_imageview = 2131362373;

        public static final int noaward_tv = 2131362374;

        public static final int nocommentlayout = 2131362666;

        public static final int nocontent_textview = 2131362129;

        public static final int nohistory_layout = 2131362407;

        public static final int notenough_tv = 2131362717;

        public static final int notenouph_imageview = 2131362904;

        public static final int notice_imagview = 2131362074;

        public static final int notice_layout = 2131362336;

        public static final int notice_listview = 2131362655;

        public static final int notice_scrollview = 2131362012;

        public static final int notice_textview = 2131362337;

        public static final int notice_tv = 2131362019;

        public static final int noticecontent_webview = 2131362661;

        public static final int now_dynamic_textview = 2131362128;

        public static final int now_imageview = 2131362423;

        public static final int now_tv_textview = 2131363175;

        public static final int nowcache_tv = 2131362963;

        public static final int nowcoin_textview = 2131362301;

        public static final int nowstation_textview = 2131362313;

        public static final int nowtime_tv = 2131362526;

        public static final int nowtv_time = 2131363101;

        public static final int nowtv_title = 2131363102;

        public static final int nowversion_tv = 2131362961;

        public static final int num_edittext = 2131362826;

        public static final int number_layout = 2131362583;

        public static final int obtainaward_btn = 2131362391;

        public static final int obtianvalue_textview = 2131363067;

        public static final int off_button = 2131362167;

        public static final int ok_btn = 2131362298;

        public static final int ok_button = 2131362114;

        public static final int ok_tv = 2131361968;

        public static final int old_price_textview = 2131362813;

        public static final int oldpass = 2131362489;

        public static final int oldprice_textview = 2131362807;

        public static final int openaward_btn = 2131362375;

        public static final int openaward_imageview = 2131362926;

        public static final int operate_content_1 = 2131361860;

        public static final int operate_content_2 = 2131361866;

        public static final int operate_imageview = 2131362077;

        public static final int operate_layout = 2131362073;

        public static final int opt_layout = 2131362858;

        public static final int optlayout = 2131362954;

        public static final int order_good_img = 2131362761;

        public static final int order_goodname_text = 2131362762;

        public static final int order_number_text = 2131362760;

        public static final int orientations_tv = 2131363235;

        public static final int othercontent = 2131362997;

        public static final int othercontent_layout = 2131362231;

        public static final int over_layout = 2131362890;

        public static final int pagenum_textview = 2131362179;

        public static final int pager = 2131361852;

        public static final int part1 = 2131363078;

        public static final int part_1_layout = 2131362633;

        public static final int part_image1 = 2131362390;

        public static final int pass_line_textview = 2131362381;

        public static final int passad_tv = 2131363204;

        public static final int passenger_imageview = 2131362667;

        public static final int passengerage_tv = 2131362668;

        public static final int passengers_layout = 2131362398;

        public static final int passline_gridviw = 2131363000;

        public static final int passpeople = 2131362993;

        public static final int passpeople_layout = 2131362994;

        public static final int passpeople_line = 2131362996;

        public static final int pay_button = 2131362684;

        public static final int pay_tv = 2131362720;

        public static final int paybuy = 2131362043;

        public static final int payment_foot = 2131362695;

        public static final int paymentamount = 2131362088;

        public static final int paymenttime = 2131362089;

        public static final int paymoney = 2131362698;

        public static final int paymoney_layout = 2131362679;

        public static final int paytotal_tv = 2131362765;

        public static final int people_imageview = 2131362670;

        public static final int persion_imageview = 2131362723;

        public static final int personImg = 2131363045;

        public static final int personNameTxt = 2131363046;

        public static final int person_imageviw = 2131363031;

        public static final int person_layout = 2131363030;

        public static final int personcenterlayout = 2131362652;

        public static final int persontop = 2131362533;

        public static final int phoneNumber = 2131362036;

        public static final int phone_edit = 2131362359;

        public static final int phone_edittextt = 2131363185;

        public static final int phone_textv = 2131362358;

        public static final int phoneet = 2131362171;

        public static final int phonenumber_tv = 2131362056;

        public static final int photo = 2131362207;

        public static final int photo_btn = 2131363112;

        public static final int phygood_listview = 2131362766;

        public static final int pic1 = 2131362987;

        public static final int pickup_imageview = 2131362053;

        public static final int picscontent_layout = 2131363224;

        public static final int picture = 2131363049;

        public static final int picture_img = 2131362353;

        public static final int picture_layout = 2131362352;

        public static final int play_btn = 2131362525;

        public static final int play_textview = 2131362426;

        public static final int playtime = 2131362815;

        public static final int poiAddress = 2131362768;

        public static final int poiName = 2131362767;

        public static final int pop_layout = 2131362006;

        public static final int pop_linear_layout = 2131362769;

        public static final int popitem1 = 2131362990;

        public static final int popupwindow_main_layout = 2131362789;

        public static final int postage_text = 2131362693;

        public static final int postage_tv = 2131362710;

        public static final int postageunit_tv = 2131362711;

        public static final int postcontent_layout = 2131361983;

        public static final int postcontent_tv = 2131362498;

        public static final int postimagview = 2131362497;

        public static final int postlayout = 2131362709;

        public static final int posttitle_textview = 2131362215;

        public static final int praiseImg = 2131363005;

        public static final int praiseUserLv = 2131363044;

        public static final int preview_view = 2131362439;

        public static final int price_edittext = 2131363232;

        public static final int price_layout = 2131362068;

        public static final int price_prompt = 2131362900;

        public static final int price_tv = 2131362722;

        public static final int pricelayout = 2131362163;

        public static final int priceunit_textview = 2131362806;

        public static final int priceunit_tv = 2131362165;

        public static final int prised = 2131363011;

        public static final int prised_layout = 2131361986;

        public static final int prised_num_imageview = 2131363038;

        public static final int prisedest_textview = 2131363052;

        public static final int prisedimageview = 2131361987;

        public static final int prisednum_textview = 2131363014;

        public static final int prisednum_tv = 2131361988;

        public static final int prisedpeople = 2131362136;

        public static final int prisedpeople_listview = 2131362795;

        public static final int prisedperson_textview = 2131363039;

        public static final int priseduser_layout = 2131362137;

        public static final int priseed_imageview = 2131363036;

        public static final int priseed_layout = 2131363035;

        public static final int priseed_num_textview = 2131363055;

        public static final int privatechat = 2131362729;

        public static final int privatechat_tv = 2131362730;

        public static final int product_desc_textview = 2131362809;

        public static final int product_gridview = 2131362596;

        public static final int product_imageview = 2131362579;

        public static final int product_imageview_layout = 2131362578;

        public static final int product_listview = 2131362863;

        public static final int product_name_textview = 2131362797;

        public static final int productaddress_tv = 2131362952;

        public static final int productlistview = 2131362548;

        public static final int productname_textview = 2131362800;

        public static final int productname_tv = 2131362951;

        public static final int productnum_tv = 2131362067;

        public static final int productprice_tv = 2131362707;

        public static final int productpriceunit_tv = 2131362708;

        public static final int productstyle_tv = 2131362764;

        public static final int producttime_tv = 2131362953;

        public static final int proggresstextview = 2131363034;

        public static final int programName = 2131362816;

        public static final int program_listview = 2131362474;

        public static final int progress = 2131361858;

        public static final int progressBar1 = 2131362200;

        public static final int progressBar3 = 2131361855;

        public static final int progress_bg_layout = 2131362944;

        public static final int progress_layout = 2131362335;

        public static final int progress_line = 2131363202;

        public static final int progress_line_1 = 2131361935;

        public static final int progress_line_2 = 2131361936;

        public static final int progress_line_3 = 2131361937;

        public static final int progress_line_4 = 2131361938;

        public static final int progress_text = 2131362582;

        public static final int progress_textview = 2131362946;

        public static final int progressbar = 2131362105;

        public static final int progresslayout = 2131362174;

        public static final int progresstext = 2131362175;

        public static final int prompt1 = 2131362367;

        public static final int prompt_textview = 2131362971;

        public static final int protext_layout = 2131362581;

        public static final int pullDownFromTop = 2131361810;

        public static final int pullFromEnd = 2131361811;

        public static final int pullFromStart = 2131361812;

        public static final int pullUpFromBottom = 2131361813;

        public static final int pull_refresh_list = 2131362555;

        public static final int pull_to_refresh_image = 2131362629;

        public static final int pull_to_refresh_progress = 2131362630;

        public static final int pull_to_refresh_sub_text = 2131362632;

        public static final int pull_to_refresh_text = 2131362631;

        public static final int pushnews_content_textview = 2131362819;

        public static final int qrcode_imageview = 2131362084;

        public static final int quit = 2131361802;

        public static final int quit_textview = 2131363123;

        public static final int radio0 = 2131362840;

        public static final int radio1 = 2131362841;

        public static final int rank_tv = 2131362603;

        public static final int readicon = 2131362657;

        public static final int recharge_btn = 2131362905;

        public static final int recharge_edittext = 2131362674;

        public static final int recharge_textview = 2131363061;

        public static final int recharge_tv = 2131362921;

        public static final int recommanddynamic_tv = 2131362002;

        public static final int reducelinedays = 2131362897;

        public static final int refresh_imageview = 2131362315;

        public static final int refresh_imageview_layout = 2131363178;

        public static final int refresh_layout = 2131362314;

        public static final int refresh_scrollview = 2131362228;

        public static final int refreshtime_textview = 2131361884;

        public static final int register_community_password = 2131362832;

        public static final int register_community_password_reinput = 2131362833;

        public static final int register_community_username = 2131362831;

        public static final int register_confirm = 2131362842;

        public static final int register_next = 2131362849;

        public static final int register_password_input = 2131362836;

        public static final int register_password_reinput = 2131362837;

        public static final int register_telephone_num_input = 2131362846;

        public static final int register_validate_num_input = 2131362851;

        public static final int relativeLayout1 = 2131362072;

        public static final int reload_tv = 2131362648;

        public static final int remarktv = 2131361854;

        public static final int renovation_tv = 2131363234;

        public static final int rent_textview = 2131362567;

        public static final int renttype_tv = 2131363233;

        public static final int repay_tv = 2131362697;

        public static final int replace_tv = 2131362718;

        public static final int reply_edittext = 2131363042;

        public static final int reply_imageview = 2131363037;

        public static final int reply_layout = 2131361989;

        public static final int reply_listview = 2131363040;

        public static final int reply_textview = 2131362864;

        public static final int reply_tv = 2131362144;

        public static final int replyitem = 2131362143;

        public static final int replynum_tv = 2131361990;

        public static final int report_layout = 2131362332;

        public static final int report_textview = 2131362009;

        public static final int requestgoid_tv = 2131362164;

        public static final int resource_textview = 2131362637;

        public static final int restart_preview = 2131361803;

        public static final int restjoin_num_tv = 2131362585;

        public static final int result_layout = 2131362922;

        public static final int result_tv = 2131362687;

        public static final int resultmsg_tv = 2131361967;

        public static final int return_scan_result = 2131361804;

        public static final int right = 2131363173;

        public static final int right_textview = 2131362050;

        public static final int rights_content_textview = 2131362883;

        public static final int rl = 2131362196;

        public static final int rob_btn = 2131362392;

        public static final int rob_tv = 2131362894;

        public static final int robaward_btn = 2131361875;

        public static final int robaward_listview = 2131362889;

        public static final int robaward_number = 2131362923;

        public static final int robdesc_tv = 2131362580;

        public static final int robdetail_tv = 2131362586;

        public static final int robhisttory_tv = 2131362914;

        public static final int robimageview = 2131362593;

        public static final int roblefttime_tv = 2131362928;

        public static final int robline_btn = 2131362903;

        public static final int robline_score = 2131362901;
    }
}
