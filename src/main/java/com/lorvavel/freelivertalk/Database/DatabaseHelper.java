/*
 * Declares the column and table names and builds the SQLite database "MqttMassage" at version 1
 * through SQLiteOpenHelper. onCreate makes only the UserInfo table. Per-partner chat tables are
 * created on demand from the SQL that CREATE_USER_TABLE returns, for example by running it through
 * DBManager.CreateNew. onUpgrade drops and rebuilds only UserInfo, so chat tables outlive an
 * upgrade. onOpen turns off write-ahead logging on API level 28 and above.
 */
package com.lorvavel.freelivertalk.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * These constants are column names. Their order in CREATE_TABLE (_id, AndroidID, UserName,
     * UniqID, MaleFemale, country, isRead, time) fixes the positional indexes DBManager reads from
     * cursors.
     */
    public static final String _ID = "_id";
    public static final String AndroidID = "AndroidID";
    public static final String UserName = "UserName";
    public static final String UniqID = "UniqID";
    public static final String MaleFemale = "MaleFemale";
    public static final String country = "country";
    public static final String isRead = "isRead";
    public static final String Massage = "Massage";
    public static final String MsgTime = "MsgTime";
    /**
     * The constant name differs from the column it stands for, which is named "time".
     */
    public static final String UserTimeTime = "time";
    // Table Name
    public static final String USER_INFO = "UserInfo";

    // Database Information
    static final String DB_NAME = "MqttMassage";


    // database version
    static final int DB_VERSION = 1;

    // Creating table query
    public static String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + USER_INFO + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + AndroidID + " TEXT NOT NULL, " + UserName + " TEXT NOT NULL, "
            + UniqID + " TEXT NOT NULL, " + MaleFemale + " INTEGER NOT NULL, "
            + country + " TEXT NOT NULL, " + isRead + " INTEGER NOT NULL, "
            + UserTimeTime + " TEXT NOT NULL" + ")";


    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * For androidId A7 this yields a table named "C7"… quoted as "CA7", with columns _id, Massage,
     * isRead and MsgTime at indexes 0 to 3, the positions DBManager reads.
     */
    public static String CREATE_USER_TABLE(String androidId) {
        String tableName = "C" + androidId;
        return "CREATE TABLE IF NOT EXISTS " + quoteIdentifier(tableName) + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Massage + " TEXT NOT NULL, " + isRead + " INTEGER NOT NULL, " + MsgTime + " TEXT NOT NULL" + ")";
    }

    /**
     * Uses the same quoting rule as DBManager: surround the name with double quotes and double any
     * inner quote.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only UserInfo is created here; chat tables come from CREATE_USER_TABLE.
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With DB_VERSION at 1 this runs only after the version constant is raised, and it
        // discards all UserInfo rows.
        db.execSQL("DROP TABLE IF EXISTS " + USER_INFO);
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On older API levels the platform's default journal mode stays in effect.
            db.disableWriteAheadLogging();
        }
    }
}
