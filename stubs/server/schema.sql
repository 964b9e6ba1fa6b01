-- Schema of database.db, the content file the app downloads (stand-in data for this project).
-- Column order matters: the app reads most rows by index (own id first, then parent ids, then the
-- manual sort id, then the text columns).
CREATE TABLE main_category (main_id INTEGER PRIMARY KEY, main_manual_id INTEGER, main_title TEXT,
  main_title_bangla TEXT, main_description TEXT, main_header TEXT, main_header_bangla TEXT, main_image TEXT);
CREATE TABLE sub_category (sub_id INTEGER PRIMARY KEY, main_id INTEGER, sub_manual_id INTEGER, sub_title TEXT,
  sub_title_bangla TEXT, sub_description TEXT, sub_header TEXT, sub_header_bangla TEXT, sub_image TEXT);
CREATE TABLE sub_category_2 (sub_id_2 INTEGER PRIMARY KEY, main_id INTEGER, sub_id INTEGER, sub_manual_id_2 INTEGER,
  sub_title_2 TEXT, sub_title_bangla_2 TEXT, sub_description_2 TEXT, sub_header_2 TEXT, sub_header_bangla_2 TEXT, sub_image_2 TEXT);
CREATE TABLE sub_category_3 (sub_id_3 INTEGER PRIMARY KEY, main_id INTEGER, sub_id INTEGER, sub_id_2 INTEGER,
  sub_manual_id_3 INTEGER, sub_title_3 TEXT, sub_title_bangla_3 TEXT, sub_description_3 TEXT, sub_header_3 TEXT,
  sub_header_bangla_3 TEXT, sub_image_3 TEXT);
CREATE TABLE sub_category_4 (sub_id_4 INTEGER PRIMARY KEY, main_id INTEGER, sub_id INTEGER, sub_id_2 INTEGER,
  sub_id_3 INTEGER, sub_manual_id_4 INTEGER, sub_title_4 TEXT, sub_title_bangla_4 TEXT, sub_description_4 TEXT,
  sub_header_4 TEXT, sub_header_bangla_4 TEXT, sub_image_4 TEXT);
CREATE TABLE sub_category_5 (sub_id_5 INTEGER PRIMARY KEY, main_id INTEGER, sub_id INTEGER, sub_id_2 INTEGER,
  sub_id_3 INTEGER, sub_id_4 INTEGER, sub_manual_id_5 INTEGER, sub_title_5 TEXT, sub_title_bangla_5 TEXT,
  sub_description_5 TEXT, sub_header_5 TEXT, sub_header_bangla_5 TEXT, sub_image_5 TEXT);
-- One contact per row; unused sub levels hold 1. final_demo = mobile, final_extra = telephone,
-- final_data = fax, final_status = e-mail, favorite = '0' or '1'.
CREATE TABLE final_data (final_id INTEGER PRIMARY KEY, final_manual_id INTEGER, main_id INTEGER, sub_id INTEGER,
  sub_id_2 INTEGER, sub_id_3 INTEGER, sub_id_4 INTEGER, sub_id_5 INTEGER, final_title TEXT, final_title_bangla TEXT,
  final_header TEXT, final_header_bangla TEXT, final_image TEXT, final_description TEXT, final_demo TEXT,
  final_extra TEXT, final_data TEXT, final_status TEXT, favorite TEXT DEFAULT '0');
-- app_image is a Base64 PNG; app_link a package name or URL; app_demo the link type:
-- '1' publisher search, '2' store page of the package, '3' open the URL.
CREATE TABLE more_apps (app_id TEXT, app_id_manual TEXT, app_title TEXT, app_description TEXT, app_image TEXT,
  app_link TEXT, app_extra TEXT, app_demo TEXT);
CREATE TABLE ad_unit (ad_id INTEGER PRIMARY KEY, admob_status TEXT, fb_status TEXT, ads_click_count INTEGER,
  admob_app_id TEXT, admob_banner TEXT, admob_interstitial TEXT, admob_native TEXT, admob_reward TEXT,
  fb_banner TEXT, fb_interstitial TEXT, fb_native TEXT, fb_reward TEXT, admob_app_open TEXT,
  admob_rewarded_interstitial TEXT, startapp_status TEXT, startapp_ads_id TEXT, ironsource_status TEXT,
  ironsource_ads_id TEXT, unity_status TEXT, unity_ads_id TEXT, force_update TEXT, extra_1 TEXT, extra_2 TEXT,
  extra_3 TEXT, extra_4 TEXT, extra_5 TEXT, extra_6 TEXT, extra_7 TEXT, extra_8 TEXT, extra_9 TEXT, extra_10 TEXT);
CREATE TABLE more_info (info_id INTEGER PRIMARY KEY, developer_name TEXT, developer_status TEXT,
  welcome_message TEXT, info_extra TEXT, info_demo TEXT, ads_app_name TEXT, ads_app_link TEXT,
  ads_app_description TEXT, ads_app_extra TEXT);
CREATE TABLE update_menu (version_id INTEGER PRIMARY KEY, db_version_name TEXT);
