package com.aldemex.yql.other.hxim.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.other.hxim.HXHelper;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

/**
 * The chat contacts database (IM user name, nickname, avatar), one file per chat user. It opens
 * on first use for the user name HXHelper holds; closeDB closes it, which the app does before
 * each chat login so the next use opens the database of the user logging in.
 */
public class HXDBManager {
    private static final String TABLE_USERS = "users";
    private static final String COLUMN_USERNAME = "username";
    private static final String COLUMN_NICK = "nick";
    private static final String COLUMN_AVATAR = "avatar";

    private static HXDBManager instance;
    private DbOpenHelper dbHelper;

    public static synchronized HXDBManager getInstance() {
        if (instance == null) {
            instance = new HXDBManager();
        }
        return instance;
    }

    /**
     * Stores each contact under its IM user name, replacing what was stored for that name.
     */
    public synchronized void saveContactList(Map<String, EaseUser> contactList) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (Map.Entry<String, EaseUser> entry : contactList.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(COLUMN_USERNAME, entry.getKey());
                values.put(COLUMN_NICK, entry.getValue().getNick());
                values.put(COLUMN_AVATAR, entry.getValue().getAvatar());
                db.insertWithOnConflict(TABLE_USERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored contact for an IM user name, or null.
     */
    public synchronized EaseUser getContact(String username) {
        Cursor cursor = getDatabase().query(TABLE_USERS, new String[]{COLUMN_NICK, COLUMN_AVATAR},
                COLUMN_USERNAME + " = ?", new String[]{username}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            EaseUser user = new EaseUser(username);
            user.setNick(cursor.getString(0));
            user.setAvatar(cursor.getString(1));
            return user;
        } finally {
            cursor.close();
        }
    }

    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    private SQLiteDatabase getDatabase() {
        if (dbHelper == null) {
            dbHelper = new DbOpenHelper(UQiApplication.getContext(),
                    HXHelper.getInstance().getCurrentUserName() + "_hxim.db");
        }
        return dbHelper.getWritableDatabase();
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        DbOpenHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_USERS + " (" + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                    + COLUMN_NICK + " TEXT, " + COLUMN_AVATAR + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
