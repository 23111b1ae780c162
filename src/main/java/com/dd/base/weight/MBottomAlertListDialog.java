/*
 * Shows a bottom sheet listing the given items as bold, centered rows, reports the tapped row's
 * index to a callback, then closes. The constructor styles the window and inflates the list
 * through setupWindow, then binds an adapter over the items. onItemClick maps the tapped position
 * back to an item index, skipping an optional header row at position 0.
 */
package com.dd.base.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetra.biz.pop.R;
import app.display.DensityUtils;
import app.core.ui.widget.adapter.BaseListAdapter;
import app.core.ui.widget.event.listener.ItemClickCallback;

import com.talvetra.momo.android.view.dialog.MAlertDialog;

import java.util.Arrays;
import java.util.List;

public class MBottomAlertListDialog extends MAlertDialog implements AdapterView.OnItemClickListener {

    public ListView listView = null;

    public boolean hasHeader = false;

    public ItemClickCallback itemClickListener = null;

    public MBottomAlertListDialog(Context context, Object[] items) {
        super(context, R.style.ActionSheetDialogStyle);
        // Arrays.asList returns a fixed-size view over the array, so add or remove on this list
        // throws.
        List list = Arrays.asList(items);
        // This call must come before the adapter is built, because listView is only assigned
        // inside setupWindow.
        this.setupWindow(false);
        MBottomAlertListDialog.DialogItemAdapter adapter = new MBottomAlertListDialog.DialogItemAdapter(this.getContext(), list);
        this.listView.setAdapter(adapter);
    }


    /**
     * Being final, this cannot be overridden, so the constructor always runs this body. Gravity 80
     * is Gravity.BOTTOM, and width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, which pins
     * a full-width sheet to the screen bottom.
     */
    public final void setupWindow(boolean hasHeader) {
        this.hasHeader = hasHeader;
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(80);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        View view = this.getLayoutInflater().inflate(R.layout.layout_bottom_dialog, null);
        this.setContentView(view);
        Drawable background = this.contentContainer.getBackground();
        this.contentContainer.setPadding(0, 0, 0, 0);
        this.contentContainer.setBackgroundDrawable(background);
        this.listView = (ListView) view.findViewById(R.id.listview);
        this.listView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a header, position 0 is the header row, and tapping it neither calls back nor
        // dismisses.
        if(!this.hasHeader || position != 0) {
            if(this.itemClickListener != null) {
                // Shifts past the header so the callback gets the item index; for example, tapping
                // position 3 with a header reports 2.
                if(this.hasHeader) {
                    --position;
                }

                this.itemClickListener.onItemClick(position);
            }

            // Dismisses after any non-header tap, even when no callback is set.
            this.dismiss();
        }
    }


    public class DialogItemAdapter extends BaseListAdapter {

        /**
         * The value -1 matches no row, so rows are drawn in #323333; a row whose index equals it
         * gets color 0, which is fully transparent.
         */
        public int selectedIndex = -1;

        public DialogItemAdapter(Context context, List<?> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = new TextView(context);
            }

            // Every property is reset on each bind because a recycled TextView keeps the style and
            // text of the row it showed last.
            TextView
                    textView = (TextView)convertView;
            textView.setGravity(17);
            textView.setTypeface(Typeface.defaultFromStyle(1));
            textView.setTextSize(18.0F);
            textView.setTextColor(this.selectedIndex == position ? 0 : Color.parseColor("#323333"));
            textView.setSingleLine(true);
            int padding = DensityUtils.dip2px(16.0F);
            textView.setPadding(padding, padding, padding, padding);
            textView.setBackgroundResource(R.drawable.bg_dialog_listitem_selector);
            if(this.items.get(position) instanceof CharSequence) {
                textView.setText((CharSequence)this.items.get(position));
            } else {
                textView.setText(this.items.get(position).toString());
            }

            return convertView;
        }
    }
}
