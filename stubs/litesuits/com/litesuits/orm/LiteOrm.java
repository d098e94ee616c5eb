package com.litesuits.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Stand-in for LiteOrm's com.litesuits.orm.LiteOrm (not served by any registry), with the reads
 * the app makes. Each row becomes one new object: every column whose name equals the name of a
 * field of the class (or of its superclasses) is set into that field; static and @Ignore fields
 * and fields with no column of their name are left as the constructor made them.
 */
public abstract class LiteOrm {

    protected SQLiteDatabase mDatabase;

    protected LiteOrm(SQLiteDatabase database) {
        mDatabase = database;
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        ArrayList<T> result = new ArrayList<>();
        Cursor cursor = mDatabase.rawQuery(builder.createSql(), builder.getWhereArgs());
        try {
            while (cursor.moveToNext()) {
                result.add(readRow(cursor, builder.getQueryClass()));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public <T> ArrayList<T> query(Class<T> clazz) {
        return query(QueryBuilder.create(clazz));
    }

    /**
     * The key column is id. null when no row has it.
     */
    public <T> T queryById(String id, Class<T> clazz) {
        ArrayList<T> rows = query(QueryBuilder.create(clazz).whereEquals("id", id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void close() {
        mDatabase.close();
    }

    private static <T> T readRow(Cursor cursor, Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T row = constructor.newInstance();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(row, cursor.getFloat(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(row, cursor.getDouble(index));
                    }
                }
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
