package com.valrorio.app.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in (see BackendServer).
 * Accounts, profile, score, coupons, addresses, schedules, messages, tasks and appointments.
 */
class UserCalls {

    private final Backend mBackend;

    UserCalls(Backend backend) {
        mBackend = backend;
    }

    // ------------------------------- account -------------------------------

    /**
     * data: type 1 SMS code (an account is made for a new mobile; a QQ, WeChat or Weibo account
     * sent along is bound to it), 2 password, 3 QQ, 4 WeChat, 5 Weibo.
     */
    Object login(Req req) throws ApiError {
        JSONObject data = req.data();
        String type = Req.need(data, "type");
        Account account;
        switch (type) {
            case "1": {
                String mobile = Req.need(data, "mobile");
                mBackend.checkSms(mobile, Req.need(data, "smsCode"));
                account = mBackend.account(mobile);
                if (account == null) {
                    account = mBackend.newAccount(mobile);
                }
                if (!Req.opt(data, "qqAccount").isEmpty()) {
                    account.qqAccount = Req.opt(data, "qqAccount");
                }
                if (!Req.opt(data, "wechatAccount").isEmpty()) {
                    account.wechatAccount = Req.opt(data, "wechatAccount");
                }
                if (!Req.opt(data, "blogAccount").isEmpty()) {
                    account.blogAccount = Req.opt(data, "blogAccount");
                }
                break;
            }
            case "2": {
                String mobile = Req.need(data, "mobile");
                String pwd = Req.need(data, "loginPwd");
                account = mBackend.account(mobile);
                if (account == null || account.loginPwd == null || !account.loginPwd.equals(pwd)) {
                    throw new ApiError(ApiError.WRONG_PASSWORD, "手机号或密码错误");
                }
                break;
            }
            case "3":
            case "4":
            case "5": {
                String field = type.equals("3") ? "qqAccount" : type.equals("4") ? "wechatAccount" : "blogAccount";
                String id = Req.need(data, field);
                account = null;
                for (Account a : mBackend.accounts.values()) {
                    if (id.equals(type.equals("3") ? a.qqAccount : type.equals("4") ? a.wechatAccount : a.blogAccount)) {
                        account = a;
                    }
                }
                if (account == null) {
                    throw new ApiError(ApiError.NOT_BOUND, "该账号未绑定手机号");
                }
                break;
            }
            default:
                throw new ApiError(ApiError.MISSING_FIELD, "参数有误：type");
        }
        return mBackend.login(account);
    }

    Object register(Req req) throws ApiError {
        JSONObject data = req.data();
        String mobile = Req.need(data, "mobile");
        String pwd = Req.need(data, "loginPwd");
        String code = Req.need(data, "smsCode");
        if (mBackend.account(mobile) != null) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已注册");
        }
        mBackend.checkSms(mobile, code);
        Account account = mBackend.newAccount(mobile);
        account.loginPwd = pwd;
        account.inviteCode = Req.opt(data, "inviteCode");
        return mBackend.login(account);
    }

    /**
     * type 3 (found password) needs a registered mobile, type 5 (register) a new one.
     */
    Object sendSms(Req req) throws ApiError {
        String type = req.need("type");
        String mobile = req.need("mobile");
        if (type.equals("3")) {
            mBackend.needAccount(mobile);
        } else if (type.equals("5") && mBackend.account(mobile) != null) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已注册");
        }
        mBackend.sendSms(mobile);
        return null;
    }

    /** Found password: a new password with an SMS code; logs in. */
    Object modifyLoginPwd(Req req) throws ApiError {
        String mobile = req.need("mobile");
        String pwd = req.need("loginPwd");
        String code = req.need("smsCode");
        Account account = mBackend.needAccount(mobile);
        mBackend.checkSms(mobile, code);
        account.loginPwd = pwd;
        return mBackend.login(account);
    }

    Object changeMobileSendSms(Req req) throws ApiError {
        String mobile = req.need("mobile");
        if (mBackend.account(mobile) != null) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已注册");
        }
        mBackend.sendSms(mobile);
        return null;
    }

    /** The password is checked when the account has one; the session stays. */
    Object changeMobile(Req req) throws ApiError {
        Account user = req.user;
        String mobile = req.need("mobile");
        String code = req.need("smsCode");
        if (user.loginPwd != null && !user.loginPwd.equals(req.need("loginPwd"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
        }
        if (mBackend.account(mobile) != null) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已注册");
        }
        mBackend.checkSms(mobile, code);
        mBackend.accounts.remove(user.mobile);
        user.mobile = mobile;
        mBackend.accounts.put(mobile, user);
        return mBackend.loginData(user);
    }

    // ------------------------------- profile, score, coupons -------------------------------

    Object loadMine(Req req) {
        int unread = 0;
        for (JSONObject message : req.user.messages) {
            if (!"1".equals(message.optString("isRead"))) {
                unread++;
            }
        }
        return new Json().put("unReadMsgCount", unread).put("isSetPwd", req.user.loginPwd != null ? "1" : "0").get();
    }

    Object loadProfile(Req req) {
        return profile(req.user);
    }

    /** Empty fields, and ids of 0, leave the profile as it is. */
    Object updateProfile(Req req) throws ApiError {
        Account user = req.user;
        long headImageId = req.optInt("headImageId", 0);
        if (headImageId > 0) {
            if (!mBackend.files.containsKey(headImageId)) {
                throw new ApiError(ApiError.NOT_FOUND, "头像文件不存在");
            }
            user.headImageId = headImageId;
        }
        if (!req.opt("nickname").isEmpty()) {
            user.nickname = req.opt("nickname");
        }
        if (!req.opt("gender").isEmpty()) {
            user.gender = req.opt("gender");
        }
        if (!req.opt("birthdate").isEmpty()) {
            user.birthdate = req.opt("birthdate");
        }
        if (req.optInt("proId", 0) > 0) {
            user.proId = req.optInt("proId", 0);
        }
        if (req.optInt("cityId", 0) > 0) {
            user.cityId = req.optInt("cityId", 0);
        }
        return profile(user);
    }

    private JSONObject profile(Account user) {
        return new Json().put("headImage", user.headImageId > 0 ? mBackend.baseUrl + "files/" + user.headImageId : "")
                .put("nickname", user.nickname).put("gender", user.gender)
                .put("genderDesc", "1".equals(user.gender) ? "男" : "女").put("birthdate", user.birthdate)
                .put("proId", user.proId).put("proName", mBackend.regionName(user.proId))
                .put("cityId", user.cityId).put("cityName", mBackend.regionName(user.cityId)).get();
    }

    Object setCity(Req req) throws ApiError {
        JSONObject city = mBackend.region(req.needLong("cityId"));
        if (city == null) {
            throw new ApiError(ApiError.NOT_FOUND, "城市不存在");
        }
        req.user.cityId = city.optLong("id");
        req.user.proId = city.optLong("parentId");
        return new JSONObject();
    }

    /** Once a day, 5 points. */
    Object signIn(Req req) throws ApiError {
        Account user = req.user;
        if (user.signInDays.contains(Backend.today())) {
            throw new ApiError(ApiError.REFUSED, "今天已经签到过了");
        }
        user.signInDays.add(Backend.today());
        user.score += 5;
        return mBackend.signInData(user);
    }

    Object loadMyScore(Req req) {
        Account user = req.user;
        double couponFee = 0;
        for (JSONObject coupon : usableCoupons(user)) {
            couponFee += coupon.optDouble("price");
        }
        List<JSONObject> tasks = new ArrayList<>();
        for (JSONObject task : Backend.list(mBackend.seed.optJSONArray("tasks"))) {
            int times = "1".equals(task.optString("type")) ? user.signInDays.size() : user.shareTimes;
            tasks.add(new Json(Json.copy(task)).put("finishTimes", times).get());
        }
        return new Json().put("userSignInData", mBackend.signInData(user)).put("couponFee", couponFee)
                .put("taskList", tasks).get();
    }

    /** isOutDate: 1 expired ones, otherwise (0, or 3 for paying) the unused ones still valid. */
    Object listUserCoupon(Req req) {
        List<JSONObject> coupons = new ArrayList<>();
        if ("1".equals(req.opt("isOutDate"))) {
            for (JSONObject coupon : req.user.coupons) {
                if (coupon.optString("endDate").compareTo(Backend.today()) < 0) {
                    coupons.add(coupon);
                }
            }
        } else {
            coupons = usableCoupons(req.user);
        }
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject coupon : req.page(coupons)) {
            page.add(Json.pick(coupon, "couponId", "name", "price", "endDate", "description"));
        }
        return new JSONArray(page);
    }

    static List<JSONObject> usableCoupons(Account user) {
        List<JSONObject> coupons = new ArrayList<>();
        for (JSONObject coupon : user.coupons) {
            if (!coupon.optBoolean("used") && coupon.optString("endDate").compareTo(Backend.today()) >= 0) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    // ------------------------------- addresses -------------------------------

    Object listUserAddress(Req req) {
        return new JSONArray(req.page(req.user.addresses));
    }

    /**
     * optType 1 deletes the address addrId; 2 saves it: a new one when addrId is not above 0,
     * otherwise the fields sent replace the stored ones. isDefault "1" makes it the only default.
     */
    Object updateUserAddress(Req req) throws ApiError {
        List<JSONObject> addresses = req.user.addresses;
        String optType = req.need("optType");
        long addrId = req.optInt("addrId", 0);
        if (optType.equals("1")) {
            addresses.remove(Account.find(addresses, "addrId", addrId, "地址"));
            if (!addresses.isEmpty() && !hasDefault(addresses)) {
                new Json(addresses.get(0)).put("isDefault", "1");
            }
            return null;
        }
        if (!optType.equals("2")) {
            throw new ApiError(ApiError.MISSING_FIELD, "参数有误：optType");
        }
        JSONObject address;
        if (addrId <= 0) {
            address = new Json().put("addrId", mBackend.nextId()).put("contacter", req.need("contacter"))
                    .put("phone", req.need("phone")).put("proId", req.needLong("proId"))
                    .put("cityId", req.needLong("cityId")).put("countyId", req.optInt("countyId", 0))
                    .put("addr", req.need("addr")).put("isDefault", addresses.isEmpty() ? "1" : "0").get();
            addresses.add(address);
        } else {
            address = Account.find(addresses, "addrId", addrId, "地址");
            for (String field : new String[]{"contacter", "phone", "addr"}) {
                if (!req.opt(field).isEmpty()) {
                    new Json(address).put(field, req.opt(field));
                }
            }
            for (String field : new String[]{"proId", "cityId", "countyId"}) {
                if (req.optInt(field, 0) > 0) {
                    new Json(address).put(field, (long) req.optInt(field, 0));
                }
            }
        }
        if ("1".equals(req.opt("isDefault"))) {
            for (JSONObject other : addresses) {
                new Json(other).put("isDefault", "0");
            }
            new Json(address).put("isDefault", "1");
            addresses.remove(address);
            addresses.add(0, address);
        }
        String proName = mBackend.regionName(address.optLong("proId"));
        String cityName = mBackend.regionName(address.optLong("cityId"));
        String countyName = mBackend.regionName(address.optLong("countyId"));
        new Json(address).put("proName", proName).put("cityName", cityName).put("countyName", countyName)
                .put("addrDetail", (proName.equals(cityName) ? "" : proName) + cityName + countyName + address.optString("addr"));
        return address;
    }

    private static boolean hasDefault(List<JSONObject> addresses) {
        for (JSONObject address : addresses) {
            if ("1".equals(address.optString("isDefault"))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------- schedules -------------------------------

    /**
     * filterDate picks one day; otherwise filter 1 (未完成) keeps those still to come, 2 (已完成)
     * those whose time has passed, anything else all. sortOrder 2 orders by time, otherwise the
     * newest comes first.
     */
    Object listSchedule(Req req) {
        String filterDate = req.opt("filterDate");
        String filter = req.opt("filter");
        String now = Backend.now();
        List<JSONObject> schedules = new ArrayList<>();
        for (JSONObject schedule : req.user.schedules) {
            String date = schedule.optString("beginDate");
            boolean done = (date + " " + schedule.optString("beginTime")).compareTo(now) < 0;
            if (!filterDate.isEmpty() ? date.equals(filterDate)
                    : filter.equals("1") ? !done : !filter.equals("2") || done) {
                schedules.add(schedule);
            }
        }
        if (req.opt("sortOrder").equals("2")) {
            schedules.sort(Comparator.comparing(s -> s.optString("beginDate") + " " + s.optString("beginTime")));
        } else {
            schedules.sort(Comparator.comparing((JSONObject s) -> s.optLong("scheduleId")).reversed());
        }
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject schedule : req.page(schedules)) {
            page.add(scheduleItem(schedule));
        }
        return new JSONArray(page);
    }

    Object scheduleInfo(Req req) throws ApiError {
        return Account.find(req.user.schedules, "scheduleId", req.needLong("sid"), "日程");
    }

    /** optType 1 saves (a new one for a sid not above 0), 2 deletes. */
    Object editSchedule(Req req) throws ApiError {
        JSONObject data = req.data();
        List<JSONObject> schedules = req.user.schedules;
        long sid = data.optLong("sid");
        String optType = Req.need(data, "optType");
        if (optType.equals("2")) {
            JSONObject schedule = Account.find(schedules, "scheduleId", sid, "日程");
            schedules.remove(schedule);
            return scheduleItem(schedule);
        }
        if (!optType.equals("1")) {
            throw new ApiError(ApiError.MISSING_FIELD, "参数有误：optType");
        }
        JSONObject schedule;
        if (sid <= 0) {
            schedule = new Json().put("scheduleId", mBackend.nextId()).get();
            schedules.add(schedule);
        } else {
            schedule = Account.find(schedules, "scheduleId", sid, "日程");
        }
        JSONArray noticeList = data.optJSONArray("noticeList");
        new Json(schedule).put("subject", Req.need(data, "subject")).put("beginDate", Req.need(data, "beginDate"))
                .put("beginTime", Req.need(data, "beginTime"))
                .put("noticeFlag", "1".equals(Req.opt(data, "noticeFlag")) ? "1" : "0")
                .put("noticeTimeIdList", noticeList == null ? new JSONArray() : noticeList);
        return scheduleItem(schedule);
    }

    private static JSONObject scheduleItem(JSONObject schedule) {
        return new Json().put("scheduleId", schedule.optLong("scheduleId"))
                .put("scheduleTime", schedule.optString("beginDate") + " " + schedule.optString("beginTime"))
                .put("subject", schedule.optString("subject")).get();
    }

    // ------------------------------- messages -------------------------------

    /** One row per message type: its latest message and how many are unread. */
    Object listMessageTotal(Req req) {
        JSONArray totals = new JSONArray();
        for (String type : new String[]{"1", "2", "3", "4", "5"}) {
            JSONObject latest = null;
            int unread = 0;
            for (JSONObject message : req.user.messages) {
                if (type.equals(message.optString("type"))) {
                    if (latest == null) {
                        latest = message;
                    }
                    if (!"1".equals(message.optString("isRead"))) {
                        unread++;
                    }
                }
            }
            totals.put(new Json().put("type", type).put("typeDesc", Backend.messageTypeDesc(type))
                    .put("content", latest == null ? "暂无消息" : latest.optString("content"))
                    .put("createtime", latest == null ? "" : latest.optString("createtime"))
                    .put("unreadCount", unread).get());
        }
        return totals;
    }

    Object listMessage(Req req) throws ApiError {
        String type = req.need("type");
        List<JSONObject> messages = new ArrayList<>();
        for (JSONObject message : req.user.messages) {
            if (type.equals(message.optString("type"))) {
                messages.add(message);
            }
        }
        return new JSONArray(req.page(messages));
    }

    Object readMessage(Req req) throws ApiError {
        JSONArray ids = req.data().optJSONArray("messageIdList");
        if (ids == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "缺少参数：messageIdList");
        }
        for (int i = 0; i < ids.length(); i++) {
            new Json(Account.find(req.user.messages, "messageId", ids.optLong(i), "消息")).put("isRead", "1");
        }
        return null;
    }

    /** optType 1 clears all messages; otherwise those of messageIdList go. */
    Object deleteMessage(Req req) throws ApiError {
        JSONObject data = req.data();
        if ("1".equals(Req.opt(data, "optType"))) {
            req.user.messages.clear();
            return null;
        }
        JSONArray ids = data.optJSONArray("messageIdList");
        if (ids == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "缺少参数：messageIdList");
        }
        for (int i = 0; i < ids.length(); i++) {
            req.user.messages.remove(Account.find(req.user.messages, "messageId", ids.optLong(i), "消息"));
        }
        return null;
    }

    Object loadMessageSetting(Req req) {
        return messageSetting(req.user);
    }

    /** beginTime and endTime: minutes of the day. */
    Object editMessageSetting(Req req) throws ApiError {
        Account user = req.user;
        user.interferenceFreeFlag = "1".equals(req.need("interferenceFreeFlag")) ? "1" : "0";
        user.beginTime = req.optInt("beginTime", user.beginTime);
        user.endTime = req.optInt("endTime", user.endTime);
        return messageSetting(user);
    }

    private static JSONObject messageSetting(Account user) {
        return new Json().put("interferenceFreeFlag", user.interferenceFreeFlag).put("beginTime", user.beginTime)
                .put("endTime", user.endTime).get();
    }

    // ------------------------------- tasks, appointments -------------------------------

    /** Sharing is a task worth 10 points. */
    Object shareSuccess(Req req) {
        req.user.shareTimes++;
        req.user.score += 10;
        return null;
    }

    Object appointment(Req req) throws ApiError {
        JSONObject service = mBackend.service(req.needLong("serviceId"));
        req.user.appointments.add(0, new Json().put("aId", mBackend.nextId())
                .put("serviceName", service.optString("serviceName")).put("phone", req.need("phone"))
                .put("username", req.need("username")).put("appointmentTime", Backend.now()).get());
        return null;
    }

    Object listAppointment(Req req) {
        return new JSONArray(req.page(req.user.appointments));
    }

    Object cancelAppointment(Req req) throws ApiError {
        req.user.appointments.remove(Account.find(req.user.appointments, "aId", req.needLong("aId"), "预约"));
        return null;
    }
}
