/*
 * Each public method builds a fresh field map with params, in the order its arguments are written,
 * and hands it to the short post, which forwards it with no file. The long post reads the login
 * state from ApplicationData at that moment, adds the login fields and their sign to that same
 * map, builds the address, and gives the map, the file path and the listener to Post.post, whose
 * listener gets the answer. The class keeps no state of its own, so calls are independent and may
 * come in any order.
 */
package com.valrorio.app.util.request;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.lib.util.MD5Util;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqBXXZCodeData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqDriveLicenseFinishData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsQueryVehicleData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsUploadAuditPolicyData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsVehicleData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderPreviewData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderSubmitData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleLicenseNoticeEditData;
import com.valrorio.app.util.ParseUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 后台接口: one method per call, named get + group + method. Each posts its fields to the server
 * address + group + "/" + method. A request object, or the JSON text a caller made of one, goes
 * as the field "data". While logged in every call also carries userId, session, timestamp and
 * sign: the MD5 of all the other fields sorted by name ("name=value" joined by "&") followed by
 * the login's sign key.
 */
public class Request {

    /* ------------------------------- Appointment ------------------------------- */

    public static void getAppointmentappointment(String serviceId, String phone, String username, Post.FullListener listener) {
        // None of these values is checked here, so a null or empty one stays in the map and is
        // signed as "".
        post("Appointment", "appointment", params("serviceId", serviceId, "phone", phone, "username", username), listener);
    }

    public static void getAppointmentcancel(String aId, Post.FullListener listener) {
        // Each method builds its own map, so no field carries over from one call to the next.
        post("Appointment", "cancel", params("aId", aId), listener);
    }

    public static void getAppointmentlist(String start, String size, Post.FullListener listener) {
        // start and size are text and go on unchanged, so a caller with numbers must turn them
        // into strings first.
        post("Appointment", "list", params("start", start, "size", size), listener);
    }

    /* ------------------------------- Config ------------------------------- */

    public static void getConfigloadConfig(Post.FullListener listener) {
        // With no fields of its own, the form holds only the login fields when logged in, and is
        // empty otherwise.
        post("Config", "loadConfig", params(), listener);
    }

    /* ------------------------------- DriveLicense ------------------------------- */

    public static void getDriveLicenseaddDriveLicense(MReqDriveLicenseFinishData data, Post.FullListener listener) {
        // The licence object is turned to JSON here with ParseUtil.toJsonString, so the signed
        // "data" value is exactly that JSON text.
        post("DriveLicense", "addDriveLicense", params("data", ParseUtil.toJsonString(data)), listener);
    }

    public static void getDriveLicensedriveLicenseInfo(String lId, Post.FullListener listener) {
        post("DriveLicense", "driveLicenseInfo", params("lId", lId), listener);
    }

    public static void getDriveLicenseeditDriveLicense(String jsonData, Post.FullListener listener) {
        // Unlike the add call, this one takes JSON the caller already made, and sends and signs it
        // unchanged.
        post("DriveLicense", "editDriveLicense", params("data", jsonData), listener);
    }

    public static void getDriveLicenselistDriveLicense(String type, String start, String size, Post.FullListener listener) {
        post("DriveLicense", "listDriveLicense", params("type", type, "start", start, "size", size), listener);
    }

    public static void getDriveLicenselistDriveLicensePeccancy(String lId, String start, String size, Post.FullListener listener) {
        post("DriveLicense", "listDriveLicensePeccancy", params("lId", lId, "start", start, "size", size), listener);
    }

    /* ------------------------------- FileUpload ------------------------------- */

    /**
     * Sends the file at path; the answer holds the stored file's id and address.
     */
    public static void getFileUploaduploadFile(String path, Post.FullListener listener) {
        // The file path travels beside the fields, not among them, so the file is never part of
        // the signed text; only the login fields, if any, are signed.
        post("FileUpload", "uploadFile", params(), path, listener);
    }

    /* ------------------------------- Home ------------------------------- */

    public static void getHomelistAllService(String cityId, Post.FullListener listener) {
        post("Home", "listAllService", params("cityId", cityId), listener);
    }

    public static void getHomeloadHomeData(String areaCode, Post.FullListener listener) {
        post("Home", "loadHomeData", params("areaCode", areaCode), listener);
    }

    /* ------------------------------- Ins ------------------------------- */

    public static void getInslistInsCorps(Post.FullListener listener) {
        // Carries no fields of its own, only the login fields when logged in.
        post("Ins", "listInsCorps", params(), listener);
    }

    public static void getInslistXZCode(MReqBXXZCodeData data, Post.FullListener listener) {
        // Every Ins call that takes a request object serialises it this same way into "data".
        post("Ins", "listXZCode", params("data", ParseUtil.toJsonString(data)), listener);
    }

    public static void getInspay(String cpId, Post.FullListener listener) {
        // Goes to the Ins group with a cpId; it is a different call from the Order group's pay
        // below.
        post("Ins", "pay", params("cpId", cpId), listener);
    }

    public static void getInsqueryVehicleInfo(MReqInsQueryVehicleData data, Post.FullListener listener) {
        post("Ins", "queryVehicleInfo", params("data", ParseUtil.toJsonString(data)), listener);
    }

    public static void getInsquotedPrice(MReqInsVehicleData data, Post.FullListener listener) {
        post("Ins", "quotedPrice", params("data", ParseUtil.toJsonString(data)), listener);
    }

    public static void getInsupLoadAuditPolicy(MReqInsUploadAuditPolicyData data, Post.FullListener listener) {
        post("Ins", "upLoadAuditPolicy", params("data", ParseUtil.toJsonString(data)), listener);
    }

    /* ------------------------------- Message ------------------------------- */

    public static void getMessagedeleteMessage(String jsonData, Post.FullListener listener) {
        // The caller's JSON text goes in "data" unchanged.
        post("Message", "deleteMessage", params("data", jsonData), listener);
    }

    public static void getMessageeditMessageSetting(String interferenceFreeFlag, String beginTime, String endTime, Post.FullListener listener) {
        // The three settings go as separate form fields, not wrapped in "data".
        post("Message", "editMessageSetting", params("interferenceFreeFlag", interferenceFreeFlag,
                "beginTime", beginTime, "endTime", endTime), listener);
    }

    public static void getMessagelistMessage(String type, String start, String size, Post.FullListener listener) {
        post("Message", "listMessage", params("type", type, "start", start, "size", size), listener);
    }

    public static void getMessagelistMessageTotal(Post.FullListener listener) {
        // No fields of its own, so when logged out the form is empty.
        post("Message", "listMessageTotal", params(), listener);
    }

    public static void getMessageloadMessageSetting(Post.FullListener listener) {
        post("Message", "loadMessageSetting", params(), listener);
    }

    public static void getMessagereadMessage(String jsonData, Post.FullListener listener) {
        post("Message", "readMessage", params("data", jsonData), listener);
    }

    /* ------------------------------- Notice ------------------------------- */

    public static void getNoticeList(String type, String start, String size, Post.FullListener listener) {
        // Posts to method "list" of the Notice group; the Java name does not change the method
        // sent.
        post("Notice", "list", params("type", type, "start", start, "size", size), listener);
    }

    public static void getNoticeeditNotice(MReqVehicleLicenseNoticeEditData data, Post.FullListener listener) {
        // The notice object is serialised here, as the other object-taking calls do.
        post("Notice", "editNotice", params("data", ParseUtil.toJsonString(data)), listener);
    }

    /* ------------------------------- Order ------------------------------- */

    public static void getOrderapplyRefund(String orderId, String reason, Post.FullListener listener) {
        // The reason text is signed exactly as given, so every character in it counts toward the
        // sign.
        post("Order", "applyRefund", params("orderId", orderId, "reason", reason), listener);
    }

    public static void getOrdercancelOrder(String orderId, Post.FullListener listener) {
        post("Order", "cancelOrder", params("orderId", orderId), listener);
    }

    public static void getOrderdeleteOrder(String orderId, Post.FullListener listener) {
        post("Order", "deleteOrder", params("orderId", orderId), listener);
    }

    public static void getOrderfillLogisticsInfo(String orderId, String logisticsNumber, String corpId, String corpName, Post.FullListener listener) {
        post("Order", "fillLogisticsInfo", params("orderId", orderId, "logisticsNumber", logisticsNumber,
                "corpId", corpId, "corpName", corpName), listener);
    }

    public static void getOrdergetOrderStatisticsData(Post.FullListener listener) {
        post("Order", "getOrderStatisticsData", params(), listener);
    }

    public static void getOrderinfo(String orderId, Post.FullListener listener) {
        post("Order", "info", params("orderId", orderId), listener);
    }

    public static void getOrderlistOpenPayment(Post.FullListener listener) {
        post("Order", "listOpenPayment", params(), listener);
    }

    public static void getOrderlistOrder(String type, String start, String size, Post.FullListener listener) {
        // type, start and size are passed on as text, in that order.
        post("Order", "listOrder", params("type", type, "start", start, "size", size), listener);
    }

    public static void getOrderlistOrderLog(String orderId, String start, String size, Post.FullListener listener) {
        post("Order", "listOrderLog", params("orderId", orderId, "start", start, "size", size), listener);
    }

    /**
     * platform: the client asking, "1" for Android.
     */
    public static void getOrderpay(String orderId, String payType, String platform, Post.FullListener listener) {
        // Nothing here sets or checks platform; the caller's value is sent as it is.
        post("Order", "pay", params("orderId", orderId, "payType", payType, "platform", platform), listener);
    }

    public static void getOrderqueryLogistics(String orderId, String sendType, Post.FullListener listener) {
        post("Order", "queryLogistics", params("orderId", orderId, "sendType", sendType), listener);
    }

    /**
     * Sends the file at filePath in place of the order's upload ufid.
     */
    public static void getOrderreUploadProfile(String orderId, String ufid, String filePath, Post.FullListener listener) {
        // Together with uploadFile, this is the only call that sends a file; orderId and ufid are
        // signed, the file is not.
        post("Order", "reUploadProfile", params("orderId", orderId, "ufid", ufid), filePath, listener);
    }

    public static void getOrdersubmit(MReqOrderSubmitData data, Post.FullListener listener) {
        // submit and submitPreview each serialise their own request type the same way into "data".
        post("Order", "submit", params("data", ParseUtil.toJsonString(data)), listener);
    }

    public static void getOrdersubmitPreview(MReqOrderPreviewData data, Post.FullListener listener) {
        post("Order", "submitPreview", params("data", ParseUtil.toJsonString(data)), listener);
    }

    /* ------------------------------- Service ------------------------------- */

    public static void getServicegetShopInfo(Post.FullListener listener) {
        post("Service", "getShopInfo", params(), listener);
    }

    public static void getServicegetWebInfo(String serviceId, String jdsbh, Post.FullListener listener) {
        // jdsbh is sent under that exact name, next to serviceId.
        post("Service", "getWebInfo", params("serviceId", serviceId, "jdsbh", jdsbh), listener);
    }

    /* ------------------------------- Task ------------------------------- */

    public static void getTaskshareSuccess(Post.FullListener listener) {
        // Carries no fields of its own, only the login fields when logged in.
        post("Task", "shareSuccess", params(), listener);
    }

    /* ------------------------------- UserSchedule ------------------------------- */

    public static void getUserScheduleeditSchedule(String jsonData, Post.FullListener listener) {
        // The caller's JSON text goes in "data" unchanged.
        post("UserSchedule", "editSchedule", params("data", jsonData), listener);
    }

    public static void getUserScheduleinfo(String sid, Post.FullListener listener) {
        post("UserSchedule", "info", params("sid", sid), listener);
    }

    public static void getUserSchedulelistSchedule(String sortOrder, String filter, String filterDate, String start, String size, Post.FullListener listener) {
        // All five values go as separate text fields, in the order listed.
        post("UserSchedule", "listSchedule", params("sortOrder", sortOrder, "filter", filter,
                "filterDate", filterDate, "start", start, "size", size), listener);
    }

    /* ------------------------------- User ------------------------------- */

    public static void getUserchangeMobile(String mobile, String loginPwd, String smsCode, String model, String mac, Post.FullListener listener) {
        // The same five fields as modifyLoginPwd below, but posted to a different method of the
        // User group.
        post("User", "changeMobile", params("mobile", mobile, "loginPwd", loginPwd, "smsCode", smsCode,
                "model", model, "mac", mac), listener);
    }

    public static void getUserchangeMobileSendSms(String mobile, Post.FullListener listener) {
        post("User", "changeMobileSendSms", params("mobile", mobile), listener);
    }

    public static void getUserlistUserAddress(String start, String size, Post.FullListener listener) {
        post("User", "listUserAddress", params("start", start, "size", size), listener);
    }

    public static void getUserlistUserCoupon(String isOutDate, String start, String size, Post.FullListener listener) {
        post("User", "listUserCoupon", params("isOutDate", isOutDate, "start", start, "size", size), listener);
    }

    public static void getUserloadMine(Post.FullListener listener) {
        // loadMine, loadMyScore and loadProfile carry no fields of their own.
        post("User", "loadMine", params(), listener);
    }

    public static void getUserloadMyScore(Post.FullListener listener) {
        post("User", "loadMyScore", params(), listener);
    }

    public static void getUserloadProfile(Post.FullListener listener) {
        post("User", "loadProfile", params(), listener);
    }

    public static void getUserlogin(String jsonData, Post.FullListener listener) {
        // Whether this call is signed depends on the login state at the moment it is made: while
        // app.isLogin() is false, the form holds only "data".
        post("User", "login", params("data", jsonData), listener);
    }

    /**
     * Sets a new password with an SMS code (found password).
     */
    public static void getUsermodifyLoginPwd(String mobile, String loginPwd, String smsCode, String model, String mac, Post.FullListener listener) {
        post("User", "modifyLoginPwd", params("mobile", mobile, "loginPwd", loginPwd, "smsCode", smsCode,
                "model", model, "mac", mac), listener);
    }

    public static void getUserregister(String jsonData, Post.FullListener listener) {
        post("User", "register", params("data", jsonData), listener);
    }

    public static void getUsersendSms(String type, String mobile, Post.FullListener listener) {
        // type and mobile go as two plain fields.
        post("User", "sendSms", params("type", type, "mobile", mobile), listener);
    }

    public static void getUsersetCity(String cityId, Post.FullListener listener) {
        post("User", "setCity", params("cityId", cityId), listener);
    }

    public static void getUsersignIn(String mac, String model, Post.FullListener listener) {
        // mac and model are sent as given; nothing here reads them from the device.
        post("User", "signIn", params("mac", mac, "model", model), listener);
    }

    public static void getUserupdateProfile(String headImageId, String nickname, String gender, String birthdate,
                                            String proId, String cityId, Post.FullListener listener) {
        // Six profile fields, each passed as text in this order.
        post("User", "updateProfile", params("headImageId", headImageId, "nickname", nickname, "gender", gender,
                "birthdate", birthdate, "proId", proId, "cityId", cityId), listener);
    }

    public static void getUserupdateUserAddress(String optType, String addrId, String contacter, String phone,
                                                String proId, String cityId, String countyId, String addr,
                                                String isDefault, Post.FullListener listener) {
        // Nine fields; the map keeps them in the order written.
        post("User", "updateUserAddress", params("optType", optType, "addrId", addrId, "contacter", contacter,
                "phone", phone, "proId", proId, "cityId", cityId, "countyId", countyId, "addr", addr,
                "isDefault", isDefault), listener);
    }

    /* ------------------------------- Vehicle ------------------------------- */

    public static void getVehicleeditVehicle(String jsonData, Post.FullListener listener) {
        // The caller's JSON text goes in "data" unchanged.
        post("Vehicle", "editVehicle", params("data", jsonData), listener);
    }

    public static void getVehiclelistVehicle(String start, String size, Post.FullListener listener) {
        post("Vehicle", "listVehicle", params("start", start, "size", size), listener);
    }

    public static void getVehiclelistVehiclePeccancy(String vId, String start, String size, Post.FullListener listener) {
        // vId, start and size go as text, in that order.
        post("Vehicle", "listVehiclePeccancy", params("vId", vId, "start", start, "size", size), listener);
    }

    public static void getVehiclevehicleInfo(String vId, Post.FullListener listener) {
        post("Vehicle", "vehicleInfo", params("vId", vId), listener);
    }

    /* ------------------------------- 公共 ------------------------------- */

    private static Map<String, String> params(String... namesAndValues) {
        // LinkedHashMap keeps insertion order, so fields reach Post.post as written; the sign
        // sorts its own copy and does not depend on this order.
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Arguments come as name, value pairs, so the count must be even; an odd count makes
        // namesAndValues[i + 1] run past the end and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // A repeated name keeps its first place but takes the later value: params("a", "1",
            // "a", "2") gives {a=2}.
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // A new map on every call, which post then adds the login fields to.
        return params;
    }

    private static void post(String group, String method, Map<String, String> params, Post.FullListener listener) {
        // A null file path means only the fields are sent.
        post(group, method, params, null, listener);
    }

    private static void post(String group, String method, Map<String, String> params, String filePath,
                             Post.FullListener listener) {
        // The login state and server address are read again for each call, so logging in or out
        // affects the very next request.
        ApplicationData app = ApplicationData.getInstance();
        if (app.isLogin()) {
            params.put("userId", app.getLoginUserId());
            params.put("session", app.getLoginSession());
            // The current time in milliseconds, so two calls with the same fields still get
            // different signs.
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // sign is computed before it is put, so it never signs itself; computing it before the
            // three puts above would leave userId, session and timestamp out of the signed text.
            params.put("sign", sign(params, app.getLoginSignKey()));
        }
        String url = HostUtil.splicelHost(app.getServerUrl() + group, method);
        Post.post(url, params, filePath, listener);
    }

    /**
     * A null value counts as "".
     */
    private static String sign(Map<String, String> params, String signKey) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts names by String.compareTo, which is case-sensitive, so capitals
        // come before lower case. For listDriveLicensePeccancy while logged in, the order is lId,
        // session, size, start, timestamp, userId.
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            // "&" goes only between pairs, never before the first or after the last.
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value still appears as "name=", so the field count in the signed text matches
            // the map.
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        // The key follows the last value directly, with no "&": "…&userId=u1" + key. A null key
        // adds nothing, and the result is whatever MD5Util.getMD5 returns for that text.
        return MD5Util.getMD5(sb.append(signKey == null ? "" : signKey).toString());
    }
}
