package com.valrorio.app.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer).
 * One call as a handler sees it: its fields, the uploaded file, and the logged-in account.
 */
class Req {
    final Backend backend;
    final Map<String, String> params;
    final Upload file;
    /** Null when the call came without a session. */
    final Account user;

    Req(Backend backend, Map<String, String> params, Upload file, Account user) {
        this.backend = backend;
        this.params = params;
        this.file = file;
        this.user = user;
    }

    /** A field that must be there and not empty. */
    String need(String name) throws ApiError {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(ApiError.MISSING_FIELD, "缺少参数：" + name);
        }
        return value.trim();
    }

    /** A field, or "" when missing. */
    String opt(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    long needLong(String name) throws ApiError {
        try {
            return Long.parseLong(need(name));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.MISSING_FIELD, "参数有误：" + name);
        }
    }

    int optInt(String name, int def) {
        try {
            return Integer.parseInt(opt(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The JSON object sent as "data". */
    JSONObject data() throws ApiError {
        try {
            return new JSONObject(need("data"));
        } catch (JSONException e) {
            throw new ApiError(ApiError.MISSING_FIELD, "参数有误：data");
        }
    }

    /** A field of a JSON object that must be there and not empty. */
    static String need(JSONObject json, String name) throws ApiError {
        String value = json.optString(name, "").trim();
        if (value.isEmpty() || value.equals("null")) {
            throw new ApiError(ApiError.MISSING_FIELD, "缺少参数：" + name);
        }
        return value;
    }

    /** A field of a JSON object, or "" when missing or null. */
    static String opt(JSONObject json, String name) {
        Object value = json.opt(name);
        return value == null || value == JSONObject.NULL ? "" : value.toString().trim();
    }

    /** A page of a list: start and size fields (0 and 10 when missing). */
    <T> java.util.List<T> page(java.util.List<T> all) {
        int start = Math.max(0, optInt("start", 0));
        int size = optInt("size", 10);
        if (start >= all.size() || size <= 0) {
            return new java.util.ArrayList<>();
        }
        return new java.util.ArrayList<>(all.subList(start, Math.min(all.size(), start + size)));
    }
}
