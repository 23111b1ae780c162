/*
 * Serves a ListView from a shared list: count and item come straight from items, and an item's id
 * is its position. Subclasses provide getView.
 */
package app.core.ui.widget.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list of items; subclasses make the rows.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    public Context context;

    public List<?> items;

    public BaseListAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must not be null. Changes to the list appear after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because ids are positions, an item's id changes when it moves.
        return position;
    }
}
