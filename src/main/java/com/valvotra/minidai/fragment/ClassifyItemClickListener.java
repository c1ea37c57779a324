/*
 * Opens ProductClassActivity for a tapped homepage category, passing the category's cid and name
 * as the classmyid and classmyname extras. It then applies the shared enter animation.
 */
package com.valvotra.minidai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valvotra.minidai.activity.creditcard.ProductClassActivity;
import com.valvotra.minidai.model.ClassifyModel;
import com.valvotra.minidai.utils.CommonUtils;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final HomepageFragment fragment;

    ClassifyItemClickListener(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the grid's adapter by position, so it is the same
        // ClassifyModel that ClassifyItemBinder drew in that cell.
        ClassifyModel model = (ClassifyModel) this.fragment.gridView_homepage.getItemAtPosition(position);
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), ProductClassActivity.class).putExtra("classmyid", "" + model.cid).putExtra("classmyname", "" + model.name));
        CommonUtils.applyEnterAnimation(this.fragment.getActivity());
    }
}
