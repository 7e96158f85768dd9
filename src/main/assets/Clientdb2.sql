-- Source of Clientdb2.db (bundled local database): sqlite3 Clientdb2.db < Clientdb2.sql
-- user_version matches ClientDatabaseHelper's version, so opening it does not trigger onUpgrade.
PRAGMA page_size = 1024;
PRAGMA user_version = 29;

CREATE TABLE city (id INTEGER PRIMARY KEY, city TEXT, cityID TEXT);
INSERT INTO city (city, cityID) VALUES ('柳州', '450200'), ('南宁', '450100'), ('桂林', '450300'), ('梧州', '450400');

CREATE TABLE hospital (_id INTEGER PRIMARY KEY, hospital_id INTEGER, name TEXT, level TEXT, province TEXT, city TEXT, town TEXT,
	longitude TEXT, latitude TEXT, hdescribe TEXT, phone TEXT, address TEXT, photo_url TEXT, transport TEXT, status INTEGER);
INSERT INTO hospital (hospital_id, name, level, province, city, town, longitude, latitude, hdescribe, phone, address, photo_url, transport, status) VALUES
	(54, '柳州市人民医院', '三级甲等', '广西', '柳州', '城中区', '109.4159', '24.3255', '<p>综合性三级甲等医院，开设内科、外科、儿科、眼科等科室。</p>',
		'0772-2662222', '柳州市城中区文昌路8号', 'hospitalPic/54.png', '乘2路、5路公交车至人民医院站', 1),
	(55, '柳州市中医医院', '三级甲等', '广西', '柳州', '鱼峰区', '109.4301', '24.3102', '<p>中医医院，服务开通中。</p>',
		'0772-3833333', '柳州市鱼峰区解放南路32号', 'hospitalPic/55.png', '乘11路公交车至中医院站', 0);

-- Body parts (id = gender, 0 male, 1 female; parts_id as ZnImageTouchListener sets it) and their
-- symptoms (symptom_id = parts_id; symptom_question is the first question of the chain).
CREATE TABLE daozhen_m (_id INTEGER PRIMARY KEY, id INTEGER, bodyparts TEXT, parts_id INTEGER,
	symptom_id INTEGER, symptom TEXT, symptom_question TEXT);
INSERT INTO daozhen_m (id, bodyparts, parts_id) VALUES
	(0, '头部', 0), (0, '颈部', 1), (0, '胸部', 2), (0, '腹部', 3), (0, '上肢', 10), (0, '四部', 4),
	(0, '生殖器', 6), (0, '排泄部', 7), (0, '背部', 8), (0, '下部', 11),
	(1, '头部', 0), (1, '颈部', 1), (1, '胸部', 13), (1, '腹部', 14), (1, '上肢', 10), (1, '四部', 4),
	(1, '生殖器', 15), (1, '排泄部', 7), (1, '背部', 8), (1, '下部', 11);
INSERT INTO daozhen_m (symptom_id, symptom, symptom_question) VALUES
	(0, '头痛', '1.头痛是否伴有发热？'), (0, '头晕', '4.头晕是否在体位改变时加重？'),
	(1, '颈部疼痛', '1.颈部疼痛是否伴有手臂麻木？'),
	(2, '胸痛', '1.胸痛是否伴有咳嗽、咳痰？'), (13, '胸痛', '1.胸痛是否伴有咳嗽、咳痰？'),
	(3, '腹痛', '1.腹痛是否位于右下腹？'), (3, '腹泻', '3.腹泻是否超过三天？'),
	(14, '腹痛', '1.腹痛是否位于右下腹？'), (14, '腹泻', '3.腹泻是否超过三天？'),
	(4, '关节疼痛', '1.关节疼痛前是否受过外伤？'),
	(6, '排尿疼痛', '1.排尿时是否有灼痛感？'), (15, '排尿疼痛', '1.排尿时是否有灼痛感？'),
	(7, '便血', '1.便血是否为鲜红色？'),
	(8, '腰背痛', '1.腰背痛是否在弯腰时加重？'),
	(10, '手臂疼痛', '1.手臂疼痛前是否受过外伤？'),
	(11, '腿部肿胀', '1.腿部肿胀是否只在一侧？');

-- One question table per body part. yes / no hold the next question (starting with its number)
-- or the advice; yes_result / no_result hold the department to see.
CREATE TABLE 头部 (_id INTEGER PRIMARY KEY, question TEXT, yes TEXT, yes_result TEXT, no TEXT, no_result TEXT);
INSERT INTO 头部 (question, yes, yes_result, no, no_result) VALUES
	('1.头痛是否伴有发热？', '2.是否伴有鼻塞、流涕、咽痛？', '', '3.头痛是否反复发作？', ''),
	('2.是否伴有鼻塞、流涕、咽痛？', '可能为上呼吸道感染，建议到内科就诊', '内科', '发热原因较多，建议到内科进一步检查', '内科'),
	('3.头痛是否反复发作？', '可能为偏头痛等慢性头痛，建议到内科就诊', '内科', '如头部受过外伤，建议到外科就诊', '外科'),
	('4.头晕是否在体位改变时加重？', '可能为体位性低血压或耳石症，建议到内科就诊', '内科', '建议到内科进一步检查', '内科');
CREATE TABLE 腹部 (_id INTEGER PRIMARY KEY, question TEXT, yes TEXT, yes_result TEXT, no TEXT, no_result TEXT);
INSERT INTO 腹部 (question, yes, yes_result, no, no_result) VALUES
	('1.腹痛是否位于右下腹？', '2.是否伴有发热、恶心？', '', '4.腹痛是否在饭后加重？', ''),
	('2.是否伴有发热、恶心？', '可能为阑尾炎，建议尽快到外科就诊', '外科', '建议到外科进一步检查', '外科'),
	('3.腹泻是否超过三天？', '可能为慢性肠炎，建议到内科就诊', '内科', '可能为急性胃肠炎，注意补充水分，建议到内科就诊', '内科'),
	('4.腹痛是否在饭后加重？', '可能为胃炎或胃溃疡，建议到内科就诊', '内科', '建议到内科进一步检查', '内科');
CREATE TABLE 颈部 (_id INTEGER PRIMARY KEY, question TEXT, yes TEXT, yes_result TEXT, no TEXT, no_result TEXT);
INSERT INTO 颈部 (question, yes, yes_result, no, no_result) VALUES
	('1.颈部疼痛是否伴有手臂麻木？', '可能为颈椎病，建议到外科就诊', '外科', '可能为落枕或肌肉劳损，建议到外科就诊', '外科');
CREATE TABLE 胸部 (_id INTEGER PRIMARY KEY, question TEXT, yes TEXT, yes_result TEXT, no TEXT, no_result TEXT);
INSERT INTO 胸部 (question, yes, yes_result, no, no_result) VALUES
	('1.胸痛是否伴有咳嗽、咳痰？', '可能为呼吸道感染，建议到内科就诊', '内科', '胸痛原因较多，建议尽快到内科就诊', '内科');
CREATE TABLE 四部 (_id INTEGER PRIMARY KEY, question TEXT, yes TEXT, yes_result TEXT, no TEXT, no_result TEXT);
INSERT INTO 四部 (question, yes, yes_result, no, no_result) VALUES
	('1.关节疼痛前是否受过外伤？', '建议到外科就诊', '外科', '可能为关节炎，建议到内科就诊', '内科');
CREATE TABLE 生殖器 (_id INTEGER PRIMARY KEY, question TEXT, yes TEXT, yes_result TEXT, no TEXT, no_result TEXT);
INSERT INTO 生殖器 (question, yes, yes_result, no, no_result) VALUES
	('1.排尿时是否有灼痛感？', '可能为尿路感染，建议到内科就诊', '内科', '建议到外科进一步检查', '外科');
CREATE TABLE 排泄部 (_id INTEGER PRIMARY KEY, question TEXT, yes TEXT, yes_result TEXT, no TEXT, no_result TEXT);
INSERT INTO 排泄部 (question, yes, yes_result, no, no_result) VALUES
	('1.便血是否为鲜红色？', '可能为痔疮，建议到外科就诊', '外科', '建议到内科就诊，必要时做肠镜检查', '内科');
CREATE TABLE 背部 (_id INTEGER PRIMARY KEY, question TEXT, yes TEXT, yes_result TEXT, no TEXT, no_result TEXT);
INSERT INTO 背部 (question, yes, yes_result, no, no_result) VALUES
	('1.腰背痛是否在弯腰时加重？', '可能为腰肌劳损或腰椎间盘突出，建议到外科就诊', '外科', '建议到内科排查肾脏疾病', '内科');
CREATE TABLE 上肢 (_id INTEGER PRIMARY KEY, question TEXT, yes TEXT, yes_result TEXT, no TEXT, no_result TEXT);
INSERT INTO 上肢 (question, yes, yes_result, no, no_result) VALUES
	('1.手臂疼痛前是否受过外伤？', '建议到外科就诊', '外科', '可能为颈椎病引起，建议到外科就诊', '外科');
CREATE TABLE 下部 (_id INTEGER PRIMARY KEY, question TEXT, yes TEXT, yes_result TEXT, no TEXT, no_result TEXT);
INSERT INTO 下部 (question, yes, yes_result, no, no_result) VALUES
	('1.腿部肿胀是否只在一侧？', '可能为下肢静脉血栓，建议尽快到外科就诊', '外科', '可能与心脏或肾脏疾病有关，建议到内科就诊', '内科');
