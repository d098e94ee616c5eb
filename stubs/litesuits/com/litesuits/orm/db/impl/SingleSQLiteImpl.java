package com.litesuits.orm.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.LiteOrm;

/**
 * Stand-in for LiteOrm's com.litesuits.orm.db.impl.SingleSQLiteImpl (not served by any
 * registry): a LiteOrm over one SQLite file.
 */
public class SingleSQLiteImpl extends LiteOrm {

    private SingleSQLiteImpl(SQLiteDatabase database) {
        super(database);
    }

    /**
     * dbPath is the database file's full path; the file is created empty when it is missing.
     */
    public static LiteOrm newSingleInstance(Context context, String dbPath) {
        return new SingleSQLiteImpl(SQLiteDatabase.openOrCreateDatabase(dbPath, null));
    }
}
