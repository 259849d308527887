/*
 * Creates and recreates the single users table, inside a database file named by the caller plus
 * ".db". The schema is version 1, and any upgrade drops the table and builds it again, which loses
 * every row.
 */
package com.evlazo.sem.guesswho;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_USERS = "users";
    public static final String COLUMN_FIRST_NAME = "firstname";
    public static final String COLUMN_ID = "_id";

    /**
     * The _id column autoincrements. The firstname column is NOT NULL, so an insert with a null
     * name fails and SQLiteDatabase.insert returns -1.
     */
    private static final String DATABASE_CREATE = "create table " + TABLE_USERS
            +"( "+ COLUMN_ID + " integer primary key autoincrement, " + COLUMN_FIRST_NAME + " text not null" + ");";

    private static String DATABASE_NAME = "users.db";
    private static final int DATABASE_VERSION = 1;

    public MySQLiteHelper(Context context, String Name) {
        super(context, Name+".db", null, DATABASE_VERSION);
        // DATABASE_NAME is static, so it keeps the name from the most recently built helper. The
        // super call uses the argument directly instead.
        DATABASE_NAME = Name+".db";
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_USERS);
        onCreate(sqLiteDatabase);
    }
}
