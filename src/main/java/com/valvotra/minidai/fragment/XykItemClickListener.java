/*
 * Handles a tap on a credit card list row. It reads the tapped XykInfoModel from the list and
 * passes its id and link to reportCardClick with a fixed title, so the card opens only after the
 * click report returns 200.
 */
package com.valvotra.minidai.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valvotra.minidai.model.XykInfoModel;

class XykItemClickListener implements AdapterView.OnItemClickListener {
    final XinyongkaFragment fragment;

    XykItemClickListener(XinyongkaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XykInfoModel model = (XykInfoModel) this.fragment.xykListView.getItemAtPosition(position);
        // The loading footer holds no card.
        if (model == null) {
            return;
        }
        this.fragment.reportCardClick(model.id, model.link, "信用卡详情");
    }
}
