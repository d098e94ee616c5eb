package com.valrorio.app.server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One user of the backend stand-in and everything the user keeps there. Records are JSON objects
 * named as the app's data classes name their fields.
 */
class Account {
    final long userId;
    String mobile;
    /** Null for an account made by an SMS login, until a password is set. */
    String loginPwd;
    String nickname = "";
    String gender = "1";
    String birthdate = "";
    long headImageId;
    long proId;
    long cityId;
    String inviteCode = "";
    String qqAccount;
    String wechatAccount;
    String blogAccount;
    String session;
    String signKey;

    long score;
    /** Days signed in, "yyyy-MM-dd", oldest first. */
    final List<String> signInDays = new ArrayList<>();
    int shareTimes;

    String interferenceFreeFlag = "0";
    int beginTime = 22 * 60;
    int endTime = 8 * 60;

    final List<JSONObject> addresses = new ArrayList<>();
    final List<JSONObject> schedules = new ArrayList<>();
    final List<JSONObject> vehicles = new ArrayList<>();
    final List<JSONObject> licenses = new ArrayList<>();
    final List<JSONObject> notices = new ArrayList<>();
    final List<JSONObject> messages = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final List<JSONObject> coupons = new ArrayList<>();
    final List<JSONObject> appointments = new ArrayList<>();
    /** Violations by vehicle id and by licence id. */
    final Map<Long, List<JSONObject>> vehiclePecs = new HashMap<>();
    final Map<Long, List<JSONObject>> licensePecs = new HashMap<>();

    Account(long userId, String mobile) {
        this.userId = userId;
        this.mobile = mobile;
    }

    /** A record of a list by its id field; an error when the user has none such. */
    static JSONObject find(List<JSONObject> records, String idField, long id, String what) throws ApiError {
        for (JSONObject record : records) {
            if (record.optLong(idField) == id) {
                return record;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, what + "不存在");
    }
}
