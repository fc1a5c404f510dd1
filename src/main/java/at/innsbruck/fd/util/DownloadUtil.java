/*
 * Downloads each content tab's lists and detail items into the app's offline cache while showing
 * one status-bar notification per tab. startDownloadWithNotification(int) picks a title, posts an
 * ongoing notification with a progress bar and clears that tab's cache. loadOfflineData then
 * dispatches to a per-type loader that walks the tab's item tree through FDApp calls. Each loader
 * ends in updateOnTypeFinished, which writes progress, timestamp and updating flag into
 * SharedPreferences under keys suffixed with the type. The notification, its manager, the title
 * and the progress counters are instance fields shared by these steps, and all work runs
 * synchronously on the calling thread.
 */
package at.innsbruck.fd.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RemoteViews;

import at.innsbruck.fd.R;
import at.innsbruck.fd.activities.MainActivity;
import at.innsbruck.fd.config.FDConfig;
import at.innsbruck.fd.core.FDApp;

import com.melvitra.shared.listitems.ListItem;

import java.util.List;

public class DownloadUtil {
  private static final String TAG = DownloadUtil.class.getSimpleName();
  private Context m_context = null;
  private SharedPreferences m_settings = null;
  private SharedPreferences.Editor m_editor = null;
  private FDApp app = null;
  private String title = "";
  /**
   * Maximum of the progress bar in the ongoing notification; loadListWithChilds scales its item
   * count into the range 0 to 10 against it.
   */
  private final int PROGRESS_FULL = 10;
  /**
   * Count of items visited by loadListWithChilds for the current type, nested lists included;
   * reset at the start of each startDownloadWithNotification call.
   */
  private double progress = 0;
  /**
   * Last bar step posted, so the notification is only re-posted when the step changes; it keeps
   * its value from one type to the next.
   */
  private int lastProgress = 0;
  /**
   * Multiplier in the step formula (int)(progress * 2) / 100, so one bar step is 50 items and the
   * bar reaches PROGRESS_FULL at 500 items.
   */
  double progressCalc = 2;
  /**
   * Replaced by each configure call; loaders change its contentView in place and post it again.
   */
  Notification notification = null;
  /**
   * Null until setNotificationManager first runs inside a configure call.
   */
  public NotificationManager notificationManager = null;

  /**
   * Progress is read through _sharedPref but written through _editor, so the editor is expected to
   * belong to those same preferences.
   */
  public DownloadUtil(FDApp _app, Context _context, SharedPreferences _sharedPref, SharedPreferences.Editor _editor) {
    super();
    app = _app;
    m_context = _context;
    m_settings = _sharedPref;
    m_editor = _editor;
  }
  
  /**
   * Starts the offline downloads for all tab types
   */
  public final void startDownloadWithNotification() {
    // mark that a full sync is running
    m_editor.putBoolean(FDConfig.PREF_SYNC_ALL, true);
    // commit writes synchronously, so the flag is stored before the long download starts.
    m_editor.commit();

    // offline complete data, show notification
    startDownloadWithNotification(14);
    startDownloadWithNotification(15);
    startDownloadWithNotification(12);
    startDownloadWithNotification(1);
    startDownloadWithNotification(2);
    startDownloadWithNotification(3);
    startDownloadWithNotification(5);
    // Runs only after all seven blocking calls above have returned; writes the finished progress,
    // timestamp and updating flag once more under the type value -10.
    updateOnTypeFinished(-10);
  }

  /**
   * Starts a synchronous download for a specific type
   * 
   * @see startDownloadWithNotification for complete data
   * @param _typeID the tab type
   */
  public void startDownloadWithNotification(int _typeID) {
    // Resets the item counter for this type's bar; lastProgress is not touched here.
    progress = 0;

    Intent intent = new Intent(m_context, MainActivity.class);
    // Tapping either notification for this type opens MainActivity.
    PendingIntent pendingIntent = PendingIntent.getActivity(m_context.getApplicationContext(), 0, intent, 0);

    // Type values without a case leave title unchanged, so they reuse the previous call's title,
    // or the empty string on the first call.
    switch (_typeID) {
    case 14:
      title = m_context.getResources().getString(R.string.grid_1);
      break;
    case 15:
      title = m_context.getResources().getString(R.string.grid_2);
      break;
    case 12:
      title = m_context.getResources().getString(R.string.grid_3);
      break;
    case 1:
      title = m_context.getResources().getString(R.string.grid_5);
      break;
    case 2:
      title = m_context.getResources().getString(R.string.grid_6);
      break;
    case 3:
      title = m_context.getResources().getString(R.string.grid_7);
      break;
    case 5:
      title = m_context.getResources().getString(R.string.grid_8);
      break;
    default:
      break;
    }

    // reset the remind-later timestamp
    m_editor.putLong(FDConfig.DIALOG_REMIND_LATER, 0);
    m_editor.commit();
    
    // Must run before notify: it creates the notification and, on first use, fetches
    // notificationManager, which would otherwise still be null.
    configureNotificationOnGoing(title, pendingIntent);
    // The type value is used as the notification id, so each type has its own notification and the
    // finished one below replaces it.
    notificationManager.notify(_typeID, notification);

    // Clears this type's offline cache before the loader walks it again.
    deleteListTabContent(_typeID);
    loadOfflineData(_typeID);

    // The ongoing notification carries FLAG_ONGOING_EVENT, so it is removed here before the
    // finished one is posted under the same id.
    notificationManager.cancel(_typeID);

    // offline is complete, inform user
    configureNotification(title, pendingIntent);
    notificationManager.notify(_typeID, notification);
  }

  /**
   * Warms FDApp's top-level lists, clears the offline cache of each type that checkUpdateAvailable
   * reports, then requests theme children, villages and the hotel, food, event and transport lists
   * again. It posts no notification and writes no progress preferences.
   */
  public void reloadBasicCache() {

    app.getTownList();
    app.getSummerList(); // cache summer/winter
    app.getWinterList();
    app.getVillages();

    // Only hints the scheduler to let other threads run between the phases; it waits for nothing.
    Thread.yield();

    // Same seven type values as the full sync; types without an available update keep their cached
    // content.
    if (app.checkUpdateAvailable(14, m_settings, false) == true) {
      deleteListTabContent(14);
    }
    if (app.checkUpdateAvailable(15, m_settings, false) == true) {
      deleteListTabContent(15);
    }
    if (app.checkUpdateAvailable(12, m_settings, false) == true) {
      deleteListTabContent(12);
    }

    if (app.checkUpdateAvailable(2, m_settings, false) == true) {
      deleteListTabContent(2);
    }

    if (app.checkUpdateAvailable(1, m_settings, false) == true) {
      deleteListTabContent(1);
    }
    if (app.checkUpdateAvailable(3, m_settings, false) == true) {
      deleteListTabContent(3);
    }
    if (app.checkUpdateAvailable(5, m_settings, false) == true) {
      deleteListTabContent(5);
    }

    Thread.yield();


    Log.v(TAG, "[offline] getSummerList");

    // Each top-level summer item triggers one getThemeChilds request.
    List<ListItem> list = app.getSummerList();
    for (int i = 0; i < list.size(); i++) {
      ListItem item = list.get(i);
      Log.v(TAG, "[offline] getSummerList sublist " + item.getBasicInfo());
      List<ListItem> sublist = app.getThemeChilds(item.getID(), item.getPID(), item.getType());
      for (int j = 0; j < sublist.size(); j++) {
      }
    }

    Log.v(TAG, "[offline] getWinterList");

    list = app.getWinterList();
    for (int i = 0; i < list.size(); i++) {
      ListItem item = list.get(i);
      Log.v(TAG, "[offline] getWinterList sublist " + item.getBasicInfo());
      List<ListItem> sublist = app.getThemeChilds(item.getID(), item.getPID(), item.getType());
      for (int j = 0; j < sublist.size(); j++) {
      }
    }

    Log.v(TAG, "[offline] getVillages");

    list = app.getVillages();
    for (int i = 0; i < list.size(); i++) {
    }

    Log.v(TAG, "[offline] getHotelList");
    app.getHotelList();
    Log.v(TAG, "[offline] getFoodDrinksList");
    app.getFoodDrinksList();
    Log.v(TAG, "[offline] getEventList");
    app.getEventList();
    Log.v(TAG, "[offline] getTransportList");
    app.getTransportList();

    Log.d(TAG, "[offline] reloadBasicCache DONE...");
  }
  
  private void deleteListTabContent(int _listTAB) {
    // Goes through the FDApp singleton rather than the app field.
    FDApp.getInstance().clearOfflineCache(_listTAB);
  }

  /**
   * Builds the ongoing notification with a custom layout holding a status text and a progress bar
   * at 0 of PROGRESS_FULL; loaders later change only the bar.
   */
  private void configureNotificationOnGoing(String _title, PendingIntent _pendingIntent) {
    // building notification

    notification = new Notification(R.drawable.ic_launcher, "Download: " + _title, System.currentTimeMillis());
    notification.flags |= Notification.FLAG_ONGOING_EVENT;

    // set custom layout for notification to show progressbar
    notification.contentView = new RemoteViews(m_context.getApplicationContext().getPackageName(),
        R.layout.notification_download);
    notification.contentView.setTextViewText(R.id.status_text, "Download: " + _title);
    notification.contentIntent = _pendingIntent;
    notification.contentView.setProgressBar(R.id.status_progress, PROGRESS_FULL, 0, false);

    setNotificationManager();
  }

  /**
   * Helper method for setting the notification.
   * 
   * @param _title the title of the downloaded tab
   * @param _pendingIntent the intent opened by the notification
   */
  private void configureNotification(String _title, PendingIntent _pendingIntent) {
    // In startDownloadWithNotification the ongoing notification has already set the manager, so
    // this only matters if this helper runs first.
    setNotificationManager();
    CharSequence tickerText = "Download finished";
    long when = System.currentTimeMillis();
    notification = new Notification(R.drawable.ic_launcher, tickerText, when);
    Context context = m_context.getApplicationContext();
    CharSequence contentTitle = "Download finished";
    CharSequence contentText = _title.concat(" Daten offline verfügbar");
    // setLatestEventInfo applies the standard layout instead of the custom progress view, so the
    // finished notification has no bar.
    notification.setLatestEventInfo(context, contentTitle, contentText, _pendingIntent);
  }

  /**
   * Helper method for setting the notification manager for the notifications.
   */
  private NotificationManager setNotificationManager() {
    // Fetched once and kept in the public field, so later calls return the same manager.
    if (notificationManager == null)
      notificationManager = (NotificationManager) m_context.getApplicationContext().getSystemService(
          Context.NOTIFICATION_SERVICE);
    return notificationManager;
  }

  /**
   * Returns the value for the SharedPreferences for the given key name
   * 
   * @param _name the key name
   * @param _default the default int value
   * @return the int value
   */
  private int getSharedPref(String _name, int _default) {
    // The read sees earlier writes because setSharedPref commits on every call.
    return m_settings.getInt(_name, _default);
  }

  /**
   * Sets the int value to the SharedPreferences from the given key name
   * 
   * @param _name the key name
   * @param _value the int value
   */
  private void setSharedPref(String _name, int _value) {
    m_editor.putInt(_name, _value);
    m_editor.commit();
  }

  /**
   * Main download method, syncs all content of the given tab type
   * 
   * @param _listTAB the tab type, like before\dining\...
   * @return always true
   */
  private final boolean loadOfflineData(final int _listTAB) {

    // Marks the type as started with value 1; loadListWithChilds adds one per item and
    // updateOnTypeFinished finally overwrites it with 10.
    setSharedPref(FDConfig.PROGRESS_DOWNLOAD + "_" + _listTAB, 1);

    // Other type values log a warning, get no finished markers, and the method still returns true.
    switch (_listTAB) {
    case 14:
      loadOfflineGridSummer(_listTAB);
      break;
    case 15:
      loadOfflineGridWinter(_listTAB);
      break;
    case 12:
      loadOfflineListVillages(_listTAB);
      break;
    case 3:
      loadOfflineDataEvents(_listTAB);
      break;
    case 1:
      loadOfflineDataHotels(_listTAB);
      break;
    case 5:
      loadOfflineDataTransport(_listTAB);
      break;
    case 2:
      loadOfflineDataFoodDrinks(_listTAB);
      break;
    default:
      Log.w(TAG, "[loadOfflineData] " + _listTAB + " not found");
      break;
    }
    return true;
  }

  /**
   * Prefetches the image for the given URL
   * 
   * @param _url the URL of the image
   */
  private final void prefetchImage(String _url) {
    Log.v(TAG, "[prefetchImage] " + _url);
    app.prefetchImage(_url);
  }
  
  
  
  
  
  // simpler loading methods for fooddrinks, events, hotels, transport
  
  protected void loadOfflineDataHotels(int _typeID) {
    Log.d(TAG, "[offline cache update hotels]");
    loadListWithChilds(app, app.getHotelList(), _typeID);
    updateOnTypeFinished(_typeID);
  }

  protected void loadOfflineDataFoodDrinks(int _typeID) {
    Log.d(TAG, "[offline cache update fooddrinks]");
    loadListWithChilds(app, app.getFoodDrinksList(), _typeID);
    updateOnTypeFinished(_typeID);
  }

  protected void loadOfflineDataEvents(int _typeID) {
    Log.d(TAG, "[offline cache update events]");
    loadListWithChilds(app, app.getEventList(), _typeID);
    updateOnTypeFinished(_typeID);
  }

  protected void loadOfflineDataTransport(int _typeID) {
    Log.d(TAG, "[offline cache update transport]");
    loadListWithChilds(app, app.getTransportList(), _typeID);
    // After the transport entries, one further fixed list is requested through getListByID.
    app.getListByID("1", 41, 8023);
    updateOnTypeFinished(_typeID);
  }

  /**
   * Irons all children of the items in the list including their child lists into the cache recursively
   * 
   * @param app the current application that manages the data
   * @param _list the list to iron children into cache
   * @param _typeID id of current tab type
   */
  protected final void loadListWithChilds(final FDApp app, List<ListItem> _list, final int _typeID) {

    // Every item at any depth bumps the stored progress preference and the shared counter; subtype
    // 1 items recurse into their child list, subtype 0 items load their detail, other subtypes are
    // only counted. Needs notification and notificationManager from configureNotificationOnGoing.
    for (int i = 0; i < _list.size(); i++) {

      // Read-modify-write: after three items the stored value goes from 1 to 4, since
      // loadOfflineData stored 1 first.
      setSharedPref(FDConfig.PROGRESS_DOWNLOAD + "_" + _typeID, getSharedPref(FDConfig.PROGRESS_DOWNLOAD + "_" + _typeID, 0) + 1);
      progress++;
      // Example: progress 49 gives (int)98 / 100 = 0, progress 50 gives 1, so the bar is redrawn
      // once per 50 items, not per item.
      if ( (int) (progress * progressCalc) / 100 != lastProgress) {
        lastProgress = (int) (progress * progressCalc) / 100;
        notification.contentView.setProgressBar(R.id.status_progress, PROGRESS_FULL, lastProgress, false);
        notificationManager.notify(_typeID, notification);
      }

      ListItem li = _list.get(i);

      // Exceptions from one item, including those thrown deeper in its nested walk, are caught
      // below, so the loop moves on to the next sibling.
      try {

        // subtype 1 has a child list, subtype 0 is a detail item
        switch (li.getSubtype()) {
        case 1:
          // Only types 1, 2 and 3 have child-list lookups; for any other type, such as 5 from the
          // transport loader, a subtype 1 item is skipped with a warning.
          switch (_typeID) {
          case 1:
            loadListWithChilds(app, app.getHotelList(li.getID(), li.getPID()), _typeID);
            break;
          case 2:
            loadListWithChilds(app, app.getFoodDrinksList(li.getID(), li.getPID()), _typeID);
            break;
          case 3:
            loadListWithChilds(app, app.getEventList(li.getID(), li.getPID()), _typeID);
            break;
          default:
            Log.w(TAG, "[loadListWithChilds] " + _typeID + " not found");
            break;
          }
          break;
        case 0:
          app.getTourismDetailItem(li.getID(), li.getType(), li.getPID());
          break;
        }
      }
      catch (Exception e) {
        Log.v(TAG, "No more data available " + li);
      }
    }
    // Runs after every list, so nested calls also request a collection once per child list.
    System.gc();
  }

  /**
   * Utility method notifies when download finished and sets the SharedPreferences to avoid refresh
   * 
   * @see FDConfig.PROGRESS_DOWNLOAD
   * @param _type the tab type
   */
  private final void updateOnTypeFinished(int _type) {
    Log.v(TAG, "[updateOnTypeFinished] " + _type);

    // 10 equals PROGRESS_FULL and replaces whatever count loadListWithChilds reached.
    setSharedPref(FDConfig.PROGRESS_DOWNLOAD + "_" + _type, 10);

    m_editor.putLong(FDConfig.PREF_UPDATE_TIMESTAMP.concat("_" + _type), System.currentTimeMillis());
    m_editor.commit();

    // This key appends the type without an underscore, unlike the progress and timestamp keys, so
    // readers must build it the same way.
    m_editor.putBoolean(FDConfig.PREF_CUR_UPDATING + _type, false);
    m_editor.commit();
  }

  /**
   * Irons summer tab content into cache
   * 
   * @param _typeID the tab type ID
   */
  protected final void loadOfflineGridSummer(final int _typeID) {
    Log.v(TAG, "[loadOfflineGridSummer]");
    Log.v(TAG, "[offline] getSummerList");

    // Three levels: summer themes, their children via getThemeChilds, and each child's sublist
    // whose entries get their detail loaded; the stored progress preference stays at 1 until
    // updateOnTypeFinished.
    List<ListItem> list = app.getSummerList();
    for (int i = 0; i < list.size(); i++) {
      // The bar shows the index before processing, so with 4 items it goes 0, 1, 2, 3 of 4.
      notification.contentView.setProgressBar(R.id.status_progress, list.size(), i, false);
      notificationManager.notify(_typeID, notification);

      ListItem item = list.get(i);
      Log.v(TAG, "[offline] getSummerList sublist " + item.getBasicInfo());
      List<ListItem> sublist = app.getThemeChilds(item.getID(), item.getPID(), item.getType());
      for (int j = 0; j < sublist.size(); j++) {
        ListItem subItem = sublist.get(j);
        Log.v(TAG, "[offline] getSummerList childlist " + subItem.getBasicInfo());
        List<ListItem> childlist = FDApp.getInstance().getThemeSublist(subItem.getID(), subItem.getPID());
        for (int i1 = 0; i1 < childlist.size(); i1++) {
          FDApp.getInstance().getTourismDetailItem(childlist.get(i1).getID(), childlist.get(i1).getType(),
              childlist.get(i1).getPID());
        }
      }
    }
    updateOnTypeFinished(_typeID);
  }

  /**
   * Irons winter tab content into cache
   * 
   * @param _typeID the tab type ID
   */
  protected final void loadOfflineGridWinter(final int _typeID) {
    Log.v(TAG, "[loadOfflineGridWinter]");
    Log.v(TAG, "[offline] getWinterList");

    // Same three-level walk as the summer loader, over the winter list.
    List<ListItem> list = app.getWinterList();
    for (int i = 0; i < list.size(); i++) {
      notification.contentView.setProgressBar(R.id.status_progress, list.size(), i, false);
      notificationManager.notify(_typeID, notification);

      ListItem item = list.get(i);
      Log.v(TAG, "[offline] getWinterList sublist " + item.getBasicInfo());
      List<ListItem> sublist = app.getThemeChilds(item.getID(), item.getPID(), item.getType());
      for (int j = 0; j < sublist.size(); j++) {
        ListItem subItem = sublist.get(j);
        Log.v(TAG, "[offline] getWinterList childlist " + subItem.getBasicInfo());
        List<ListItem> childlist = FDApp.getInstance().getThemeSublist(subItem.getID(), subItem.getPID());
        for (int i1 = 0; i1 < childlist.size(); i1++) {
          FDApp.getInstance().getTourismDetailItem(childlist.get(i1).getID(), childlist.get(i1).getType(),
              childlist.get(i1).getPID());
        }
      }
    }
    updateOnTypeFinished(_typeID);
  }

  /**
   * Irons village tab content into cache
   * 
   * @param _typeID the tab type ID
   */
  protected final void loadOfflineListVillages(final int _typeID) {
    Log.v(TAG, "[loadOfflineListVillages]");

    // Image prefetching stays off unless the preference has been set to true.
    boolean loadimages = m_settings.getBoolean(FDConfig.PREF_PIC_DL_ENABLED, false);
    List<ListItem> list = app.getVillages();
    for (int i = 0; i < list.size(); i++) {
      notification.contentView.setProgressBar(R.id.status_progress, list.size(), i, false);
      notificationManager.notify(_typeID, notification);

      ListItem item = list.get(i);
      if (loadimages)
        prefetchImage(item.getBasicIconURL());
      Log.v(TAG, "[offline] getVillages sublist " + item.getBasicInfo());
      // Villages have two levels: each village's sublist entries get their detail loaded directly.
      List<ListItem> sublist = app.getVillagesSublist(item.getID(), item.getPID(), item.getType());
      for (int j = 0; j < sublist.size(); j++) {
        ListItem subItem = sublist.get(j);
        if (loadimages)
          prefetchImage(subItem.getBasicIconURL());
        FDApp.getInstance().getTourismDetailItem(subItem.getID(), subItem.getType(), subItem.getPID());
      }
    }
    updateOnTypeFinished(_typeID);
  }

  /**
   * Irons events tab content into cache
   * 
   * @param _typeID the tab type ID
   */
  protected final void loadOfflineListEvents(final int _typeID) {
    Log.v(TAG, "[loadOfflineListEvents]");

    // Two-level event walk with a per-index bar; loadOfflineData uses loadOfflineDataEvents for
    // type 3 instead, which recurses through loadListWithChilds.
    List<ListItem> list = app.getEventList();
    for (int i = 0; i < list.size(); i++) {
      notification.contentView.setProgressBar(R.id.status_progress, list.size(), i, false);
      notificationManager.notify(_typeID, notification);
      ListItem item = list.get(i);
      Log.v(TAG, "[offline] getEventList sublist " + item.getBasicInfo());
      List<ListItem> sublist = app.getEventList(item.getID(), item.getPID());
      for (int j = 0; j < sublist.size(); j++) {
        ListItem subItem = sublist.get(j);
        FDApp.getInstance().getTourismDetailItem(subItem.getID(), subItem.getType(), subItem.getPID());
      }
    }
    updateOnTypeFinished(_typeID);
  }

}
