/*
 * Wraps one table of first names in a SQLite database whose file name the caller chooses. The
 * constructor only builds the helper, so open() must run before any other method, because every
 * query and insert uses the database it assigns. close() releases it through the helper. Rows come
 * back in three forms: a full list in reverse of the query's order, a row count, or the name at a
 * single cursor position.
 */
package com.evlazo.sem.guesswho;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class DataSource {

    //Kód na uložení dat
    private SQLiteDatabase mSQLiteDatabase; //mSQLiteDatabase = přečti + zapiš

    private MySQLiteHelper mSQLiteHelper;

    private String[] mAllColumns = {MySQLiteHelper.COLUMN_ID, MySQLiteHelper.COLUMN_FIRST_NAME};

    public DataSource(Context context, String Name){
        mSQLiteHelper = new MySQLiteHelper(context, Name);
    }

    public void open() throws SQLiteException {
        mSQLiteDatabase = mSQLiteHelper.getWritableDatabase();
    }

    public void close(){
        mSQLiteHelper.close();
    }

    public void addUser(String firstName){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_FIRST_NAME, firstName);
        mSQLiteDatabase.insert(MySQLiteHelper.TABLE_USERS, null, values);
    }

    public void deleteUser (Users user){
        long id = user.getmId();
        // The WHERE clause is built by concatenating the numeric id; an id of 7 gives "_id = 7".
        mSQLiteDatabase.delete(MySQLiteHelper.TABLE_USERS, MySQLiteHelper.COLUMN_ID + " = " + id, null);
    }

    public List<Users> getAllUsers(){
        List<Users> usersList = new ArrayList<>();
        ///OD POSLEDNÍHO
        Cursor cursor = mSQLiteDatabase.query(MySQLiteHelper.TABLE_USERS, mAllColumns, null, null, null, null, null);

        // Walking from the last row backwards reverses the query's order. On an empty table
        // isBeforeFirst() is already true, so the list returns empty.
        cursor.moveToLast();
        while (!cursor.isBeforeFirst()) {
            Users user = cursorToUser(cursor);
            usersList.add(user);
            cursor.moveToPrevious();
        }
        cursor.close();
        return usersList;
    }

    private Users cursorToUser (Cursor cursor){
        Users user = new Users();
        // The column indexes follow mAllColumns: index 0 is the id and index 1 is the first name.
        user.setmId(cursor.getLong(0));
        user.setmFirstName(cursor.getString(1));
        return user;
    }

    public int getNumberOfBtns(){
        Cursor cursor = mSQLiteDatabase.query(MySQLiteHelper.TABLE_USERS, mAllColumns, null, null, null, null, null);
        int l = 0;
        // Counts by stepping through every row; a table holding three names returns 3.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            l++;
            cursor.moveToNext();
        }
        cursor.close();
        return l;
    }

    public String getOneUser(int i){
        Cursor cursor = mSQLiteDatabase.query(MySQLiteHelper.TABLE_USERS, mAllColumns, null, null, null, null, null);
        // i is zero-based in the query's order and must lie between 0 and the row count minus one.
        cursor.moveToPosition(i);
        Users user = cursorToUser(cursor);
        String s = user.getmFirstName();
        cursor.close();
        return s;
    }
}
