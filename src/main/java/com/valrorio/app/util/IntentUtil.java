package com.valrorio.app.util;

import android.content.Intent;
import android.text.TextUtils;

import com.valrorio.app.framework.fragment.UsualFragment;

import java.util.List;

/**
 * Reads the extras the screens hand each other. Plain values travel as themselves; objects and
 * lists travel as JSON strings (ParseUtil.toJsonString) and are read back with getObject and
 * getList.
 */
public class IntentUtil {

    private Intent mIntent;

    public IntentUtil(Intent intent) {
        mIntent = intent;
    }

    /**
     * Reads the intent of the activity the fragment stands in.
     */
    public IntentUtil(UsualFragment fragment) {
        this(fragment.getIntent());
    }

    /**
     * Null when the extra is absent.
     */
    public String getString(String key) {
        return mIntent.getStringExtra(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mIntent.getBooleanExtra(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mIntent.getIntExtra(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mIntent.getLongExtra(key, defaultValue);
    }

    /**
     * The object written as JSON under key; null when the extra is absent or empty.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key);
        return TextUtils.isEmpty(json) ? null : ParseUtil.parseObject(json, clazz);
    }

    /**
     * The list written as JSON under key; null when the extra is absent or empty.
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        String json = getString(key);
        return TextUtils.isEmpty(json) ? null : ParseUtil.parseArray(json, clazz);
    }
}
