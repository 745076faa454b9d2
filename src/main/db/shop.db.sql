-- The SQLite database the app copies from its assets on first start (DataBaseHelper);
-- tools/android-res.sh builds assets/shop.db (the db_name string) from this file.
CREATE TABLE settings (id TEXT PRIMARY KEY, value TEXT);
CREATE TABLE smalTables (id INTEGER PRIMARY KEY AUTOINCREMENT, tableName TEXT, fieldsValues TEXT);
CREATE TABLE cats (id INTEGER PRIMARY KEY AUTOINCREMENT, cat_id INTEGER, cat_name TEXT, cat_icon TEXT, cat_type INTEGER);
CREATE TABLE car_brand (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE car_brand_featuers (id INTEGER PRIMARY KEY, name TEXT, car_brand_id INTEGER);
CREATE TABLE ostan (id INTEGER PRIMARY KEY AUTOINCREMENT, city_name TEXT, city_id INTEGER);
CREATE TABLE city (id INTEGER PRIMARY KEY AUTOINCREMENT, city_name TEXT, city_id INTEGER, ostan_id INTEGER);
CREATE TABLE cart_products (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, created_at TEXT, storeId INTEGER,
    productId INTEGER, finalCount INTEGER, name TEXT, img1 TEXT);
CREATE TABLE ucck_cats (id INTEGER PRIMARY KEY AUTOINCREMENT, serverId INTEGER, Title TEXT, ExpDays INTEGER, ExpKM INTEGER,
    MessageKM TEXT, MessageDate TEXT);
CREATE TABLE ucck_check (id INTEGER PRIMARY KEY AUTOINCREMENT, serverId INTEGER, carBrandId INTEGER, carBrandFeatureId INTEGER,
    carKm INTEGER, eventID INTEGER);
CREATE TABLE ucck_details (id INTEGER PRIMARY KEY AUTOINCREMENT, checkId INTEGER, CatId INTEGER, DoDate TEXT, DoKM INTEGER,
    serverId INTEGER, serverParentId INTEGER);
CREATE TABLE user_car_alert (id INTEGER PRIMARY KEY AUTOINCREMENT, serverId INTEGER, carBrandId INTEGER, carBrandFeatureId INTEGER,
    carKm INTEGER, oilDate TEXT, lentDate TEXT, lightDate TEXT, beltTimeDate TEXT, checkupDate TEXT, carKmOil INTEGER,
    carKmLent INTEGER, carKmLight INTEGER, carKmBelt INTEGER, carKmChekup INTEGER, eventID INTEGER);

INSERT INTO car_brand (id, name) VALUES (1, 'ایران‌خودرو'), (2, 'سایپا'), (3, 'رنو'), (4, 'تویوتا'), (5, 'هیوندای'), (6, 'کیا');
INSERT INTO car_brand_featuers (id, name, car_brand_id) VALUES
    (1, 'پژو ۲۰۶', 1), (2, 'پژو ۴۰۵', 1), (3, 'پژو پارس', 1), (4, 'سمند', 1), (5, 'دنا', 1), (6, 'رانا', 1),
    (7, 'پراید ۱۳۱', 2), (8, 'تیبا', 2), (9, 'ساینا', 2), (10, 'کوییک', 2), (11, 'شاهین', 2),
    (12, 'تندر ۹۰', 3), (13, 'ساندرو', 3), (14, 'کرولا', 4), (15, 'کمری', 4),
    (16, 'النترا', 5), (17, 'توسان', 5), (18, 'سراتو', 6), (19, 'اسپورتیج', 6);

-- the last known position: Utils.logout keeps these two rows, and the map tab, the nearest sort and
-- the address dialog parse them as numbers before the first fix (this default is Mashhad)
INSERT INTO settings (id, value) VALUES ('latitude', '36.2972'), ('longitude', '59.6067');
INSERT INTO ostan (city_name, city_id) VALUES ('تهران', 1), ('خراسان رضوی', 2), ('اصفهان', 3), ('فارس', 4),
    ('آذربایجان شرقی', 5), ('خوزستان', 6);
INSERT INTO city (city_name, city_id, ostan_id) VALUES
    ('تهران', 101, 1), ('شهریار', 102, 1), ('اسلامشهر', 103, 1),
    ('مشهد', 201, 2), ('نیشابور', 202, 2), ('سبزوار', 203, 2),
    ('اصفهان', 301, 3), ('کاشان', 302, 3), ('نجف‌آباد', 303, 3),
    ('شیراز', 401, 4), ('مرودشت', 402, 4),
    ('تبریز', 501, 5), ('مراغه', 502, 5),
    ('اهواز', 601, 6), ('دزفول', 602, 6), ('آبادان', 603, 6);

-- cat_type: 1 car, 2 brand, 3 category, 4 warranty, 5 material, 6 country (ProductsAddActivity)
INSERT INTO cats (cat_id, cat_name, cat_icon, cat_type) VALUES
    (101, 'پژو ۲۰۶', '', 1), (102, 'پژو ۴۰۵', '', 1), (103, 'سمند', '', 1), (104, 'پراید', '', 1), (105, 'تیبا', '', 1),
    (201, 'ایساکو', '', 2), (202, 'بوش', '', 2), (203, 'والئو', '', 2), (204, 'دنسو', '', 2),
    (301, 'روغن موتور', '', 3), (302, 'فیلتر', '', 3), (303, 'لنت ترمز', '', 3), (304, 'باتری', '', 3),
    (305, 'لاستیک', '', 3), (306, 'لوازم برقی', '', 3),
    (401, 'بدون گارانتی', '', 4), (402, 'شش ماه', '', 4), (403, 'یک سال', '', 4),
    (501, 'فلزی', '', 5), (502, 'پلاستیکی', '', 5), (503, 'لاستیکی', '', 5),
    (601, 'ایران', '', 6), (602, 'آلمان', '', 6), (603, 'ژاپن', '', 6), (604, 'کره جنوبی', '', 6), (605, 'چین', '', 6);

INSERT INTO ucck_cats (serverId, Title, ExpDays, ExpKM, MessageKM, MessageDate) VALUES
    (1, 'روغن موتور', 180, 6000, 'کیلومتر روغن موتور از حد مجاز گذشته است', 'تاریخ انقضای روغن موتور از حد مجاز گذشته است'),
    (2, 'لنت ترمز', 360, 20000, 'کیلومتر لنت ترمز از حد مجاز گذشته است', 'تاریخ انقضای لنت ترمز از حد مجاز گذشته است'),
    (3, 'تسمه تایم', 1460, 12000, 'کیلومتر تسمه تایم از حد مجاز گذشته است', 'تاریخ انقضای تسمه تایم از حد مجاز گذشته است'),
    (4, 'معاینه فنی', 180, 20000, 'کیلومتر معاینه فنی از حد مجاز گذشته است', 'تاریخ انقضای معاینه فنی از حد مجاز گذشته است'),
    (5, 'فیلتر هوا', 360, 20000, 'کیلومتر فیلتر هوا از حد مجاز گذشته است', 'تاریخ انقضای فیلتر هوا از حد مجاز گذشته است');
