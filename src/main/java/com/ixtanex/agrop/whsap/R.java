package com.ixtanex.agrop.whsap;

public final class R {

    private R() {
    }

    public static final class color {
        public static int add = 2131034139;
        public static int black = 2131034146;
        public static int black20 = 2131034147;
        public static int category = 2131034162;
        public static int gray = 2131034209;
        public static int grayd = 2131034210;
        public static int green = 2131034211;
        public static int green1 = 2131034212;
        public static int home = 2131034215;
        public static int install = 2131034216;
        public static int purple_200 = 2131034882;
        public static int purple_500 = 2131034883;
        public static int purple_700 = 2131034884;
        public static int red = 2131034885;
        public static int settings = 2131034892;
        public static int teal_200 = 2131034899;
        public static int teal_2000 = 2131034900;
        public static int teal_700 = 2131034901;
        public static int text_second = 2131034902;
        public static int white = 2131034905;

        private color() {
        }
    }

    public static final class drawable {
        public static int addimg = 2131165304;
        public static int application = 2131165305;
        public static int arrow_left = 2131165306;
        public static int arrow_right = 2131165307;
        public static int bookmark_plus = 2131165310;
        public static int buisness = 2131165319;
        public static int dating = 2131165320;
        public static int downarrowb = 2131165326;
        public static int education = 2131165327;
        public static int entertainment = 2131165328;
        public static int foods = 2131165329;
        public static int friendship = 2131165330;
        public static int funny = 2131165331;
        public static int games = 2131165332;
        public static int homen = 2131165333;
        public static int ic_baseline_search_24 = 2131165335;
        public static int ic_launcher_background = 2131165345;
        public static int ic_launcher_foreground = 2131165346;
        public static int ic_privacy = 2131165354;
        public static int latest = 2131165357;
        public static int loading = 2131165358;
        public static int medical = 2131165380;
        public static int news = 2131165419;
        public static int round_edittext = 2131165433;
        public static int roundcorner = 2131165434;
        public static int sports = 2131165435;
        public static int textview_roundcorner = 2131165437;
        public static int textview_roundcorner_red = 2131165438;
        public static int thwhr = 2131165439;
        public static int thwhs = 2131165440;
        public static int travels = 2131165443;
        public static int user = 2131165444;
        public static int videos = 2131165445;
        public static int view_eye = 2131165446;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_choices_container = 2131230791;
        public static int ad_unit = 2131230792;
        public static int add = 2131230793;
        public static int app_bar_search = 2131230803;
        public static int banner_container = 2131230811;
        public static int bottom_nav = 2131230819;
        public static int btndel = 2131230824;
        public static int btnjoin = 2131230825;
        public static int btnretry = 2131230826;
        public static int btnstart = 2131230827;
        public static int btnupload = 2131230828;
        public static int category = 2131230835;
        public static int catimg = 2131230836;
        public static int checkboxage = 2131230846;
        public static int checkboxpolicy = 2131230847;
        public static int edit_text_disc = 2131230908;
        public static int edit_text_link = 2131230910;
        public static int edit_text_name = 2131230911;
        public static int fram_main = 2131230938;
        public static int group_category = 2131230947;
        public static int group_copy = 2131230948;
        public static int group_des = 2131230949;
        public static int group_image = 2131230951;
        public static int group_name = 2131230952;
        public static int group_views = 2131230953;
        public static int home = 2131230959;
        public static int hzscroll = 2131230963;
        public static int imgadd = 2131230970;
        public static int imgback = 2131230971;
        public static int imgnext = 2131230972;
        public static int main = 2131230994;
        public static int mygroup = 2131231055;
        public static int native_ad_body = 2131231056;
        public static int native_ad_call_to_action = 2131231057;
        public static int native_ad_containerdiscover = 2131231058;
        public static int native_ad_icon = 2131231059;
        public static int native_ad_media = 2131231060;
        public static int native_ad_social_context = 2131231061;
        public static int native_ad_sponsored_label = 2131231062;
        public static int native_ad_title = 2131231063;
        public static int numberPicker = 2131231082;
        public static int policy = 2131231115;
        public static int progressBar = 2131231119;
        public static int rec = 2131231124;
        public static int reccat = 2131231125;
        public static int relbottom = 2131231127;
        public static int relhead = 2131231128;
        public static int relmain = 2131231129;
        public static int relnext = 2131231130;
        public static int txtagree = 2131231250;
        public static int txtall = 2131231251;
        public static int txtcat = 2131231252;
        public static int txtcount = 2131231253;
        public static int txtdiscription = 2131231254;
        public static int txtearn = 2131231255;
        public static int txtgirls = 2131231256;
        public static int txtindia = 2131231257;
        public static int txtpak = 2131231258;
        public static int txtpolicy = 2131231259;
        public static int txtterms = 2131231260;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_group_details = 2131427356;
        public static int activity_group_list = 2131427357;
        public static int activity_home = 2131427358;
        public static int activity_main = 2131427359;
        public static int activity_policy = 2131427360;
        public static int activity_search_group = 2131427361;
        public static int activity_terma_policy = 2131427362;
        public static int category_item = 2131427363;
        public static int fbad_item = 2131427380;
        public static int fragment_group_add = 2131427381;
        public static int fragment_group_category = 2131427382;
        public static int fragment_group_home = 2131427383;
        public static int fragment_my_groups = 2131427384;
        public static int native_template = 2131427438;
        public static int recycle_item = 2131427454;
        public static int recycle_item_my = 2131427455;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_bottom = 2131558400;
        public static int search_group = 2131558401;
        public static int search_groups = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ad_attribution = 2131755035;
        public static int add = 2131755036;
        public static int app_name = 2131755038;
        public static int banner1 = 2131755040;
        public static int banner2 = 2131755041;
        public static int category = 2131755055;
        public static int fb_native = 2131755066;
        public static int home = 2131755068;
        public static int i_confirm_that_i_m_18_years_old_or_above = 2131755069;
        public static int inter1 = 2131755071;
        public static int inter2 = 2131755072;
        public static int my_groups = 2131755174;
        public static int search_groups = 2131755180;
        public static int terms_of_use_and_privacy_policy = 2131755188;
        public static int termsuse = 2131755189;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Thwhatsnagropwhsap = 2131820664;
        public static int Theme_Bhaliteleggroups = 2131821095;
        public static int Theme_Bhaliteleggroups1 = 2131821096;
        public static int Theme_Thwhatsnagropwhsap = 2131821180;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
