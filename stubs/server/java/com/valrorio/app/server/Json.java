package com.valrorio.app.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Part of the backend stand-in (see BackendServer).
 * Builds JSON objects without the checked exceptions of org.json.
 */
class Json {

    private final JSONObject mObject;

    Json() {
        this(new JSONObject());
    }

    Json(JSONObject object) {
        mObject = object;
    }

    Json put(String name, Object value) {
        try {
            if (value instanceof Collection) {
                value = new JSONArray((Collection<?>) value);
            }
            mObject.put(name, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    JSONObject get() {
        return mObject;
    }

    /** A new object with those of the names the source has. */
    static JSONObject pick(JSONObject source, String... names) {
        Json json = new Json();
        for (String name : names) {
            if (source.has(name)) {
                json.put(name, source.opt(name));
            }
        }
        return json.get();
    }

    /** A shallow copy without the backend's own fields (those named "_..."). */
    static JSONObject out(JSONObject source) {
        JSONObject copy = copy(source);
        for (java.util.Iterator<String> it = source.keys(); it.hasNext(); ) {
            String name = it.next();
            if (name.startsWith("_")) {
                copy.remove(name);
            }
        }
        return copy;
    }

    /** A shallow copy. */
    static JSONObject copy(JSONObject source) {
        Json json = new Json();
        for (java.util.Iterator<String> it = source.keys(); it.hasNext(); ) {
            String name = it.next();
            json.put(name, source.opt(name));
        }
        return json.get();
    }
}
