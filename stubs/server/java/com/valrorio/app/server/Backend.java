package com.valrorio.app.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's state, in memory, and the seed data it starts from
 * (backend-seed.json beside this class: regions, services, violation records by plate and by
 * licence number, insurance companies and kinds, payments, tasks, home notices).
 */
class Backend {

    final String baseUrl;
    final JSONObject seed;

    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    /** The last SMS code sent to each mobile. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<Long, Upload> files = new HashMap<>();
    /** Insurance quotes by cpId, with the account that asked. */
    final Map<Long, JSONObject> quotes = new HashMap<>();

    private long mLastId = 1000;
    private final Random mRandom = new Random();

    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
        try (InputStream in = Backend.class.getResourceAsStream("backend-seed.json")) {
            seed = new JSONObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read backend-seed.json", e);
        }
    }

    long nextId() {
        return ++mLastId;
    }

    // ------------------------------- accounts, SMS, sessions -------------------------------

    Account account(String mobile) {
        return accounts.get(mobile);
    }

    Account needAccount(String mobile) throws ApiError {
        Account account = accounts.get(mobile);
        if (account == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
        }
        return account;
    }

    /**
     * A new account starts with a welcome message and two coupons, one of them already expired.
     */
    Account newAccount(String mobile) throws ApiError {
        if (accounts.containsKey(mobile)) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已注册");
        }
        Account account = new Account(nextId(), mobile);
        account.nickname = "车主" + mobile.substring(Math.max(0, mobile.length() - 4));
        accounts.put(mobile, account);
        account.coupons.add(coupon("新用户优惠券", 10, LocalDate.now().plusDays(90)));
        account.coupons.add(coupon("体验优惠券", 5, LocalDate.now().minusDays(1)));
        message(account, "1", "欢迎使用违章查询！", "", "web/welcome");
        return account;
    }

    private JSONObject coupon(String name, double price, LocalDate endDate) {
        return new Json().put("couponId", nextId()).put("name", name).put("price", price)
                .put("endDate", endDate.toString()).put("description", "满" + (int) (price * 5) + "元可用")
                .put("used", false).get();
    }

    /** Makes up a code for the mobile, keeps it and prints it. */
    void sendSms(String mobile) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
    }

    /** A code is good once. */
    void checkSms(String mobile, String code) throws ApiError {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /** Logs the account in with a new session and sign key; its last session ends. */
    JSONObject login(Account account) {
        if (account.session != null) {
            sessions.remove(account.session);
        }
        account.session = UUID.randomUUID().toString().replace("-", "");
        account.signKey = UUID.randomUUID().toString().replace("-", "");
        sessions.put(account.session, account);
        return loginData(account);
    }

    /** The login as the app keeps it (MResUserLoginData). */
    JSONObject loginData(Account account) {
        return new Json().put("userId", account.userId).put("mobile", account.mobile)
                .put("loginPwd", account.loginPwd).put("nickname", account.nickname)
                .put("session", account.session).put("signKey", account.signKey)
                .put("inviteCode", account.inviteCode).get();
    }

    // ------------------------------- seed lookups -------------------------------

    JSONObject region(long id) {
        JSONArray regions = seed.optJSONArray("regions");
        for (int i = 0; i < regions.length(); i++) {
            if (regions.optJSONObject(i).optLong("id") == id) {
                return regions.optJSONObject(i);
            }
        }
        return null;
    }

    String regionName(long id) {
        JSONObject region = region(id);
        return region == null ? "" : region.optString("name");
    }

    JSONObject service(long serviceId) throws ApiError {
        JSONArray services = seed.optJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            if (services.optJSONObject(i).optLong("serviceId") == serviceId) {
                return services.optJSONObject(i);
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "服务不存在");
    }

    /** A service as the app's MResServiceItemData names it. */
    JSONObject serviceItem(JSONObject service) {
        return Json.pick(service, "serviceId", "serviceName", "shortName", "icon", "price", "isPromote",
                "serviceProcess", "thiredUrl");
    }

    // ------------------------------- messages, sign-in -------------------------------

    /** type: 1 system, 2 order (expandData: the order id), 3 activity, 4 information, 5 schedule. */
    void message(Account account, String type, String content, String expandData, String page) {
        account.messages.add(0, new Json().put("messageId", nextId()).put("type", type)
                .put("typeDesc", messageTypeDesc(type)).put("content", content).put("createtime", now())
                .put("isRead", "0").put("url", page.isEmpty() ? "" : baseUrl + page)
                .put("expandData", expandData).get());
    }

    static String messageTypeDesc(String type) {
        switch (type) {
            case "1": return "系统消息";
            case "2": return "订单消息";
            case "3": return "活动消息";
            case "4": return "资讯";
            case "5": return "日程提醒";
            default: return "消息";
        }
    }

    JSONObject signInData(Account account) {
        String month = today().substring(0, 7);
        int total = account.signInDays.size();
        int totalMonth = 0;
        for (String day : account.signInDays) {
            if (day.startsWith(month)) {
                totalMonth++;
            }
        }
        // Days in a row, ending today or yesterday.
        int serial = 0;
        LocalDate day = LocalDate.now();
        if (!account.signInDays.contains(day.toString())) {
            day = day.minusDays(1);
        }
        while (account.signInDays.contains(day.toString())) {
            serial++;
            day = day.minusDays(1);
        }
        return new Json().put("signInSerial", serial).put("signInTotal", total)
                .put("signInTotalMonth", totalMonth).put("score", account.score)
                .put("todaySignIn", account.signInDays.contains(today()) ? "1" : "0").get();
    }

    /** A small page for the web views (service pages, shop, insurance, notices). */
    String page(String path) {
        return "<html><head><meta charset=\"UTF-8\"><title>" + path + "</title></head><body><p>"
                + path + "</p></body></html>";
    }

    // ------------------------------- helpers -------------------------------

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }
}
