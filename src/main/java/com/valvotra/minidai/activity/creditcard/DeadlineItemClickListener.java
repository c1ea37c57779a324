/*
 * Copies the tapped deadline string from the popup's list into the details screen's deadline text,
 * then closes the popup, so one tap both picks and dismisses.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;
import android.widget.AdapterView;

import com.valvotra.minidai.myview.MyListView;

class DeadlineItemClickListener implements AdapterView.OnItemClickListener {
    final ProductDetailsActivity activity;
    final MyListView listView;

    DeadlineItemClickListener(ProductDetailsActivity productDetailsActivity, MyListView myListView) {
        this.activity = productDetailsActivity;
        this.listView = myListView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows must be Strings; the unchecked cast fails for any other item type.
        String itemAtPosition = (String) listView.getItemAtPosition(position);
        activity.tv_deadline.setText("" + itemAtPosition);
        activity.popupWindow.dismiss();
    }
}
