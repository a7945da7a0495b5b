package com.quaralia.proxymoferryapp.datamanager.database.helpers;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Entry;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Message;
import com.quaralia.proxymoferryapp.datamanager.model.Model_StartPagePopup;
import com.quaralia.proxymoferryapp.datamanager.model.Model_TimeTable;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Weather;

import java.sql.SQLException;

/**
 * The app's database helper, shared by every operation. Each getDb_helper counts one user and
 * each closeGeneralDBHelper releases one; the database closes when the last user releases it.
 */
public class GeneralDBHelper extends DatabaseModelHelper {

    private static GeneralDBHelper db_helper;
    /**
     * Number of getDb_helper calls not yet matched by closeGeneralDBHelper.
     */
    private static int usageCounter = 0;

    public GeneralDBHelper(Context context) {
        super(context);
    }

    public static synchronized DatabaseModelHelper getDb_helper(Context context) {
        if (db_helper == null) {
            // The application context is kept so the shared helper never holds on to an activity.
            db_helper = new GeneralDBHelper(context.getApplicationContext());
        }
        usageCounter++;
        return db_helper;
    }

    /**
     * Connection source of the shared helper; it does not count a user.
     */
    public static synchronized ConnectionSource getConnectionSource(Context context) {
        // A helper made here is not counted; the next closeGeneralDBHelper that brings the count
        // to zero closes it.
        if (db_helper == null) {
            db_helper = new GeneralDBHelper(context.getApplicationContext());
        }
        return db_helper.getConnectionSource();
    }

    public static synchronized void closeGeneralDBHelper() {
        usageCounter--;
        if (usageCounter <= 0) {
            // Extra releases clamp at zero so the next getDb_helper counts from one again.
            usageCounter = 0;
            if (db_helper != null) {
                db_helper.close();
                // Cleared so the next caller builds a fresh helper instead of using a closed one.
                db_helper = null;
            }
        }
    }

    /**
     * One table per stored model, named as in Taules.
     */
    @Override
    public void createTables(ConnectionSource connectionSource) throws SQLException {
        // IfNotExists keeps existing tables and their rows, so this may run on a database that
        // already has them.
        TableUtils.createTableIfNotExists(connectionSource, Model_Entry.class);
        TableUtils.createTableIfNotExists(connectionSource, Model_Weather.class);
        TableUtils.createTableIfNotExists(connectionSource, Model_Message.class);
        TableUtils.createTableIfNotExists(connectionSource, Model_TimeTable.class);
        TableUtils.createTableIfNotExists(connectionSource, Model_StartPagePopup.class);
    }
}
