/*
 * Turns Java values into org.json text and back, with reflection over declared fields. Writing
 * goes from toJsonString into the recursive toJson. Reading goes from parseObject or parseArray
 * into the recursive fromJson, which follows the declared generic type. toNumber, toBigDecimal,
 * enumValue and rawClass help with reading. isSkipped decides which fields both directions use, so
 * written and read fields match. The public readers turn any failure into null, while writing
 * throws IllegalArgumentException.
 */
package com.valrorio.app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON to and from the data classes (org.json). An object's JSON names are its field names,
 * those of its superclasses included; static and transient fields are left out, and so are null
 * ones. A Date is its time in milliseconds.
 */
public class ParseUtil {

    /**
     * null gives "null"; a String gives a quoted JSON string.
     */
    public static String toJsonString(Object obj) {
        // toJson gives a bare String for strings, chars and enums, so it must be quoted here; an
        // enum RED gives "\"RED\"". Other results print as JSON text, and JSONObject.NULL prints
        // as null.
        Object json = toJson(obj);
        if (json instanceof String) {
            return JSONObject.quote((String) json);
        }
        return String.valueOf(json);
    }

    /**
     * Null for empty or unreadable text. For String or Object the text is handed back unchanged.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String json, Class<T> clazz) {
        // This check runs before the empty check, so null or "" comes back unchanged for these two
        // classes.
        if (clazz == String.class || clazz == Object.class) {
            return (T) json;
        }
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        // Malformed text, a value whose shape does not match its field, a bad number or a class
        // with no no-arg constructor all make the whole result null, never a partly filled object.
        try {
            return (T) fromJson(new JSONObject(json), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null for empty or unreadable text.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            // Text holding an object rather than an array throws here, and one unreadable element
            // also makes the whole list null.
            JSONArray array = new JSONArray(json);
            List<T> list = new ArrayList<T>();
            for (int i = 0; i < array.length(); i++) {
                // clazz carries no type arguments, so any list or map inside the elements is read
                // by its own declared field types.
                list.add((T) fromJson(array.get(i), clazz));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    private static Object toJson(Object obj) {
        if (obj == null) {
            // JSONObject.NULL, rather than Java null, keeps the slot when it is put into an array.
            return JSONObject.NULL;
        }
        if (obj instanceof String || obj instanceof Number || obj instanceof Boolean
                || obj instanceof JSONObject || obj instanceof JSONArray) {
            return obj;
        }
        if (obj instanceof Character || obj instanceof Enum) {
            return obj.toString();
        }
        if (obj instanceof Date) {
            // fromJson reads it back through toBigDecimal and longValue.
            return ((Date) obj).getTime();
        }
        if (obj instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) obj) {
                array.put(toJson(item));
            }
            return array;
        }
        // Array.getLength and Array.get also handle arrays of primitives, such as int[].
        if (obj.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(obj); i++) {
                array.put(toJson(Array.get(obj, i)));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        try {
            if (obj instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) obj).entrySet()) {
                    // Keys become text with String.valueOf: an Integer key 1 is written as "1".
                    // Reading always builds a HashMap with String keys.
                    json.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                }
                return json;
            }
            // The walk starts at the object's own class and climbs, stopping before Object, so
            // fields of subclasses are seen first.
            for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Once a name has been written, a same-named field further up the hierarchy is
                    // not written again.
                    if (isSkipped(f) || json.has(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    Object value = f.get(obj);
                    // Null fields are left out, so on reading the field keeps whatever the no-arg
                    // constructor set.
                    if (value != null) {
                        json.put(f.getName(), toJson(value));
                    }
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            // An unchecked exception, so toJsonString declares nothing.
            throw new IllegalArgumentException("cannot write " + obj.getClass().getName(), e);
        }
        return json;
    }

    /**
     * Builds a value of the type given from a JSON value; null stands for JSON null.
     */
    private static Object fromJson(Object value, Type type) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw == String.class) {
            // Any JSON value is accepted as text: the number 12 gives "12", and a nested object
            // gives its JSON text.
            return value.toString();
        }
        if (raw == Object.class) {
            return value;
        }
        if (raw == boolean.class || raw == Boolean.class) {
            // Text is true only when it is "true" or "1", so "yes" gives false; a JSON number 1
            // also gives true through toString.
            return value instanceof Boolean ? value : Boolean.valueOf("true".equals(value.toString()) || "1".equals(value.toString()));
        }
        // char lands here as a primitive; boolean was already taken above.
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == Character.class) {
            return toNumber(value, raw);
        }
        if (raw == Date.class) {
            BigDecimal time = toBigDecimal(value);
            return time == null ? null : new Date(time.longValue());
        }
        if (raw.isEnum()) {
            // An unknown name throws, which the public readers turn into null.
            return enumValue(raw, value.toString());
        }
        if (Collection.class.isAssignableFrom(raw)) {
            // Without a type argument, the items stay raw JSON values.
            Type itemType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i), itemType));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            JSONObject json = (JSONObject) value;
            Map<String, Object> map = new HashMap<String, Object>();
            JSONArray names = json.names();
            // names() is null for an empty object, which gives an empty map.
            for (int i = 0; names != null && i < names.length(); i++) {
                map.put(names.getString(i), fromJson(json.get(names.getString(i)), valueType));
            }
            return map;
        }
        if (raw.isArray()) {
            JSONArray array = (JSONArray) value;
            Object result = Array.newInstance(raw.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++) {
                Object item = fromJson(array.get(i), raw.getComponentType());
                // A null item leaves the slot at its default, such as 0 for int[].
                if (item != null) {
                    Array.set(result, i, item);
                }
            }
            return result;
        }

        JSONObject json = (JSONObject) value;
        // Any visibility is accepted, but a class that lacks a no-arg constructor throws
        // NoSuchMethodException.
        Constructor<?> constructor = raw.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object obj = constructor.newInstance();
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (isSkipped(f) || !json.has(f.getName())) {
                    continue;
                }
                // The generic type lets a List<Foo> field read its items as Foo.
                Object fieldValue = fromJson(json.get(f.getName()), f.getGenericType());
                // A missing number keeps the field's default.
                if (fieldValue != null || !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(obj, fieldValue);
                }
            }
        }
        return obj;
    }

    private static boolean isSkipped(Field f) {
        int mod = f.getModifiers();
        // Synthetic fields, such as an inner class's reference to its outer instance, are neither
        // written nor read.
        return Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic();
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Type variables and wildcards fall back to Object, so such values stay raw JSON.
        return type instanceof Class ? (Class<?>) type : Object.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> raw, String name) {
        return Enum.valueOf((Class<? extends Enum>) raw, name);
    }

    /**
     * Numbers may come as JSON numbers or as text; empty text gives null.
     */
    private static Object toNumber(Object value, Class<?> raw) {
        if (raw == char.class || raw == Character.class) {
            String s = value.toString();
            // Only the first character is kept: the number 65 gives '6'.
            return s.length() == 0 ? null : s.charAt(0);
        }
        // Text such as "abc" throws NumberFormatException, and the public readers turn that into
        // null.
        BigDecimal n = toBigDecimal(value);
        if (n == null) {
            return null;
        }
        if (raw == int.class || raw == Integer.class) {
            // The fraction is dropped, so 12.9 gives 12.
            return n.intValue();
        }
        if (raw == long.class || raw == Long.class) {
            return n.longValue();
        }
        if (raw == double.class || raw == Double.class) {
            return n.doubleValue();
        }
        if (raw == float.class || raw == Float.class) {
            return n.floatValue();
        }
        if (raw == short.class || raw == Short.class) {
            return n.shortValue();
        }
        if (raw == byte.class || raw == Byte.class) {
            return n.byteValue();
        }
        // A BigDecimal field takes n as it stands.
        return n;
    }

    private static BigDecimal toBigDecimal(Object value) {
        // The trim lets " 12 " read as 12, and text of blanks only gives null.
        String s = value.toString().trim();
        return s.length() == 0 ? null : new BigDecimal(s);
    }
}
