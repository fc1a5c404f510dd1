/*
 * Filters a list of items on a background thread, keeping only those that implement
 * ILocationListItem and have both coordinates nonzero, and returns them in a new Vector in their
 * input order. A null input list yields null instead of an empty list.
 */
package com.zalledor.core.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.zalledor.core.listitems.ILocationListItem;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

public class ConvertToMapTask  extends AsyncTask<Void, Void, List<ILocationListItem>>
{
    private static final String TAG = ConvertToMapTask.class.getSimpleName();
    private final List<ListItem> m_items;

    public ConvertToMapTask(final List<ListItem> _items)
    {
        this.m_items = _items;
    }

    @Override
    protected List<ILocationListItem> doInBackground(Void... arg0)
    {
        List<ILocationListItem> _result = null;

        if (m_items == null)
        {
            return null;
        }
        // -----------------------------------------------------
        // add only items with locations
        _result = new Vector<ILocationListItem>();

        for (final ListItem item : m_items)
        {
            if (item instanceof ILocationListItem)
            {
                ILocationListItem _item = (ILocationListItem) item;
                // The test uses or, so an item is dropped when either coordinate is exactly zero:
                // latitude 48.1 with longitude 0.0 is skipped. The double values are compared with
                // the float literal 0.0f, which is exact for zero.
                if ((_item.getLatitude() == 0.0f) || (_item.getLongitude() == 0.0f))
                {
                    Log.w(TAG, item + " 0.0/0.0 location.");
                }
                else
                {
                    Log.d(TAG, item + "(" + _item.getLatitude() + ", " + _item.getLongitude() + ") added.");
                    _result.add(_item);
                }
            }
            else
            {
                Log.w(TAG, item + " doesn't implement ILocationListItem");
            }
        }

        return _result;
    }
    @Override
    protected void onPostExecute(List<ILocationListItem> _result)
    {
        super.onPostExecute(_result);

    }

}
