/*
 * Fills one cell of the homepage category grid from a ClassifyModel. The model's name goes into
 * the text view, and its logo URL goes to the Fresco drawee view, which loads the image itself.
 */
package com.valvotra.minidai.fragment;

import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ItemBinder;
import com.valvotra.minidai.adapter2.ViewHolder;
import com.valvotra.minidai.model.ClassifyModel;

class ClassifyItemBinder implements ItemBinder {
    final HomepageFragment fragment;

    ClassifyItemBinder(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void bindItem(ViewHolder holder, T item, int position) {
        // The adapter must hold only ClassifyModel items; any other type throws ClassCastException
        // here.
        ClassifyModel model = (ClassifyModel) item;
        SimpleDraweeView imageView = (SimpleDraweeView) holder.findView(R.id.imgv);
        ((TextView) holder.findView(R.id.textv)).setText("" + model.name);
        // The empty-string prefix means Uri.parse always gets a non-null String.
        imageView.setImageURI(Uri.parse("" + model.logo));
    }
}
