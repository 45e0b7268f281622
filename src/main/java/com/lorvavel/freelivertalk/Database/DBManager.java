/*
 * Wraps the app's SQLite database, which holds one UserInfo table with a row per chat partner and
 * one chat table per partner named "C" followed by that partner's AndroidID. open() or CreateNew
 * must run first, because every other method uses the dbHelper and database fields those two set,
 * and close() releases them. Writers go through the database field, while readers ask dbHelper for
 * a readable handle. Table names from callers are quoted with quoteIdentifier, and row values are
 * bound as ? arguments or ContentValues.
 */
package com.lorvavel.freelivertalk.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorvavel.freelivertalk.DB_Model.Massage_List;
import com.lorvavel.freelivertalk.DB_Model.User_ListInfo;

import java.util.ArrayList;

public class DBManager {
    private DatabaseHelper dbHelper;
    private Context context;
    private SQLiteDatabase database;

    public DBManager(Context c) {
        this.context = c;
    }


    /**
     * Opens the database the same way open() does, then runs the given SQL, such as the text from
     * DatabaseHelper.CREATE_USER_TABLE, and returns this for chaining.
     */
    public DBManager CreateNew(String sql) throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        database.execSQL(sql);
        return this;
    }

     // Delete All data

    public void DeleteAllData(String TableName) {
        // Removes every row but keeps the table and its columns.
        database.execSQL("delete from " + quoteIdentifier(TableName));
    }

    public void DeleteTable(String TableName) {
        // IF EXISTS makes dropping a missing table a no-op instead of an error.
        database.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(TableName));
    }

    /**
     * Wraps the name in double quotes so SQLite reads it as an identifier, doubling any inner
     * quote: C12 becomes "C12" and a"b becomes "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

  //Chat Timie Update
    public void updateTime(String user,String time) {
        ContentValues cv = new ContentValues();
        cv.put(DatabaseHelper.UserTimeTime, time);
        // Matches the row by AndroidID; if no row matches, nothing changes and no row is inserted.
        database.update(DatabaseHelper.USER_INFO, cv, DatabaseHelper.AndroidID + " = ?", new String[]{String.valueOf(user)});
    }

    // Particular User Delete Information
    public void DeleteUserInfoRecord(String androidID) {
        // Deletes only the UserInfo row; the partner's "C" chat table is left in place.
        database.delete(DatabaseHelper.USER_INFO, " AndroidID" + " = ?", new String[]{String.valueOf(androidID)});
    }


    public void close() {
        dbHelper.close();
    }


    /**
     * No uniqueness check is made and CREATE_TABLE has no UNIQUE constraint, so inserting the same
     * AndroidID twice yields two rows. All columns are NOT NULL, so a null argument makes
     * SQLiteDatabase.insert fail and return -1, a result this method discards.
     */
    public void insert(String AndroidID, String UserName, String UniqueID, int MaleFemale, String country, int isRead,String time) {


        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.AndroidID, AndroidID);
        contentValue.put(DatabaseHelper.UserName, UserName);
        contentValue.put(DatabaseHelper.UniqID, UniqueID);
        contentValue.put(DatabaseHelper.MaleFemale, MaleFemale);
        contentValue.put(DatabaseHelper.country, country);
        contentValue.put(DatabaseHelper.isRead, isRead);
        contentValue.put(DatabaseHelper.UserTimeTime, time);

        database.insert(DatabaseHelper.USER_INFO, null, contentValue);
    }


    /**
     * The type argument lands in the chat table's isRead column. messageArrived writes 0 while
     * isMsgReciv is true and 1 for the one message that follows a SendMassage call.
     */
    public void insertMsg(String TABLE_NAME, String msg, int type,String time) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.Massage, msg);
        contentValue.put(DatabaseHelper.isRead, type);
        contentValue.put(DatabaseHelper.MsgTime, time);
        database.insert(quoteIdentifier(TABLE_NAME), null, contentValue);
    }

    // Get UnRead Msg
    public int getCount(String androidID) {
        // Returns 0 when no row matches; otherwise it reads column 6, which is isRead in
        // CREATE_TABLE order, from the first matching row only.
        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sselect = "SELECT * FROM " + DatabaseHelper.USER_INFO + " WHERE AndroidID = ?";
        Cursor cursor = db.rawQuery(sselect, new String[]{String.valueOf(androidID)});
        if (cursor.moveToNext()) {
            count = cursor.getInt(6);
            Log.e("getcout", "-----" + cursor.getInt(6));
        }
        cursor.close();
        return count;
    }

   //  All User Information
    public ArrayList<User_ListInfo> getDetails() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<User_ListInfo> data = new ArrayList<>();
        // time is a TEXT column, so rows sort as strings; strings of equal length, such as
        // millisecond values, come out newest first.
        Cursor cursor = db.rawQuery("SELECT * FROM " + DatabaseHelper.USER_INFO +" ORDER BY "+DatabaseHelper.UserTimeTime+ " DESC", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns 0 to 7 are _id, AndroidID, UserName, UniqID, MaleFemale, country, isRead
                // and time. getlstmsg runs one extra query per row against that user's "C" table,
                // which must already exist.
                data.add(
                        new User_ListInfo(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getInt(4),
                                cursor.getString(5),
                                cursor.getInt(6),
                                getlstmsg("C" + cursor.getString(1)),
                                cursor.getString(7)));
            }
            cursor.close();
        }
        return data;
    }

    //Chat Massage Information
    public ArrayList<Massage_List> getDetailsChat(String tbname) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Massage_List> data = new ArrayList<>();
        // Column 1 is Massage, 2 is isRead and 3 is MsgTime, passed on as message, time and type.
        Cursor cursor = db.rawQuery("SELECT * FROM " + quoteIdentifier(tbname), null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                data.add(
                        new Massage_List(
                                cursor.getString(1),
                                cursor.getString(3),
                                cursor.getInt(2)));
            }
            cursor.close();
        }
        return data;
    }

    public String getlstmsg(String tablename) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String temp = "";
        Cursor cursor = db.rawQuery("SELECT * FROM " + quoteIdentifier(tablename), null);
        if (cursor != null) {
            // moveToLast picks the final row the query returns; an empty table leaves the result
            // as "".
            if (cursor.moveToLast()) {
                temp = cursor.getString(1);
            }

            cursor.close();
        }
        return temp;
    }
    public String getlsttime(String tablename) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String temp = "";
        Cursor cursor = db.rawQuery("SELECT * FROM " + quoteIdentifier(tablename), null);
        if (cursor != null) {
            if (cursor.moveToLast()) {
                // Same lookup as getlstmsg, but reads column 3, the MsgTime text.
                temp = cursor.getString(3);
            }

            cursor.close();
        }
        return temp;
    }

    /**
     * Must be called before the write methods, which otherwise find database still null.
     */
    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }


   //Unread Msg Update
    public int update(String AndroidID, int msgCount) {
        ContentValues cv = new ContentValues();
        cv.put(DatabaseHelper.isRead, msgCount);
        // Returns the number of rows changed, which is 0 when no UserInfo row has that AndroidID.
        return database.update(DatabaseHelper.USER_INFO, cv, DatabaseHelper.AndroidID + " = ?", new String[]{String.valueOf(AndroidID)});
    }

    public boolean isTableExists(String tabnme) {
        // The name is bound as an argument, so it needs no quoting here; any matching table row in
        // sqlite_master makes the result true.
        Cursor cursor = database.rawQuery("SELECT * FROM sqlite_master WHERE name = ? and type='table'", new String[]{String.valueOf(tabnme)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

}
