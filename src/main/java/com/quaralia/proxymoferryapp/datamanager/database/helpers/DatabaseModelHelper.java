package com.quaralia.proxymoferryapp.datamanager.database.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DB Helper to manage db creation and db upgrades
 */
public class DatabaseModelHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Not used by the path below, which opens the database by file name only.
     */
    private static final String DATABASE_FOLDER = "sdatamanagerdb";
    /**
     * name of the database file
     */
    private static final String DATABASE_NAME = "tasclient.db";
    /**
     * any time you make changes to your database objects, you may have to
     * increase the database version
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseModelHelper(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version keeps the old tables
        // unchanged.
        super(context, getDataBasePath(context), null, DATABASE_VERSION);
    }

    private static String getDataBasePath(Context context) {
        return DATABASE_NAME; //default database
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            Log.i(DatabaseModelHelper.class.getName(), "onCreate");
            createTables(connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseModelHelper.class.getName(), "Can't create database", e);
            // Rethrown so a schema that cannot be created stops the open instead of leaving an
            // empty database.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * Empty here, so onCreate creates no tables unless a subclass overrides this.
     */
    public void createTables(ConnectionSource connectionSource) throws SQLException {
    }

    public void dropTables(ConnectionSource connectionSource) throws SQLException {
    }
}
