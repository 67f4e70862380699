package com.drarovia.brains.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one database, with a table for each bean of this package. MyApp opens it at start.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static DBHelper helper;

    private DBHelper(Context context) {
        super(context, "brains.db", null, 1);
    }

    public static void init(Context context) {
        helper = new DBHelper(context);
    }

    static SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ChallengeBean (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, imgQuestion TEXT, imgAnswer TEXT)");
        db.execSQL("CREATE TABLE PointBean (id INTEGER PRIMARY KEY AUTOINCREMENT, pointTime TEXT, mainTime TEXT)");
        db.execSQL("CREATE TABLE ScoreBean (id INTEGER PRIMARY KEY AUTOINCREMENT, scoreID TEXT, type TEXT, time TEXT, score TEXT, scorelevel TEXT)");
        db.execSQL("CREATE TABLE WordBean (id INTEGER PRIMARY KEY AUTOINCREMENT, english TEXT, chinese TEXT, grade TEXT)");
        db.execSQL("CREATE TABLE WordRememberBean (id INTEGER PRIMARY KEY AUTOINCREMENT, english TEXT, chinese TEXT, type TEXT, rememberID TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    interface Row<T> {
        T from(Cursor cursor);
    }

    /** The rows of table where column equals value (all rows when column is null), in the order they were added. */
    static <T> List<T> search(String table, String column, String value, Row<T> row) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db().query(table, null, column == null ? null : column + " = ?",
                column == null ? null : new String[]{value}, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(row.from(cursor));
            }
        }
        return list;
    }

    static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /** Adds the rows in one transaction; a row whose id is taken replaces the old one. */
    static void insert(String table, List<ContentValues> rows) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (ContentValues values : rows) {
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static void delete(String table, String column, String value) {
        db().delete(table, column + " = ?", new String[]{value});
    }
}
