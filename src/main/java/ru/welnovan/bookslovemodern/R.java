package ru.welnovan.bookslovemodern;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131034158;
        public static int colorBtn = 2131034159;
        public static int colorDarkPrimary = 2131034160;
        public static int colorDarkSecondary = 2131034161;
        public static int colorDarkText = 2131034162;
        public static int colorGray = 2131034163;
        public static int colorPrimary = 2131034164;
        public static int colorPrimaryDark = 2131034165;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int fab_margin = 2131099878;
        public static int nav_header_height = 2131100185;
        public static int nav_header_vertical_spacing = 2131100186;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int book_app_noposter = 2131165279;
        public static int gp = 2131165330;
        public static int ic_apps = 2131165331;
        public static int ic_book_open = 2131165332;
        public static int ic_bookmark = 2131165333;
        public static int ic_bookmarks = 2131165334;
        public static int ic_cake = 2131165335;
        public static int ic_close = 2131165338;
        public static int ic_delete = 2131165339;
        public static int ic_download = 2131165340;
        public static int ic_fav = 2131165342;
        public static int ic_fav_empty = 2131165343;
        public static int ic_fav_full = 2131165344;
        public static int ic_group = 2131165345;
        public static int ic_history = 2131165346;
        public static int ic_home = 2131165347;
        public static int ic_launcher_background = 2131165350;
        public static int ic_launcher_foreground = 2131165351;
        public static int ic_news = 2131165359;
        public static int ic_restore = 2131165360;
        public static int ic_search = 2131165361;
        public static int ic_settings = 2131165362;
        public static int ic_share = 2131165363;
        public static int ic_site = 2131165364;
        public static int ic_star_full = 2131165365;
        public static int ic_star_vote = 2131165366;
        public static int insta = 2131165367;
        public static int logo = 2131165368;
        public static int splash_background = 2131165487;
        public static int tg = 2131165490;
        public static int tg_bot = 2131165491;
        public static int vk = 2131165494;
        public static int yt = 2131165497;
        public static int zen = 2131165498;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_bookmark = 2131296306;
        public static int action_bookmarks = 2131296307;
        public static int action_enable_dark_theme = 2131296311;
        public static int action_fav = 2131296312;
        public static int action_help = 2131296313;
        public static int action_insta = 2131296315;
        public static int action_minus_text = 2131296318;
        public static int action_plus_text = 2131296322;
        public static int action_search = 2131296323;
        public static int action_socials = 2131296324;
        public static int action_tg = 2131296326;
        public static int action_vk = 2131296327;
        public static int ad_l = 2131296330;
        public static int ads_l = 2131296335;
        public static int appbar_l = 2131296345;
        public static int author_tv = 2131296347;
        public static int bottom_nav = 2131296356;
        public static int bottom_nav_bookmarks = 2131296357;
        public static int bottom_nav_fav = 2131296358;
        public static int bottom_nav_home = 2131296359;
        public static int bottom_nav_viewed = 2131296360;
        public static int btn_action = 2131296361;
        public static int card_view = 2131296365;
        public static int content_l = 2131296387;
        public static int date_tv = 2131296394;
        public static int delete_iv = 2131296398;
        public static int download_iv = 2131296425;
        public static int drawer_layout = 2131296426;
        public static int fav_iv = 2131296436;
        public static int fl_content = 2131296449;
        public static int genre_tv = 2131296452;
        public static int go_btn = 2131296455;
        public static int group_1 = 2131296457;
        public static int group_2 = 2131296458;
        public static int imageView = 2131296471;
        public static int image_iv = 2131296472;
        public static int insta_iv = 2131296475;
        public static int link_iv = 2131296505;
        public static int listView = 2131296507;
        public static int main_frame = 2131296511;
        public static int main_l = 2131296512;
        public static int native_ad = 2131296546;
        public static int nav_apps = 2131296547;
        public static int nav_archive = 2131296548;
        public static int nav_head_item_1 = 2131296549;
        public static int nav_head_item_2 = 2131296550;
        public static int nav_settings = 2131296551;
        public static int nav_share = 2131296552;
        public static int nav_site = 2131296553;
        public static int nav_view = 2131296554;
        public static int nav_vote = 2131296555;
        public static int page_et = 2131296570;
        public static int pages_tv = 2131296571;
        public static int progressBar = 2131296579;
        public static int progress_l = 2131296582;
        public static int recView = 2131296587;
        public static int remove_iv = 2131296589;
        public static int restore_iv = 2131296590;
        public static int root_view = 2131296596;
        public static int share_iv = 2131296620;
        public static int star_1 = 2131296642;
        public static int star_2 = 2131296643;
        public static int star_3 = 2131296644;
        public static int star_4 = 2131296645;
        public static int star_5 = 2131296646;
        public static int subtitle_tv = 2131296651;
        public static int text_tv = 2131296678;
        public static int tg_bot_iv = 2131296685;
        public static int tg_iv = 2131296686;
        public static int tg_lovebooks_iv = 2131296687;
        public static int title_tv = 2131296694;
        public static int toolbar = 2131296695;
        public static int viewPager = 2131296721;
        public static int vk_iv = 2131296725;
        public static int webView = 2131296727;
        public static int yAdView = 2131296732;
        public static int yandex_native_banner = 2131296733;
        public static int yt_iv = 2131296734;
        public static int zen_iv = 2131296735;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_apps = 2131492892;
        public static int activity_bookmarks = 2131492893;
        public static int activity_fav = 2131492895;
        public static int activity_item = 2131492896;
        public static int activity_last_books = 2131492897;
        public static int activity_main = 2131492898;
        public static int activity_news = 2131492899;
        public static int apps_item = 2131492900;
        public static int book_item = 2131492901;
        public static int bookmark_item = 2131492902;
        public static int dialog_social_picker = 2131492928;
        public static int food_item = 2131492929;
        public static int fragment_bookmarks = 2131492930;
        public static int fragment_fav = 2131492931;
        public static int fragment_last_books = 2131492932;
        public static int fragment_main = 2131492933;
        public static int fragment_page = 2131492934;
        public static int items_news_app = 2131492935;
        public static int items_news_social = 2131492936;
        public static int nav_header_main = 2131492985;
        public static int page_picker_dialog = 2131492992;
        public static int tooltip_tg = 2131493009;
        public static int vote_dialog = 2131493010;
        public static int yandex_native_item = 2131493011;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_drawer = 2131558400;
        public static int bottom_nav = 2131558401;
        public static int menu_bookmarks = 2131558402;
        public static int menu_item = 2131558403;
        public static int menu_last_book = 2131558404;
        public static int menu_main = 2131558405;

        private menu() {
        }
    }

    public static final class string {
        public static int action_ads = 2131755035;
        public static int action_bookmark = 2131755036;
        public static int action_bookmarks = 2131755037;
        public static int action_enable_dark_theme = 2131755038;
        public static int action_fav = 2131755039;
        public static int action_minus_text = 2131755040;
        public static int action_plus_text = 2131755041;
        public static int action_share = 2131755042;
        public static int action_title_add_to_fav = 2131755043;
        public static int action_title_remove_from_fav = 2131755044;
        public static int ads_app_id = 2131755046;
        public static int api_apps = 2131755050;
        public static int api_folder = 2131755051;
        public static int api_news = 2131755053;
        public static int api_socials = 2131755054;
        public static int app_name = 2131755055;
        public static int default_web_client_id = 2131755087;
        public static int dialog_archive_add = 2131755088;
        public static int firebase_database_url = 2131755100;
        public static int gcm_defaultSenderId = 2131755101;
        public static int google_api_key = 2131755102;
        public static int google_app_id = 2131755103;
        public static int google_crash_reporting_api_key = 2131755104;
        public static int google_storage_bucket = 2131755105;
        public static int insta_promo_first = 2131755110;
        public static int label_advertisement = 2131755115;
        public static int label_socials_title = 2131755116;
        public static int label_tg = 2131755117;
        public static int label_vk = 2131755118;
        public static int navigation_drawer_close = 2131755185;
        public static int navigation_drawer_open = 2131755186;
        public static int package_name = 2131755191;
        public static int project_id = 2131755197;
        public static int search_hint = 2131755202;
        public static int share_text = 2131755204;
        public static int social_promo = 2131755205;
        public static int social_promo_first = 2131755206;
        public static int text_archive_add = 2131755210;
        public static int text_archive_remove = 2131755211;
        public static int text_fav_add = 2131755212;
        public static int text_fav_remove = 2131755213;
        public static int tg_promo = 2131755214;
        public static int tg_promo_first = 2131755215;
        public static int title_activity_settings = 2131755216;
        public static int title_fav_activity = 2131755217;
        public static int toast_bookmark_saved = 2131755218;
        public static int unit_id_banner = 2131755219;
        public static int unit_id_pager = 2131755220;
        public static int unit_id_pager_interstitial = 2131755221;
        public static int vk_promo = 2131755223;
        public static int vk_promo_first = 2131755224;
        public static int yandex_api_key = 2131755225;
        public static int yandex_banner = 2131755226;
        public static int yandex_interstitial = 2131755227;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820552;
        public static int AppTheme_AppBarOverlay = 2131820553;
        public static int AppTheme_NoActionBar = 2131820554;
        public static int AppTheme_PopupOverlay = 2131820555;
        public static int PreferenceScreen = 2131820830;
        public static int SplashTheme = 2131820869;
        public static int Text = 2131820881;
        public static int TextSmallBlack = 2131820966;
        public static int TextSmallWhite = 2131820967;
        public static int Toolbar_TitleText = 2131821093;
        public static int TooltipTG = 2131821095;

        private style() {
        }
    }

    public static final class xml {
        public static int pref = 2131951617;

        private xml() {
        }
    }
}
