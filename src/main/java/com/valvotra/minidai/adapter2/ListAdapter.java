/*
 * Generic adapter that passes each row's binding to the ItemBinder it was given. One adapter class
 * can then serve different row layouts and data types.
 */
package com.valvotra.minidai.adapter2;

import java.util.List;

public class ListAdapter<T> extends CommonAdapter<T> {

    private ItemBinder itemBinder;

    public ListAdapter(List data, int resource, ItemBinder itemBinder) {
        super(data, resource);
        this.itemBinder = itemBinder;
    }

    @Override
    public void convert(ViewHolder holder, T   data, int position) {
        itemBinder.bindItem(holder, data, position);
    }

}
