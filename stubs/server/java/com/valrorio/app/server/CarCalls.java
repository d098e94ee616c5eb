package com.valrorio.app.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Part of the backend stand-in (see BackendServer).
 * Config, home data, services, vehicles, driver's licences, their violations and reminders.
 */
class CarCalls {

    /** The seed's services that handle a vehicle's and a licence's violations. */
    private static final long VEHICLE_PEC_SERVICE = 1;
    private static final long LICENSE_PEC_SERVICE = 2;
    private static final long LICENSE_CHANGE_SERVICE = 7;

    private final Backend mBackend;

    CarCalls(Backend backend) {
        mBackend = backend;
    }

    // ------------------------------- config, home, services -------------------------------

    Object loadConfig(Req req) {
        JSONObject config = Json.copy(mBackend.seed.optJSONObject("config"));
        for (Iterator<String> it = config.keys(); it.hasNext(); ) {
            String name = it.next();
            new Json(config).put(name, config.optString(name).replace("{base}", mBackend.baseUrl));
        }
        return config;
    }

    /** The user's vehicles and licences come along when logged in. */
    Object loadHomeData(Req req) {
        List<JSONObject> items = new ArrayList<>();
        Account user = req.user;
        if (user != null) {
            for (JSONObject vehicle : user.vehicles) {
                List<JSONObject> pecs = user.vehiclePecs.get(vehicle.optLong("vId"));
                items.add(new Json(Json.pick(vehicle, "vehicleType", "plateNumber", "vinNo", "vehicleRemark", "limitLineFlag"))
                        .put("type", "1").put("vlId", vehicle.optLong("vId"))
                        .put("jf", sum(pecs, "jf")).put("fkje", sum(pecs, "fkje")).put("noDealNum", noDeal(pecs).size())
                        .put("pecServiceId", VEHICLE_PEC_SERVICE).put("noticeList", notices(user, vehicle.optLong("vId"))).get());
            }
            for (JSONObject license : user.licenses) {
                List<JSONObject> pecs = user.licensePecs.get(license.optLong("dId"));
                items.add(new Json(Json.pick(license, "driverName", "licenseNumber", "filesNumber", "yxrq", "qfrq", "syrq"))
                        .put("type", "2").put("vlId", license.optLong("dId"))
                        .put("jf", sum(pecs, "jf")).put("fkje", sum(pecs, "fkje")).put("noDealNum", noDeal(pecs).size())
                        .put("pecServiceId", LICENSE_PEC_SERVICE).put("noticeList", notices(user, license.optLong("dId"))).get());
            }
        }
        List<JSONObject> actives = new ArrayList<>();
        for (JSONObject active : Backend.list(mBackend.seed.optJSONArray("actives"))) {
            actives.add(new Json(Json.copy(active)).put("webUrl", mBackend.baseUrl + active.optString("webUrl")).get());
        }
        // Every service, the home ones first: the app keeps the whole list and its grid shows the
        // first seven.
        List<JSONObject> services = new ArrayList<>();
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject service : Backend.list(mBackend.seed.optJSONArray("services"))) {
            (service.optBoolean("home") ? services : others).add(mBackend.serviceItem(service));
        }
        services.addAll(others);
        return new Json().put("noticeList", mBackend.seed.optJSONArray("homeNotices")).put("vehicleLicenseList", items)
                .put("infoActiveList", actives).put("userSignInData", user == null ? null : mBackend.signInData(user))
                .put("serviceList", services).get();
    }

    /** The services by class. */
    Object listAllService(Req req) {
        JSONArray classes = new JSONArray();
        for (JSONObject serviceClass : Backend.list(mBackend.seed.optJSONArray("serviceClasses"))) {
            List<JSONObject> services = new ArrayList<>();
            for (JSONObject service : Backend.list(mBackend.seed.optJSONArray("services"))) {
                if (service.optLong("classId") == serviceClass.optLong("classId")) {
                    services.add(mBackend.serviceItem(service));
                }
            }
            classes.put(new Json(Json.copy(serviceClass)).put("serviceList", services).get());
        }
        return classes;
    }

    Object getWebInfo(Req req) throws ApiError {
        JSONObject service = mBackend.service(req.needLong("serviceId"));
        String url = service.optString("thiredUrl");
        if (url.isEmpty()) {
            url = mBackend.baseUrl + "web/service/" + service.optLong("serviceId")
                    + (req.opt("jdsbh").isEmpty() ? "" : "?jdsbh=" + req.opt("jdsbh"));
        }
        return new Json().put("url", url).get();
    }

    /** The shop's index page (the store tab knows it by "chome/index"). */
    Object getShopInfo(Req req) {
        return new Json().put("url", mBackend.baseUrl + "web/shop/chome/index"
                + (req.user == null ? "" : "?userId=" + req.user.userId)).get();
    }

    // ------------------------------- vehicles -------------------------------

    Object listVehicle(Req req) {
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject vehicle : req.page(req.user.vehicles)) {
            page.add(Json.pick(vehicle, "vId", "vehicleType", "plateNumber", "vinNo", "vehicleRemark",
                    "limitLineFlag", "vehicleYear", "seatNum", "compulsoryStartDate"));
        }
        return new JSONArray(page);
    }

    /**
     * type 1 saves a vehicle (a new one when vehicleId is not above 0: its violations are looked
     * up by plate), type 2 deletes it.
     */
    Object editVehicle(Req req) throws ApiError {
        Account user = req.user;
        JSONObject data = req.data();
        String type = Req.need(data, "type");
        long vId = data.optLong("vehicleId");
        JSONObject vehicle;
        if (type.equals("2")) {
            vehicle = Account.find(user.vehicles, "vId", vId, "车辆");
            user.vehicles.remove(vehicle);
            user.vehiclePecs.remove(vId);
            removeNotices(user, vId);
        } else if (type.equals("1")) {
            if (vId > 0) {
                vehicle = Account.find(user.vehicles, "vId", vId, "车辆");
                for (String field : new String[]{"vehicleType", "vinNo", "vehicleRemark"}) {
                    if (!Req.opt(data, field).isEmpty()) {
                        new Json(vehicle).put(field, Req.opt(data, field));
                    }
                }
            } else {
                String plate = Req.need(data, "plateNumber").toUpperCase();
                String vin = Req.need(data, "vinNo");
                for (JSONObject other : user.vehicles) {
                    if (plate.equals(other.optString("plateNumber"))) {
                        throw new ApiError(ApiError.REFUSED, "该车辆已添加");
                    }
                }
                vId = mBackend.nextId();
                JSONObject area = plateArea(plate);
                vehicle = new Json().put("vId", vId).put("vehicleType", Req.opt(data, "vehicleType"))
                        .put("plateNumber", plate).put("vinNo", vin).put("vehicleRemark", Req.opt(data, "vehicleRemark"))
                        .put("limitLineFlag", "0").put("proName", area.optString("proName"))
                        .put("cityName", area.optString("cityName")).put("vehicleYear", "").put("seatNum", "5")
                        .put("compulsoryStartDate", "").get();
                user.vehicles.add(vehicle);
                user.vehiclePecs.put(vId, copyPecs(mBackend.seed.optJSONObject("vehiclePeccancies").optJSONArray(plate), vId));
            }
        } else {
            throw new ApiError(ApiError.MISSING_FIELD, "参数有误：type");
        }
        List<String> plates = new ArrayList<>();
        for (JSONObject other : user.vehicles) {
            plates.add(other.optString("plateNumber"));
        }
        return new Json(Json.pick(vehicle, "vId", "plateNumber", "vinNo", "vehicleRemark")).put("serviceId", 0)
                .put("uiId", 0).put("serviceName", "").put("serviceProgress", "").put("plateNumberList", plates).get();
    }

    Object vehicleInfo(Req req) throws ApiError {
        Account user = req.user;
        long vId = req.needLong("vId");
        JSONObject vehicle = Account.find(user.vehicles, "vId", vId, "车辆");
        List<JSONObject> pecs = user.vehiclePecs.get(vId);
        return new Json(Json.copy(vehicle)).put("noDealJf", sum(pecs, "jf")).put("noDealFkje", sum(pecs, "fkje"))
                .put("noDealNum", noDeal(pecs).size()).put("noticeList", notices(user, vId)).get();
    }

    Object listVehiclePeccancy(Req req) throws ApiError {
        long vId = req.needLong("vId");
        Account.find(req.user.vehicles, "vId", vId, "车辆");
        return new JSONArray(req.page(req.user.vehiclePecs.get(vId)));
    }

    // ------------------------------- licences -------------------------------

    Object listDriveLicense(Req req) {
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject license : req.page(req.user.licenses)) {
            page.add(Json.pick(license, "dId", "licenseNumber", "filesNumber", "driverName", "proName", "yxrq",
                    "qfrq", "syrq", "ljjf"));
        }
        return new JSONArray(page);
    }

    /**
     * type 1 saves a licence, type 2 deletes it. A new licence must be on record (seed) under
     * its number and file number; otherwise errCode 1105 asks for the rest of its data
     * (addDriveLicense).
     */
    Object editDriveLicense(Req req) throws ApiError {
        Account user = req.user;
        JSONObject data = req.data();
        String type = Req.need(data, "type");
        long dId = data.optLong("licenseId");
        JSONObject license;
        if (type.equals("2")) {
            license = Account.find(user.licenses, "dId", dId, "驾驶证");
            user.licenses.remove(license);
            user.licensePecs.remove(dId);
            removeNotices(user, dId);
        } else if (type.equals("1")) {
            if (dId > 0) {
                license = Account.find(user.licenses, "dId", dId, "驾驶证");
                for (String field : new String[]{"driverName", "filesNumber"}) {
                    if (!Req.opt(data, field).isEmpty()) {
                        new Json(license).put(field, Req.opt(data, field));
                    }
                }
                new Json(license).put("driveName", license.optString("driverName"));
            } else {
                String driverName = Req.need(data, "driverName");
                String number = Req.need(data, "licenseNumber").toUpperCase();
                String filesNumber = Req.need(data, "filesNumber");
                JSONObject record = mBackend.seed.optJSONObject("licenses").optJSONObject(number);
                if (record == null || !filesNumber.equals(record.optString("filesNumber"))
                        || !driverName.equals(record.optString("driverName"))) {
                    throw new ApiError(ApiError.LICENSE_INCOMPLETE, "未查到该驾驶证的记录，请补全驾驶证资料");
                }
                license = addLicense(user, number, record);
            }
            saveNotices(user, data.optJSONArray("noticeList"), license.optLong("dId"));
        } else {
            throw new ApiError(ApiError.MISSING_FIELD, "参数有误：type");
        }
        return licenseEditData(user, license);
    }

    /** A new licence with all its data given (after errCode 1105). */
    Object addDriveLicense(Req req) throws ApiError {
        Account user = req.user;
        JSONObject data = req.data();
        String number = Req.need(data, "licenseNumber").toUpperCase();
        JSONObject record = new Json().put("driverName", Req.need(data, "driverName"))
                .put("filesNumber", Req.need(data, "filesNumber")).put("zjcx", Req.need(data, "zjcx"))
                .put("cclzrq", Req.need(data, "cclzrq")).put("yxrq", Req.need(data, "yxrq"))
                .put("qfrq", Req.opt(data, "cclzrq")).put("ljjf", "0").put("zt", "正常")
                .put("fzjg", Req.opt(data, "proName")).put("proName", Req.opt(data, "proName")).get();
        parseDate(record.optString("cclzrq"));
        parseDate(record.optString("yxrq"));
        JSONObject known = mBackend.seed.optJSONObject("licenses").optJSONObject(number);
        if (known != null) {
            new Json(record).put("peccancies", known.optJSONArray("peccancies"));
        }
        JSONObject license = addLicense(user, number, record);
        saveNotices(user, data.optJSONArray("noticeList"), license.optLong("dId"));
        return licenseEditData(user, license);
    }

    private JSONObject addLicense(Account user, String number, JSONObject record) throws ApiError {
        for (JSONObject other : user.licenses) {
            if (number.equals(other.optString("licenseNumber"))) {
                throw new ApiError(ApiError.REFUSED, "该驾驶证已添加");
            }
        }
        long dId = mBackend.nextId();
        // syrq (审验日期): the licence is audited when it ends.
        JSONObject license = new Json(Json.pick(record, "driverName", "filesNumber", "zjcx", "cclzrq", "yxrq",
                "qfrq", "ljjf", "zt", "fzjg", "proName")).put("dId", dId).put("licenseNumber", number)
                .put("driveName", record.optString("driverName"))
                .put("syrq", record.optString("yxrq")).put("cityId", 0).put("cityName", "").get();
        user.licenses.add(license);
        user.licensePecs.put(dId, copyPecs(record.optJSONArray("peccancies"), dId));
        return license;
    }

    private JSONObject licenseEditData(Account user, JSONObject license) {
        List<String> numbers = new ArrayList<>();
        for (JSONObject other : user.licenses) {
            numbers.add(other.optString("licenseNumber"));
        }
        List<JSONObject> pecs = user.licensePecs.get(license.optLong("dId"));
        return new Json(Json.pick(license, "licenseNumber", "filesNumber", "proName", "driverName", "yxrq", "qfrq",
                "syrq", "ljjf")).put("licenseId", license.optLong("dId")).put("uiId", 0).put("serviceId", 0)
                .put("serviceName", "").put("serviceProgress", "")
                .put("hasPec", pecs != null && !pecs.isEmpty() ? "1" : "0")
                .put("canChange", canChange(license) ? "1" : "0").put("licenseNumberList", numbers).get();
    }

    Object driveLicenseInfo(Req req) throws ApiError {
        Account user = req.user;
        long dId = req.needLong("lId");
        JSONObject license = Account.find(user.licenses, "dId", dId, "驾驶证");
        List<JSONObject> pecs = user.licensePecs.get(dId);
        long remainDays = 0;
        try {
            remainDays = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(license.optString("yxrq"))));
        } catch (DateTimeParseException e) {
            // 有效期不是日期时按 0 天
        }
        return new Json(Json.copy(license)).put("noDealJf", sum(pecs, "jf")).put("noDealFkje", sum(pecs, "fkje"))
                .put("noDealNum", noDeal(pecs).size()).put("weekJf", 0).put("weekFkje", 0)
                .put("remainDays", remainDays).put("changeServiceId", LICENSE_CHANGE_SERVICE)
                .put("canChange", canChange(license) ? "1" : "0").put("noticeList", notices(user, dId))
                .put("lastQueryTime", java.time.Instant.now().toEpochMilli()).get();
    }

    Object listDriveLicensePeccancy(Req req) throws ApiError {
        long dId = req.needLong("lId");
        Account.find(req.user.licenses, "dId", dId, "驾驶证");
        return new JSONArray(req.page(req.user.licensePecs.get(dId)));
    }

    /** A licence can be changed in the 90 days before it ends. */
    private static boolean canChange(JSONObject license) {
        String yxrq = license.optString("yxrq");
        return !yxrq.isEmpty() && yxrq.compareTo(LocalDate.now().plusDays(90).toString()) <= 0;
    }

    // ------------------------------- reminders -------------------------------

    /** type 1: the vehicles' reminders (inspection, upkeep, insurance), 2: the licences'. */
    Object listNotice(Req req) {
        String type = req.opt("type");
        List<JSONObject> notices = new ArrayList<>();
        for (JSONObject notice : req.user.notices) {
            String noticeType = notice.optString("noticeType");
            boolean ofLicense = noticeType.equals("3") || noticeType.equals("5");
            if (type.equals("2") == ofLicense) {
                notices.add(notice);
            }
        }
        return new JSONArray(req.page(notices));
    }

    /** type 1 saves a reminder (a new one for an nId not above 0), 2 deletes it. */
    Object editNotice(Req req) throws ApiError {
        JSONObject data = req.data();
        if ("2".equals(Req.opt(data, "type"))) {
            JSONObject notice = Account.find(req.user.notices, "nId", data.optLong("nId"), "提醒");
            req.user.notices.remove(notice);
            return notice;
        }
        return saveNotice(req.user, data, data.optLong("vdId"));
    }

    private void saveNotices(Account user, JSONArray notices, long vdId) throws ApiError {
        for (int i = 0; notices != null && i < notices.length(); i++) {
            saveNotice(user, notices.optJSONObject(i), vdId);
        }
    }

    /**
     * noticeType: 1 inspection, 2 upkeep, 4 insurance (of a vehicle), 3 licence points, 5 licence
     * change (of a licence). The dates the app shows are worked out from what was sent.
     */
    private JSONObject saveNotice(Account user, JSONObject data, long vdId) throws ApiError {
        String noticeType = Req.need(data, "noticeType");
        boolean ofLicense = noticeType.equals("3") || noticeType.equals("5");
        JSONObject owner = ofLicense ? Account.find(user.licenses, "dId", vdId, "驾驶证")
                : Account.find(user.vehicles, "vId", vdId, "车辆");
        long nId = data.optLong("nId");
        JSONObject notice;
        if (nId > 0) {
            notice = Account.find(user.notices, "nId", nId, "提醒");
        } else {
            notice = new Json().put("nId", mBackend.nextId()).get();
            user.notices.add(notice);
        }
        Json json = new Json(notice).put("noticeType", noticeType).put("vdId", vdId)
                .put("noticeFlag", "1".equals(Req.opt(data, "noticeFlag")) ? "1" : "0")
                .put("selectNoticeDate", Req.opt(data, "selectNoticeDate"))
                .put("selectNoticeTime", Req.opt(data, "selectNoticeTime"))
                .put("noticeTime", Req.opt(data, "selectNoticeTime"))
                .put("jszhPlate", ofLicense ? owner.optString("licenseNumber") : owner.optString("plateNumber"))
                .put("updatetime", Backend.now());
        switch (noticeType) {
            case "1": {
                LocalDate last = parseDate(Req.need(data, "preInspectionDate"));
                json.put("preInspectionDate", last.toString()).put("nextInspectionBegin", last.plusYears(1).minusMonths(3).toString())
                        .put("nextInspectionEnd", last.plusYears(1).toString()).put("noticeContent", "年检提醒");
                break;
            }
            case "2": {
                LocalDate next = parseDate(Req.need(data, "nextRepairDate"));
                json.put("nextRepairDate", next.toString()).put("repairMileage", data.optDouble("repairMileage", 0))
                        .put("repairInterval", data.optDouble("repairInterval", 0)).put("traffic", Req.opt(data, "traffic"))
                        .put("noticeContent", "保养提醒");
                break;
            }
            case "3": {
                LocalDate next = parseDate(owner.optString("qfrq")).withYear(LocalDate.now().getYear());
                if (next.isBefore(LocalDate.now())) {
                    next = next.plusYears(1);
                }
                json.put("licenseQfrq", next.toString()).put("noticeContent", "驾驶证记分周期提醒");
                break;
            }
            case "4": {
                LocalDate last = parseDate(Req.need(data, "lastBuySafeDate"));
                json.put("vehicleBuySafeLastBuyDate", last.toString())
                        .put("vehicleBuySafeBeginDate", last.plusYears(1).minusDays(30).toString())
                        .put("vehicleBuySafeEndDate", last.plusYears(1).toString()).put("noticeContent", "保险提醒");
                break;
            }
            case "5": {
                LocalDate end = parseDate(owner.optString("yxrq"));
                json.put("licenseChangeBeginDate", end.minusDays(90).toString())
                        .put("licenseChangeEndDate", end.toString()).put("noticeContent", "换证提醒");
                break;
            }
            default:
                throw new ApiError(ApiError.MISSING_FIELD, "参数有误：noticeType");
        }
        return notice;
    }

    private static List<JSONObject> notices(Account user, long vdId) {
        List<JSONObject> notices = new ArrayList<>();
        for (JSONObject notice : user.notices) {
            if (notice.optLong("vdId") == vdId) {
                notices.add(notice);
            }
        }
        return notices;
    }

    private static void removeNotices(Account user, long vdId) {
        user.notices.removeAll(notices(user, vdId));
    }

    // ------------------------------- violations -------------------------------

    /** Each user gets the seed's records as their own, with new ids. */
    private List<JSONObject> copyPecs(JSONArray seedPecs, long ownerId) {
        List<JSONObject> pecs = new ArrayList<>();
        for (JSONObject pec : Backend.list(seedPecs)) {
            pecs.add(new Json(Json.copy(pec)).put("pId", mBackend.nextId()).put("vehicleId", ownerId)
                    .put("isProgressing", "0").put("orderId", 0).get());
        }
        return pecs;
    }

    /** The violations no order is handling yet. */
    static List<JSONObject> noDeal(List<JSONObject> pecs) {
        List<JSONObject> result = new ArrayList<>();
        if (pecs != null) {
            for (JSONObject pec : pecs) {
                if (!"1".equals(pec.optString("isProgressing"))) {
                    result.add(pec);
                }
            }
        }
        return result;
    }

    private static double sum(List<JSONObject> pecs, String field) {
        double sum = 0;
        for (JSONObject pec : noDeal(pecs)) {
            sum += pec.optDouble(field, 0);
        }
        return sum;
    }

    private JSONObject plateArea(String plate) {
        JSONObject area = plate.length() >= 2 ? mBackend.seed.optJSONObject("plateAreas").optJSONObject(plate.substring(0, 2)) : null;
        return area == null ? new JSONObject() : area;
    }

    static LocalDate parseDate(String date) throws ApiError {
        try {
            return LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
        } catch (DateTimeParseException e) {
            throw new ApiError(ApiError.MISSING_FIELD, "日期有误：" + date);
        }
    }
}
