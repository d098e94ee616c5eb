package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.annotation.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LiteOrm's com.litesuits.orm.db.assit.QueryBuilder (not served by any registry).
 * Builds one SELECT on the table the class's @Table names. Column names and operators come from
 * the calls as written; every value goes in as a ? parameter. The where calls only append, so
 * AND / OR between conditions must be added with whereAppendAnd / whereAppendOr.
 */
public class QueryBuilder<T> {

    private final Class<T> mClass;
    private String[] mColumns;
    private boolean mDistinct;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mWhereArgs = new ArrayList<>();
    private final StringBuilder mOrderBy = new StringBuilder();
    private String mLimit;

    private QueryBuilder(Class<T> clazz) {
        mClass = clazz;
    }

    public static <T> QueryBuilder<T> create(Class<T> clazz) {
        return new QueryBuilder<>(clazz);
    }

    public QueryBuilder<T> appendColumns(String[] columns) {
        mColumns = columns;
        return this;
    }

    public QueryBuilder<T> distinct(boolean distinct) {
        mDistinct = distinct;
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        return whereAppend(column + "=?", value);
    }

    public QueryBuilder<T> whereNoEquals(String column, Object value) {
        return whereAppend(column + "!=?", value);
    }

    /**
     * where holds its own ? marks, one for each of args.
     */
    public QueryBuilder<T> whereAppend(String where, Object... args) {
        mWhere.append(where);
        if (args != null) {
            for (Object arg : args) {
                mWhereArgs.add(String.valueOf(arg));
            }
        }
        return this;
    }

    public QueryBuilder<T> whereAppendAnd() {
        mWhere.append(" AND ");
        return this;
    }

    public QueryBuilder<T> whereAppendOr() {
        mWhere.append(" OR ");
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column + " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column + " DESC");
    }

    private QueryBuilder<T> appendOrder(String order) {
        if (mOrderBy.length() > 0) {
            mOrderBy.append(", ");
        }
        mOrderBy.append(order);
        return this;
    }

    /**
     * start rows are skipped and at most size rows read.
     */
    public QueryBuilder<T> limit(int start, int size) {
        mLimit = size + " OFFSET " + start;
        return this;
    }

    public Class<T> getQueryClass() {
        return mClass;
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (mDistinct) {
            sql.append("DISTINCT ");
        }
        if (mColumns != null && mColumns.length > 0) {
            for (int i = 0; i < mColumns.length; i++) {
                sql.append(i > 0 ? ", " : "").append(mColumns[i]);
            }
        } else {
            sql.append("*");
        }
        sql.append(" FROM ").append(mClass.getAnnotation(Table.class).value());
        if (mWhere.length() > 0) {
            sql.append(" WHERE ").append(mWhere);
        }
        if (mOrderBy.length() > 0) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (mLimit != null) {
            sql.append(" LIMIT ").append(mLimit);
        }
        return sql.toString();
    }

    public String[] getWhereArgs() {
        return mWhereArgs.toArray(new String[mWhereArgs.size()]);
    }
}
