/*
 * Keeps favorite items in a local SQLite database made of two tables, one for list rows and one
 * for detail rows. addFavorite writes a matching ListItem and DetailItem pair, removeFavorite
 * deletes them by type, ID and provider ID, and getFavoriteList and getInfo rebuild items through
 * the item factories. Attribute keys and values are flattened into separator-joined strings on
 * write and split apart on read. Each public operation opens its own database handle and closes it
 * before returning. The shared instance is made by init and is returned by getInstance, or looked
 * up through a Context service name by get.
 */
package com.zalledor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.zalledor.core.connector.response.DetailResponse;
import com.zalledor.core.connector.response.ListResponse;
import com.zalledor.core.detailitems.DetailItemFactoryExtended;
import com.zalledor.core.listitems.ListItemFactoryExtended;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

public final class SimpleSQLManager extends SQLiteOpenHelper {
    /**
     * get() finds the manager only when a Context's getSystemService answers this name with a
     * SimpleSQLManager; otherwise it receives null.
     */
    public static final String SIMPLE_SQL_SERVICE = "com.zalledor.simplesql";

    private static final String TAG = SimpleSQLManager.class.getSimpleName();
    /**
     * Together with CREATE_OPEN and CREATE_END this wraps the column list; IF NOT EXISTS keeps the
     * statement from failing when the table is already there.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";
    private static final String CREATE_OPEN = "( ";
    private static final String CREATE_END = ");";
    /**
     * onUpgrade only logs, so raising this number leaves existing tables and columns unchanged.
     */
    private static final int DATABASE_VERSION = 1;

    // ===========================================================
    // Application DB Layout
    // ===========================================================
    private static final String TABLE_LISTRES = "listdata";
    private static final String LISTRES_ITEM_TYPE = "itemType";
    private static final String LISTRES_ITEM_ID = "itemId";
    private static final String LISTRES_ITEM_PID = "providerId";
    /**
     * These strings are the stored column names; changing one changes the schema, and existing
     * databases keep the old column because onCreate does not run again and onUpgrade migrates
     * nothing.
     */
    private static final String LISTRES_ITEM_TITLE = "itemTitls";
    private static final String LISTRES_ITEM_TEXT = "itemText";
    private static final String LISTRES_ITEM_ICONURL = "itemIconUrl";
    /**
     * Holds the value of ListItem.getSubtype(), which getFavoriteList passes back as the subtype.
     */
    private static final String LISTRES_ITEM_HASLIST = "hasList";
    /**
     * Written on each insert but never read back; the key count on read comes from splitting the
     * keys string.
     */
    private static final String LISTRES_ITEM_ATTR_CNT = "attrCnt";
    private static final String LISTRES_ITEM_ATTR_KEYS = "attrKeys";
    private static final String LISTRES_ITEM_ATTR_VALS = "attrVals";
    /**
     * The order of this projection fixes the cursor column indexes, so the LIST_COL_* constants
     * must follow it; the literal "hasList" is the same name as LISTRES_ITEM_HASLIST.
     */
    private static final String[] LISTRES_QUERY = {"_id", LISTRES_ITEM_TYPE,
		LISTRES_ITEM_ID, LISTRES_ITEM_PID, LISTRES_ITEM_TITLE, LISTRES_ITEM_TEXT,
		LISTRES_ITEM_ICONURL, "hasList", LISTRES_ITEM_ATTR_CNT, 
		LISTRES_ITEM_ATTR_KEYS, LISTRES_ITEM_ATTR_VALS};
    
    /**
     * Same column layout as the list table except that there is no hasList column.
     */
    private static final String TABLE_DETAILRES = "detaildata";
    private static final String DETAIL_ITEM_TYPE = "itemType";
    private static final String DETAIL_ITEM_ID = "itemId";
    private static final String DETAIL_ITEM_PID = "providerId";
    private static final String DETAIL_ITEM_TITLE = "itemTitls";
    private static final String DETAIL_ITEM_TEXT = "itemText";
    private static final String DETAIL_ITEM_ICONURL = "itemIconUrl";
    private static final String DETAIL_ITEM_ATTR_CNT = "attrCnt";
    private static final String DETAIL_ITEM_ATTR_KEYS = "attrKeys";
    private static final String DETAIL_ITEM_ATTR_VALS = "attrVals";
    
    
    // ===========================================================
    // Mapper
    // ===========================================================
    private static final String[] DETAILRES_QUERY = {"_id", DETAIL_ITEM_TYPE, 
    	DETAIL_ITEM_ID,
    	DETAIL_ITEM_PID, DETAIL_ITEM_TITLE, DETAIL_ITEM_TEXT, 
    	DETAIL_ITEM_ICONURL, DETAIL_ITEM_ATTR_CNT, 
    	DETAIL_ITEM_ATTR_KEYS, DETAIL_ITEM_ATTR_VALS};
    
    /**
     * Indexes start at 1 because index 0 of the projection is _id, which is never read.
     */
    private static final int LIST_COL_ITEM_TYPE = 1;
    private static final int LIST_COL_ITEM_ID = 2;
    private static final int LIST_COL_ITEM_PID = 3;
    private static final int LIST_COL_ITEM_TITLE = 4;
    private static final int LIST_COL_ITEM_TEXT = 5;
    private static final int LIST_COL_ITEM_ICON_URL = 6;
    private static final int LIST_COL_ITEM_HAS_LIST = 7;
    private static final int LIST_COL_ITEM_ATTRCNT = 8;
    private static final int LIST_COL_ITEM_ATTRKEYS = 9;
    private static final int LIST_COL_ITEM_ATTRVALS = 10;
    
    /**
     * From the attribute count on, these are one lower than the list indexes because the detail
     * table has no hasList column.
     */
    private static final int DETAIL_COL_TYPE = 1;
    private static final int DETAIL_COL_ITEM_ID = 2;
    private static final int DETAIL_COL_ITEM_PID = 3;
    private static final int DETAIL_COL_TITLE = 4;
    private static final int DETAIL_COL_TEXT = 5;
    private static final int DETAIL_COL_ICON_URL = 6;
    private static final int DETAIL_COL_ITEM_ATTRCNT = 7;
    private static final int DETAIL_COL_ITEM_ATTRKEYS = 8;
    private static final int DETAIL_COL_ITEM_ATTRVALS = 9;
    
    /**
     * Joins attribute keys and values into one text column; a key or value that itself contains
     * this sequence would be split into extra pieces on read and shift the later values.
     */
    private static final String ATTR_SEPARATOR = "!#";

    // ===========================================================
    // Static instance
    // ===========================================================
    private static SimpleSQLManager m_instance = null;
    public static final void init(Context _ctx) {
        m_instance = new SimpleSQLManager(_ctx);
    }

    /**
     * Looks in the given context first and then in its application context, and throws
     * IllegalStateException if neither returns the manager.
     */
    public static final SimpleSQLManager get(Context context) {
        SimpleSQLManager man = (SimpleSQLManager) context.getSystemService(SIMPLE_SQL_SERVICE);
        if (man == null) {
            man = (SimpleSQLManager) context.getApplicationContext().getSystemService(SIMPLE_SQL_SERVICE);
        }
        if (man == null) {
            throw new IllegalStateException("SimpleSQLManager not available");
        }
        return man;
    }

    public static final SimpleSQLManager getInstance() {
        return m_instance;
    }

    /**
     * Creates a new instance of this helper
     * 
     * @param _ctx
     */
    private SimpleSQLManager(Context _ctx) {
        // The file name is the app's package name plus ".favorites.db", e.g. package "a.b" gives
        // "a.b.favorites.db"; the null factory means the default cursor factory.
        super(_ctx, _ctx.getApplicationInfo().packageName + ".favorites.db", null, DATABASE_VERSION);
    }

    /**
     * Called by SQLiteOpenHelper when the database file is first created; builds and runs one
     * CREATE statement per table.
     */
    @Override
    public void onCreate(SQLiteDatabase _db) {
        Log.v(TAG, "[onCreate] " + _db);
        String sql_listres = "";

        // The pieces assemble into e.g. "CREATE TABLE IF NOT EXISTS listdata( _id INTEGER PRIMARY
        // KEY AUTOINCREMENT, itemType INTEGER, itemId TEXT, ...", so every column but the last
        // ends with ", ".
        sql_listres = CREATE_TABLE + TABLE_LISTRES;
        sql_listres += CREATE_OPEN;
        // ========== COL DEFS ==========
        sql_listres += BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", ";
        sql_listres += LISTRES_ITEM_TYPE + " INTEGER" + ", ";
        sql_listres += LISTRES_ITEM_ID + " TEXT" + ", ";
        sql_listres += LISTRES_ITEM_PID + " INTEGER" + ", ";
        sql_listres += LISTRES_ITEM_TITLE + " TEXT" + ", ";
        sql_listres += LISTRES_ITEM_TEXT + " TEXT" + ", ";
        sql_listres += LISTRES_ITEM_ICONURL + " TEXT" + ", ";
        sql_listres += LISTRES_ITEM_HASLIST + " INTEGER" + ", ";
        sql_listres += LISTRES_ITEM_ATTR_CNT + " INTEGER" + ", ";
        sql_listres += LISTRES_ITEM_ATTR_KEYS + " TEXT" + ", ";
        // The last column has no trailing comma, because CREATE_END closes the list right after
        // it.
        sql_listres += LISTRES_ITEM_ATTR_VALS + " TEXT";
        sql_listres += CREATE_END;

        String sql_detailres = "";
        sql_detailres = CREATE_TABLE + TABLE_DETAILRES;
        sql_detailres += CREATE_OPEN;
        // ========== COL DEFS ==========
        sql_detailres += BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", ";
        sql_detailres += DETAIL_ITEM_TYPE + " INTEGER" + ", ";
        sql_detailres += DETAIL_ITEM_ID + " TEXT" + ", ";
        sql_detailres += DETAIL_ITEM_PID + " INTEGER" + ", ";
        sql_detailres += DETAIL_ITEM_TITLE + " TEXT" + ", ";
        sql_detailres += DETAIL_ITEM_TEXT + " TEXT" + ", ";
        sql_detailres += DETAIL_ITEM_ICONURL + " TEXT" + ", ";
        sql_detailres += DETAIL_ITEM_ATTR_CNT + " INTEGER" + ", ";
        sql_detailres += DETAIL_ITEM_ATTR_KEYS + " TEXT" + ", ";
        sql_detailres += DETAIL_ITEM_ATTR_VALS + " TEXT";
        sql_detailres += CREATE_END;

        Log.d(TAG, "executing " + sql_listres);
        _db.execSQL(sql_listres);
        Log.d(TAG, "executing " + sql_detailres);
        _db.execSQL(sql_detailres);
    }

    /**
     * Changes no schema and only logs, so older databases keep whatever columns they were created
     * with.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "[onUpgrade] " + db + " from " + oldVersion + " to " + newVersion);

        if (newVersion > oldVersion) {
            Log.w(TAG, "Need to update schema style of " + db);
        }
    }
    
    /**
     * stores the Favorite pair in the DB if both items match
     * 
     * @param _list the ListItem to store in the list
     * @param _detail the DetailItem to store in the list
     * @return always false
     */
    public boolean addFavorite(ListItem _list, DetailItem _detail) {
        // The null check comes first so the ID and provider comparisons below never call methods
        // on null.
        if (_list == null || _detail == null) {
            Log.e(TAG, "[addFavorite] list or detail null");
        } else if (!_list.getID().equalsIgnoreCase(_detail.getID())) {
            Log.e(TAG, "[addFavorite] list id and detail id mismatch");
        } else if (_list.getPID() != _detail.getPID()) {
            Log.e(TAG, "[addFavorite] list provider and detail provider id mismatch");
        } else {
            // No existing rows are checked, so adding the same pair twice inserts two rows in each
            // table. The two inserts use separate database handles and no shared transaction, so a
            // failure in the second leaves the list row in place.
            storeListItem(_list);
            storeDetailitem(_detail);
        }
        return false;
    }

    /**
     * helper to store the ListItem in the DB
     * 
     * @param _item
     */
    private final void storeListItem(ListItem _item) {
        Log.v(TAG, "[storeListItem] " + _item);
        // Opens a writable handle for this single insert and closes it at the end of the method.
        SQLiteDatabase rd = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LISTRES_ITEM_TYPE, _item.getType());
        values.put(LISTRES_ITEM_ID, _item.getID());
        values.put(LISTRES_ITEM_PID, _item.getPID());
        values.put(LISTRES_ITEM_TITLE, _item.getBasicInfo());
        values.put(LISTRES_ITEM_TEXT, _item.getExtendedInfo());
        values.put(LISTRES_ITEM_ICONURL, _item.getBasicIconURL());
        values.put(LISTRES_ITEM_HASLIST, _item.getSubtype());
        // Stores the key count; the values are joined separately and may differ in number from the
        // keys.
        values.put(LISTRES_ITEM_ATTR_CNT, _item.getAttributeKeys().length);
        String keys = "";
        // Each key is turned to text with String.valueOf and followed by the separator.
        for (int j = 0; j < _item.getAttributeKeys().length; j++) {
            keys += String.valueOf(_item.getAttributeKeys()[j]);
            keys += ATTR_SEPARATOR;
        }
        // Example: keys {3, 7} become "3!#7!#", which is trimmed to "3!#7"; no keys give "".
        keys = keys.substring(0, Math.max(0, keys.length() - 2));

        String vals = "";
        // Values are joined the same way; on read, the value list is cut or padded to the key
        // count.
        for (int j = 0; j < _item.getAttributeValues().length; j++) {
            vals += String.valueOf(_item.getAttributeValues()[j]);
            vals += ATTR_SEPARATOR;
        }
        // Drops the trailing separator, as for the keys.
        vals = vals.substring(0, Math.max(0, vals.length() - 2));
        values.put(LISTRES_ITEM_ATTR_KEYS, keys);
        values.put(LISTRES_ITEM_ATTR_VALS, vals);
        // SQLiteDatabase.insert returns the new row ID, or -1 on error; here the result is only
        // logged.
        long insert = rd.insert(TABLE_LISTRES, null, values);
        Log.v(TAG, "insert row id " + insert);
        rd.close();
    }

    /**
     * helper to remove the list item identified by the paramters
     * 
     * @param _type
     * @param _id
     * @param _pid
     * @return true if at least one row was deleted
     */
    private final boolean removeListItem(int _type, String _id, int _pid) {
        SQLiteDatabase rd = this.getWritableDatabase();
        // Type and provider ID are concatenated in as numbers while the item ID is bound to the ?
        // placeholder, e.g. type 2 and pid 5 give "itemType=2 AND itemId=? AND providerId=5".
        String query = LISTRES_ITEM_TYPE + "=" + _type + " AND " + LISTRES_ITEM_ID + "=? AND "
                + LISTRES_ITEM_PID + "=" + _pid;
        // delete returns the number of removed rows, and every duplicate row that matches the
        // three keys is removed.
        int deleted = rd.delete(TABLE_LISTRES, query, new String[] {String.valueOf(_id)});
        rd.close();
        return deleted > 0;
    }

    /**
     * helper to remove the detail item identified by the paramters
     * 
     * @param _type
     * @param _id
     * @param _pid
     * @return true if at least one row was deleted
     */
    private final boolean removeDetailItem(int _type, String _id, int _pid) {
        SQLiteDatabase rd = this.getWritableDatabase();
        // Same selection form as removeListItem, applied to the detail table.
        String query = DETAIL_ITEM_TYPE + "=" + _type + " AND " + DETAIL_ITEM_ID + "=? AND "
                + DETAIL_ITEM_PID + "=" + _pid;
        int deleted = rd.delete(TABLE_DETAILRES, query, new String[] {String.valueOf(_id)});
        rd.close();
        return deleted > 0;
    }

    /**
     * helper to store the DetailItem in the DB
     * 
     * @param _item
     */
    private final void storeDetailitem(DetailItem _item) {
        Log.v(TAG, "[storeDetailitem] " + _item);
        SQLiteDatabase rd = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DETAIL_ITEM_TYPE, _item.getType());
        values.put(DETAIL_ITEM_ID, _item.getID());
        values.put(DETAIL_ITEM_PID, _item.getPID());
        values.put(DETAIL_ITEM_TITLE, _item.getTitle());
        values.put(DETAIL_ITEM_TEXT, _item.getText());
        values.put(DETAIL_ITEM_ICONURL, _item.getImageURL());
        // The key count goes into the attrCnt column, which is not read back.
        values.put(DETAIL_ITEM_ATTR_CNT, (int) _item.getAttributeKeys().length);

        String keys = "";
        for (int j = 0; j < _item.getAttributeKeys().length; j++) {
            keys += String.valueOf(_item.getAttributeKeys()[j]);
            keys += ATTR_SEPARATOR;
        }
        keys = keys.substring(0, Math.max(0, keys.length() - 2));

        String vals = "";
        for (int j = 0; j < _item.getAttributeValues().length; j++) {
            vals += String.valueOf(_item.getAttributeValues()[j]);
            vals += ATTR_SEPARATOR;
        }
        vals = vals.substring(0, Math.max(0, vals.length() - 2));

        values.put(DETAIL_ITEM_ATTR_KEYS, keys);
        values.put(DETAIL_ITEM_ATTR_VALS, vals);

        // As with list rows, a -1 result is only logged.
        long insert = rd.insert(TABLE_DETAILRES, null, values);
        Log.v(TAG, "insert " + insert);
        rd.close();
    }
    
    /**
     * removes the Favorite pair from the DB
     * 
     * @param _list the ListItem to remove
     * @param _detail the DetailItem to remove
     * @return true if a detail row was deleted
     */
    public boolean removeFavorite(ListItem _list, DetailItem _detail) {
        boolean ret = false;
        // Only when both arguments are null is the database left untouched.
        if (_list == null && _detail == null) {
            Log.e(TAG, "[removeFavorite] all NULL");
            ret = false;
        } else {
            // When _list is null the list delete runs with these defaults: type -1 and provider ID
            // -1.
            int type = -1;
            String id = null;
            int pid = -1;
            if (_list != null) {
                type = _list.getType();
                id = _list.getID();
                pid = _list.getPID();
            }
            // The list delete result is discarded; the returned value depends on the detail delete
            // alone.
            removeListItem(type, id, pid);

            // When _detail is null the detail delete reuses the list item's type, ID and provider
            // ID.
            if (_detail != null) {
                type = _detail.getType();
                id = _detail.getID();
                pid = _detail.getPID();
            }
            ret = removeDetailItem(type, id, pid);
        }
        return ret;
    }

    /**
     * Returns the stored favorite list items
     * 
     * @return
     */
    public List<ListItem> getFavoriteList() {
        Log.v(TAG, "[getFavoriteList]");
        // Opens a readable handle that is closed after the cursor, in both branches below.
        SQLiteDatabase rd = this.getReadableDatabase();
        // The ListResponse only wraps the list and hands it back through getPayload.
        ListResponse res = new ListResponse();
        ListItem item = null;
        List<ListItem> list = new Vector<ListItem>();

        // No selection and no ordering, so every stored list row is returned in the order SQLite
        // yields them.
        Cursor listcur = rd.query(TABLE_LISTRES, LISTRES_QUERY, null, null, null, null, null);

        if (listcur.getCount() > 0) {
            int count = 0;
            while (listcur.moveToNext()) {
                // The counter only numbers rows in the log output.
                count++;
                int type = listcur.getInt(LIST_COL_ITEM_TYPE);
                String itemid = listcur.getString(LIST_COL_ITEM_ID);
                int itempid = listcur.getInt(LIST_COL_ITEM_PID);
                String title = listcur.getString(LIST_COL_ITEM_TITLE);
                String text = listcur.getString(LIST_COL_ITEM_TEXT);
                String iconurl = listcur.getString(LIST_COL_ITEM_ICON_URL);

                int subtype = listcur.getInt(LIST_COL_ITEM_HAS_LIST);

                String attrkey = listcur.getString(LIST_COL_ITEM_ATTRKEYS);
                // The empty check is needed because "".split gives one empty string, which
                // Integer.valueOf would reject; an empty keys column therefore yields no keys.
                String[] attrkeystrings = attrkey.length() == 0 ? new String[0] : attrkey.split(ATTR_SEPARATOR);
                int[] keys = new int[attrkeystrings.length];
                for (int i = 0; i < attrkeystrings.length; i++) {
                    String s1 = attrkeystrings[i];
                    // Stored keys must be integer text; anything else throws NumberFormatException
                    // out of this method.
                    keys[i] = Integer.valueOf(s1).intValue();
                }

                String attrvals = listcur.getString(LIST_COL_ITEM_ATTRVALS);
                // String.split drops trailing empty strings: values {"a", ""} are stored as "a!#"
                // and split to ["a"], and the loop below fills the missing second value with "".
                String[] tmpvals = attrvals.split(ATTR_SEPARATOR);
                // Sized by the key count, so extra values are dropped and missing ones become "".
                String[] vals = new String[keys.length];
                for (int i = 0; i < keys.length; i++) {
                    if (tmpvals.length > i && tmpvals[i] != null) {
                        vals[i] = tmpvals[i];
                    } else {
                        vals[i] = "";
                    }
                }
                // The stored type picks the ListItem subclass; the basic info and attributes are
                // then set on it.
                item = ListItemFactoryExtended.createInstance(type);
                item.setBasicInfo(title, text, iconurl, itemid, itempid, subtype);
                item.setAttributes(keys, vals);
                Log.v(TAG, "[restoreList] Loading (" + count + ") " + item + " from db to result list");
                list.add(item);
            }
            listcur.close();
        } else {
            Log.v(TAG, "Did not find a saved list items");
            listcur.close();
        }
        rd.close();

        res.setPayload(list);
        // Returns the filled Vector, or an empty one when no rows are stored.
        return res.getPayload();
    }

    /**
     * checks for a DetailItem stored with the parameters provided
     * and returns that object
     * @param _type
     * @param _itemID
     * @param _cid
     * @return
     */
    public DetailItem getInfo(int _type, String _itemID, int _cid) {
        // Looks up the stored detail row matching type, item ID and provider ID, and rebuilds a
        // DetailItem from it.
        Log.v(TAG, "[getInfo] " + _type + "/" + _itemID + "/" + _cid);
        SQLiteDatabase rd = this.getReadableDatabase();
        DetailItem item = null;
        DetailResponse res = new DetailResponse();
        // Same selection form as removeDetailItem: type and provider ID concatenated in, item ID
        // bound to the placeholder.
        String query = DETAIL_ITEM_TYPE + "=" + _type + " AND " + DETAIL_ITEM_ID + "=? AND "
                + DETAIL_ITEM_PID + "=" + _cid;
        Cursor detail_cur = rd.query(TABLE_DETAILRES, DETAILRES_QUERY, query, new String[] {String.valueOf(_itemID)},
                null, null, null);
        // Several rows can match because addFavorite does not check for duplicates; each is
        // rebuilt in turn and only the last one is kept.
        if (detail_cur.getCount() > 0) {
            while (detail_cur.moveToNext()) {
                int type = detail_cur.getInt(DETAIL_COL_TYPE);
                String itemid = detail_cur.getString(DETAIL_COL_ITEM_ID);
                int itempid = detail_cur.getInt(DETAIL_COL_ITEM_PID);
                String title = detail_cur.getString(DETAIL_COL_TITLE);
                String text = detail_cur.getString(DETAIL_COL_TEXT);
                String iconurl = detail_cur.getString(DETAIL_COL_ICON_URL);

                String attrkey = detail_cur.getString(DETAIL_COL_ITEM_ATTRKEYS);
                // Same empty-string guard as in getFavoriteList, for the same reason.
                String[] attrkeystrings = attrkey.length() == 0 ? new String[0] : attrkey.split(ATTR_SEPARATOR);
                int[] keys = new int[attrkeystrings.length];
                for (int i = 0; i < attrkeystrings.length; i++) {
                    String s1 = attrkeystrings[i];
                    keys[i] = Integer.valueOf(s1).intValue();
                }

                // sections and functionality are not stored, so they are restored empty
                int[] sectionKeys = new int[0];
                String[] sectionVals = new String[0];
                int[] functionality = new int[0];

                String attrvals = detail_cur.getString(DETAIL_COL_ITEM_ATTRVALS);
                // As in getFavoriteList, trailing empty values are lost by split and filled back
                // with "" up to the key count.
                String[] tmpvals = attrvals.split(ATTR_SEPARATOR);
                String[] vals = new String[keys.length];
                for (int i = 0; i < keys.length; i++) {
                    if (tmpvals.length > i && tmpvals[i] != null) {
                        vals[i] = tmpvals[i];
                    } else {
                        vals[i] = "";
                    }
                }
                // The stored type picks the DetailItem subclass; the stored attributes are passed
                // to setIdentifiers.
                item = DetailItemFactoryExtended.createInstance(type);
                item.setBasicInfo(title, text, iconurl, itemid, itempid);
                item.setIdentifiers(keys, vals);
                item.setSections(sectionKeys, sectionVals);
                item.setFunctionality(functionality);
            }
            detail_cur.close();
        } else {
            Log.w(TAG, "Did not find a saved detail " + query);
            detail_cur.close();
        }
        // The handle is closed after the cursor in both branches.
        rd.close();

        // The payload stays null when no row matched, so callers receive null in that case.
        res.setPayload(item);
        return res.getPayload();
    }
}
