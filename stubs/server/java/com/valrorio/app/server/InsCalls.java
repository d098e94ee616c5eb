package com.valrorio.app.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer).
 * Car insurance: companies, kinds, the vehicle's insurance data, quotes, the documents a quote
 * needs, paying (a billing service: answers what to pay, nothing gets paid here), and the
 * insurance site's login address.
 */
class InsCalls {

    private final Backend mBackend;

    InsCalls(Backend backend) {
        mBackend = backend;
    }

    Object listInsCorps(Req req) {
        return mBackend.seed.optJSONArray("insCorps");
    }

    /** The kinds; a kind whose amount is typed in may go up to the car's price. */
    Object listXZCode(Req req) throws ApiError {
        long price = req.data().optLong("priceNoTax");
        JSONArray kinds = new JSONArray();
        for (JSONObject kind : Backend.list(mBackend.seed.optJSONArray("insKinds"))) {
            JSONObject out = Json.pick(kind, "xzId", "code", "name", "preIds", "joinIds", "beType", "beSelectMax");
            if ("2".equals(kind.optString("beType")) && price > 0) {
                new Json(out).put("beSelectMax", String.valueOf(price));
            }
            kinds.put(out);
        }
        return kinds;
    }

    /** The insurance data of a plate, when the owner's name matches. */
    Object queryVehicleInfo(Req req) throws ApiError {
        JSONObject data = req.data();
        String plate = Req.need(data, "plateNumber").toUpperCase();
        String owner = Req.need(data, "driverName");
        JSONObject vehicle = mBackend.seed.optJSONObject("insVehicles").optJSONObject(plate);
        if (vehicle == null) {
            throw new ApiError(ApiError.NOT_FOUND, "未查到该车辆的投保信息");
        }
        JSONObject ownerInfo = vehicle.optJSONObject("carOwnerInfo");
        if (ownerInfo == null || !owner.equals(ownerInfo.optString("name"))) {
            throw new ApiError(ApiError.NOT_FOUND, "车主姓名与车辆登记信息不符");
        }
        String begin = LocalDate.now().plusDays(1).toString();
        String end = LocalDate.now().plusYears(1).toString();
        return new Json(Json.copy(vehicle)).put("licenseNo", plate).put("commercePolicyBeginDate", begin)
                .put("commercePolicyEndDate", end).put("compulsoryPolicyBeginDate", begin)
                .put("compulsoryPolicyEndDate", end).get();
    }

    /**
     * Prices the kinds chosen: each kind's premium is its base plus its rate of the amount. A car
     * insured for the first time (isRenewal not 1) needs its documents checked before paying.
     */
    Object quotedPrice(Req req) throws ApiError {
        JSONObject data = req.data();
        String licenseNo = Req.need(data, "licenseNo");
        String vin = Req.need(data, "vin");
        JSONObject corp = null;
        for (JSONObject c : Backend.list(mBackend.seed.optJSONArray("insCorps"))) {
            if (c.optString("productCode").equals(Req.opt(data, "productCode"))) {
                corp = c;
            }
        }
        if (corp == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "请选择保险公司");
        }
        JSONArray chosen = data.optJSONArray("vehicleInsuranceCodeList");
        if (chosen == null || chosen.length() == 0) {
            throw new ApiError(ApiError.MISSING_FIELD, "请选择险种");
        }
        List<JSONObject> commerce = new ArrayList<>();
        List<JSONObject> compulsory = new ArrayList<>();
        double commerceTotal = 0;
        double compulsoryTotal = 0;
        double commerceAmount = 0;
        double compulsoryAmount = 0;
        for (JSONObject pick : Backend.list(chosen)) {
            JSONObject kind = kind(Req.need(pick, "code"));
            double amount = pick.optDouble("price", kind.optDouble("defaultAmount", 0));
            if (Double.isNaN(amount)) {
                amount = kind.optDouble("defaultAmount", 0);
            }
            double premium = Math.round(kind.optDouble("premiumBase", 0) + kind.optDouble("premiumRate", 0) * amount);
            JSONObject line = new Json().put("insuranceCode", kind.optString("code")).put("insuranceName", kind.optString("name"))
                    .put("premium", String.valueOf(premium)).put("amount", String.valueOf(amount))
                    .put("benchMarkPremium", String.valueOf(premium)).put("discount", "1.0")
                    .put("commissionRate", "0").put("commissionFare", "0").put("orderNo", "").get();
            if ("1".equals(kind.optString("compulsory"))) {
                compulsory.add(line);
                compulsoryTotal += premium;
                compulsoryAmount += amount;
            } else {
                commerce.add(line);
                commerceTotal += premium;
                commerceAmount += amount;
            }
        }
        boolean needDocuments = !"1".equals(Req.opt(data, "isRenewal"));
        long cpId = mBackend.nextId();
        JSONObject quote = new Json().put("cpId", cpId).put("companyid", corp.optString("insCpyID"))
                .put("insurancestatus", needDocuments ? "1" : "2").put("licenseno", licenseNo).put("vin", vin)
                .put("commerceList", commerce).put("compulsory", compulsory)
                .put("commercetotalpremium", String.valueOf(commerceTotal))
                .put("compulsorytotalpremium", String.valueOf(compulsoryTotal))
                .put("totalpremium", String.valueOf(commerceTotal + compulsoryTotal))
                .put("commercetotalamount", String.valueOf(commerceAmount))
                .put("compulsorytotalamount", String.valueOf(compulsoryAmount))
                .put("totalamount", String.valueOf(commerceAmount + compulsoryAmount)).put("basepremium", String.valueOf(commerceTotal + compulsoryTotal))
                .put("commission", "0").put("quoteno", "Q" + cpId).put("msg", "报价成功").put("isanerror", "0")
                .put("needUploadProfile", needDocuments ? "1" : "0").put("canPay", needDocuments ? "0" : "1")
                .put("uploadtype", needDocuments ? uploadType().toString() : "")
                .put("uploadTypeList", needDocuments ? mBackend.seed.optJSONArray("insUploadTypes") : new JSONArray())
                .put("commerceCheckStatus", "").put("_userId", req.user.userId).get();
        mBackend.quotes.put(cpId, quote);
        return Json.out(quote);
    }

    /**
     * The documents as the app reads uploadtype, {cId:[{pId:name}]}; each one's upLoadType is the
     * "cId|pId" the app sends back.
     */
    private JSONObject uploadType() {
        Json json = new Json();
        for (JSONObject type : Backend.list(mBackend.seed.optJSONArray("insUploadTypes"))) {
            String[] ids = type.optString("upLoadType").split("\\|");
            JSONArray docs = json.get().optJSONArray(ids[0]);
            json.put(ids[0], (docs == null ? new JSONArray() : docs).put(new Json().put(ids[1], type.optString("name")).get()));
        }
        return json.get();
    }

    /** Every document the quote asks for must come with an uploaded file; the quote may then be paid. */
    Object upLoadAuditPolicy(Req req) throws ApiError {
        JSONObject data = req.data();
        JSONObject quote = quote(req, data.optLong("cpId"));
        JSONArray sent = data.optJSONArray("vehiclePolicyList");
        for (JSONObject type : Backend.list(quote.optJSONArray("uploadTypeList"))) {
            boolean found = false;
            for (JSONObject policy : Backend.list(sent)) {
                if (type.optString("upLoadType").equals(Req.opt(policy, "upLoadType"))
                        && mBackend.files.containsKey(policy.optLong("uploadFileId"))) {
                    found = true;
                }
            }
            if (!found) {
                throw new ApiError(ApiError.MISSING_FIELD, "请上传：" + type.optString("name"));
            }
        }
        new Json(quote).put("needUploadProfile", "0").put("canPay", "1").put("insurancestatus", "2")
                .put("uploadTypeList", new JSONArray()).put("msg", "资料审核通过");
        return Json.out(quote);
    }

    Object pay(Req req) throws ApiError {
        JSONObject quote = quote(req, req.needLong("cpId"));
        if (!"1".equals(quote.optString("canPay"))) {
            throw new ApiError(ApiError.REFUSED, "保单资料未审核通过，暂不能支付");
        }
        return new Json().put("cpId", quote.optLong("cpId")).put("payType", "1")
                .put("payInfo", "out_trade_no=" + quote.optString("quoteno") + "&total_fee=" + quote.optString("totalpremium")).get();
    }

    /**
     * The insurance site's login (GET, answers {code, msg, data:{url}} in its own format).
     */
    static JSONObject freePassLogin(Backend backend, Map<String, String> query) {
        String phone = query.get("user_phone");
        if (phone == null || phone.isEmpty()) {
            return new Json().put("code", 1).put("msg", "缺少手机号").get();
        }
        return new Json().put("code", 0).put("msg", "成功")
                .put("data", new Json().put("url", backend.baseUrl + "web/insurance?user_phone=" + phone).get()).get();
    }

    private JSONObject kind(String code) throws ApiError {
        for (JSONObject kind : Backend.list(mBackend.seed.optJSONArray("insKinds"))) {
            if (kind.optString("code").equals(code)) {
                return kind;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "险种不存在：" + code);
    }

    private JSONObject quote(Req req, long cpId) throws ApiError {
        JSONObject quote = mBackend.quotes.get(cpId);
        if (quote == null || quote.optLong("_userId") != req.user.userId) {
            throw new ApiError(ApiError.NOT_FOUND, "报价不存在");
        }
        return quote;
    }
}
