/*
 * Stores Groupsdata records in one SQLite table, usertb, inside MyGroups.db, and reads them back
 * as a single row, a row count or lists. onCreate builds the table with an integer primary key id
 * plus nine text columns. insertUser writes one record, deleteGroup removes one by id, and both
 * getAllGroups overloads walk a cursor and rebuild Groupsdata objects in the constructor order
 * gid, name, category, group url, image url, approved, views, user id, description. The column
 * constants are shared by the writes and the reads.
 */
package com.ixtanex.agrop.whsap;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper
{

    // Database Name
    public static final String DATABASE_NAME = "MyGroups.db";

    // User table name
    public static final String USER_TABLE_NAME = "usertb";

    // User Table Columns names
    public static final String USER_COLUMN_ID = "id";

    public static final String USER_COLUMN_GID = "gid";
    public static final String USER_COLUMN_NAME = "groupname";
    public static final String USER_COLUMN_CATEGORY = "groupcategory";
    public static final String USER_COLUMN_GROUPURL = "groupurl";
    public static final String USER_COLUMN_IMGURL = "imgurl";
    public static final String USER_COLUMN_GROUPAPPROVED = "groupapproved";
    public static final String USER_COLUMN_GROUPVIEWS = "groupviews";
    public static final String USER_COLUMN_USERID = "userid";
    public static final String USER_COLUMN_GROUPDISC = "groupdisc";

    private HashMap hp;

    public DBHelper(Context context)
    {
        // Schema version 1, with no cursor factory; raising this number makes onUpgrade run on
        // existing installs.
        super(context, DATABASE_NAME , null, 1);
    }


    // Called when the database is created for the first time. This is where the
// creation of tables and the initial population of the tables should happen.
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table " + USER_TABLE_NAME +
                        " (id integer primary key, gid text, groupname text,groupcategory text, " +
                        "groupurl text,imgurl text,groupapproved text, groupviews text, userid text, groupdisc text)"
        );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and builds it again, so every stored row is lost rather than
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS usertb");
        onCreate(db);
    }

    public boolean insertUser ( Groupsdata groupsdata)
    {
        // The id column is not filled here, so SQLite gives each new row the next integer key,
        // while groupsdata.getId() goes into the separate gid text column.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(USER_COLUMN_GID, groupsdata.getId());
        contentValues.put(USER_COLUMN_NAME, groupsdata.getGroupName());
        contentValues.put(USER_COLUMN_CATEGORY, groupsdata.getGroupCategory());
        contentValues.put(USER_COLUMN_GROUPURL, groupsdata.getGroupUrl());
        contentValues.put(USER_COLUMN_IMGURL, groupsdata.getImgUrl());
        contentValues.put(USER_COLUMN_GROUPAPPROVED, groupsdata.getGroupApproved());
        contentValues.put(USER_COLUMN_GROUPVIEWS, groupsdata.getGroupViews());
        contentValues.put(USER_COLUMN_USERID, groupsdata.getUserid());
        contentValues.put(USER_COLUMN_GROUPDISC, groupsdata.getGroupDisc());

        // The value returned by insert, which is -1 when the row is not written, is not read, so
        // this method returns true in every case.
        db.insert(USER_TABLE_NAME, null, contentValues);
        return true;
    }

    public Cursor getData(int id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // The caller receives the open cursor and has to close it.
        return db.rawQuery( "select * from " + USER_TABLE_NAME +" where id="+id+"", null );
    }

    public int numberOfRows()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, which is cast down to int.
        return (int) DatabaseUtils.queryNumEntries(db, USER_TABLE_NAME);
    }

    public Integer deleteGroup (Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns how many rows were removed, so 0 when no row has that id; a null id throws
        // during unboxing in Integer.toString.
        return db.delete(USER_TABLE_NAME, "id = ? ", new String[] { Integer.toString(id) });
    }

    public ArrayList<Groupsdata> getAllGroups()
    {
        ArrayList<Groupsdata> array_list = new ArrayList<>();

        Groupsdata groupsdata;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from " + USER_TABLE_NAME, null );
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop does
        // not run and an empty list is returned.
        res.moveToFirst();

        while(res.isAfterLast() == false){
            groupsdata = new Groupsdata(
                    res.getString(res.getColumnIndex(USER_COLUMN_GID)),
                    res.getString(res.getColumnIndex(USER_COLUMN_NAME)),
                    res.getString(res.getColumnIndex(USER_COLUMN_CATEGORY)),
                    res.getString(res.getColumnIndex(USER_COLUMN_GROUPURL)),
                    res.getString(res.getColumnIndex(USER_COLUMN_IMGURL)),
                    res.getString(res.getColumnIndex(USER_COLUMN_GROUPAPPROVED)),
                    res.getString(res.getColumnIndex(USER_COLUMN_GROUPVIEWS)),
                    res.getString(res.getColumnIndex(USER_COLUMN_USERID)),
                    res.getString(res.getColumnIndex(USER_COLUMN_GROUPDISC))
            );
            try {
                // The row's primary key is stored through setImg; for id 7 this calls setImg(7).
                // When the parse throws, the exception is swallowed and the object keeps whatever
                // image value its constructor set.
                groupsdata.setImg(Integer.parseInt(res.getString(res.getColumnIndex(USER_COLUMN_ID))));
            }catch (Exception e){}

            array_list.add(groupsdata);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Groupsdata> getAllGroups(String category)
    {
        ArrayList<Groupsdata> array_list = new ArrayList<>();

        Groupsdata groupsdata;

        SQLiteDatabase db = this.getReadableDatabase();
        // Passing the category as a bound argument keeps it out of the SQL text. String.valueOf
        // turns a null category into the text "null", so a null argument matches rows whose
        // category is that word and not rows holding SQL NULL.
        Cursor res =  db.rawQuery( "select * from " + USER_TABLE_NAME +" where "+USER_COLUMN_CATEGORY+"=?", new String[] { String.valueOf(category) } );
        res.moveToFirst();

        while(res.isAfterLast() == false){
            groupsdata = new Groupsdata(
                    res.getString(res.getColumnIndex(USER_COLUMN_GID)),
                    res.getString(res.getColumnIndex(USER_COLUMN_NAME)),
                    res.getString(res.getColumnIndex(USER_COLUMN_CATEGORY)),
                    res.getString(res.getColumnIndex(USER_COLUMN_GROUPURL)),
                    res.getString(res.getColumnIndex(USER_COLUMN_IMGURL)),
                    res.getString(res.getColumnIndex(USER_COLUMN_GROUPAPPROVED)),
                    res.getString(res.getColumnIndex(USER_COLUMN_GROUPVIEWS)),
                    res.getString(res.getColumnIndex(USER_COLUMN_USERID)),
                    res.getString(res.getColumnIndex(USER_COLUMN_GROUPDISC))
            );
            try {
                // The same primary-key-to-setImg step as in the unfiltered overload, with the same
                // silent fallback when parsing fails.
                groupsdata.setImg(Integer.parseInt(res.getString(res.getColumnIndex(USER_COLUMN_ID))));
            }catch (Exception e){}

            array_list.add(groupsdata);
            res.moveToNext();
        }
        // The cursor is closed before returning because every row has already been copied into the
        // list.
        res.close();
        return array_list;
    }
}
