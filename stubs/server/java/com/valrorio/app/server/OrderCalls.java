package com.valrorio.app.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the backend stand-in (see BackendServer).
 * File uploads and orders: preview, submit, pay (payment is a billing service: an order stays
 * unpaid here), list, detail, cancel, delete, refund, logs, logistics and re-uploads; and what the
 * billing service and the backend's staff do, for tests and tries only (see BackendServer).
 */
class OrderCalls {

    private final Backend mBackend;

    OrderCalls(Backend backend) {
        mBackend = backend;
    }

    /** Keeps the file; answers its id and address. */
    Object uploadFile(Req req) throws ApiError {
        long fileId = store(req);
        return new Json().put("fileId", fileId).put("filePath", fileUrl(fileId)).get();
    }

    private long store(Req req) throws ApiError {
        if (req.file == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "缺少参数：file");
        }
        long fileId = mBackend.nextId();
        mBackend.files.put(fileId, req.file);
        return fileId;
    }

    private String fileUrl(long fileId) {
        return mBackend.baseUrl + "files/" + fileId;
    }

    // ------------------------------- preview, submit, pay -------------------------------

    /**
     * What a new order of the service needs and costs, for the vehicle or licence and the
     * violations chosen.
     */
    Object submitPreview(Req req) throws ApiError {
        Account user = req.user;
        JSONObject data = req.data();
        JSONObject service = mBackend.service(data.optLong("serviceId"));
        Choice choice = choose(user, data);
        JSONObject preview = Json.copy(service.optJSONObject("preview"));

        List<JSONObject> reasons = new ArrayList<>();
        for (JSONObject pec : choice.refused) {
            // A violation that needs another service first names it; 去处理 opens it for the car
            // or licence (vdid).
            long needService = pec.optLong("needServiceId");
            String reason = "1".equals(pec.optString("isProgressing")) ? "该违章已在办理中"
                    : needService > 0 ? "需先办理" + mBackend.service(needService).optString("serviceName") : "该违章暂不支持代办";
            reasons.add(new Json().put("vdid", choice.ofLicense(pec) ? choice.license.optLong("dId") : choice.vehicle.optLong("vId"))
                    .put("uiId", 0).put("canNotDealReason", reason)
                    .put("dealReasonServiceId", needService).put("type", choice.ofLicense(pec) ? "2" : "1")
                    .put("serviceProgress", "").put("orderId", pec.optLong("orderId")).get());
        }
        JSONObject defaultAddress = user.addresses.isEmpty() ? null : user.addresses.get(0);
        return new Json(preview).put("serviceId", service.optLong("serviceId"))
                .put("baseFee", choice.baseFee(service)).put("lateFee", choice.lateFee())
                .put("baseServiceFee", choice.serviceFee(service)).put("cannotDealReasonList", reasons)
                .put("canNotDealFlag", choice.isAllRefused() ? "1" : "0").put("defaultAddress", defaultAddress)
                .put("sendProfileList", sendMethods(service)).put("backProfileList", mBackend.seed.optJSONArray("backMethods"))
                .put("priceOptionList", service.optJSONArray("priceOptions") == null ? new JSONArray() : service.optJSONArray("priceOptions"))
                .get();
    }

    Object submit(Req req) throws ApiError {
        Account user = req.user;
        JSONObject data = req.data();
        JSONObject service = mBackend.service(data.optLong("serviceId"));
        JSONObject flags = service.optJSONObject("preview");
        Choice choice = choose(user, data);
        if ("1".equals(flags.optString("selectVehicle")) && choice.vehicle == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "缺少参数：vehicleId");
        }
        if ("1".equals(flags.optString("selectLicense")) && choice.license == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "缺少参数：licenseId");
        }
        if (choice.isAllRefused()) {
            throw new ApiError(ApiError.REFUSED, "所选违章均不能办理");
        }
        // The app always sends a ticket; it is the order's only for a fine-by-ticket service.
        JSONObject ticket = "1".equals(flags.optString("licensePayAFine")) ? data.optJSONObject("ticketPayInfo") : null;
        if ("1".equals(flags.optString("licensePayAFine"))
                && (ticket == null || Req.opt(ticket, "jdsbh").isEmpty() || ticket.optDouble("fkje", 0) <= 0)) {
            throw new ApiError(ApiError.MISSING_FIELD, "缺少参数：ticketPayInfo");
        }
        JSONObject send = method(sendMethods(service), data.optLong("sendProType"), "sendProType");
        JSONObject back = method(Backend.list(mBackend.seed.optJSONArray("backMethods")), data.optLong("backProType"), "backProType");
        JSONObject visitAddr = send != null && "1".equals(send.optString("showVisitAddr"))
                ? Account.find(user.addresses, "addrId", data.optLong("visitAddrId"), "上门地址") : null;
        JSONObject backAddr = back != null && "1".equals(back.optString("needShipping"))
                ? Account.find(user.addresses, "addrId", data.optLong("backAddrId"), "回寄地址") : null;
        List<JSONObject> uploads = uploads(service, send, data.optJSONArray("uploadFileList"));

        double baseFee = ticket != null && ticket.optDouble("fkje", 0) > 0 ? ticket.optDouble("fkje") : choice.baseFee(service);
        double lateFee = ticket != null ? ticketLateFee(flags, ticket) : choice.lateFee();
        double serviceFee = choice.serviceFee(service);
        double sendFee = send == null ? 0 : send.optDouble("price", 0);
        double backFee = back == null ? 0 : back.optDouble("price", 0);
        double total = baseFee + lateFee + serviceFee + sendFee + backFee;
        JSONObject coupon = null;
        if (data.optLong("couponId") > 0) {
            coupon = Account.find(UserCalls.usableCoupons(user), "couponId", data.optLong("couponId"), "优惠券");
        }
        double couponUseFee = coupon == null ? 0 : Math.min(coupon.optDouble("price"), total);

        long orderId = mBackend.nextId();
        JSONObject order = new Json().put("orderId", orderId).put("orderSn", "PC" + orderId)
                .put("serviceId", service.optLong("serviceId")).put("serviceName", service.optString("serviceName"))
                .put("conditionInfo", flags.optString("condition"))
                .put("entrstCityId", data.optLong("entrustCityId")).put("entrstCityName", mBackend.regionName(data.optLong("entrustCityId")))
                .put("retroactiveReason", Req.opt(data, "retoactiveReason")).put("retroactiveReasonDesc", Req.opt(data, "retoactiveReason"))
                .put("sendType", send == null ? 0 : send.optLong("tId")).put("sendTypeDesc", send == null ? "" : send.optString("name"))
                .put("sendFee", sendFee).put("sendProfile", "").put("sendLogisticsId", 0)
                .put("sendShipping", send == null ? "" : send.optString("needShipping"))
                .put("visitAddr", visitAddr == null ? "" : visitAddr.optString("addrDetail"))
                .put("visitContacter", visitAddr == null ? "" : visitAddr.optString("contacter"))
                .put("visitContactPhone", visitAddr == null ? "" : visitAddr.optString("phone"))
                .put("backProType", back == null ? 0 : back.optLong("tId")).put("backProTypeDesc", back == null ? "" : back.optString("name"))
                .put("backFee", backFee).put("backLogisticsId", 0).put("backProfile", "").put("backShipping", "")
                .put("backAddr", backAddr == null ? "" : backAddr.optString("addrDetail"))
                .put("backContacter", backAddr == null ? "" : backAddr.optString("contacter"))
                .put("backContactPhone", backAddr == null ? "" : backAddr.optString("phone"))
                .put("couponId", coupon == null ? 0 : coupon.optLong("couponId"))
                .put("couponFee", coupon == null ? 0 : coupon.optDouble("price")).put("couponUseFee", couponUseFee)
                .put("baseFee", baseFee).put("baseFeeName", flags.optString("baseFeeName")).put("lateFee", lateFee)
                .put("serviceFee", serviceFee).put("allFee", total - couponUseFee)
                .put("vehicle", choice.vehicle).put("license", choice.license)
                .put("vehiclePeccancyList", choice.vehiclePecs).put("driveLicensePeccancyList", choice.licensePecs)
                .put("uploadFileList", uploads)
                .put("uploadProfileList", service.has("profiles") ? service.optJSONArray("profiles") : new JSONArray())
                .put("sendProfileList", new JSONArray()).put("visitProfileList", new JSONArray())
                .put("processingDocumentList", new JSONArray()).put("addTime", Backend.now()).put("finishTime", "")
                .put("ticketInfo", ticket == null ? null : new Json(Json.pick(ticket, "driverName", "driverJszh", "jdsbh", "fkje"))
                        .put("clsj", Req.opt(ticket, "cfrq")).put("lateFee", lateFee).put("areaName", "").get())
                .put("_logs", new JSONArray()).get();
        status(order, "10");
        for (JSONObject pec : choice.accepted) {
            new Json(pec).put("isProgressing", "1").put("orderId", orderId);
        }
        if (coupon != null) {
            new Json(coupon).put("used", true);
        }
        user.orders.add(0, order);
        log(user, order, "订单已提交，等待付款");
        return new Json().put("orderId", orderId).get();
    }

    /**
     * The ticket's late fee as the info step works it out: from the day of 处罚日期 on, less the
     * service's free days, a share of the fine a day, and never more than the fine.
     */
    private static double ticketLateFee(JSONObject flags, JSONObject ticket) throws ApiError {
        if (!"1".equals(flags.optString("needCalLateFee"))) {
            return 0;
        }
        long days = Math.abs(ChronoUnit.DAYS.between(LocalDate.now(), CarCalls.parseDate(Req.opt(ticket, "cfrq"))));
        double fine = ticket.optDouble("fkje", 0);
        double late = (days + 1 + flags.optInt("laterFeeAddDays") - flags.optInt("laterFeeDays"))
                * fine * (flags.optInt("laterFeePer") / 100f);
        late = Math.max(0, Math.min(late, fine));
        return BigDecimal.valueOf(late).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    Object listOpenPayment(Req req) {
        return mBackend.seed.optJSONArray("payments");
    }

    /**
     * Hands out what the payment SDK needs; the order stays unpaid until the billing service
     * reports, which here only a test's or try's BackendServer.payOrder does.
     */
    Object pay(Req req) throws ApiError {
        Account user = req.user;
        JSONObject order = order(req);
        if (!"10".equals(order.optString("status"))) {
            throw new ApiError(ApiError.REFUSED, "该订单不是待付款状态");
        }
        String payType = req.need("payType");
        JSONObject payment = null;
        for (JSONObject open : Backend.list(mBackend.seed.optJSONArray("payments"))) {
            if (payType.equals(open.optString("type"))) {
                payment = open;
            }
        }
        if (payment == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "参数有误：payType");
        }
        String sn = order.optString("orderSn");
        log(user, order, "发起支付：" + payment.optString("name"));
        // appId and partnerId are fixed strings, and nonceStr and paySign are only MD5 hashes of
        // the order number and pay type. No payment provider is asked for them, so a real payment
        // SDK given these fields has nothing it could complete.
        return new Json().put("payType", payType).put("paySuccessNotice", "支付成功，我们会尽快为您办理")
                .put("payInfo", "out_trade_no=" + sn + "&total_fee=" + order.optDouble("allFee"))
                .put("tn", "TN" + sn).put("serverMode", "01").put("appId", "stand-in").put("partnerId", "stand-in")
                .put("prepayId", "PRE" + sn).put("packageStr", "Sign=WXPay").put("nonceStr", Backend.md5(sn).substring(0, 16))
                .put("timeStamp", String.valueOf(java.time.Instant.now().getEpochSecond()))
                .put("paySign", Backend.md5(sn + payType)).get();
    }

    // ------------------------------- orders -------------------------------

    Object info(Req req) throws ApiError {
        return Json.out(order(req));
    }

    /** type 1 waiting for payment, 2 ongoing, 3 finished; anything else all. */
    Object listOrder(Req req) {
        String type = req.opt("type");
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : req.user.orders) {
            String group = group(order.optString("status"));
            if (!Arrays.asList("1", "2", "3").contains(type) || type.equals(group)) {
                JSONObject vehicle = order.optJSONObject("vehicle");
                JSONObject license = order.optJSONObject("license");
                orders.add(new Json(Json.pick(order, "orderId", "orderSn", "status", "statusDesc", "serviceName", "addTime"))
                        .put("dealNum", order.optJSONArray("vehiclePeccancyList").length() + order.optJSONArray("driveLicensePeccancyList").length())
                        .put("plateNumber", vehicle == null ? "" : vehicle.optString("plateNumber"))
                        .put("driveName", license == null ? "" : license.optString("driverName"))
                        .put("amount", order.optDouble("allFee")).get());
            }
        }
        return new JSONArray(req.page(orders));
    }

    Object statistics(Req req) {
        int[] counts = new int[4];
        for (JSONObject order : req.user.orders) {
            counts[Integer.parseInt(group(order.optString("status")))]++;
        }
        return new Json().put("waitPayNum", counts[1]).put("progressingNum", counts[2]).put("finishedNum", counts[3]).get();
    }

    Object cancelOrder(Req req) throws ApiError {
        JSONObject order = order(req);
        if (!"10".equals(order.optString("status"))) {
            throw new ApiError(ApiError.REFUSED, "只有待付款的订单可以取消");
        }
        release(req.user, order);
        new Json(order).put("closeReason", "用户取消");
        status(order, "60");
        log(req.user, order, "订单已取消");
        return null;
    }

    /** Orders being handled cannot be deleted. */
    Object deleteOrder(Req req) throws ApiError {
        JSONObject order = order(req);
        if ("2".equals(group(order.optString("status")))) {
            throw new ApiError(ApiError.REFUSED, "办理中的订单不能删除");
        }
        if ("10".equals(order.optString("status"))) {
            release(req.user, order);
        }
        req.user.orders.remove(order);
        return null;
    }

    /** Only a paid order being handled can be refunded. */
    Object applyRefund(Req req) throws ApiError {
        JSONObject order = order(req);
        String reason = req.need("reason");
        String status = order.optString("status");
        if (!status.equals("20") && !status.equals("30")) {
            throw new ApiError(ApiError.REFUSED, "该订单不能申请退款");
        }
        new Json(order).put("refundReason", reason);
        status(order, "40");
        log(req.user, order, "已申请退款：" + reason);
        return null;
    }

    Object listOrderLog(Req req) throws ApiError {
        return new JSONArray(req.page(Backend.list(order(req).optJSONArray("_logs"))));
    }

    /** The logistics of the documents the user sends. */
    Object fillLogisticsInfo(Req req) throws ApiError {
        JSONObject order = order(req);
        String number = req.need("logisticsNumber");
        String corpName = req.need("corpName");
        if ("3".equals(group(order.optString("status")))) {
            throw new ApiError(ApiError.REFUSED, "该订单已结束");
        }
        new Json(order).put("sendLogisticsId", req.optInt("corpId", 0))
                .put("_sendCorp", corpName).put("_sendNumber", number).put("_sendTime", Backend.now());
        log(req.user, order, "已填写寄件物流：" + corpName + " " + number);
        return null;
    }

    /** sendType 2: the documents sent back to the user, otherwise those the user sent. */
    Object queryLogistics(Req req) throws ApiError {
        JSONObject order = order(req);
        String way = "2".equals(req.opt("sendType")) ? "_back" : "_send";
        boolean filled = order.has(way + "Number");
        List<JSONObject> steps = new ArrayList<>();
        if (filled) {
            steps.add(new Json().put("content", "快件已揽收").put("addTime", order.optString(way + "Time")).get());
        }
        return new Json().put("state", filled ? "运输中" : "暂无物流信息")
                .put("trackingCorpName", filled ? order.optString(way + "Corp") : "")
                .put("trackingNumber", filled ? order.optString(way + "Number") : "").put("phone", "")
                .put("logisticsList", steps).get();
    }

    /** Replaces the file of one upload (ufid) of the order; once none is refused, handling goes on. */
    Object reUploadProfile(Req req) throws ApiError {
        JSONObject order = order(req);
        long ufid = req.needLong("ufid");
        JSONObject detail = null;
        boolean stillRefused = false;
        for (JSONObject profile : Backend.list(order.optJSONArray("uploadFileList"))) {
            for (JSONObject item : Backend.list(profile.optJSONArray("sampleInfo"))) {
                if (item.optLong("ufid") == ufid) {
                    detail = item;
                }
            }
        }
        if (detail == null) {
            throw new ApiError(ApiError.NOT_FOUND, "资料不存在");
        }
        long fileId = store(req);
        new Json(detail).put("fileId", fileId).put("filePath", fileUrl(fileId)).put("status", "0").put("statusDesc", "已上传");
        for (JSONObject profile : Backend.list(order.optJSONArray("uploadFileList"))) {
            for (JSONObject item : Backend.list(profile.optJSONArray("sampleInfo"))) {
                stillRefused |= "1".equals(item.optString("status"));
            }
        }
        if ("30".equals(order.optString("status")) && !stillRefused) {
            status(order, "20");
        }
        log(req.user, order, "已重新上传资料");
        return new Json().put("orderId", order.optLong("orderId")).put("ufid", ufid).put("sampleId", detail.optLong("sampleId"))
                .put("pid", detail.optLong("pid")).put("fileId", fileId).put("filePath", fileUrl(fileId)).get();
    }

    // ----------------- billing service and staff (tests and tries only) -----------------

    /** The billing service reports the order paid: it is being handled. */
    void paid(long orderId) {
        JSONObject order = staffOrder(orderId, "10");
        status(order, "20");
        log(owner(order), order, "支付成功，订单办理中");
    }

    /** Staff refuse one uploaded item (by sampleId) with a reason: it is to be uploaded again. */
    void refuse(long orderId, long sampleId, String reason) {
        JSONObject order = staffOrder(orderId, "20", "30");
        for (JSONObject profile : Backend.list(order.optJSONArray("uploadFileList"))) {
            for (JSONObject item : Backend.list(profile.optJSONArray("sampleInfo"))) {
                if (item.optLong("sampleId") == sampleId) {
                    new Json(item).put("status", "1").put("statusDesc", reason);
                    status(order, "30");
                    log(owner(order), order, "资料审核未通过：" + reason + "，请重新上传");
                    return;
                }
            }
        }
        throw new IllegalArgumentException("order " + orderId + " has no upload of sample " + sampleId);
    }

    /** Staff send the documents back to the user by this carrier and number. */
    void sendBack(long orderId, String corpName, String number) {
        JSONObject order = staffOrder(orderId, "20", "30", "40");
        new Json(order).put("backLogisticsId", mBackend.nextId())
                .put("_backCorp", corpName).put("_backNumber", number).put("_backTime", Backend.now());
        log(owner(order), order, "资料已回寄：" + corpName + " " + number);
    }

    /** Staff finish handling the order. */
    void complete(long orderId) {
        JSONObject order = staffOrder(orderId, "20", "30");
        new Json(order).put("finishTime", Backend.now());
        status(order, "50");
        log(owner(order), order, "订单已完成");
    }

    /** The order of any account; it must be in one of these states. */
    private JSONObject staffOrder(long orderId, String... states) {
        for (Account account : mBackend.accounts.values()) {
            for (JSONObject order : account.orders) {
                if (order.optLong("orderId") == orderId) {
                    if (!Arrays.asList(states).contains(order.optString("status"))) {
                        throw new IllegalStateException("order " + orderId + " is " + order.optString("statusDesc"));
                    }
                    return order;
                }
            }
        }
        throw new IllegalArgumentException("no order " + orderId);
    }

    private Account owner(JSONObject order) {
        for (Account account : mBackend.accounts.values()) {
            if (account.orders.contains(order)) {
                return account;
            }
        }
        return null;
    }

    // ------------------------------- helpers -------------------------------

    private static JSONObject order(Req req) throws ApiError {
        return Account.find(req.user.orders, "orderId", req.needLong("orderId"), "订单");
    }

    /** 1 waiting for payment, 2 ongoing, 3 finished. */
    private static String group(String status) {
        switch (status) {
            case "10": return "1";
            case "20":
            case "30":
            case "40": return "2";
            default: return "3";
        }
    }

    private static void status(JSONObject order, String status) {
        String[] descs = {"待付款", "办理中", "需重新上传资料", "退款中", "已完成", "已关闭", "退款成功", "服务失败"};
        new Json(order).put("status", status).put("statusDesc", descs[Integer.parseInt(status) / 10 - 1]);
    }

    private void log(Account user, JSONObject order, String content) {
        JSONArray logs = order.optJSONArray("_logs");
        List<JSONObject> list = Backend.list(logs);
        list.add(0, new Json().put("content", content).put("createtime", Backend.now()).get());
        new Json(order).put("_logs", list);
        mBackend.message(user, "2", order.optString("serviceName") + "：" + content, String.valueOf(order.optLong("orderId")), "");
    }

    /** The violations and the coupon of an order no longer going ahead are free again. */
    private static void release(Account user, JSONObject order) {
        List<JSONObject> pecs = new ArrayList<>();
        for (List<JSONObject> list : user.vehiclePecs.values()) {
            pecs.addAll(list);
        }
        for (List<JSONObject> list : user.licensePecs.values()) {
            pecs.addAll(list);
        }
        for (JSONObject pec : pecs) {
            if (pec.optLong("orderId") == order.optLong("orderId")) {
                new Json(pec).put("isProgressing", "0").put("orderId", 0);
            }
        }
        for (JSONObject coupon : user.coupons) {
            if (coupon.optLong("couponId") == order.optLong("couponId")) {
                new Json(coupon).put("used", false);
            }
        }
    }

    /** The seed's ways to hand in documents, each carrying the service's documents to upload. */
    private List<JSONObject> sendMethods(JSONObject service) {
        List<JSONObject> methods = new ArrayList<>();
        for (JSONObject method : Backend.list(mBackend.seed.optJSONArray("sendMethods"))) {
            methods.add(new Json(Json.copy(method)).put("serviceId", service.optLong("serviceId"))
                    .put("uploadProfileList", "1".equals(method.optString("needProfile")) && service.has("profiles")
                            ? service.optJSONArray("profiles") : new JSONArray())
                    .put("sendProfileList", new JSONArray()).put("visitProfileList", new JSONArray()).get());
        }
        return methods;
    }

    /** The method chosen by tId; none when the service has no documents to hand in. */
    private static JSONObject method(List<JSONObject> methods, long tId, String field) throws ApiError {
        if (tId <= 0) {
            return null;
        }
        for (JSONObject method : methods) {
            if (method.optLong("tId") == tId) {
                return method;
            }
        }
        throw new ApiError(ApiError.MISSING_FIELD, "参数有误：" + field);
    }

    /**
     * The uploaded files by document; a method that needs the documents needs as many files of
     * each as it asks for.
     */
    private List<JSONObject> uploads(JSONObject service, JSONObject send, JSONArray files) throws ApiError {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject profile : Backend.list(service.optJSONArray("profiles"))) {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject file : Backend.list(files)) {
                if (file.optLong("pId") != profile.optLong("pId")) {
                    continue;
                }
                if (!mBackend.files.containsKey(file.optLong("fileId"))) {
                    throw new ApiError(ApiError.NOT_FOUND, "文件不存在：" + file.optLong("fileId"));
                }
                JSONObject sample = Account.find(Backend.list(profile.optJSONArray("sampleInfo")), "sampleId",
                        file.optLong("sampleId"), "资料样例");
                items.add(new Json(Json.pick(sample, "sampleId", "name", "sample", "cameraRect"))
                        .put("ufid", mBackend.nextId()).put("pid", profile.optLong("pId"))
                        .put("fileId", file.optLong("fileId")).put("filePath", fileUrl(file.optLong("fileId")))
                        .put("status", "0").put("statusDesc", "已上传").get());
            }
            if (send != null && "1".equals(send.optString("needProfile")) && items.size() < profile.optInt("needNum")) {
                throw new ApiError(ApiError.MISSING_FIELD, "请上传：" + profile.optString("name"));
            }
            result.add(new Json(Json.pick(profile, "pId", "name", "type", "needNum")).put("sampleInfo", items).get());
        }
        return result;
    }

    /** What an order is for: the vehicle or licence, and its violations that can go in it. */
    private Choice choose(Account user, JSONObject data) throws ApiError {
        Choice choice = new Choice();
        long vId = data.optLong("vehicleId");
        long dId = data.optLong("licenseId");
        if (vId > 0) {
            choice.vehicle = Json.copy(Account.find(user.vehicles, "vId", vId, "车辆"));
            choice.pick(user.vehiclePecs.get(vId), data.optJSONArray("vehiclePecIdList"), choice.vehiclePecs);
        }
        if (dId > 0) {
            choice.license = Json.copy(Account.find(user.licenses, "dId", dId, "驾驶证"));
            choice.pick(user.licensePecs.get(dId), data.optJSONArray("licensePecIdList"), choice.licensePecs);
        }
        return choice;
    }

    private static class Choice {
        JSONObject vehicle;
        JSONObject license;
        final List<JSONObject> vehiclePecs = new ArrayList<>();
        final List<JSONObject> licensePecs = new ArrayList<>();
        final List<JSONObject> accepted = new ArrayList<>();
        final List<JSONObject> refused = new ArrayList<>();

        void pick(List<JSONObject> pecs, JSONArray ids, List<JSONObject> into) throws ApiError {
            for (int i = 0; ids != null && i < ids.length(); i++) {
                JSONObject pec = Account.find(pecs == null ? new ArrayList<JSONObject>() : pecs, "pId", ids.optLong(i), "违章记录");
                if ("1".equals(pec.optString("isProgressing")) || !"1".equals(pec.optString("canDeal"))
                        || pec.optLong("needServiceId") > 0) {
                    refused.add(pec);
                } else {
                    accepted.add(pec);
                    into.add(pec);
                }
            }
        }

        boolean ofLicense(JSONObject pec) {
            return license != null && license.optLong("dId") == pec.optLong("vehicleId");
        }

        boolean isAllRefused() {
            return accepted.isEmpty() && !refused.isEmpty();
        }

        /** The fines of the violations, or the service's own fee. */
        double baseFee(JSONObject service) {
            if (accepted.isEmpty()) {
                return service.optJSONObject("preview").optDouble("baseFee", 0);
            }
            double sum = 0;
            for (JSONObject pec : accepted) {
                sum += pec.optDouble("fkje", 0);
            }
            return sum;
        }

        double lateFee() {
            double sum = 0;
            for (JSONObject pec : accepted) {
                sum += pec.optDouble("lateFees", 0);
            }
            return sum;
        }

        /** Each violation's service fee, or the service's price. */
        double serviceFee(JSONObject service) {
            if (accepted.isEmpty()) {
                return service.optDouble("price", 0);
            }
            double sum = 0;
            for (JSONObject pec : accepted) {
                sum += pec.optDouble("serviceFees", service.optDouble("price", 0));
            }
            return sum;
        }
    }
}
