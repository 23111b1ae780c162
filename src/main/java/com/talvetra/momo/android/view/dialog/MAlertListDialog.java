/*
 * Alert dialog whose list item clicks close it; it passes theme 0, so the default alert theme is
 * used.
 */
package com.talvetra.momo.android.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

public class MAlertListDialog extends MAlertDialog implements AdapterView.OnItemClickListener {

    protected MAlertListDialog(Context context) {
        super(context, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dismiss();
    }

}
