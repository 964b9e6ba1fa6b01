-- Sample content of database.db (written for this project; names, numbers and addresses are made up).
INSERT INTO main_category VALUES
 (1, 1, 'Fire Stations', 'ফায়ার স্টেশন', 'Stations by division and zone', 'Fire Stations', 'ফায়ার স্টেশন', 'station_photo.png'),
 (2, 2, 'Headquarters', 'সদর দপ্তর', 'Officers at the headquarters', 'Headquarters', 'সদর দপ্তর', 'station_photo.png'),
 (3, 3, 'Training Institute', 'প্রশিক্ষণ ইনস্টিটিউট', 'Training staff', 'Training', 'প্রশিক্ষণ', 'station_photo.png');

INSERT INTO sub_category VALUES
 (1, 1, 1, 'Dhaka Division', 'ঢাকা বিভাগ', 'Zones of Dhaka', 'Dhaka', 'ঢাকা', ''),
 (2, 1, 2, 'Chattogram Division', 'চট্টগ্রাম বিভাগ', 'Stations of Chattogram', 'Chattogram', 'চট্টগ্রাম', ''),
 (3, 3, 1, 'Academy Staff', 'একাডেমি', 'Instructors', 'Academy', 'একাডেমি', '');

INSERT INTO sub_category_2 VALUES
 (1, 1, 1, 1, 'Dhaka North Zone', 'ঢাকা উত্তর জোন', 'Circles of the north zone', 'North Zone', 'উত্তর জোন', ''),
 (2, 1, 1, 2, 'Dhaka South Zone', 'ঢাকা দক্ষিণ জোন', 'South zone office', 'South Zone', 'দক্ষিণ জোন', '');

INSERT INTO sub_category_3 VALUES
 (1, 1, 1, 1, 1, 'Mirpur Circle', 'মিরপুর সার্কেল', 'Station groups of Mirpur', 'Mirpur', 'মিরপুর', ''),
 (2, 1, 1, 1, 2, 'Uttara Circle', 'উত্তরা সার্কেল', 'Uttara circle office', 'Uttara', 'উত্তরা', '');

INSERT INTO sub_category_4 VALUES
 (1, 1, 1, 1, 1, 1, 'Mirpur Stations', 'মিরপুর স্টেশনসমূহ', 'Stations of the circle', 'Stations', 'স্টেশন', '');

INSERT INTO sub_category_5 VALUES
 (1, 1, 1, 1, 1, 1, 1, 'Mirpur 10 Station', 'মিরপুর ১০ স্টেশন', 'Station staff', 'Mirpur 10', 'মিরপুর ১০', ''),
 (2, 1, 1, 1, 1, 1, 2, 'Kafrul Station', 'কাফরুল স্টেশন', 'Station staff', 'Kafrul', 'কাফরুল', '');

INSERT INTO final_data VALUES
 (1, 1, 1, 1, 1, 1, 1, 1, 'Station Officer Mirpur 10', 'স্টেশন অফিসার মিরপুর ১০', 'Station Officer', 'স্টেশন অফিসার', 'station_photo.png', 'Mirpur 10 station', '01700000001', '0200000001', '0200000101', 'mirpur10@example.org', '0'),
 (2, 2, 1, 1, 1, 1, 1, 1, 'Duty Officer Mirpur 10', 'ডিউটি অফিসার মিরপুর ১০', 'Duty Officer', 'ডিউটি অফিসার', 'fire_icon', 'Mirpur 10 control room', '01700000002', '0200000002', '', 'duty.mirpur10@example.org', '0'),
 (3, 1, 1, 1, 1, 1, 1, 2, 'Station Officer Kafrul', 'স্টেশন অফিসার কাফরুল', 'Station Officer', 'স্টেশন অফিসার', 'station_photo.png', 'Kafrul station', '01700000003', '0200000003', '', 'kafrul@example.org', '0'),
 (4, 1, 1, 1, 1, 2, 1, 1, 'Senior Station Officer Uttara', 'সিনিয়র স্টেশন অফিসার উত্তরা', 'Senior Station Officer', 'সিনিয়র স্টেশন অফিসার', 'station_photo.png', 'Uttara circle', '01700000004', '0200000004', '0200000104', 'uttara@example.org', '0'),
 (5, 1, 1, 1, 2, 1, 1, 1, 'Deputy Director Dhaka South', 'উপপরিচালক ঢাকা দক্ষিণ', 'Deputy Director', 'উপপরিচালক', 'station_photo.png', 'South zone office', '01700000005', '0200000005', '', 'south@example.org', '0'),
 (6, 1, 1, 2, 1, 1, 1, 1, 'Station Officer Agrabad', 'স্টেশন অফিসার আগ্রাবাদ', 'Station Officer', 'স্টেশন অফিসার', 'station_photo.png', 'Agrabad station', '01700000006', '0310000006', '', 'agrabad@example.org', '0'),
 (7, 2, 1, 2, 1, 1, 1, 1, 'Station Officer Lalkhan Bazar', 'স্টেশন অফিসার লালখান বাজার', 'Station Officer', 'স্টেশন অফিসার', 'station_photo.png', 'Lalkhan Bazar station', '01700000007', '', '', '', '0'),
 (8, 1, 3, 3, 1, 1, 1, 1, 'Chief Instructor', 'প্রধান প্রশিক্ষক', 'Chief Instructor', 'প্রধান প্রশিক্ষক', 'station_photo.png', 'Training academy', '01700000008', '0200000008', '', 'academy@example.org', '0');

-- Headquarters has no sub levels: sixty contacts, more than one page of fifty.
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 60)
INSERT INTO final_data
SELECT 100 + i, i, 2, 1, 1, 1, 1, 1, 'HQ Officer ' || i, 'সদর দপ্তর কর্মকর্তা ' || i, 'Assistant Director', 'সহকারী পরিচালক', 'station_photo.png',
 'Headquarters desk ' || i, printf('0171%07d', i), printf('02%08d', i), '', printf('hq%02d@example.org', i), '0' FROM n;

INSERT INTO more_apps VALUES
 ('1', '1', 'Example Publisher', 'active', 'iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mM4oaFBEmIY1TCqYfhqAAB8MxgQ+iSj5QAAAABJRU5ErkJggg==', 'Example Publisher', 'All apps of the publisher', '1'),
 ('2', '2', 'Rescue Guide', 'active', 'iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPQqDhBEmIY1TCqYfhqAADDSmgQB35GTAAAAABJRU5ErkJggg==', 'org.example.rescueguide', 'First aid and rescue guide', '2'),
 ('3', '3', 'Safety Tips', 'active', 'iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPQWBBAEmIY1TCqYfhqAAC0JBgQnTjfiQAAAABJRU5ErkJggg==', 'https://example.org/safety-tips', 'Fire safety tips on the web', '3');

-- Every ad network switched off: the app's own banner and promotions show instead once
-- more_info.developer_status is not '0' (it is '0' here: the more-apps button opens the in-app list).
INSERT INTO ad_unit VALUES (1, '0', '0', 5, 'admob-app-id', 'admob-banner-id', 'admob-interstitial-id',
 'admob-native-id', 'admob-reward-id', 'fb-banner-id', 'fb-interstitial-id', 'fb-native-id', 'fb-reward-id',
 'admob-app-open-id', 'admob-rewarded-interstitial-id', '0', 'startapp-id', '0', 'ironsource-id', '0', 'unity-id',
 '0', '000000000000000', '', '', '', '', '', '', '', '', '');

INSERT INTO more_info VALUES (1, 'Example Publisher', '0',
 'Sample content: all names and numbers in this database are made up.', '', '', 'Rescue Guide',
 'org.example.rescueguide', 'First aid and rescue guide', '');

INSERT INTO update_menu VALUES (1, '1');
