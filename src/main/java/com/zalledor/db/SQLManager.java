/*
 * Caches server list and detail responses in a local SQLite database so they can be served
 * offline, keyed by the query string that fetched them. buildRequestObj parses each query string
 * into a Request, and buildRequestSelection and buildRequestSelectionArgs turn its fields into a
 * WHERE clause and bind arguments. Storing inserts one request row, plus child rows in listdata or
 * detaildata that point at that row's _id. Restoring finds the request row again and rebuilds the
 * items from its child rows. Callers share one static instance created by init, and the database
 * methods on that instance are synchronized and close their database handle before returning.
 */
package com.zalledor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zalledor.core.connector.response.DetailResponse;
import com.zalledor.core.connector.response.ListResponse;
import com.zalledor.core.detailitems.DetailItemFactoryExtended;
import com.zalledor.core.listitems.IHasSubListItem;
import com.zalledor.core.listitems.ListItemFactoryExtended;
import com.zalledor.core.utils.HTTPUtils;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

/**
 * Implements the IOfflineCache operations on top of SQLiteOpenHelper, which opens the database
 * lazily and calls onCreate the first time the file is missing.
 */
public class SQLManager extends SQLiteOpenHelper implements IOfflineCache
{
	private static final String TAG = SQLManager.class.getSimpleName();

	/**
	 * Holds the instance built by init; until init has run, getInstance returns null and search
	 * throws a NullPointerException from the cast call.
	 */
	private static IOfflineCache m_instance = null;

	/**
	 * Replaces the shared instance on every call; the helper does not open the database file until
	 * the first getReadableDatabase or getWritableDatabase.
	 */
	public static final void init(Context _ctx)
	{
		m_instance = new SQLManager(_ctx);
	}

	/**
	 * Searches every cached list, whichever request stored it; see searchContent.
	 */
	public static final List<ListItem> search(String _txt)
	{
		return ((SQLManager)m_instance).searchContent(_txt);
	}


	public static final IOfflineCache getInstance()
	{
		return m_instance;
	}

	private static final int DATABASE_VERSION = 1;
	/**
	 * The constructor rewrites this to the package-scoped name actually passed to the helper; it
	 * is only read in log messages.
	 */
	private static String DATABASE_NAME = "payload.db";

	/**
	 * Written to the request table's servletId column to tell list and detail entries apart, so
	 * the same query string can be cached once as each kind.
	 */
	public static final int SERVLET_LIST = 1;
	public static final int SERVLET_DETAIL = 2;

	public static final String TABLE_VERSION = "version";
	public static final String TABLE_REQUEST = "request";
	public static final String TABLE_LISTRES = "listdata";
	public static final String TABLE_DETAILRES = "detaildata";

	// Columns of request query
	private static final String REQUEST_STRING_ID = "requestStringId";
	private static final String REQUEST_ITEM_ID = "itemId";
	private static final String REQUEST_PROVIDER_ID = "providerId";
	private static final String REQUEST_TIMESTAMP = "timestamp";
	private static final String REQUEST_SERVLET_ID = "servletId";
	private static final String REQUEST_ITEM_TYPE = "itemType";

	/**
	 * Projection for every request-table query; REQ_COL_ID (0, _id) and REQ_COL_TIMTESTAMP (4,
	 * timestamp) are the indexes read from it below and must move with it.
	 */
	private static final String[] REQUEST_QUERY =
	{ "_id", REQUEST_STRING_ID, REQUEST_ITEM_ID, REQUEST_PROVIDER_ID, REQUEST_TIMESTAMP, REQUEST_SERVLET_ID, REQUEST_ITEM_TYPE };

	private static final int REQ_COL_ID = 0;
	private static final int REQ_COL_STRING_ID = 0;
	private static final int REQ_COL_ITEM_ID = 1;
	private static final int REQ_COL_ITEM_PID = 2;
	private static final int REQ_COL_TIMTESTAMP = 4;
	private static final int REQ_COL_SERVLET = 4;
	private static final int REQ_COL_ITEM_TYPE = 5;

	// Columns of List response
	private static final String LISTRES_REQUEST_ID = "requestId";
	private static final String LISTRES_ITEM_ID = "itemId";
	private static final String LISTRES_ITEM_PID = "providerId";
	private static final String LISTRES_ITEM_TYPE = "itemType";
	private static final String LISTRES_ITEM_TITLE = "itemTitls";
	private static final String LISTRES_ITEM_TEXT = "itemText";
	private static final String LISTRES_ITEM_ICONURL = "itemIconUrl";
	private static final String LISTRES_ITEM_HASLIST = "hasList";
	private static final String LISTRES_ITEM_ATTR_CNT = "attrCnt";
	private static final String LISTRES_ITEM_ATTR_KEYS = "attrKeys";
	private static final String LISTRES_ITEM_ATTR_VALS = "attrVals";

	/**
	 * Projection for listdata queries; the LIST_COL_* indexes 1 to 10 follow this order, so adding
	 * or reordering a column means renumbering them.
	 */
	private static final String[] LISTRES_QUERY =
	{ "_id", LISTRES_ITEM_ID, LISTRES_ITEM_PID, LISTRES_ITEM_TYPE, LISTRES_ITEM_TITLE, LISTRES_ITEM_TEXT, LISTRES_ITEM_ICONURL, LISTRES_ITEM_HASLIST, LISTRES_ITEM_ATTR_CNT, LISTRES_ITEM_ATTR_KEYS, LISTRES_ITEM_ATTR_VALS };

	private static final int LIST_COL_REQUEST_ID = 0;
	private static final int LIST_COL_ID = 0;
	private static final int LIST_COL_ITEM_ID = 1;
	private static final int LIST_COL_ITEM_PID = 2;
	private static final int LIST_COL_ITEM_TYPE = 3;
	private static final int LIST_COL_ITEM_TITLE = 4;
	private static final int LIST_COL_ITEM_TEXT = 5;
	private static final int LIST_COL_ITEM_ICON_URL = 6;
	private static final int LIST_COL_ITEM_HAS_LIST = 7;
	private static final int LIST_COL_ITEM_ATTRCNT = 8;
	private static final int LIST_COL_ITEM_ATTRKEYS = 9;
	private static final int LIST_COL_ITEM_ATTRVALS = 10;

	// Columns of detail response
	private static final String DETAIL_REQUEST_ID = "requestId";
	private static final String DETAIL_ITEM_ID = "itemId";
	private static final String DETAIL_ITEM_PID = "providerId";
	private static final String DETAIL_ITEM_TYPE = "itemType";
	private static final String DETAIL_ITEM_TITLE = "itemTitls";
	private static final String DETAIL_ITEM_TEXT = "itemText";
	private static final String DETAIL_ITEM_ICONURL = "itemIconUrl";
	private static final String DETAIL_ITEM_ATTR_CNT = "attrCnt";
	private static final String DETAIL_ITEM_ATTR_KEYS = "attrKeys";
	private static final String DETAIL_ITEM_ATTR_VALS = "attrVals";

	/**
	 * Projection for detaildata queries; the DETAIL_COL_* indexes 1 to 9 follow this order and
	 * must be kept aligned with it.
	 */
	private static final String[] DETAILRES_QUERY =
	{ "_id", DETAIL_ITEM_ID, DETAIL_ITEM_PID, DETAIL_ITEM_TYPE, DETAIL_ITEM_TITLE, DETAIL_ITEM_TEXT, DETAIL_ITEM_ICONURL, DETAIL_ITEM_ATTR_CNT, DETAIL_ITEM_ATTR_KEYS, DETAIL_ITEM_ATTR_VALS };

	private static final int DETAIL_COL_REQUEST_ID = 0;
	private static final int DETAIL_COL_ID = 0;
	private static final int DETAIL_COL_ITEM_ID = 1;
	private static final int DETAIL_COL_ITEM_PID = 2;
	private static final int DETAIL_COL_ITEM_TYPE = 3;
	private static final int DETAIL_COL_TITLE = 4;
	private static final int DETAIL_COL_TEXT = 5;
	private static final int DETAIL_COL_ICON_URL = 6;
	private static final int DETAIL_COL_ITEM_ATTRCNT = 7;
	private static final int DETAIL_COL_ITEM_ATTRKEYS = 8;
	private static final int DETAIL_COL_ITEM_ATTRVALS = 9;

	/**
	 * IF NOT EXISTS lets onCreate and resetCache run the same DDL even over a database that
	 * already holds some of the tables.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";
	private static final String CREATE_OPEN = "( ";
	private static final String CREATE_END = ");";

	/**
	 * Joins attribute keys and values into one TEXT column each. Values are expected not to
	 * contain this two-character sequence, because on restore such a value splits into extra
	 * pieces and shifts the values after it.
	 */
	private static final String ATTR_SEPARATOR = "!#";

	/**
	 * The file is named after the application package, so each application gets its own cache
	 * file.
	 */
	private SQLManager(Context context)
	{
		super(context, context.getApplicationInfo().packageName + ".payload.db", null, DATABASE_VERSION);

		DATABASE_NAME = context.getApplicationInfo().packageName + ".payload.db";

		Log.i(TAG, "Constructed " + DATABASE_NAME + ", v" + DATABASE_VERSION);
	}

	/**
	 * Creates the request table first and then the two response tables, whose requestId columns
	 * reference request._id. SQLite only enforces foreign keys when a connection turns them on,
	 * and nothing here does, so the wipe methods delete child rows themselves. The same DDL is
	 * repeated in resetCache, and the two copies must stay identical.
	 */
	@Override
	public void onCreate(SQLiteDatabase _db)
	{
		Log.v(TAG, "[onCreate] " + _db);

		String sql_request = CREATE_TABLE + TABLE_REQUEST;

		sql_request += CREATE_OPEN;
		sql_request += "_id INTEGER PRIMARY KEY AUTOINCREMENT, ";

		sql_request += REQUEST_STRING_ID + " TEXT, ";
		sql_request += REQUEST_ITEM_ID + " TEXT, ";
		sql_request += REQUEST_PROVIDER_ID + " INTEGER, ";
		sql_request += REQUEST_TIMESTAMP + " DOUBLE, ";
		// The SERVLET_LIST or SERVLET_DETAIL integer written here is stored as text because of the
		// column's TEXT affinity.
		sql_request += REQUEST_SERVLET_ID + " TEXT NOT NULL, ";
		sql_request += REQUEST_ITEM_TYPE + " INTEGER";

		sql_request += CREATE_END;

		String sql_listres = CREATE_TABLE + TABLE_LISTRES;

		sql_listres += CREATE_OPEN;
		sql_listres += "_id INTEGER PRIMARY KEY AUTOINCREMENT, ";

		sql_listres += LISTRES_REQUEST_ID + " INTEGER, ";
		sql_listres += LISTRES_ITEM_ID + " TEXT, ";
		sql_listres += LISTRES_ITEM_PID + " INTEGER, ";
		sql_listres += LISTRES_ITEM_TYPE + " INTEGER, ";
		sql_listres += LISTRES_ITEM_TITLE + " TEXT, ";
		sql_listres += LISTRES_ITEM_TEXT + " TEXT, ";
		sql_listres += LISTRES_ITEM_ICONURL + " TEXT, ";
		sql_listres += LISTRES_ITEM_HASLIST + " INTEGER, ";
		sql_listres += LISTRES_ITEM_ATTR_CNT + " INTEGER, ";
		sql_listres += LISTRES_ITEM_ATTR_KEYS + " TEXT, ";
		sql_listres += LISTRES_ITEM_ATTR_VALS + " TEXT, ";
		sql_listres += "FOREIGN KEY (" + LISTRES_REQUEST_ID + ") REFERENCES " + TABLE_REQUEST + "(_id)";

		sql_listres += CREATE_END;

		String sql_detailres = CREATE_TABLE + TABLE_DETAILRES;

		sql_detailres += CREATE_OPEN;
		sql_detailres += "_id INTEGER PRIMARY KEY AUTOINCREMENT, ";

		sql_detailres += DETAIL_REQUEST_ID + " INTEGER, ";
		sql_detailres += DETAIL_ITEM_ID + " TEXT, ";
		sql_detailres += DETAIL_ITEM_PID + " INTEGER, ";
		sql_detailres += DETAIL_ITEM_TYPE + " INTEGER, ";
		sql_detailres += DETAIL_ITEM_TITLE + " TEXT, ";
		sql_detailres += DETAIL_ITEM_TEXT + " TEXT, ";
		sql_detailres += DETAIL_ITEM_ICONURL + " TEXT, ";
		sql_detailres += DETAIL_ITEM_ATTR_CNT + " INTEGER, ";
		sql_detailres += DETAIL_ITEM_ATTR_KEYS + " TEXT, ";
		sql_detailres += DETAIL_ITEM_ATTR_VALS + " TEXT, ";
		sql_detailres += "FOREIGN KEY (" + DETAIL_REQUEST_ID + ") REFERENCES " + TABLE_REQUEST + "(_id)";

		sql_detailres += CREATE_END;

		Log.d(TAG, "executing " + sql_request);
		_db.execSQL(sql_request);
		Log.d(TAG, "executing " + sql_listres);
		_db.execSQL(sql_listres);
		Log.d(TAG, "executing " + sql_detailres);
		_db.execSQL(sql_detailres);
	}

	@Override
	public void onOpen(SQLiteDatabase db)
	{
		Log.v(TAG, "[onOpen] " + DATABASE_NAME + " " + db);

		super.onOpen(db);
	}

	/**
	 * Only logs. With DATABASE_VERSION at 1 there is no migration path, so raising the version
	 * without adding code here leaves existing tables untouched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.w(TAG, "[onUpgrade] " + db + " from " + oldVersion + " to " + newVersion);

		if (newVersion > oldVersion)
		{
			Log.w(TAG, "Need to update schema style of " + db);
		}
	}

	/**
	 * Reports whether a list response was cached for this query string. Parameters absent from the
	 * lookup are not compared, so a lookup without cid matches rows stored with any cid.
	 */
	@Override
	public final boolean queryList(StringBuffer _req)
	{
		Log.v(TAG, "parsing req " + _req);

		Request obj = buildRequestObj(SERVLET_LIST, _req);

		return checkRequest(obj);
	}

	@Override
	public final boolean queryDetail(StringBuffer _req)
	{
		Log.v(TAG, "parsing req " + _req);

		Request obj = buildRequestObj(SERVLET_DETAIL, _req);

		return checkRequest(obj);
	}

	/**
	 * Ignores a null request, or a null or empty list, after logging, so an empty list is never
	 * cached. Each successful call inserts a new request row and keeps earlier rows for the same
	 * query string.
	 */
	@Override
	public void store(StringBuffer _req, List<ListItem> _list, long _time)
	{
		if (null == _req)
		{
			Log.w(TAG, "Error storing null list request");
		}
		else if (null == _list || 0 == _list.size())
		{
			Log.w(TAG, "Error storing null list item");
		}
		else
		{
			Request obj = buildRequestObj(SERVLET_LIST, _req);
			obj.m_timestamp = _time;
			storeList(obj, _list);
		}
	}

	/**
	 * Same flow as the list overload, but the item goes to detaildata under a SERVLET_DETAIL
	 * request row.
	 */
	@Override
	public void store(StringBuffer _req, DetailItem _item, long _time)
	{
		if (null == _req)
		{
			Log.w(TAG, "Error storing null detail request");
		}
		else if (null == _item)
		{
			Log.w(TAG, "Error storing null detail item");
		}
		else
		{
			Request obj = buildRequestObj(SERVLET_DETAIL, _req);
			obj.m_timestamp = _time;
			storeDetail(obj, _item);
		}
	}

	/**
	 * Reads back the newest matching list entry; with nothing cached the response carries an empty
	 * payload and timestamp 0.
	 */
	@Override
	public ListResponse restoreList(StringBuffer _req)
	{
		Request obj = buildRequestObj(SERVLET_LIST, _req);

		ListResponse data = restoreList(obj);

		System.gc();

		return data;
	}

	public final boolean updateSimpleListItem(StringBuffer _req, ListItem _item)
	{
		return false;
	}

	/**
	 * Deletes the list rows and request row of the newest matching list request, without following
	 * sub lists as wipeList does.
	 */
	@Override
	public final boolean wipeSimpleList(StringBuffer _req)
	{
		Request obj = buildRequestObj(SERVLET_LIST, _req);

		// queryList parses the same string again and only checks that a matching request row
		// exists.
		boolean list_found = queryList(_req);

		if (list_found)
		{
			deleteSimpleList(obj);
		}

		return false;
	}

	/**
	 * Deletes a cached list after first deleting what it leads to. Items implementing
	 * IHasSubListItem whose hasSubList is 1 are wiped recursively as lists, and other such items
	 * have their cached detail wiped; items not implementing the interface are skipped. The
	 * recursive calls re-enter this synchronized method's monitor on the same thread.
	 */
	@Override
	public final synchronized boolean wipeList(StringBuffer _req)
	{
		Log.i(TAG, "[wipeList] " + _req);

		Request obj = buildRequestObj(SERVLET_LIST, _req);

		boolean list_found = queryList(_req);

		if (list_found)
		{
			// restoreList closes the handle it opened, so a new writable handle is fetched after
			// this loop.
			List<ListItem> list = restoreList(obj).getPayload();

			for (ListItem item : list)
			{
				if (item instanceof IHasSubListItem)
				{
					if (((IHasSubListItem) item).hasSubList() == 1)
					{
						Log.d(TAG, "list 2 delete " + item);
						StringBuffer req = new StringBuffer();

						// Falls back to 100 when the stored request string is not an integer, so
						// such a list is handled like request 100.
						int request = 100;

						try
						{
							request = Integer.parseInt(obj.m_request);
						}
						catch (Exception e)
						{
						}

						// map the list request to the request of its sub list
						switch (request)
						{
						// Each list request maps to the request its sub lists are cached under;
						// for example a list cached under request 300 has its sub lists under 350,
						// while 800, 900 and 1000 map to themselves.
						case 100:
							req.append(HTTPUtils.addRequest(150));
							break;
						case 200:
							req.append(HTTPUtils.addRequest(250));
							break;
						case 300:
							req.append(HTTPUtils.addRequest(350));
							break;
						case 400:
							req.append(HTTPUtils.addRequest(450));
							break;
						case 500:
							req.append(HTTPUtils.addRequest(550));
							break;
						case 600:
							req.append(HTTPUtils.addRequest(650));
							break;
						case 800:
							req.append(HTTPUtils.addRequest(800));
							break;
						case 900:
							req.append(HTTPUtils.addRequest(900));
							break;
						case 1000:
							req.append(HTTPUtils.addRequest(1000));
							break;
						// For any other request no request parameter is added, so the recursive
						// wipe is built from id, cid and lang only.
						default:
							Log.e(TAG, "This should never happen!, Check immediately " + _req);
						}

						// The recursive wipe only matches rows whose parsed request, id and cid
						// equal these; buildRequestObj ignores lang, so it does not narrow the
						// match.
						req.append(HTTPUtils.addParam("id", item.getID()));
						req.append(HTTPUtils.addParam("cid", item.getPID()));
						req.append(HTTPUtils.addParam("lang", 2));

						wipeList(req);
					}
					else
					{
						Log.d(TAG, "detail 2 delete " + item);
						StringBuffer req = new StringBuffer();

						// Detail entries are matched under request 1 with the item's type, id and
						// cid, the fields buildRequestSelection compares.
						req.append(HTTPUtils.addRequest(1));
						req.append(HTTPUtils.addParam("type", item.getType()));
						req.append(HTTPUtils.addParam("id", item.getID()));
						req.append(HTTPUtils.addParam("cid", item.getPID()));
						req.append(HTTPUtils.addParam("lang", 2));

						wipeDetail(req);
					}
				}
			}

			Log.i(TAG, "back from recursive wipe list");

			SQLiteDatabase rd = getWritableDatabase();

			String query = buildRequestSelection(obj);
			String[] args = buildRequestSelectionArgs(obj);

			Cursor cur = rd.query(TABLE_REQUEST, REQUEST_QUERY, query, args, null, null, null);

			long key = 0;
			if (cur.getCount() > 0)
			{
				// store() inserts a new request row on every call and never removes older ones,
				// so the list rows of every matching request are deleted here.
				while (cur.moveToNext())
				{
					key = cur.getLong(REQ_COL_ID);
					rd.delete(TABLE_LISTRES, LISTRES_REQUEST_ID + "=?", new String[] { String.valueOf(key) });
				}
			}
			else
			{
				Log.v(TAG, "Did not find a saved request for " + obj);
			}
			cur.close();

			// All request rows matching the selection are removed at once, after the loop above
			// removed their list rows.
			int delreq = rd.delete(TABLE_REQUEST, query, args);
			Log.w(TAG, "delete request " + delreq + " from query " + query);

			int dellist = rd.delete(TABLE_LISTRES, LISTRES_REQUEST_ID + "=" + key, new String[0]);
			Log.w(TAG, "delete list  " + dellist + " from query " + LISTRES_REQUEST_ID + "=" + key);

			// Queries again by the same key, only to log when no list rows remain.
			Cursor listcur = rd.query(TABLE_LISTRES, LISTRES_QUERY, LISTRES_REQUEST_ID + "=" + key, null, null, null, null);

			if (listcur.getCount() <= 0)
			{
				Log.v(TAG, "Did not find a saved request for " + obj);
			}
			listcur.close();

			rd.close();

			return false;
		}
		else
		{
			Log.i(TAG, "No list found for request, nothing to delete from db.");
			return false;
		}
	}

	/**
	 * Deletes every request row matching the detail query, and the detail rows of the last one
	 * found. When nothing matched, key stays 0; AUTOINCREMENT ids start at 1, so the detail delete
	 * then removes nothing. Delete errors are logged and swallowed, so the handle is still closed.
	 */
	private final synchronized boolean wipeDetail(StringBuffer _req)
	{
		Log.d(TAG, "[wipeDetail] " + _req);
		Request obj = buildRequestObj(SERVLET_DETAIL, _req);

		Log.v(TAG, "[restoreDetail] " + obj);

		SQLiteDatabase rd = getWritableDatabase();

		String query = buildRequestSelection(obj);
		String[] args = buildRequestSelectionArgs(obj);

		Cursor cur = rd.query(TABLE_REQUEST, REQUEST_QUERY, query, args, null, null, null);

		long key = 0;
		if (cur.getCount() > 0)
		{
			// Leaves key at the _id of the last row the cursor returns.
			while (cur.moveToNext())
			{
				key = cur.getLong(REQ_COL_ID);
			}
		}
		else
		{
			Log.v(TAG, "Did not find a saved request for " + obj);
		}
		cur.close();

		try
		{
			int del_req = rd.delete(TABLE_REQUEST, query, args);
			Log.w(TAG, "delete request " + del_req + " from query " + query);

			int del_det = rd.delete(TABLE_DETAILRES, DETAIL_REQUEST_ID + "=" + key, new String[0]);
			Log.w(TAG, "delete detail  " + del_det + " from query " + DETAIL_REQUEST_ID + "=" + key);
		}
		catch (Exception e)
		{
			Log.w(TAG, "error deleting request");
		}

		rd.close();

		return false;
	}

	/**
	 * Parses the query string as a detail request; the response payload is null when nothing is
	 * cached.
	 */
	@Override
	public DetailResponse restoreDetail(StringBuffer _req)
	{
		Request obj = buildRequestObj(SERVLET_DETAIL, _req);

		DetailResponse data = restoreDetail(obj);

		return data;
	}

	/**
	 * Uses the last matching request row; if several detail rows belong to it, the last one read
	 * becomes the payload. Sections and functionality are not cached, so the restored item always
	 * gets empty arrays for them.
	 */
	private synchronized DetailResponse restoreDetail(Request obj)
	{
		Log.v(TAG, "[restoreDetail] " + obj);

		SQLiteDatabase rd = getReadableDatabase();

		DetailResponse res = new DetailResponse();

		String query = buildRequestSelection(obj);
		String[] args = buildRequestSelectionArgs(obj);

		Cursor cur = rd.query(TABLE_REQUEST, REQUEST_QUERY, query, args, null, null, null);

		DetailItem item = null;

		long key = 0;
		long time = 0;
		if (cur.getCount() > 0)
		{
			while (cur.moveToNext())
			{
				key = cur.getLong(REQ_COL_ID);
				time = cur.getLong(REQ_COL_TIMTESTAMP);
			}
		}
		else
		{
			Log.v(TAG, "Did not find a saved request for " + obj);
		}
		cur.close();

		res.setTimeStamp(time);

		// key is inlined as a number; when no request matched it is 0, which no AUTOINCREMENT _id
		// equals, so this cursor is empty and the payload stays null.
		Cursor detail_cur = rd.query(TABLE_DETAILRES, DETAILRES_QUERY, DETAIL_REQUEST_ID + "=" + key, null, null, null, null);

		if (detail_cur.getCount() > 0)
		{
			while (detail_cur.moveToNext())
			{
				int type = detail_cur.getInt(DETAIL_COL_ITEM_TYPE);
				String itemid = detail_cur.getString(DETAIL_COL_ITEM_ID);
				int itempid = detail_cur.getInt(DETAIL_COL_ITEM_PID);
				String title = detail_cur.getString(DETAIL_COL_TITLE);
				String text = detail_cur.getString(DETAIL_COL_TEXT);
				String iconurl = detail_cur.getString(DETAIL_COL_ICON_URL);

				String attrkey = detail_cur.getString(DETAIL_COL_ITEM_ATTRKEYS);
				// An empty key string is special-cased because split on "" yields one empty
				// element, which Integer.valueOf would reject. For example "3!#7" gives keys {3,
				// 7}.
				String[] attrkeystrings = attrkey.length() == 0 ? new String[0] : attrkey.split(ATTR_SEPARATOR);
				int[] keys = new int[attrkeystrings.length];
				for (int i = 0; i < attrkeystrings.length; i++)
				{
					String s1 = attrkeystrings[i];
					keys[i] = Integer.valueOf(s1);
				}
				String attrvals = detail_cur.getString(DETAIL_COL_ITEM_ATTRVALS);
				// split drops trailing empty strings, so fewer values than keys can come back, and
				// the loop pads the rest with "". For example stored values {"a", ""} are written
				// as "a!#", split to {"a"}, and restored as {"a", ""}.
				String[] tmpvals = attrvals.split(ATTR_SEPARATOR);
				String[] vals = new String[keys.length];
				for (int i = 0; i < keys.length; i++)
				{
					if (tmpvals.length > i && null != tmpvals[i])
					{
						vals[i] = tmpvals[i];
					}
					else
					{
						vals[i] = "";
					}
				}

				// The factory picks the concrete DetailItem from the stored type, so restoring
				// relies on the same type numbering that storing used.
				item = DetailItemFactoryExtended.createInstance(type);
				item.setBasicInfo(title, text, iconurl, itemid, itempid);

				item.setIdentifiers(keys, vals);

				item.setSections(new int[0], new String[0]);

				item.setFunctionality(new int[0]);
			}

		}
		else
		{
			Log.v(TAG, "Did not find a saved request for " + obj);
		}
		detail_cur.close();

		rd.close();

		res.setPayload(item);

		return res;
	}

	/**
	 * Finds cached list items whose title, text or attribute values contain _txt, across all
	 * stored lists, and skips rows whose hasList is 1. _txt is bound inside a LIKE pattern, so %
	 * and _ in it act as wildcards, and SQLite's LIKE ignores case for ASCII letters. The same
	 * item can appear several times, because every store call appends rows.
	 */
	private synchronized List<ListItem> searchContent(String _txt)
	{
		Log.v(TAG, "[searchContent] " + _txt);

		SQLiteDatabase rd = getReadableDatabase();

		List<ListItem> list = new Vector<ListItem>();

		String pattern = "%" + _txt + "%";
		Cursor listcur = rd.query(TABLE_LISTRES, LISTRES_QUERY, LISTRES_ITEM_HASLIST + " != 1" + " AND (" + LISTRES_ITEM_TITLE + " LIKE ? OR " + LISTRES_ITEM_TEXT + " LIKE ? OR " + LISTRES_ITEM_ATTR_VALS + " LIKE ?)", new String[] { pattern, pattern, pattern }, null, null, null);

		if (listcur.getCount() > 0)
		{
			int count = 0;
			while (listcur.moveToNext())
			{
				count++;

				int type = listcur.getInt(LIST_COL_ITEM_TYPE);
				String itemid = listcur.getString(LIST_COL_ITEM_ID);
				int itempid = listcur.getInt(LIST_COL_ITEM_PID);
				String title = listcur.getString(LIST_COL_ITEM_TITLE);
				String text = listcur.getString(LIST_COL_ITEM_TEXT);
				String iconurl = listcur.getString(LIST_COL_ITEM_ICON_URL);
				int subtype = listcur.getInt(LIST_COL_ITEM_HAS_LIST);
				String attrkey = listcur.getString(LIST_COL_ITEM_ATTRKEYS);
				String[] attrkeystrings = attrkey.length() == 0 ? new String[0] : attrkey.split(ATTR_SEPARATOR);
				int[] keys = new int[attrkeystrings.length];
				for (int i = 0; i < attrkeystrings.length; i++)
				{
					String s1 = attrkeystrings[i];
					// The store methods write keys from ints, so each piece parses back as an int;
					// a non-numeric piece would throw NumberFormatException here.
					keys[i] = Integer.valueOf(s1);
				}
				String attrvals = listcur.getString(LIST_COL_ITEM_ATTRVALS);
				String[] tmpvals = attrvals.split(ATTR_SEPARATOR);
				String[] vals = new String[keys.length];
				for (int i = 0; i < keys.length; i++)
				{
					if (tmpvals.length > i && null != tmpvals[i])
					{
						vals[i] = tmpvals[i];
					}
					else
					{
						vals[i] = "";
					}
				}
				// The factory picks the concrete ListItem from the stored type, and setBasicInfo
				// receives title and text in the positions storeList read them from.
				ListItem item = ListItemFactoryExtended.createInstance(type);
				item.setBasicInfo(title, text, iconurl, itemid, itempid, subtype);

				item.setAttributes(keys, vals);

				list.add(item);
			}

			Log.v(TAG, "[restoreList] Loading (" + count + ")" + " " + list.size());

		}
		else
		{
			Log.v(TAG, "Did not find anything for search " + _txt);
		}
		listcur.close();

		rd.close();

		return list;
	}

	/**
	 * Rebuilds the list from the last matching request row, with items in the order the cursor
	 * returns them; the row decoding is the same as in searchContent.
	 */
	private synchronized ListResponse restoreList(Request obj)
	{
		Log.v(TAG, "[restoreList] " + obj);

		SQLiteDatabase rd = getReadableDatabase();

		ListResponse res = new ListResponse();

		String query = buildRequestSelection(obj);
		String[] args = buildRequestSelectionArgs(obj);

		Cursor cur = rd.query(TABLE_REQUEST, REQUEST_QUERY, query, args, null, null, null);

		List<ListItem> list = new Vector<ListItem>();

		long key = 0;
		long time = 0;
		if (cur.getCount() > 0)
		{
			// Several request rows can match because store never replaces earlier ones; the last
			// one read wins, together with its timestamp.
			while (cur.moveToNext())
			{
				key = cur.getLong(REQ_COL_ID);
				time = cur.getLong(REQ_COL_TIMTESTAMP);
			}
		}
		else
		{
			Log.v(TAG, "Did not find a saved request for " + obj);
		}
		cur.close();

		res.setTimeStamp(time);

		// As in restoreDetail, key 0 means no request matched and this cursor comes back empty.
		Cursor listcur = rd.query(TABLE_LISTRES, LISTRES_QUERY, LISTRES_REQUEST_ID + "=" + key, null, null, null, null);

		if (listcur.getCount() > 0)
		{
			int count = 0;
			while (listcur.moveToNext())
			{
				count++;

				int type = listcur.getInt(LIST_COL_ITEM_TYPE);
				String itemid = listcur.getString(LIST_COL_ITEM_ID);
				int itempid = listcur.getInt(LIST_COL_ITEM_PID);
				String title = listcur.getString(LIST_COL_ITEM_TITLE);
				String text = listcur.getString(LIST_COL_ITEM_TEXT);
				String iconurl = listcur.getString(LIST_COL_ITEM_ICON_URL);
				int subtype = listcur.getInt(LIST_COL_ITEM_HAS_LIST);
				String attrkey = listcur.getString(LIST_COL_ITEM_ATTRKEYS);
				String[] attrkeystrings = attrkey.length() == 0 ? new String[0] : attrkey.split(ATTR_SEPARATOR);
				int[] keys = new int[attrkeystrings.length];
				for (int i = 0; i < attrkeystrings.length; i++)
				{
					String s1 = attrkeystrings[i];
					keys[i] = Integer.valueOf(s1);
				}
				String attrvals = listcur.getString(LIST_COL_ITEM_ATTRVALS);
				String[] tmpvals = attrvals.split(ATTR_SEPARATOR);
				String[] vals = new String[keys.length];
				for (int i = 0; i < keys.length; i++)
				{
					if (tmpvals.length > i && null != tmpvals[i])
					{
						vals[i] = tmpvals[i];
					}
					else
					{
						vals[i] = "";
					}
				}
				ListItem item = ListItemFactoryExtended.createInstance(type);
				item.setBasicInfo(title, text, iconurl, itemid, itempid, subtype);

				item.setAttributes(keys, vals);

				list.add(item);
			}

			Log.v(TAG, "[restoreList] Loading (" + count + ")" + " " + list.size());

		}
		else
		{
			Log.v(TAG, "Did not find a saved request for " + obj);
		}
		listcur.close();

		rd.close();

		res.setPayload(list);

		return res;
	}

	private synchronized int deleteRequest(Request obj)
	{
		return 0;
	}

	private synchronized int deleteSimpleDetail(Request obj)
	{
		return 0;
	}

	/**
	 * Removes the list rows and the request row of only the last matching request, by _id; older
	 * rows for the same query string stay. Returns the number of list rows deleted, which is 0
	 * when nothing matched.
	 */
	private synchronized int deleteSimpleList(Request obj)
	{
		Log.v(TAG, "[restoreList] " + obj);

		SQLiteDatabase rd = getWritableDatabase();

		String query = buildRequestSelection(obj);
		String[] args = buildRequestSelectionArgs(obj);

		Cursor cur = rd.query(TABLE_REQUEST, REQUEST_QUERY, query, args, null, null, null);

		long key = 0;
		if (cur.getCount() > 0)
		{
			while (cur.moveToNext())
			{
				key = cur.getLong(REQ_COL_ID);
			}
		}
		else
		{
			Log.v(TAG, "Did not find a saved request for " + obj);
		}
		cur.close();

		int dellist = rd.delete(TABLE_LISTRES, LISTRES_REQUEST_ID + "=" + key, new String[0]);
		rd.delete(TABLE_REQUEST, "_id=" + key, new String[0]);

		Cursor listcur = rd.query(TABLE_LISTRES, LISTRES_QUERY, LISTRES_REQUEST_ID + "=" + key, null, null, null, null);

		if (listcur.getCount() <= 0)
		{
			Log.v(TAG, "Did not find a saved request for " + obj);
		}
		listcur.close();

		rd.close();

		return dellist;
	}

	/**
	 * Inserts a request row tagged SERVLET_DETAIL, then one detail row that points at the new _id.
	 * Attribute keys and values are flattened with ATTR_SEPARATOR.
	 */
	private synchronized void storeDetail(Request obj, DetailItem _item)
	{
		Log.v(TAG, "[storeDetail] " + obj + "/" + _item);

		SQLiteDatabase rd = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(REQUEST_STRING_ID, obj.m_request);
		values.put(REQUEST_ITEM_ID, obj.m_itemId);
		values.put(REQUEST_PROVIDER_ID, obj.m_itemPId);
		values.put(REQUEST_TIMESTAMP, obj.m_timestamp);
		values.put(REQUEST_SERVLET_ID, SERVLET_DETAIL);
		values.put(REQUEST_ITEM_TYPE, obj.m_itemType);

		long key = rd.insert(TABLE_REQUEST, null, values);
		values.clear();

		values.put(DETAIL_REQUEST_ID, key);

		values.put(DETAIL_ITEM_TYPE, _item.getType());
		values.put(DETAIL_ITEM_ID, _item.getID());
		values.put(DETAIL_ITEM_PID, _item.getPID());
		values.put(DETAIL_ITEM_TITLE, _item.getTitle());
		values.put(DETAIL_ITEM_TEXT, _item.getText());
		values.put(DETAIL_ITEM_ICONURL, _item.getImageURL());
		values.put(DETAIL_ITEM_ATTR_CNT, _item.getAttributeKeys().length);

		String keys = "";
		for (int j = 0; j < _item.getAttributeKeys().length; j++)
		{
			keys += _item.getAttributeKeys()[j];
			keys += ATTR_SEPARATOR;
		}
		// The trim drops the final two-character separator. For example, keys {3, 7} give "3!#7!#"
		// and then "3!#7"; an item without attribute keys stores "".
		keys = keys.substring(0, Math.max(0, keys.length() - 2));

		// Values are read by key index, so getAttributeValues must have at least as many entries
		// as getAttributeKeys; a null value is appended as the text "null".
		String vals = "";
		for (int j = 0; j < _item.getAttributeKeys().length; j++)
		{
			vals += _item.getAttributeValues()[j];
			vals += ATTR_SEPARATOR;
		}
		vals = vals.substring(0, Math.max(0, vals.length() - 2));

		values.put(DETAIL_ITEM_ATTR_KEYS, keys);
		values.put(DETAIL_ITEM_ATTR_VALS, vals);

		rd.insert(TABLE_DETAILRES, null, values);

		rd.close();
	}

	/**
	 * Inserts one request row tagged SERVLET_LIST, then one listdata row per item in list order,
	 * all pointing at the new _id. Each insert runs on its own, with no surrounding transaction.
	 */
	private synchronized void storeList(Request obj, List<ListItem> _list)
	{
		Log.v(TAG, "[storeList] " + obj + "/" + _list);

		SQLiteDatabase rd = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(REQUEST_STRING_ID, obj.m_request);
		values.put(REQUEST_ITEM_ID, obj.m_itemId);
		values.put(REQUEST_PROVIDER_ID, obj.m_itemPId);
		values.put(REQUEST_TIMESTAMP, obj.m_timestamp);
		values.put(REQUEST_SERVLET_ID, SERVLET_LIST);
		values.put(REQUEST_ITEM_TYPE, obj.m_itemType);

		long key = rd.insert(TABLE_REQUEST, null, values);
		values.clear();

		for (int i = 0; i < _list.size(); i++)
		{
			values.clear();

			ListItem it = _list.get(i);

			values.put(LISTRES_REQUEST_ID, key);
			values.put(LISTRES_ITEM_TYPE, it.getType());
			values.put(LISTRES_ITEM_ID, it.getID());
			values.put(LISTRES_ITEM_PID, it.getPID());
			// getBasicInfo and getExtendedInfo fill the title and text columns, which restore
			// hands back to setBasicInfo in those positions.
			values.put(LISTRES_ITEM_TITLE, it.getBasicInfo());
			values.put(LISTRES_ITEM_TEXT, it.getExtendedInfo());
			values.put(LISTRES_ITEM_ICONURL, it.getBasicIconURL());
			// getSubtype is stored in hasList; searchContent skips rows where this column is 1.
			values.put(LISTRES_ITEM_HASLIST, it.getSubtype());
			values.put(LISTRES_ITEM_ATTR_CNT, it.getAttributeKeys().length);

			String keys = "";
			for (int j = 0; j < it.getAttributeKeys().length; j++)
			{
				keys += it.getAttributeKeys()[j];
				keys += ATTR_SEPARATOR;
			}
			// Same trim as for details; an item without attribute keys stores "".
			keys = keys.substring(0, Math.max(0, keys.length() - 2));

			String vals = "";
			// Values are indexed by the key count here too, so the values array must be at least
			// as long as the keys array.
			for (int j = 0; j < it.getAttributeKeys().length; j++)
			{
				vals += it.getAttributeValues()[j];
				vals += ATTR_SEPARATOR;
			}
			vals = vals.substring(0, Math.max(0, vals.length() - 2));

			values.put(LISTRES_ITEM_ATTR_KEYS, keys);
			values.put(LISTRES_ITEM_ATTR_VALS, vals);

			rd.insert(TABLE_LISTRES, null, values);
		}

		rd.close();
	}

	/**
	 * Returns true when at least one request row matches. A query that throws SQLException is
	 * logged and reported as not found. Only the request table is consulted, so a request row
	 * whose child rows are gone still counts as found.
	 */
	private synchronized boolean checkRequest(Request obj)
	{
		boolean found = false;

		SQLiteDatabase rd = getReadableDatabase();

		String query = buildRequestSelection(obj);
		String[] args = buildRequestSelectionArgs(obj);

		Cursor cur;

		try
		{
			cur = rd.query(TABLE_REQUEST, REQUEST_QUERY, query, args, null, null, null);
		}
		catch (SQLException e)
		{
			Log.e(TAG, "SQLException parsing " + query);
			e.printStackTrace();
			return found;
		}

		if (cur.getCount() > 0)
		{
			Log.v(TAG, "Found a saved request for " + obj);

			found = true;
			while (cur.moveToNext())
			{

			}
		}
		else
		{
			Log.v(TAG, "Did not find a saved request for " + obj);
		}
		Log.v(TAG, "Found query " + cur.toString());

		cur.close();

		rd.close();

		return found;
	}

	/**
	 * Builds the WHERE clause: the request string and servlet are always compared, the item id
	 * only when non-empty, and the provider id and item type only when not -1. The request string
	 * and item id are bound through ? placeholders in that order, and the integers are inlined.
	 * For example, request=2&id=ab&cid=5 as a list gives requestStringId=? AND servletId=1 AND
	 * itemId=? AND providerId=5, with args {"2", "ab"}.
	 */
	private String buildRequestSelection(Request obj)
	{
		String query = REQUEST_STRING_ID + "=?";
		query += " AND " + REQUEST_SERVLET_ID + "=" + obj.m_servlet;

		if (!obj.m_itemId.equalsIgnoreCase(""))
		{
			query += " AND " + REQUEST_ITEM_ID + "=?";
		}

		if (-1 != obj.m_itemPId)
		{
			query += " AND " + REQUEST_PROVIDER_ID + "=" + obj.m_itemPId;
		}

		if (-1 != obj.m_itemType)
		{
			query += " AND " + REQUEST_ITEM_TYPE + "=" + obj.m_itemType;
		}

		return query;
	}

	/**
	 * Must test the same condition as buildRequestSelection, so that the argument count equals the
	 * number of ? placeholders; a mismatch makes the query fail.
	 */
	private String[] buildRequestSelectionArgs(Request obj)
	{
		if (!obj.m_itemId.equalsIgnoreCase(""))
		{
			return new String[] { obj.m_request, obj.m_itemId };
		}
		return new String[] { obj.m_request };
	}

	/**
	 * Splits an &-separated string of key=value pairs and matches keys ignoring case. Only
	 * request, id, cid and type are kept, and other keys such as lang are dropped. Each part must
	 * contain '=', otherwise substring(0, -1) throws. A cid or type that is not an integer is
	 * logged and leaves the field at -1, and a repeated key keeps its last value.
	 */
	protected Request buildRequestObj(int _servletID, StringBuffer _req)
	{
		String req = _req.toString();
		String[] parts = req.split("&");

		Request obj = new Request();
		obj.m_servlet = _servletID;

		for (int i = 0; i < parts.length; i++)
		{
			String part = parts[i];
			String key = part.substring(0, part.indexOf("="));
			String val = part.substring(part.indexOf("=") + 1);

			Log.v(TAG, "parts " + i + " / " + part);

			if (key.equalsIgnoreCase("request"))
			{
				try
				{
					obj.m_request = val;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (key.equalsIgnoreCase("id"))
			{
				try
				{
					obj.m_itemId = val;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (key.equalsIgnoreCase("cid"))
			{
				try
				{
					obj.m_itemPId = Integer.valueOf(val);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (key.equalsIgnoreCase("type"))
			{
				try
				{
					obj.m_itemType = Integer.valueOf(val);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		return obj;
	}

	/**
	 * Parsed form of one query string. An empty m_itemId, or -1 in m_itemPId or m_itemType, means
	 * that parameter was absent, and buildRequestSelection then leaves it out of the match.
	 * m_timestamp is only set by the store methods before inserting.
	 */
	class Request
	{
		protected int m_servlet = 0;
		protected String m_request = "";
		protected int m_itemType = -1;
		protected String m_itemId = "";
		protected int m_itemPId = -1;
		protected Long m_timestamp = 0L;

		@Override
		public String toString()
		{
			return "Request [m_request=" + m_request + ", m_itemId=" + m_itemId + ", m_itemPId=" + m_itemPId + ", m_timestamp=" + m_timestamp + ", m_servlet=" + m_servlet + ", m_itemType=" + m_itemType + "]";
		}
	}

	/**
	 * Drops the two response tables before the request table they reference, then recreates all
	 * three with the same DDL as onCreate, leaving an empty cache.
	 */
	@Override
	public final void resetCache()
	{
		Log.d(TAG, "dropData");
		SQLiteDatabase _db = getWritableDatabase();
		_db.execSQL("drop table if exists " + TABLE_LISTRES + ";");
		_db.execSQL("drop table if exists " + TABLE_DETAILRES + ";");
		_db.execSQL("drop table if exists " + TABLE_REQUEST + ";");

		Log.v(TAG, "dropData finished");

		String sql_request = CREATE_TABLE + TABLE_REQUEST;

		sql_request += CREATE_OPEN;
		sql_request += "_id INTEGER PRIMARY KEY AUTOINCREMENT, ";

		sql_request += REQUEST_STRING_ID + " TEXT, ";
		sql_request += REQUEST_ITEM_ID + " TEXT, ";
		sql_request += REQUEST_PROVIDER_ID + " INTEGER, ";
		sql_request += REQUEST_TIMESTAMP + " DOUBLE, ";
		sql_request += REQUEST_SERVLET_ID + " TEXT NOT NULL, ";
		sql_request += REQUEST_ITEM_TYPE + " INTEGER";

		sql_request += CREATE_END;

		String sql_listres = CREATE_TABLE + TABLE_LISTRES;

		sql_listres += CREATE_OPEN;
		sql_listres += "_id INTEGER PRIMARY KEY AUTOINCREMENT, ";

		sql_listres += LISTRES_REQUEST_ID + " INTEGER, ";
		sql_listres += LISTRES_ITEM_ID + " TEXT, ";
		sql_listres += LISTRES_ITEM_PID + " INTEGER, ";
		sql_listres += LISTRES_ITEM_TYPE + " INTEGER, ";
		sql_listres += LISTRES_ITEM_TITLE + " TEXT, ";
		sql_listres += LISTRES_ITEM_TEXT + " TEXT, ";
		sql_listres += LISTRES_ITEM_ICONURL + " TEXT, ";
		sql_listres += LISTRES_ITEM_HASLIST + " INTEGER, ";
		sql_listres += LISTRES_ITEM_ATTR_CNT + " INTEGER, ";
		sql_listres += LISTRES_ITEM_ATTR_KEYS + " TEXT, ";
		sql_listres += LISTRES_ITEM_ATTR_VALS + " TEXT, ";
		sql_listres += "FOREIGN KEY (" + LISTRES_REQUEST_ID + ") REFERENCES " + TABLE_REQUEST + "(_id)";

		sql_listres += CREATE_END;

		String sql_detailres = CREATE_TABLE + TABLE_DETAILRES;

		sql_detailres += CREATE_OPEN;
		sql_detailres += "_id INTEGER PRIMARY KEY AUTOINCREMENT, ";

		sql_detailres += DETAIL_REQUEST_ID + " INTEGER, ";
		sql_detailres += DETAIL_ITEM_ID + " TEXT, ";
		sql_detailres += DETAIL_ITEM_PID + " INTEGER, ";
		sql_detailres += DETAIL_ITEM_TYPE + " INTEGER, ";
		sql_detailres += DETAIL_ITEM_TITLE + " TEXT, ";
		sql_detailres += DETAIL_ITEM_TEXT + " TEXT, ";
		sql_detailres += DETAIL_ITEM_ICONURL + " TEXT, ";
		sql_detailres += DETAIL_ITEM_ATTR_CNT + " INTEGER, ";
		sql_detailres += DETAIL_ITEM_ATTR_KEYS + " TEXT, ";
		sql_detailres += DETAIL_ITEM_ATTR_VALS + " TEXT, ";
		sql_detailres += "FOREIGN KEY (" + DETAIL_REQUEST_ID + ") REFERENCES " + TABLE_REQUEST + "(_id)";

		sql_detailres += CREATE_END;

		Log.d(TAG, "executing " + sql_request);
		_db.execSQL(sql_request);
		Log.d(TAG, "executing " + sql_listres);
		_db.execSQL(sql_listres);
		Log.d(TAG, "executing " + sql_detailres);
		_db.execSQL(sql_detailres);
	}

	/**
	 * Reports whether a detail entry is cached under request "1" with item type 4000. Id and
	 * provider stay at their defaults, so any id and provider match.
	 */
	@Override
	public final boolean dataValid()
	{
		Request req = new Request();
		req.m_servlet = SERVLET_DETAIL;
		req.m_request = "1";
		req.m_itemType = 4000;

		return checkRequest(req);
	}

}
