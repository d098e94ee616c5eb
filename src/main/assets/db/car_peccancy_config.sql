-- The app's config database: build car_peccancy_config.db from this script with
--   sqlite3 car_peccancy_config.db < car_peccancy_config.sql
-- ConfigModel copies the .db from the assets and reads it through LiteOrm (column = field name).

CREATE TABLE hen_area (id TEXT PRIMARY KEY, parent_id TEXT, name TEXT, sort TEXT, code TEXT, type TEXT);
-- provinces (parent 0); type 2 marks a city with an agency (代办点)
INSERT INTO hen_area VALUES ('110000','0','北京市','1','110000','1');
INSERT INTO hen_area VALUES ('310000','0','上海市','2','310000','1');
INSERT INTO hen_area VALUES ('440000','0','广东省','3','440000','1');
INSERT INTO hen_area VALUES ('330000','0','浙江省','4','330000','1');
INSERT INTO hen_area VALUES ('320000','0','江苏省','5','320000','1');
INSERT INTO hen_area VALUES ('510000','0','四川省','6','510000','1');
INSERT INTO hen_area VALUES ('110100','110000','北京市','1','110100','2');
INSERT INTO hen_area VALUES ('310100','310000','上海市','1','310100','2');
INSERT INTO hen_area VALUES ('440100','440000','广州市','1','440100','2');
INSERT INTO hen_area VALUES ('440300','440000','深圳市','2','440300','2');
INSERT INTO hen_area VALUES ('440600','440000','佛山市','3','440600','1');
INSERT INTO hen_area VALUES ('330100','330000','杭州市','1','330100','2');
INSERT INTO hen_area VALUES ('330200','330000','宁波市','2','330200','1');
INSERT INTO hen_area VALUES ('320100','320000','南京市','1','320100','2');
INSERT INTO hen_area VALUES ('320500','320000','苏州市','2','320500','1');
INSERT INTO hen_area VALUES ('510100','510000','成都市','1','510100','2');
INSERT INTO hen_area VALUES ('110101','110100','东城区','1','110101','1');
INSERT INTO hen_area VALUES ('110105','110100','朝阳区','2','110105','1');
INSERT INTO hen_area VALUES ('110108','110100','海淀区','3','110108','1');
INSERT INTO hen_area VALUES ('310101','310100','黄浦区','1','310101','1');
INSERT INTO hen_area VALUES ('310115','310100','浦东新区','2','310115','1');
INSERT INTO hen_area VALUES ('440103','440100','荔湾区','1','440103','1');
INSERT INTO hen_area VALUES ('440106','440100','天河区','2','440106','1');
INSERT INTO hen_area VALUES ('440304','440300','福田区','1','440304','1');
INSERT INTO hen_area VALUES ('440305','440300','南山区','2','440305','1');
INSERT INTO hen_area VALUES ('440604','440600','禅城区','1','440604','1');
INSERT INTO hen_area VALUES ('330102','330100','上城区','1','330102','1');
INSERT INTO hen_area VALUES ('330106','330100','西湖区','2','330106','1');
INSERT INTO hen_area VALUES ('330203','330200','海曙区','1','330203','1');
INSERT INTO hen_area VALUES ('320102','320100','玄武区','1','320102','1');
INSERT INTO hen_area VALUES ('320505','320500','虎丘区','1','320505','1');
INSERT INTO hen_area VALUES ('510104','510100','锦江区','1','510104','1');

-- door-to-door service: an empty city_id covers the province, an empty count_id the city
CREATE TABLE car_pec_config_ondoor_region (id INTEGER PRIMARY KEY, pro_id TEXT, city_id TEXT, count_id TEXT);
INSERT INTO car_pec_config_ondoor_region (pro_id, city_id, count_id) VALUES ('110000','','');
INSERT INTO car_pec_config_ondoor_region (pro_id, city_id, count_id) VALUES ('440000','440300','');
INSERT INTO car_pec_config_ondoor_region (pro_id, city_id, count_id) VALUES ('330000','330100','330106');

CREATE TABLE car_pec_config_plate_area (id TEXT PRIMARY KEY, plate_area TEXT, palte_zm TEXT, area_name TEXT,
    parent TEXT, open_query TEXT, pro_id TEXT, pro_name TEXT, city_id TEXT, city_name TEXT);
INSERT INTO car_pec_config_plate_area VALUES ('1','京','','北京','','1','110000','北京市','','');
INSERT INTO car_pec_config_plate_area VALUES ('2','京','A','北京','京','1','110000','北京市','110100','北京市');
INSERT INTO car_pec_config_plate_area VALUES ('3','沪','','上海','','1','310000','上海市','','');
INSERT INTO car_pec_config_plate_area VALUES ('4','沪','A','上海','沪','1','310000','上海市','310100','上海市');
INSERT INTO car_pec_config_plate_area VALUES ('5','粤','','广东','','1','440000','广东省','','');
INSERT INTO car_pec_config_plate_area VALUES ('6','粤','A','广州','粤','1','440000','广东省','440100','广州市');
INSERT INTO car_pec_config_plate_area VALUES ('7','粤','B','深圳','粤','1','440000','广东省','440300','深圳市');
INSERT INTO car_pec_config_plate_area VALUES ('8','浙','','浙江','','1','330000','浙江省','','');
INSERT INTO car_pec_config_plate_area VALUES ('9','浙','A','杭州','浙','1','330000','浙江省','330100','杭州市');
INSERT INTO car_pec_config_plate_area VALUES ('10','苏','','江苏','','0','320000','江苏省','','');
INSERT INTO car_pec_config_plate_area VALUES ('11','苏','A','南京','苏','0','320000','江苏省','320100','南京市');
INSERT INTO car_pec_config_plate_area VALUES ('12','川','','四川','','1','510000','四川省','','');
INSERT INTO car_pec_config_plate_area VALUES ('13','川','A','成都','川','1','510000','四川省','510100','成都市');

CREATE TABLE car_pec_config_shipping (id TEXT PRIMARY KEY, code TEXT, name TEXT, phone TEXT);
INSERT INTO car_pec_config_shipping VALUES ('1','SF','顺丰速运','95338');
INSERT INTO car_pec_config_shipping VALUES ('2','EMS','中国邮政EMS','11183');
INSERT INTO car_pec_config_shipping VALUES ('3','YTO','圆通速递','95554');
INSERT INTO car_pec_config_shipping VALUES ('4','ZTO','中通快递','95311');

CREATE TABLE car_pec_config_illegal_code (id INTEGER PRIMARY KEY, code TEXT, offence TEXT, recode_score TEXT, fine_amount TEXT);
INSERT INTO car_pec_config_illegal_code (code, offence, recode_score, fine_amount) VALUES ('1019','机动车违反禁令标志指示的','3','200');
INSERT INTO car_pec_config_illegal_code (code, offence, recode_score, fine_amount) VALUES ('1039','机动车违反规定停放、临时停车，妨碍其它车辆、行人通行的','0','200');
INSERT INTO car_pec_config_illegal_code (code, offence, recode_score, fine_amount) VALUES ('1302','驾驶中型以上载客载货汽车、校车、危险物品运输车辆以外的其他机动车行驶超过规定时速未达20%的','3','200');
INSERT INTO car_pec_config_illegal_code (code, offence, recode_score, fine_amount) VALUES ('1344','机动车违反禁止标线指示的','3','200');
INSERT INTO car_pec_config_illegal_code (code, offence, recode_score, fine_amount) VALUES ('1625','驾驶机动车违反道路交通信号灯通行的','6','200');
INSERT INTO car_pec_config_illegal_code (code, offence, recode_score, fine_amount) VALUES ('1636','机动车行经人行横道，不按规定减速、停车、避让行人的','3','200');
INSERT INTO car_pec_config_illegal_code (code, offence, recode_score, fine_amount) VALUES ('6050','驾驶机动车在高速公路上行驶超过规定时速50%以上的','12','2000');

CREATE TABLE car_pec_config_vehicle_type (id INTEGER PRIMARY KEY, type TEXT, sort_order INTEGER);
INSERT INTO car_pec_config_vehicle_type (type, sort_order) VALUES ('小型汽车', 1);
INSERT INTO car_pec_config_vehicle_type (type, sort_order) VALUES ('大型汽车', 2);
INSERT INTO car_pec_config_vehicle_type (type, sort_order) VALUES ('新能源小型车', 3);
INSERT INTO car_pec_config_vehicle_type (type, sort_order) VALUES ('摩托车', 4);

CREATE TABLE car_pec_config_sample (id INTEGER PRIMARY KEY, type TEXT, sample TEXT);
INSERT INTO car_pec_config_sample (type, sample) VALUES ('1','sample/driving_license.png');
INSERT INTO car_pec_config_sample (type, sample) VALUES ('2','sample/vehicle_license.png');
INSERT INTO car_pec_config_sample (type, sample) VALUES ('3','sample/id_card.png');
INSERT INTO car_pec_config_sample (type, sample) VALUES ('4','sample/license_file_no.png');
INSERT INTO car_pec_config_sample (type, sample) VALUES ('5','sample/inspection_date.png');
INSERT INTO car_pec_config_sample (type, sample) VALUES ('6','sample/penalty_notice_no.png');
INSERT INTO car_pec_config_sample (type, sample) VALUES ('7','sample/register_date.png');
INSERT INTO car_pec_config_sample (type, sample) VALUES ('8','sample/seat_num.png');
INSERT INTO car_pec_config_sample (type, sample) VALUES ('9','sample/compulsory_insurance.png');

CREATE TABLE car_pec_config_insurance_kind (id INTEGER PRIMARY KEY, code TEXT, name TEXT);
INSERT INTO car_pec_config_insurance_kind (code, name) VALUES ('JQX','交强险');
INSERT INTO car_pec_config_insurance_kind (code, name) VALUES ('CSX','车辆损失险');
INSERT INTO car_pec_config_insurance_kind (code, name) VALUES ('SZX','第三者责任险');
INSERT INTO car_pec_config_insurance_kind (code, name) VALUES ('DQX','全车盗抢险');

CREATE TABLE sys_dict (id TEXT PRIMARY KEY, value TEXT, label TEXT, type TEXT, description TEXT, sort REAL,
    parent_id TEXT, remarks TEXT);
INSERT INTO sys_dict VALUES ('1','1','男','gender','性别',1,'0','');
INSERT INTO sys_dict VALUES ('2','2','女','gender','性别',2,'0','');
INSERT INTO sys_dict VALUES ('3','0','不提醒','schedule_notice_time','日程提醒时间',1,'0','');
INSERT INTO sys_dict VALUES ('4','1','提前1天','schedule_notice_time','日程提醒时间',2,'0','');
INSERT INTO sys_dict VALUES ('5','3','提前3天','schedule_notice_time','日程提醒时间',3,'0','');
INSERT INTO sys_dict VALUES ('6','7','提前7天','schedule_notice_time','日程提醒时间',4,'0','');
INSERT INTO sys_dict VALUES ('7','0','全部','schedule_filter_condition','日程筛选',1,'0','');
INSERT INTO sys_dict VALUES ('8','1','未完成','schedule_filter_condition','日程筛选',2,'0','');
INSERT INTO sys_dict VALUES ('9','2','已完成','schedule_filter_condition','日程筛选',3,'0','');
INSERT INTO sys_dict VALUES ('10','3','违章数据仅供参考，以交管部门公布为准','app_config','在线配置',1,'0','');
INSERT INTO sys_dict VALUES ('11','1','欢迎使用违章查询，请先添加车辆','app_notice','应用公告',1,'0','');
INSERT INTO sys_dict VALUES ('12','1','我在%s办理了%s，快来试试吧！','share_config','分享配置',1,'0','');
INSERT INTO sys_dict VALUES ('13','2','推荐你用%s查违章、办业务','share_config','分享配置',2,'0','');
INSERT INTO sys_dict VALUES ('14','1','小型汽车','vehicle_type','车型',1,'0','');
INSERT INTO sys_dict VALUES ('15','2','大型汽车','vehicle_type','车型',2,'0','');
INSERT INTO sys_dict VALUES ('16','1','6年以内','vehicle_year','车辆年限',1,'0','[{"serviceId":"1","need":"1"},{"serviceId":"2","need":"1"}]');
INSERT INTO sys_dict VALUES ('17','2','6年至10年','vehicle_year','车辆年限',2,'0','[{"serviceId":"1","need":"1"},{"serviceId":"2","need":"0"}]');
INSERT INTO sys_dict VALUES ('18','3','10年以上','vehicle_year','车辆年限',3,'0','[{"serviceId":"1","need":"0"},{"serviceId":"2","need":"0"}]');
INSERT INTO sys_dict VALUES ('19','3','不想办了','order_refund_reason','退款原因',1,'0','');
INSERT INTO sys_dict VALUES ('20','2','信息填写错误','order_refund_reason','退款原因',2,'0','');
INSERT INTO sys_dict VALUES ('21','1','其他原因','order_refund_reason','退款原因',3,'0','');
INSERT INTO sys_dict VALUES ('22','30','提前30天','vehicle_license_notice_time','年审提醒',1,'0','');
INSERT INTO sys_dict VALUES ('23','15','提前15天','vehicle_license_notice_time','年审提醒',2,'0','');
INSERT INTO sys_dict VALUES ('24','7','提前7天','vehicle_license_notice_time','年审提醒',3,'0','');
INSERT INTO sys_dict VALUES ('25','1','号牌遗失','plate_issue_reason','缺号原因',1,'0','');
INSERT INTO sys_dict VALUES ('26','2','号牌损毁','plate_issue_reason','缺号原因',2,'0','');
INSERT INTO sys_dict VALUES ('27','01','居民身份证','ins_id_type','证件种类',1,'0','');
INSERT INTO sys_dict VALUES ('28','02','护照','ins_id_type','证件种类',2,'0','');
INSERT INTO sys_dict VALUES ('31','01','大型汽车号牌','ins_license_type_code','号牌种类',1,'0','');
INSERT INTO sys_dict VALUES ('32','02','小型汽车号牌','ins_license_type_code','号牌种类',2,'0','');
INSERT INTO sys_dict VALUES ('33','1','客车','ins_vehicle_type','车辆种类',1,'0','');
INSERT INTO sys_dict VALUES ('34','2','货车','ins_vehicle_type','车辆种类',2,'0','');
INSERT INTO sys_dict VALUES ('35','K33','轿车','ins_vehicle_type_code','车辆种类类型',1,'0','');
INSERT INTO sys_dict VALUES ('36','K33','小型轿车','ins_vehicle_type_detail_code','车辆种类类型详细',1,'0','');
INSERT INTO sys_dict VALUES ('37','1','营运','ins_use_nature','车辆使用性质',1,'0','');
INSERT INTO sys_dict VALUES ('38','2','非营运','ins_use_nature','车辆使用性质',2,'0','');
INSERT INTO sys_dict VALUES ('39','211','家庭自用汽车','ins_use_nature_code','使用性质细分',1,'0','');
INSERT INTO sys_dict VALUES ('40','212','企业非营业车','ins_use_nature_code','使用性质细分',2,'0','');
INSERT INTO sys_dict VALUES ('41','1','缴税','ins_tax_type','车船税交税类型',1,'0','');
INSERT INTO sys_dict VALUES ('42','2','减税','ins_tax_type','车船税交税类型',2,'0','');
INSERT INTO sys_dict VALUES ('43','3','免税','ins_tax_type','车船税交税类型',3,'0','');
INSERT INTO sys_dict VALUES ('44','4','完税','ins_tax_type','车船税交税类型',4,'0','');
INSERT INTO sys_dict VALUES ('29','5','5座','vehicle_seat_num','座位数',1,'0','');
INSERT INTO sys_dict VALUES ('30','7','7座','vehicle_seat_num','座位数',2,'0','');
